// Stand-in for the mobile ads service (not rebuilt here): the rewarded video's listener;
// o() is called when the ad is closed.
package com.google.android.gms.ads.r;

public interface d {
    void o();

    void b(int errorCode);

    void a(b_2 reward);

    void s();

    void r();

    void H();

    void m();

    void l();
}
