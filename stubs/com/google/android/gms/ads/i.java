// Stand-in for the mobile ads service (not rebuilt here): gives the rewarded video ad.
package com.google.android.gms.ads;

import android.content.Context;

public class i {
    public static com.google.android.gms.ads.r.c a(Context context) {
        return new com.google.android.gms.ads.r.c(context);
    }
}
