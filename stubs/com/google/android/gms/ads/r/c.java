// Stand-in for the mobile ads service (not rebuilt here): the rewarded video ad. It loads later on
// the main thread and shows as a plain full-screen dialog, used up until loaded again; closing the
// dialog tells the listener that the ad was closed.
package com.google.android.gms.ads.r;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public class c {
    private final Context context;
    private d listener;
    private boolean loaded;

    public c(Context context) {
        this.context = context;
    }

    public void a(d listener) {
        this.listener = listener;
    }

    /** Loads the ad. */
    public void a(String adUnitId, com.google.android.gms.ads.c request) {
        // This stub always succeeds, ignoring the id and request, and tells the listener nothing;
        // the real ad fetches by id and reports loading, failure and rewards to its listener.
        new Handler(Looper.getMainLooper()).post(() -> loaded = true);
    }

    /** Whether the ad is loaded. */
    public boolean I() {
        return loaded;
    }

    /** Shows the ad. */
    public void i() {
        if (loaded) {
            loaded = false;
            Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            TextView text = new TextView(context);
            text.setText("Rewarded video ad");
            dialog.setContentView(text);
            dialog.setOnDismissListener(closed -> listener.o());
            dialog.show();
        }
    }
}
