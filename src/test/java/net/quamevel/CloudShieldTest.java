package net.quamevel;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import app.gateway.core.KeyLoader;
import app.util.PortPicker;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import net.quamevel.base.CloudShieldListener;
import net.quamevel.bean.KeyBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// A plain Application: the app's own start (Tinker, Bugly, SDK set-up) is not under test here.
@Config(application = Application.class)
@RunWith(RobolectricTestRunner.class)
public class CloudShieldTest {
    private static final String TICKET = "ticket-42";
    private final Context app = RuntimeEnvironment.getApplication();
    private final List<String> events = new CopyOnWriteArrayList<>();
    private final CountDownLatch ready = new CountDownLatch(1);
    private final List<ServerSocket> servers = new ArrayList<>();

    private final CloudShieldListener listener = new CloudShieldListener() {
        @Override
        public void onSuccess(int listenerCount) {
            events.add("ok " + listenerCount);
            ready.countDown();
        }

        @Override
        public void onError(int type, int code, String msg) {
            events.add(type + "," + code + "," + msg);
        }
    };

    @After
    public void tearDown() throws IOException {
        CloudShield.stop();
        KeyLoader.instance.keyBean = null;
        KeyLoader.instance.token = null;
        for (ServerSocket server : servers) {
            server.close();
        }
    }

    @Test
    public void relaysLocalClientThroughGatewayThatAnsweredTicketToOrigin() throws Exception {
        ServerSocket echo = listen();
        accept(echo, socket -> pipe(socket.getInputStream(), socket.getOutputStream()));
        ServerSocket gateway = listen();
        List<String> authTokens = new CopyOnWriteArrayList<>();
        accept(gateway, socket -> serveGateway(socket, authTokens));

        KeyBean.Rule rule = new KeyBean.Rule();
        rule.localHost = "127.0.0.1";
        rule.localPort = PortPicker.randomPort();
        rule.originHost = "127.0.0.1";
        rule.originPort = echo.getLocalPort();
        KeyBean key = new KeyBean();
        key.setUserId(7);
        key.setKey("user-key");
        key.setEnabled(true);
        key.setArgs(new ArrayList<>());
        key.setRules(Collections.singletonList(rule));
        // The first group's gateway is down (nothing listens there): the next group is tried.
        key.setGateways(Arrays.asList(Collections.singletonList(gateway(PortPicker.randomPort())),
                Collections.singletonList(gateway(gateway.getLocalPort()))));
        KeyLoader.instance.keyBean = key;

        CloudShield.start(app, "unused", listener);
        assertTrue(ready.await(5, TimeUnit.SECONDS));
        String[] local = CloudShield.localAddr("127.0.0.1", rule.localPort).split(":");
        try (Socket client = new Socket(local[0], Integer.parseInt(local[1]))) {
            client.setSoTimeout(15000);
            client.getOutputStream().write("ping".getBytes(UTF_8));
            byte[] back = new byte[4];
            new DataInputStream(client.getInputStream()).readFully(back);
            assertEquals("ping", new String(back, UTF_8));
        }
        assertEquals(Collections.singletonList("ok 1"), events);
        assertEquals(TICKET, KeyLoader.instance.getToken());
        assertEquals(Collections.singletonList(TICKET), authTokens);
    }

    @Test
    public void hiddenKeyIsReportedUnreadableAndNothingListens() {
        CloudShield.start(app, "hidden-key", listener);

        assertEquals(Collections.singletonList("1,-1,Key解析失败,请检查key是否正确"), events);
        assertNull(KeyLoader.instance.keyBean);
        assertTrue(CloudShield.localPorts().isEmpty());
    }

    private interface Handler {
        void handle(Socket socket) throws IOException;
    }

    private interface Io {
        void run() throws IOException;
    }

    private ServerSocket listen() throws IOException {
        ServerSocket server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        servers.add(server);
        return server;
    }

    private static KeyBean.Gateway gateway(int port) {
        KeyBean.Gateway gateway = new KeyBean.Gateway();
        gateway.setHost("127.0.0.1");
        gateway.setPort(port);
        return gateway;
    }

    private static void accept(ServerSocket server, Handler handler) {
        background(() -> {
            while (true) {
                Socket socket = server.accept();
                background(() -> {
                    try (Socket s = socket) {
                        handler.handle(s);
                    }
                });
            }
        });
    }

    private static void background(Io body) {
        Thread thread = new Thread(() -> {
            try {
                body.run();
            } catch (IOException ignored) {
                // socket closed
            }
        });
        thread.setDaemon(true);
        thread.start();
    }

    private static void pipe(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
    }

    /** A tiny gateway in SocketSession's frames: TICKET answered, AUTH opens the rule's origin, DATA relayed. */
    private static void serveGateway(Socket socket, List<String> authTokens) throws IOException {
        DataInputStream in = new DataInputStream(socket.getInputStream());
        OutputStream out = socket.getOutputStream();
        Socket origin = null;
        while (true) {
            byte[] head = new byte[14];
            in.readFully(head);
            byte[] body = new byte[ByteBuffer.wrap(head).getInt(10)];
            in.readFully(body);
            int type = head[9] & 0xFF;
            if (type == 4) {
                frame(out, 4, TICKET.getBytes(UTF_8));
            } else if (type == 2) {
                JsonObject auth = JsonParser.parseString(new String(body, UTF_8)).getAsJsonObject();
                authTokens.add(auth.get("token").getAsString());
                JsonObject rule = auth.getAsJsonObject("rule");
                Socket o = origin = new Socket(rule.get("originHost").getAsString(), rule.get("originPort").getAsInt());
                frame(out, 2, new byte[0]);
                background(() -> {
                    byte[] buf = new byte[4096];
                    for (int n; (n = o.getInputStream().read(buf)) > 0; ) {
                        frame(out, 1, Arrays.copyOf(buf, n));
                    }
                });
            } else if (type == 1) {
                origin.getOutputStream().write(body);
            } else {
                if (origin != null) {
                    origin.close();
                }
                return;
            }
        }
    }

    private static void frame(OutputStream out, int type, byte[] body) throws IOException {
        ByteBuffer frame = ByteBuffer.allocate(14 + body.length);
        frame.put(9, (byte) type).putInt(10, body.length).position(14);
        synchronized (out) {
            out.write(frame.put(body).array());
        }
    }
}
