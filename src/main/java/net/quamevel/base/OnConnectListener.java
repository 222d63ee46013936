/*
 * Callback that is handed the SocketSession when a connection is made.
 */
package net.quamevel.base;

import app.gateway.SocketSession;

public interface OnConnectListener {
    void onConnect(SocketSession session);
}
