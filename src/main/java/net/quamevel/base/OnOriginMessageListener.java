/*
 * Callbacks for one session's message stream: onStart receives the client output stream, a debug
 * flag and the session. The other methods take raw byte arrays, pings, close, reconnect or an
 * OnLocalListener, and six of them may throw IOException.
 */
package net.quamevel.base;

import app.gateway.SocketSession;

import java.io.IOException;
import java.io.OutputStream;

public interface OnOriginMessageListener {
    void onStart(OutputStream client, boolean debug, SocketSession socketSession);

    void onTicket(byte[] data) throws IOException;

    void onData(byte[] data) throws IOException;

    void onClose() throws IOException;

    void onError(byte[] data) throws IOException;

    void ping() throws IOException;

    void onReconnect();

    void onAuth(byte[] data) throws IOException;

    void onUpdateKey(byte[] data);

    void onListener(OnLocalListener listener);
}
