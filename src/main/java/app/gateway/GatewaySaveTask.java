/*
 * Runs on the manager's executor to choose the gateway. For each non-empty group it probes all
 * members in parallel, waits on the group's latch up to the configured timeout, then closes every
 * probe. Success shows up as pool.gateways becoming non-empty. The task itself counts down
 * pool.ready only on the failure path and leaves the success signal to Relay.onTicket.
 */
package app.gateway;

import app.config.ConfigHolder;
import app.util.Logger2;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import net.quamevel.bean.KeyBean;

/**
 * 选出网关并存入网关池：按组依次向组内每个网关请求 ticket，最先回复的网关被选中；
 * 一组在 timeout 内都没有回复则试下一组。
 */
public class GatewaySaveTask implements Runnable {
    private final ProxyManager manager;
    private final List<List<KeyBean.Gateway>> groups;

    public GatewaySaveTask(ProxyManager manager, List<List<KeyBean.Gateway>> groups) {
        this.manager = manager;
        this.groups = groups;
    }

    @Override
    public void run() {
        GatewayPool pool = manager.pool;
        try {
            for (List<KeyBean.Gateway> group : groups == null ? Collections.<List<KeyBean.Gateway>>emptyList() : groups) {
                if (group == null || group.isEmpty()) {
                    continue;
                }
                // Replaces the previous group, so selectedGateways holds only the group currently
                // being probed.
                pool.selectedGateways.clear();
                pool.selectedGateways.addAll(group);
                CountDownLatch latch = new CountDownLatch(1);
                List<SocketSession> probes = new CopyOnWriteArrayList<>();
                for (int i = 0; i < group.size(); i++) {
                    KeyBean.Gateway gateway = group.get(i);
                    // Each Waiter carries the gateway's position in the group and the latch shared
                    // by the whole group.
                    GatewayPool.Waiter waiter = pool.new Waiter(i, latch);
                    manager.executor.execute(() -> {
                        try {
                            SocketSession probe = pool.open(gateway, false,
                                    new LocalProxyServer.Relay(manager, null, null, gateway), probes::add);
                            probe.ticketWaiter = waiter;
                            probe.run();
                        } catch (IOException e) {
                            Logger2.print("网关不可用->" + gateway + " " + e.getMessage());
                        }
                    });
                }
                // Example: with timeout 5000 and groups [[A, B], [C]], A and B are probed
                // together, and C is tried only if neither is chosen within about 5 seconds.
                latch.await(ConfigHolder.params.getTimeOut(), TimeUnit.MILLISECONDS);
                for (SocketSession probe : probes) {
                    probe.onClose();
                }
                if (!pool.gateways.isEmpty()) {
                    Logger2.debug("gateway=" + pool.gateways.get(0));
                    return;
                }
            }
        } catch (InterruptedException e) {
            Logger2.debug("GatewaySaveTask stop");
        }
        Logger2.print("没有可用的网关");
        // Releases pick() callers at once instead of leaving them in the 30-second wait. This line
        // is also reached when the task is interrupted.
        pool.ready.countDown();
    }
}
