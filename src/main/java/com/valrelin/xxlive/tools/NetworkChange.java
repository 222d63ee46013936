/*
 * Shows a short toast whenever a received broadcast finds no usable network.
 */
package com.valrelin.xxlive.tools;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.valrelin.xxlive.utils.AppUtils;

/**
 * Tells the user when the phone loses its network.
 */
public class NetworkChange extends BroadcastReceiver {
    /**
     * A single shared receiver, so the same object can be registered and later unregistered.
     */
    private static final NetworkChange instance = new NetworkChange();

    public static NetworkChange getInstance() {
        return instance;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Connections that come back produce no message.
        if (!AppUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, "网络连接已断开", Toast.LENGTH_SHORT).show();
        }
    }
}
