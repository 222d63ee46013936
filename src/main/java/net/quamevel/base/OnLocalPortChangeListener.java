/*
 * Callback that receives a port number together with its new local port.
 */
package net.quamevel.base;

public interface OnLocalPortChangeListener {
    void onLocalPortChange(int port, int localPort);
}
