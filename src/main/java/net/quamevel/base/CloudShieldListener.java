/*
 * Callback for a start result: a success with a count, or a typed error.
 */
package net.quamevel.base;

public interface CloudShieldListener {
    void onSuccess(int listenerCount);

    void onError(int type, int code, String msg);
}
