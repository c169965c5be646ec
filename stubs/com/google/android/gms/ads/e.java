// Stand-in for the mobile ads service (not rebuilt here): the banner, a plain view of its ad size
// that shows where the ad goes and says "Ad" once loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class e extends TextView {
    public e(Context context) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.BLACK);
        setGravity(Gravity.CENTER);
    }

    public void setAdSize(d size) {
        float density = getResources().getDisplayMetrics().density;
        setMinWidth((int) (size.width * density));
        setMinHeight((int) (size.height * density));
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** Loads the ad. */
    public void a(c request) {
        // This stub never fails and ignores the request, unlike the real banner, which fetches an
        // ad over the network and can fail to load.
        new Handler(Looper.getMainLooper()).post(() -> setText("Ad"));
    }
}
