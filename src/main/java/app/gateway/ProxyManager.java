/*
 * Holds the proxy's shared runtime state as a lazily created singleton: the executor that runs
 * servers, probes and relays, the gateway pool, the rule-port to local-address map and the
 * connection thread. closed gates new gateway work. ConnectionThread keeps one persistent control
 * Relay alive. It pings through that Relay while it is open and picks and opens a new one once it
 * is gone.
 */
package app.gateway;

import app.config.ConfigHolder;
import app.util.Logger2;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.quamevel.base.OnLocalPortChangeListener;
import net.quamevel.bean.KeyBean;

/**
 * 代理的运行状态：规则端口到本地监听地址的映射、线程池、本地监听服务、网关池和连接线程
 */
public class ProxyManager implements OnLocalPortChangeListener {
    public static ProxyManager instance;

    /** 规则端口 -> 本地监听地址 host:port */
    public final Map<Integer, String> portTargets = new ConcurrentHashMap<>();
    public final ExecutorService executor = Executors.newCachedThreadPool();
    public final List<LocalProxyServer> servers = new CopyOnWriteArrayList<>();
    public final GatewayPool pool = new GatewayPool();
    public ConnectionThread connection;
    /** 断网或已停止时为 true，此时不连接网关 */
    public volatile boolean closed;

    /**
     * Synchronized so that two threads calling it first cannot create two managers.
     */
    public static synchronized ProxyManager getInstance() {
        if (instance == null) {
            instance = new ProxyManager();
        }
        return instance;
    }

    /** 规则端口被占用而改用了另一个本地端口 */
    @Override
    public void onLocalPortChange(int port, int localPort) {
        String target = portTargets.get(port);
        String host = target == null ? "127.0.0.1" : target.substring(0, target.lastIndexOf(':'));
        portTargets.put(port, host + ":" + localPort);
    }

    /**
     * 连接线程：与选中的网关保持一条长连接，每 key-interval 秒（未设置时 10 秒）ping 一次（请求新 ticket），
     * 接收网关下发的新 key；连接断开后重连，stop() 中断时结束。
     */
    public class ConnectionThread extends Thread {
        @Override
        public void run() {
            // Example: key-interval 5 gives 5000 ms between rounds, and 0 or a negative value
            // gives 10000 ms.
            int interval = ConfigHolder.params.getKeyInterval() > 0 ? ConfigHolder.params.getKeyInterval() * 1000 : 10000;
            LocalProxyServer.Relay control = null;
            try {
                while (!isInterrupted()) {
                    if (!closed) {
                        try {
                            // done turns true when the control session closes, which sends this
                            // branch back to picking a gateway.
                            if (control != null && !control.done) {
                                control.ping();
                            } else {
                                KeyBean.Gateway gateway = pool.pick();
                                if (gateway != null) {
                                    control = new LocalProxyServer.Relay(ProxyManager.this, null, null, gateway);
                                    executor.execute(pool.open(gateway, true, control, null));
                                }
                            }
                        } catch (IOException e) {
                            Logger2.print("网关连接失败->" + e.getMessage());
                        }
                    }
                    // Sleeping while interrupted throws InterruptedException, which is how the
                    // thread leaves the loop.
                    Thread.sleep(interval);
                }
            } catch (InterruptedException e) {
                Logger2.debug("ConnectionThread stop");
            }
            if (control != null) {
                control.onClose();
            }
            // Shutting down the executor on exit means no further task can be submitted to this
            // manager.
            executor.shutdown();
        }
    }
}
