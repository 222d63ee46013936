/*
 * Callback with two no-argument notifications, one for closing and one for reconnecting.
 */
package net.quamevel.base;

public interface OnLocalListener {
    void onClose();

    void onReconnect();
}
