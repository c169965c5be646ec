// Stand-in for the mobile ads service (not rebuilt here): an ad request and its builder.
package com.google.android.gms.ads;

public class c {
    public static class a_2 {
        public c a() {
            return new c();
        }
    }
}
