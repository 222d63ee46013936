/*
 * Runs CloudShield under Robolectric against loopback sockets. The first test puts a KeyBean
 * straight into KeyLoader and starts CloudShield. It checks that bytes sent to the rule's local
 * address come back from the echo origin through the Gateway built with TICKET, then toggles
 * connectivity and watches ProxyManager pause and resume. The second test passes a key string and
 * expects a single parse error and no local ports. Listener callbacks are stored as strings in
 * events, and the ready latch opens on success so the test thread can wait for the start to
 * finish.
 */
package net.quamevel;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.DetailedState;
import android.net.NetworkInfo.State;
import android.os.Looper;

import app.gateway.ProxyManager;
import app.gateway.core.KeyLoader;
import app.util.PortPicker;

import backend.Gateway;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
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
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

// A plain Application: the app's own start (Tinker, Bugly, SDK set-up) is not under test here.
@Config(application = Application.class)
@RunWith(RobolectricTestRunner.class)
public class CloudShieldTest {
    private static final String TICKET = "ticket-42";
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * A copy-on-write list because callbacks may arrive on another thread while the test thread
     * reads the list, as the latch wait implies.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    private final CountDownLatch ready = new CountDownLatch(1);
    private final List<ServerSocket> servers = new ArrayList<>();
    private final List<Gateway> gateways = new ArrayList<>();

    private final CloudShieldListener listener = new CloudShieldListener() {
        @Override
        public void onSuccess(int listenerCount) {
            // With one rule the first test expects exactly "ok 1".
            events.add("ok " + listenerCount);
            ready.countDown();
        }

        @Override
        public void onError(int type, int code, String msg) {
            // Stored as "type,code,msg"; for example, the unreadable key gives "1,-1," followed by
            // the message.
            events.add(type + "," + code + "," + msg);
        }
    };

    @After
    public void tearDown() throws IOException {
        // CloudShield is stopped before its key is cleared and the loopback servers and gateways
        // are closed. KeyLoader.instance is shared static state, so clearing keyBean and token
        // keeps the next test from seeing this key or TICKET.
        CloudShield.stop();
        KeyLoader.instance.keyBean = null;
        KeyLoader.instance.token = null;
        for (ServerSocket server : servers) {
            server.close();
        }
        for (Gateway gateway : gateways) {
            gateway.close();
        }
    }

    @Test
    public void relaysLocalClientThroughGatewayThatAnsweredTicketToOrigin() throws Exception {
        ServerSocket echo = listen();
        // The origin is an echo server: each accepted connection has its input piped back to its
        // own output.
        Gateway.accept(echo, socket -> pipe(socket.getInputStream(), socket.getOutputStream()));
        Gateway gateway = new Gateway(TICKET);
        gateways.add(gateway);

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
                Collections.singletonList(gateway(gateway.port()))));
        // The key string passed to start below is "unused", so the test relies on this preset
        // KeyBean being the one CloudShield relays with.
        KeyLoader.instance.keyBean = key;

        CloudShield.start(app, "unused", listener);
        assertTrue(ready.await(5, TimeUnit.SECONDS));
        String[] local = CloudShield.localAddr("127.0.0.1", rule.localPort).split(":");
        try (Socket client = new Socket(local[0], Integer.parseInt(local[1]))) {
            // The read timeout makes a broken relay fail the test instead of hanging it.
            client.setSoTimeout(15000);
            client.getOutputStream().write("ping".getBytes(UTF_8));
            byte[] back = new byte[4];
            // readFully waits for all four bytes, since the relay may deliver "ping" over several
            // reads.
            new DataInputStream(client.getInputStream()).readFully(back);
            assertEquals("ping", new String(back, UTF_8));
        }
        // Only one event, so the failed first gateway is not reported through onError.
        assertEquals(Collections.singletonList("ok 1"), events);
        assertEquals(TICKET, KeyLoader.instance.getToken());
        // The gateway was asked to authenticate exactly once, with TICKET.
        assertEquals(Collections.singletonList(TICKET), gateway.authTokens);

        // NetState follows the network: without mobile data and wifi the gateway connection pauses, then resumes
        network(false);
        assertTrue(ProxyManager.getInstance().closed);
        network(true);
        assertFalse(ProxyManager.getInstance().closed);
    }

    private void network(boolean up) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both mobile and wifi get the same state, so no network remains up when up is false.
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            Shadows.shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(up ? DetailedState.CONNECTED
                    : DetailedState.DISCONNECTED, type, 0, true, up ? State.CONNECTED : State.DISCONNECTED));
        }
        // Main-looper work is run after the broadcast so the receivers have acted before the
        // asserts that follow.
        app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void hiddenKeyIsReportedUnreadableAndNothingListens() {
        CloudShield.start(app, "hidden-key", listener);

        // Type 1, code -1, with the key parse failure message asking the user to check the key.
        assertEquals(Collections.singletonList("1,-1,Key解析失败,请检查key是否正确"), events);
        assertNull(KeyLoader.instance.keyBean);
        assertTrue(CloudShield.localPorts().isEmpty());
    }

    private ServerSocket listen() throws IOException {
        // Port 0 lets the system pick a free port, with a backlog of 50, bound to loopback only;
        // the socket is kept for tearDown to close.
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

    private static void pipe(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[4096];
        // The loop ends when read returns -1 at end of stream, which is when the peer stops
        // sending.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
    }
}
