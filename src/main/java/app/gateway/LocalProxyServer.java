/*
 * Accepts local TCP connections for one rule and tunnels each one through the chosen gateway.
 * run() binds on loopback, falling back to a random port and telling the manager, then reports
 * readiness through KeyLoader and hands each accepted socket to a Relay on the executor. A Relay
 * opens a session to the gateway the pool picked, speaks a framed protocol with the types DATA,
 * AUTH, TICKET and CLOSE, and copies bytes in both directions. The same Relay class, built without
 * a client socket, serves as the ticket-probe and control session.
 */
package app.gateway;

import app.gateway.core.KeyLoader;
import app.util.CacheStore;
import app.util.Logger2;
import app.util.PortPicker;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.quamevel.base.CloudShieldListener;
import net.quamevel.base.OnLocalListener;
import net.quamevel.base.OnOriginMessageListener;
import net.quamevel.bean.KeyBean;

/**
 * 一条规则的本地监听服务：在 127.0.0.1:listenPort 上接受本地连接，每个连接经选中的网关转发到规则的源站
 */
public class LocalProxyServer implements Runnable {
    public volatile boolean stopped;
    public ServerSocket serverSocket;

    private final KeyBean.Rule rule;
    private int listenPort;
    private final ProxyManager manager;
    private final CloudShieldListener listener;

