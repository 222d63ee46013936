/*
 * Runnable that calls reconnect on the stored GameWsManager$3 listener, so a reconnect can be
 * scheduled as a task.
 */
package com.valrelin.xxlive.websocket.gameWs;

public final class GameWsManagerRetryRunnable implements Runnable {
    private final GameWsManager$3 listener;

    public GameWsManagerRetryRunnable(GameWsManager$3 listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.reconnect();
    }
}
