/*
 * Stand-in for the app's own backend server, which cannot be had here. It answers the app's HTTP API
 * (MyPostService, OPPostService) and its three websockets on 127.0.0.1, from state kept in memory.
 * HTTP and the MM / Platform websockets: port 18080; the game websocket: wss on port 18443, path /ws,
 * with a certificate made at start and written to a PKCS12 truststore that this JVM is told to trust.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

import okhttp3.Protocol;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;
import okio.Buffer;

public final class StandInServer {
    public static final String HOST = "127.0.0.1";
    public static final int HTTP_PORT = 18080, GAME_PORT = 18443;
    public static final String BASE_URL = "http://" + HOST + ":" + HTTP_PORT + "/";
    public static final String MM_WS_URL = "ws://" + HOST + ":" + HTTP_PORT + "/mm";
    public static final String PLATFORM_WS_URL = "ws://" + HOST + ":" + HTTP_PORT + "/platform";
    public static final String GAME_WS_URL = "wss://" + HOST + ":" + GAME_PORT + "/ws";
    static final String TRUST_PASSWORD = "standin";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private static final SecureRandom RND = new SecureRandom();
    private static StandInServer instance;
    /** Kept so that the quieter level set on MockWebServer's logger holds. */
    private static final Logger SERVER_LOG = Logger.getLogger(MockWebServer.class.getName());

    public final Store store = new Store();
    public final Sockets sockets = new Sockets(this);
    public final GameHall game = new GameHall(this);
    final Api api = new Api(this);
    private final MockWebServer http = new MockWebServer(), wss = new MockWebServer();
    public File truststore;

    /** Starts the server once per JVM; later calls return the running one. */
    public static synchronized StandInServer start() {
        if (instance == null) {
            StandInServer s = new StandInServer();
            try {
                s.boot();
            } catch (Exception e) {
                throw new IllegalStateException("stand-in server failed to start (ports " + HTTP_PORT + "/" + GAME_PORT
                        + " taken, perhaps by a stand-in of another JVM or class loader)", e);
            }
            instance = s;
        }
        return instance;
    }

    public static void main(String[] args) throws Exception {
        StandInServer s = start();
        System.out.println("stand-in backend: " + BASE_URL);
        System.out.println("MM websocket:       " + MM_WS_URL);
        System.out.println("Platform websocket: " + PLATFORM_WS_URL);
        System.out.println("game websocket:     " + GAME_WS_URL);
        System.out.println("truststore: " + s.truststore.getAbsolutePath() + " (PKCS12, password " + TRUST_PASSWORD + ")");
        for (Store.Room r : s.store.rooms.values()) {
            if (!"0".equals(r.ptid)) {
                System.out.println("paid room " + r.id + " ptid " + r.ptid + ("1".equals(r.ptid) ? " password " + r.password
                        : "3".equals(r.ptid) ? " level " + r.level : " price " + r.price));
            }
        }
        Thread.currentThread().join();
    }

    /** The room's anchor ends the broadcast: viewers in MM and Platform rooms are told it closed. */
    public void endLive(String roomId) {
        synchronized (store) {
            Store.Room r = store.rooms.get(roomId);
            if (r != null && r.live) {
                r.live = false;
                sockets.roomClosed(r);
            }
        }
    }

    /** The room's anchor makes it a ticket ("2") or timed ("4") room at this price, while viewers watch. */
    public void chargeRoom(String roomId, String ptid, long price) {
        synchronized (store) {
            Store.Room r = store.rooms.get(roomId);
            if (r != null && r.live) {
                r.ptid = ptid;
                r.price = price;
                sockets.charge(r);
            }
        }
    }

    private void boot() throws Exception {
        System.setProperty("java.awt.headless", "true");
        SERVER_LOG.setLevel(Level.WARNING);
        Dispatcher dispatcher = new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                MockWebServer from = request.getRequestUrl().port() == GAME_PORT ? wss : http;
                while (from.takeRequest(0, TimeUnit.MILLISECONDS) != null) {
                    // recorded requests are not kept: the state lives in the store
                }
                return route(request);
            }
        };
        http.setDispatcher(dispatcher);
        http.start(InetAddress.getByName(HOST), HTTP_PORT);

        HeldCertificate cert = new HeldCertificate.Builder().commonName(HOST).addSubjectAlternativeName(HOST)
                .addSubjectAlternativeName("localhost").duration(3650, TimeUnit.DAYS).build();
        HandshakeCertificates server = new HandshakeCertificates.Builder().heldCertificate(cert).build();
        wss.useHttps(server.sslSocketFactory(), false);
        wss.setProtocols(Collections.singletonList(Protocol.HTTP_1_1));
        wss.setDispatcher(dispatcher);
        wss.start(InetAddress.getByName(HOST), GAME_PORT);
        writeTruststore(cert);
        game.startClock();
    }

    private void writeTruststore(HeldCertificate cert) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        ks.load(null, null);
        ks.setCertificateEntry("standin-backend", cert.certificate());
        truststore = new File(System.getProperty("java.io.tmpdir"), "standin-backend-trust.p12");
        try (FileOutputStream out = new FileOutputStream(truststore)) {
            ks.store(out, TRUST_PASSWORD.toCharArray());
        }
        System.setProperty("javax.net.ssl.trustStore", truststore.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", TRUST_PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    private MockResponse route(RecordedRequest r) {
        String path = r.getRequestUrl().encodedPath().substring(1);
        try {
            boolean upgrade = "websocket".equalsIgnoreCase(r.getHeader("Upgrade"));
            if (path.equals("mm") || path.equals("platform") || path.equals("ws")) {
                if (!upgrade) return text(400, "text/plain", "websocket only");
                return new MockResponse().withWebSocketUpgrade(path.equals("mm") ? sockets.mm()
                        : path.equals("platform") ? sockets.platform() : game.socket());
            }
            return api.handle(r, path);
        } catch (Exception e) {
            e.printStackTrace();
            return json(env("500", "服务器错误", null));
        }
    }

    // ---- helpers shared by the parts of the stand-in ----

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    /** The app's envelope: {code, msg, data}; "0" is success. */
    static Map<String, Object> env(String code, String msg, Object data) {
        return m("code", code, "msg", msg, "data", data);
    }

    static MockResponse json(Object o) {
        return text(200, "application/json; charset=UTF-8", o instanceof String ? (String) o : GSON.toJson(o));
    }

    static MockResponse text(int status, String type, String body) {
        return new MockResponse().setResponseCode(status).setHeader("Content-Type", type).setBody(body);
    }

    static MockResponse bytes(String type, byte[] body) {
        return new MockResponse().setHeader("Content-Type", type).setBody(new Buffer().write(body));
    }

    static String rnd(int n) {
        String abc = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(abc.charAt(RND.nextInt(abc.length())));
        return sb.toString();
    }

    static String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(RND.nextInt(10));
        return sb.toString();
    }

    static int rndInt(int bound) {
        return RND.nextInt(bound);
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    /** AES/ECB/PKCS5 + Base64, as AESUtils.encrypt / decrypt; null when the key or text does not fit. */
    static String ecb(boolean encrypt, String text, String key) {
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return encrypt ? Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)))
                    : new String(c.doFinal(Base64.getDecoder().decode(text.trim())), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** AES/CBC/PKCS5 + Base64 with key = token[0,16) and IV = token[16,), which AESUtils.aesDecrypt reads. */
    static String cbc(String text, String token) {
        try {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(token.substring(0, 16).getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(token.substring(16).getBytes(StandardCharsets.UTF_8)));
            return Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalArgumentException("flow token unusable as key", e);
        }
    }

    /** A PNG of w x h in the given colour; digits, when given, drawn as seven-segment figures. */
    static byte[] png(int w, int h, int rgb, String digits) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < w; x++) for (int y = 0; y < h; y++) img.setRGB(x, y, rgb);
        // segments a..g per digit, as bit masks
        int[] seg = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
        int[][] box = {{1, 0, 4, 1}, {4, 0, 5, 4}, {4, 4, 5, 8}, {1, 7, 4, 8}, {0, 4, 1, 8}, {0, 0, 1, 4}, {1, 4, 4, 5}};
        for (int i = 0; digits != null && i < digits.length(); i++) {
            int d = seg[digits.charAt(i) - '0'], ox = 8 + i * 22, oy = 8;
            for (int s = 0; s < 7; s++) {
                if ((d >> s & 1) == 0) continue;
                for (int x = box[s][0] * 3; x < box[s][2] * 3; x++)
                    for (int y = box[s][1] * 3; y < box[s][3] * 3; y++) img.setRGB(ox + x, oy + y, 0x202020);
            }
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
