package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stand-in for a CloudShield gateway (the operator's relay, which can't be had), on 127.0.0.1 only.
 * It speaks the app's SocketSession frames (14-byte header, type at byte 9, length at bytes 10..13):
 * TICKET (4) is answered with this gateway's ticket, AUTH (2) opens the rule's origin, DATA (1) is relayed
 * both ways, any other frame closes the session.
 */
public class Gateway implements AutoCloseable {
    public final String ticket;
    /** The token of each AUTH frame, as the gateway received it. */
    public final List<String> authTokens = new CopyOnWriteArrayList<>();
    private final ServerSocket server;

    public Gateway(String ticket) throws IOException {
        this.ticket = ticket;
        server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        accept(server, this::serve);
    }

    public int port() {
        return server.getLocalPort();
    }

    @Override
    public void close() throws IOException {
        server.close();
    }

    /** What a server does with each connection, which is closed after it. */
    public interface Handler {
        void handle(Socket socket) throws IOException;
    }

    private interface Io {
        void run() throws IOException;
    }

    /** Serves each connection to this server on its own thread, until the server is closed. */
    public static void accept(ServerSocket server, Handler handler) {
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

    private void serve(Socket socket) throws IOException {
        DataInputStream in = new DataInputStream(socket.getInputStream());
        OutputStream out = socket.getOutputStream();
        Socket origin = null;
        try {
            while (true) {
                byte[] head = new byte[14];
                in.readFully(head);
                byte[] body = new byte[ByteBuffer.wrap(head).getInt(10)];
                in.readFully(body);
                int type = head[9] & 0xFF;
                if (type == 4) {
                    frame(out, 4, ticket.getBytes(UTF_8));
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
                } else if (type == 1 && origin != null) {
                    origin.getOutputStream().write(body);
                } else {
                    return;
                }
            }
        } finally {
            if (origin != null) origin.close();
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
