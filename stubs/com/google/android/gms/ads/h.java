// Stand-in for the mobile ads service (not rebuilt here): the interstitial. It loads later on the
// main thread and shows as a plain full-screen dialog, used up until loaded again.
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public class h {
    private final Context context;
    private a_2 listener;
    private boolean loaded;

    public h(Context context) {
        this.context = context;
    }

    /** Sets the ad unit id. */
    public void a(String adUnitId) {
    }

    /** Loads the ad. */
    public void a(c request) {
        // Every load succeeds here without network access, so the listener only ever hears of
        // success; the real interstitial fetches its ad and can report failure.
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            if (listener != null) {
                listener.d();
            }
        });
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    /** Whether the ad is loaded. */
    public boolean b() {
        return loaded;
    }

    /** Shows the ad. */
    public void c() {
        if (loaded) {
            loaded = false;
            Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            TextView text = new TextView(context);
            text.setText("Interstitial ad");
            dialog.setContentView(text);
            dialog.show();
        }
    }
}
