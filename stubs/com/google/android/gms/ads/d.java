// Stand-in for the mobile ads service (not rebuilt here): an ad size in dp.
package com.google.android.gms.ads;

public class d {
    /** The banner size. */
    public static final d d = new d(320, 50);

    final int width;
    final int height;

    d(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
