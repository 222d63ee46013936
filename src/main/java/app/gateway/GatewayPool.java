/*
 * Coordinates gateway selection between GatewaySaveTask and the Relay sessions. The task fills
 * selectedGateways with one group and gives each probe a Waiter that carries the group's shared
 * latch. ready is counted down once a gateway is chosen or every group has failed. pick() blocks
 * callers on ready and then reads the head of gateways, and isSelected lets a Relay check whether
 * its gateway is that head. open() is where the code here creates sockets to a gateway.
 */
package app.gateway;

import app.config.ConfigHolder;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import net.quamevel.base.OnConnectListener;
import net.quamevel.base.OnOriginMessageListener;
import net.quamevel.bean.KeyBean;

/**
 * 网关池：selectedGateways 是正在比较的一组网关，gateways 是选中的网关（最先回 ticket 的那个，
 * 见 SocketSession.dispatchMessage 和 GatewaySaveTask）。
 */
public class GatewayPool {
    public final List<KeyBean.Gateway> gateways = new CopyOnWriteArrayList<>();
    public final List<KeyBean.Gateway> selectedGateways = new CopyOnWriteArrayList<>();
    /** 选出网关（并拿到其 ticket）或全部失败后放行 */
    public final CountDownLatch ready = new CountDownLatch(1);

    /** 等待某个候选网关的 ticket */
    public class Waiter implements SocketSession.TicketWaiter {
        private final int index;
        public final CountDownLatch latch;

        public Waiter(int index, CountDownLatch latch) {
            this.index = index;
            this.latch = latch;
        }

        public GatewayPool getOwner() {
            return GatewayPool.this;
        }

        public int getIndex() {
            return index;
        }
    }

    /** 等待选出网关，没有可用网关时返回 null */
    public KeyBean.Gateway pick() throws InterruptedException {
        // Waits at most 30 seconds. On timeout it falls through and still reads gateways, so a
        // caller gets null if no gateway has been chosen yet.
        ready.await(30, TimeUnit.SECONDS);
        return gateways.isEmpty() ? null : gateways.get(0);
    }

    public boolean isSelected(KeyBean.Gateway gateway) {
        // Compares by identity, so the gateway passed in must be the very object stored in the
        // list, not an equal copy.
        return !gateways.isEmpty() && gateways.get(0) == gateway;
    }

    /** 连接网关，建立绑定了 listener 的会话（由调用方运行） */
    public SocketSession open(KeyBean.Gateway gateway, boolean persistent, OnOriginMessageListener listener,
                              OnConnectListener onConnect) throws IOException {
        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(gateway.getHost(), gateway.getPort()), ConfigHolder.params.getTimeOut());
        } catch (IOException e) {
            // Closes the unconnected socket before rethrowing, so a failed connect leaves no open
            // socket behind.
            socket.close();
            throw e;
        }
        SocketSession session = new SocketSession(socket, gateway, persistent);
        if (onConnect != null) {
            onConnect.onConnect(session);
        }
        session.bindListener(listener);
        return session;
    }
}
