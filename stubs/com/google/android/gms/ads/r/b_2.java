// Stand-in for the mobile ads service (not rebuilt here): the reward item.
package com.google.android.gms.ads.r;

public interface b_2 {
}
