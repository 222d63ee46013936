/*
 * Reads length-prefixed frames from a connected socket on its own thread and hands each frame's
 * type and body to the bound OnOriginMessageListener. run() opens the streams and announces them
 * through onStart. It then keeps appending reads to buffer and calling parseBuffer, which splits
 * off each complete frame for dispatchMessage. dispatchMessage maps the type byte to listener
 * callbacks, and on a ticket may also record the waiter's selected gateway. Read failures,
 * timeouts and close frames end in onClose or disconnect. The authenticated, closed and persistent
 * flags decide whether the listener is asked to reconnect.
 */
package app.gateway;

import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketException;
import java.util.Arrays;

import app.core.log.Logger2;
import net.quamevel.base.OnLocalListener;
import net.quamevel.base.OnOriginMessageListener;
import net.quamevel.bean.KeyBean;

public class SocketSession implements Runnable, OnLocalListener {
    /**
     * Has no methods; dispatchMessage casts it to GatewayPool.Waiter when a ticket frame arrives.
     */
    public interface TicketWaiter {
    }

    // Frame header: bytes 0..13, message type at offset 9, big-endian length at offsets 10..13
    private static final int HEADER_LEN = 14;

    /**
     * These are matched against the header's type byte after it has been moved into the range
     * 1..256; 254 and 255 arrive as negative bytes and depend on that shift.
     */
    private static final int MessageTypeData = 1;
    private static final int MessageTypeAuth = 2;
    private static final int MessageTypeTicket = 4;
    private static final int MessageTypeKey = 7;
    private static final int MessageTypeClose = 254;
    private static final int MessageTypeError = 255;

    public TicketWaiter ticketWaiter;
    /**
     * The type and body of the frame being dispatched are kept so that a failed callback can be
     * replayed; they return to -1 and null when dispatch gives up.
     */
    public int lastType = -1;
    public byte[] lastMessage;
    public int retryCount = 1;
    public Socket socket;
    public OutputStream outputStream;
    public InputStream inputStream;
    /**
     * Holds bytes that are received but not yet consumed as whole frames; it is null when nothing
     * is pending.
     */
    public byte[] buffer;
    public boolean started = false;
    public OnOriginMessageListener listener;
    public boolean authenticated;
    public boolean closed;
    /**
     * When true, a read failure never leads to listener.onReconnect; the session only disconnects.
     */
    public boolean persistent;

    public SocketSession(Socket socket, KeyBean.Gateway gateway, boolean persistent)
            throws SocketException {
        this.socket = socket;
        this.persistent = persistent;
        // After 15 s without data, a blocking read in run throws, and run handles that like any
        // other read failure; applyTimeout can change the limit later.
        this.socket.setSoTimeout(15000);
    }

    public void bindListener(OnOriginMessageListener listener) {
        this.listener = listener;
        listener.onListener(this);
        started = true;
        // Frames completed while no listener was bound were consumed without dispatch, so this
        // parses only the bytes still pending. A failure here drops the session through
        // onReconnect.
        if (buffer != null && buffer.length > 0) {
            try {
                parseBuffer();
                started = true;
            } catch (IOException e) {
                onReconnect();
            }
        }
    }

