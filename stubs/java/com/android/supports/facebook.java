// Stand-in for com.android.supports.facebook (not served by any registry here): its one call site
// shows nothing of its work, so it does nothing.
package com.android.supports;

import android.app.Activity;

public final class facebook {
    private facebook() {
    }

    public static void a(Activity activity) {
    }
}
