// Stand-in for the mobile ads service (not rebuilt here): the interstitial's listener.
package com.google.android.gms.ads;

public abstract class a_2 {
    /** The ad is loaded. */
    public void d() {
    }
}