    public final void parseBuffer() throws IOException {
        if (buffer == null) {
            return;
        }
        // A buffer shorter than a header is left alone until run appends more bytes.
        if (buffer.length >= HEADER_LEN) {
            byte[] typeIdBytes = Arrays.copyOfRange(buffer, 0, HEADER_LEN);
            byte[] lenBytes = Arrays.copyOfRange(buffer, HEADER_LEN - 4, HEADER_LEN);
            int msgLen = 0;
            // Decodes bytes 10..13 big-endian: 00 00 01 02 gives 258. A first byte of 0x80 or more
            // gives a negative length, which the check below skips, so the buffer stays as it is.
            for (byte aByte : lenBytes) {
                msgLen = msgLen << 8 | (aByte & 0xFF);
            }
            Logger2.debug("msgLen=" + msgLen);
            byte[] type1 = Arrays.copyOfRange(typeIdBytes, 9, 10);
            int type = type1[0];
            // Java bytes are signed, so 0xFE reads as -2 and becomes 254 (close); a zero byte
            // becomes 256, which no case matches.
            if (type <= 0) {
                type += 256;
            }
            Logger2.debug("type" + type);
            if (buffer != null) {
                // Dispatch waits for the whole body: with msgLen 258, the buffer must hold 272
                // bytes.
                if (buffer.length >= HEADER_LEN + msgLen && msgLen >= 0) {
                    byte[] content = Arrays.copyOfRange(buffer, HEADER_LEN, HEADER_LEN + msgLen);
                    Logger2.log(socket.getLocalSocketAddress());
                    dispatchMessage(type, content);
                    if (buffer != null) {
                        // A buffer holding exactly one frame is emptied. Any trailing bytes become
                        // the new buffer and are parsed recursively, one call per frame.
                        if (buffer.length == HEADER_LEN + msgLen) {
                            buffer = null;
                        } else {
                            if (buffer.length > HEADER_LEN + msgLen) {
                                buffer = Arrays.copyOfRange(buffer, HEADER_LEN + msgLen, buffer.length);
                                parseBuffer();
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onClose() {
        // closed is set before anything is closed, so the IOException that the blocked read in run
        // then raises takes the disconnect branch rather than reconnect.
        try {
            closed = true;
            if (inputStream != null) {
                inputStream.close();
            }
            if (outputStream != null) {
                outputStream.close();
            }
            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
            Logger2.log(e.getMessage());
        }
    }

    @Override
    public void onReconnect() {
        // disconnect closes the socket and notifies the listener; clearing authenticated keeps
        // run's catch block from asking for a reconnect.
        authenticated = false;
        disconnect();
        closed = true;
    }

    @Override
    public void run() {
        try {
            inputStream = socket.getInputStream();
            outputStream = socket.getOutputStream();
            if (listener != null) {
                listener.onStart(outputStream, false, this);
            }
            // Each read adds at most 10240 bytes. The loop ends only through the break or an
            // exception, because inputStream is not cleared here.
            byte[] buf = new byte[10240];
            while (inputStream != null) {
                int read = inputStream.read(buf);
                // A read of -1 means the peer closed its side of the stream.
                if (read <= 0) {
                    disconnect();
                    break;
                }
                if (buffer == null) {  // 合并数据
                    buffer = new byte[read];
                    System.arraycopy(buf, 0, buffer, 0, read);
                } else {
                    // Any pending partial frame stays in front and the new bytes are appended, so
                    // a frame split across reads is put back together.
                    byte[] newBuffer = new byte[buffer.length + read];
                    System.arraycopy(buffer, 0, newBuffer, 0, buffer.length);
                    System.arraycopy(buf, 0, newBuffer, buffer.length, read);
                    buffer = newBuffer;
                }
                parseBuffer();
            }
        } catch (IOException e) {
            Logger2.debug("关闭了");
            // Until bindListener has run, a failure ends the thread without closing the socket or
            // notifying anyone.
            if (!started) {
                return;
            }
            // Only an authenticated, still-open, non-persistent session closes itself and asks the
            // listener to reconnect; every other failure disconnects.
            if (authenticated && !closed && !persistent) {
                onClose();
                if (listener != null) {
                    listener.onReconnect();
                }
            } else {
                disconnect();
                return;
            }
        }
        authenticated = false;
    }

    public final void dispatchMessage(int type, byte[] msgContent) throws IOException {
        try {
            if (listener != null) {
                // These are saved before the switch so the catch block can replay this frame.
                this.lastType = type;
                this.lastMessage = msgContent;
                switch (type) {
                    case MessageTypeTicket: {
                        if (ticketWaiter != null) {
                            GatewayPool.Waiter waiter = (GatewayPool.Waiter) ticketWaiter;
                            // This session's selected gateway, chosen by the waiter's index, is
                            // added and the latch counted down only while the owner's gateways
                            // list is still empty. A ticket arriving after the list is filled adds
                            // nothing.
                            if (waiter.getOwner().gateways.size() == 0) {
                                waiter.getOwner().gateways.add(waiter.getOwner().selectedGateways.get(waiter.getIndex()));
                                waiter.latch.countDown();
                            }
                        }

                        listener.onTicket(msgContent);
                        break;
                    }
                    case MessageTypeKey: {
                        Logger2.log("MessageTypeKey");
                        listener.onUpdateKey(msgContent);
                        break;
                    }
                    case MessageTypeError:
                        listener.onError(msgContent);
                        break;
                    case MessageTypeClose:
                        // The listener is told first; then this session's own streams and socket
                        // are closed.
                        listener.onClose();
                        onClose();
                        break;
                    case MessageTypeData:
                        Logger2.log("MessageTypeData");
                        listener.onData(msgContent);
                        break;
                    case MessageTypeAuth:
                        listener.onAuth(msgContent);
                        // This is set only after onAuth returns, so an exception from onAuth
                        // leaves the session unauthenticated.
                        authenticated = true;
                        break;
                }
            }
        } catch (IOException e) {
            // Gives up at once if the socket is closed; otherwise retryCount is raised and the
            // frame is replayed. Starting from 1, attempts run with counts 1, 2, 3 and 4, and the
            // fourth failure throws. The counter is reset only on these give-up paths.
            if (socket != null && socket.isClosed()) {
                lastType = -1;
                lastMessage = null;
                retryCount = 1;
                throw new IOException();
            }
            if (retryCount >= 4) {
                lastType = -1;
                lastMessage = null;
                retryCount = 1;
                throw new IOException();
            }
            retryCount++;
            dispatchMessage(lastType, lastMessage);
        }
    }

    public void disconnect() {
        // Closes this session first and then tells the listener; an IOException from the listener
        // is logged, not rethrown.
        closed = true;
        onClose();
        if (listener != null) {
            try {
                listener.onClose();
            } catch (IOException e) {
                Logger2.log(e.getMessage());
            }
        }
    }

    public void applyTimeout(String data) {
        try {
            if (socket == null || TextUtils.isEmpty(data)) {
                return;
            }
            // Checks run in order and later matches override earlier ones. Data containing both
            // http and .mp4 ends at 65000 ms, and data with .png and websocket ends at 60000 ms.
            // With no match, the current timeout stays.
            if (data.contains("http") || data.contains("HTTP")) {
                socket.setSoTimeout(11000);
            }
            if (data.contains(".jpg") || data.contains(".mp3") || data.contains(".mp4") || data.contains(".png")) {
                socket.setSoTimeout(65000);
            }
            if (data.contains("websocket") || data.contains("Sec-WebSocket-Protocol")) {
                socket.setSoTimeout(60000);
            }
        } catch (Exception e) {
            Logger2.log(e.toString());
        }
    }
}
