/*
 * Implements the Proxy interface on top of shared state held in ProxyManager and
 * KeyLoader.instance. start loads the key and queues a GatewaySaveTask. For each rule it records a
 * port mapping in portTargets, queues a LocalProxyServer on the executor and keeps that server,
 * and it finishes by starting a ConnectionThread. localAddr rewrites a URL so that it points at
 * one of those local mappings. stop interrupts the thread, closes the servers and sets
 * ProxyManager.instance to null.
 */
package app.gateway.core;

import app.config.ConfigHolder;
import app.gateway.GatewaySaveTask;
import app.gateway.LocalProxyServer;
import app.gateway.ProxyManager;
import app.util.Logger2;
import app.util.PortPicker;

import android.text.TextUtils;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import net.quamevel.base.CloudShieldListener;
import net.quamevel.base.Proxy;
import net.quamevel.bean.KeyBean;

/**
 * 代理启动类，主要用来启动本地监听，这里会开启一个连接线程
 * ConnectionThread和本地监听服务LocalProxyServer，同时加载key
 */
public class ProxyImpl implements Proxy {

    @Override
    public void debug(boolean isDebug) {
        Logger2.debugEnabled = isDebug;
    }

    @Override
    public String localAddr(String url, int port) {
        ProxyManager proxyManager = ProxyManager.getInstance();
        // The lookup key is the port set in the rule, and the value is "host:listenPort" as stored
        // by start.
        String local = proxyManager.portTargets.get(port);
        if (local == null) {
            return "";
        }
        if (TextUtils.isEmpty(url)){
            return local;
        }

        if (KeyLoader.instance.getKeyBean().isEnabled()) {
            url = url.toLowerCase();
            if (url.startsWith("https://") || url.startsWith("http://")) {
                url = "http://" + local;
            } else if (url.startsWith("wss://") || url.startsWith("ws://")) {
                url = "ws://" + local;
            } else if (url.startsWith("tls://") || url.startsWith("tcp://")) {
                url = "tcp://" + local;
            } else if (!url.contains("://")) {
                return local;
            }
        }
        // When the key is disabled, the URL comes back unchanged and is not lowercased.
        return url;
    }

    @Override
    public Map<Integer, String> localPorts() {
        ProxyManager proxyManager = ProxyManager.getInstance();
        // Returns the live map rather than a copy, so callers see entries that start adds later.
        return proxyManager.portTargets;
    }

    /**
     * 加载key，对key进行解码，并按rules启动本地监听
     */
    @Override
    public void start(String key, CloudShieldListener proxyListener) {
        long startAt = System.currentTimeMillis();

        //加载并解析key
        KeyBean keyBean = KeyLoader.instance.loadKey(key);
        // Error code 1 reports a key that could not be decoded; no servers are started.
        if (keyBean == null) {
            if (proxyListener != null) {
                proxyListener.onError(1, -1, "key解析失败");
            }
            return;
        }

        ProxyManager proxyManager = ProxyManager.getInstance();
        if (keyBean.getRules() != null && keyBean.getRules().size() != 0) {
            List<List<KeyBean.Gateway>> gateways = keyBean.getGateways();
            proxyManager.executor.execute(new GatewaySaveTask(proxyManager, gateways));
            for (KeyBean.Rule rule : keyBean.getRules()) {
                // 开启listen-random时使用随机端口，否则使用规则中的本地端口
                int listenPort = ConfigHolder.params.getListenRandom() != null
                        && ConfigHolder.params.getListenRandom().equals("listen-random")
                        ? PortPicker.randomPort() : rule.getLocalPort();
                // The map is keyed by the port set in the rule even when a random port is used, so
                // callers of localAddr keep passing the configured port.
                proxyManager.portTargets.put(rule.getLocalPort(), rule.getLocalHost() + ":" + listenPort);
                Logger2.debug("localGateway=" + rule.getLocalHost() + "----" + rule.getLocalPort());
                LocalProxyServer localProxyServer = new LocalProxyServer(rule, listenPort, proxyManager, proxyListener, gateways);
                proxyManager.executor.execute(localProxyServer);
                // Each server is kept in the list so that stop can close its socket.
                proxyManager.servers.add(localProxyServer);
            }
            (proxyManager.connection = proxyManager.new ConnectionThread()).start();
        } else if (proxyListener != null) {
            // Error code 3 reports a key that decoded but has no rules.
            proxyListener.onError(3, -1, "key文件中没有设置对应的rules转发规则");
        }
    }

    @Override
    public void stop() {
        ProxyManager proxyManager = ProxyManager.getInstance();
        if (proxyManager.connection != null) {
            proxyManager.connection.interrupt();
        }

        // The closed flag is set before the servers are closed.
        proxyManager.closed = true;

        for (LocalProxyServer localProxyServer : proxyManager.servers) {
            // stopped is set before the socket is closed, so the server can tell a deliberate
            // close from a failure.
            localProxyServer.stopped = true;
            if (localProxyServer.serverSocket != null && !localProxyServer.serverSocket.isClosed()) {
                try {
                    localProxyServer.serverSocket.close();
                } catch (IOException e) {
                    Logger2.print("本地网关关闭失败->" + e.getMessage());
                }
            }
        }
        if (proxyManager.servers != null) {
            proxyManager.servers.clear();
        }

        //清空单例
        ProxyManager.instance = null;
    }
}