    /** gateways：与 GatewaySaveTask 相同的网关组，连接时使用其选出的网关（manager.pool） */
    public LocalProxyServer(KeyBean.Rule rule, int listenPort, ProxyManager manager, CloudShieldListener listener,
                            List<List<KeyBean.Gateway>> gateways) {
        this.rule = rule;
        this.listenPort = listenPort;
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            InetAddress local = InetAddress.getByName("127.0.0.1");
            try {
                serverSocket = new ServerSocket(listenPort, 50, local);
            } catch (BindException e) {
                // 端口被占用时改用随机端口
                listenPort = PortPicker.randomPort();
                serverSocket = new ServerSocket(listenPort, 50, local);
                // Reports the change keyed by the rule's configured port, so the manager can
                // rewrite that rule's entry in portTargets.
                manager.onLocalPortChange(rule.getLocalPort(), listenPort);
            }
            // stopped may already be set by the time the bind finishes. In that case the new
            // socket is closed and readiness is not counted.
            if (stopped) {
                serverSocket.close();
                return;
            }
            KeyLoader.instance.incrementReady();
            // The listener hears success only when KeyLoader reports ready after this server's
            // increment.
            if (KeyLoader.instance.isReady() && listener != null) {
                listener.onSuccess(KeyLoader.instance.readyCount);
            }
            while (!stopped) {
                Socket client = serverSocket.accept();
                if (manager.closed) {
                    client.close();
                } else {
                    manager.executor.execute(new Relay(manager, rule, client, null));
                }
            }
        } catch (IOException e) {
            // Closing serverSocket from elsewhere makes accept() throw. With stopped set, that is
            // a normal shutdown and is not reported.
            if (!stopped) {
                Logger2.print("本地监听失败->" + e.getMessage());
                if (listener != null) {
                    listener.onError(2, rule.getLocalPort(), "本地监听失败:" + e.getMessage());
                }
            }
        }
    }

    /**
     * 一条到网关的会话的消息处理。client 为本地连接：先发 AUTH（ticket + 规则），网关回 AUTH 后双向转发 DATA；
     * client 为 null 时是向网关请求 ticket 的会话（选网关、连接线程）。
     */
    public static class Relay implements Runnable, OnOriginMessageListener {
        static final int DATA = 1, AUTH = 2, TICKET = 4, CLOSE = 254;

        private final ProxyManager manager;
        private final KeyBean.Rule rule;
        private final Socket client;
        private final KeyBean.Gateway gateway;
        private OutputStream out;
        private SocketSession session;
        private OnLocalListener link;
        /**
         * Set by the first onClose call so cleanup runs once. ConnectionThread also reads it to
         * decide whether to open a new control session.
         */
        public volatile boolean done;

        public Relay(ProxyManager manager, KeyBean.Rule rule, Socket client, KeyBean.Gateway gateway) {
            this.manager = manager;
            this.rule = rule;
            this.client = client;
            this.gateway = gateway;
        }

        /** 本地连接：连接选中的网关，在本线程读取网关的消息 */
        @Override
        public void run() {
            try {
                // Blocks up to 30 seconds while gateway selection is still running.
                KeyBean.Gateway selected = manager.pool.pick();
                if (selected == null) {
                    throw new IOException("没有可用的网关");
                }
                // run() executes the session on this same thread, so the Relay's thread stays busy
                // reading gateway messages until the session ends.
                manager.pool.open(selected, false, this, null).run();
            } catch (Exception e) {
                Logger2.print("连接网关失败->" + e.getMessage());
                onClose();
            }
        }

        /** 帧：14 字节头，第 9 字节为类型，10..13 为大端长度，其后为内容 */
        private void send(int type, byte[] body) throws IOException {
            // Frames sent before onStart supplies the stream are dropped silently.
            if (out == null) {
                return;
            }
            byte[] frame = new byte[14 + body.length];
            frame[9] = (byte) type;
            for (int i = 0; i < 4; i++) {
                // Writes the length big-endian. For example, a 300-byte body (0x0000012C) gives
                // bytes 00 00 01 2C at offsets 10 to 13, and bytes 0 to 8 stay zero.
                frame[10 + i] = (byte) (body.length >>> (24 - 8 * i));
            }
            System.arraycopy(body, 0, frame, 14, body.length);
            // The whole frame goes out in one locked write, so frames from the pump thread and
            // from ping() or onStart cannot interleave on the shared stream.
            synchronized (this) {
                out.write(frame);
                out.flush();
            }
        }

        private byte[] json(Map<String, Object> map) {
            return new Gson().toJson(map).getBytes(StandardCharsets.UTF_8);
        }

        @Override
        public void onStart(OutputStream client, boolean debug, SocketSession socketSession) {
            this.out = client;
            this.session = socketSession;
            try {
                // Without a client this is a probe or control session, so it asks for a ticket.
                // With a client it authenticates using the current token and the rule.
                if (this.client == null) {
                    ping();
                } else {
                    Map<String, Object> map = new HashMap<>();
                    map.put("token", KeyLoader.instance.getToken());
                    map.put("rule", rule);
                    send(AUTH, json(map));
                }
            } catch (IOException e) {
                Logger2.print(e.getMessage());
                socketSession.disconnect();
            }
        }

        /** 请求 ticket：userId、key 和设备信息 */
        @Override
        public void ping() throws IOException {
            KeyBean keyBean = KeyLoader.instance.getKeyBean();
            Map<String, Object> map = new HashMap<>();
            map.put("userId", keyBean.getUserId());
            map.put("key", keyBean.getKey());
            map.put("device", KeyLoader.instance.getDeviceInfo());
            try {
                send(TICKET, json(map));
            } catch (IOException e) {
                // Marks this Relay done before rethrowing, so ConnectionThread builds a fresh
                // session on its next round.
                onClose();
                throw e;
            }
        }

        /** 选中网关的 ticket 用作之后连接的 token */
        @Override
        public void onTicket(byte[] data) {
            // Tickets from any gateway other than the selected one are ignored, so only the
            // winner's ticket becomes the token.
            if (manager.pool.isSelected(gateway)) {
                synchronized (KeyLoader.instance) {
                    KeyLoader.instance.token = new String(data, StandardCharsets.UTF_8);
                }
                // Releases every caller waiting in pick().
                manager.pool.ready.countDown();
            }
        }

        /** 网关已连上源站：开始把本地数据转发给网关 */
        @Override
        public void onAuth(byte[] data) {
            if (client != null) {
                // Local reading starts only after the gateway confirms AUTH, so no DATA frame is
                // sent before authentication.
                manager.executor.execute(this::pump);
            }
        }

        private void pump() {
            try {
                InputStream in = client.getInputStream();
                byte[] buf = new byte[10240];
                int read;
                boolean first = true;
                // read returns -1 at end of stream, which ends the loop and sends CLOSE. A read of
                // 0 cannot happen with a non-empty buffer.
                while ((read = in.read(buf)) > 0) {
                    if (first) {
                        // Only the first chunk read, decoded as UTF-8, is passed to
                        // session.applyTimeout.
                        session.applyTimeout(new String(buf, 0, read, StandardCharsets.UTF_8));
                        first = false;
                    }
                    send(DATA, Arrays.copyOf(buf, read));
                }
                send(CLOSE, new byte[0]);
            } catch (IOException e) {
                Logger2.debug("本地连接关闭 " + e.getMessage());
            }
            onClose();
        }

        @Override
        public void onData(byte[] data) throws IOException {
            if (client != null) {
                // Gateway data is written straight to the local socket. Probe and control sessions
                // have no client, so they drop it.
                client.getOutputStream().write(data);
            }
        }

        @Override
        public void onError(byte[] data) {
            Logger2.print("网关错误->" + new String(data, StandardCharsets.UTF_8));
            onClose();
        }

        @Override
        public void onUpdateKey(byte[] data) {
            CacheStore.saveKey(new String(data, StandardCharsets.UTF_8));
        }

        @Override
        public void onReconnect() {
            onClose();
        }

        @Override
        public void onListener(OnLocalListener listener) {
            this.link = listener;
        }

        @Override
        public void onClose() {
            // Sessions, pumps and error handlers can all call onClose. The flag turns every call
            // after the first into a no-op.
            if (done) {
                return;
            }
            done = true;
            try {
                if (client != null) {
                    client.close();
                }
            } catch (IOException e) {
                Logger2.debug(e.getMessage());
            }
            if (link != null) {
                link.onClose();
            }
        }
    }
}
