/*
 * Starts MainActivity as the launcher would, and prints its title, each link bar label with its
 * font family, the menu titles, the loaded URL and user agent, the last view of content_main, and
 * the permissions it asked for. The order matters: the looper is idled before anything is read, so
 * the values printed are the ones in force after the remote config listener has run.
 */
package com.fensarel.tv;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyTypeface;

/**
 * The start command of the README, not a test: starts MainActivity under Robolectric, the
 * Android host here, as the launcher does, and prints what its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // Task listeners from the g class are posted rather than called, so the URL and user agent
        // they set are only in place after this.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Started " + activity.getClass().getName() + ": " + activity.getTitle());
        for (int id : new int[]{R.id.textview2, R.id.textview3, R.id.textview6, R.id.textview5}) {
            TextView link = activity.findViewById(id);
            System.out.println("Link: " + link.getText() + " in "
                    + ((ShadowLegacyTypeface) Shadow.extract(link.getTypeface())).getFontDescription().getFamilyName());
        }
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            System.out.println("Menu: " + menu.getItem(i).getTitle());
        }
        System.out.println("Web view URL: " + shadowOf(activity.webView).getLastLoadedUrl());
        System.out.println("User agent: " + activity.webView.getSettings().getUserAgentString());
        ViewGroup content = activity.findViewById(R.id.content_main);
        // The last child of content_main is where the ad banner is placed, unless ads are turned
        // off.
        System.out.println("Bottom of the screen: " + content.getChildAt(content.getChildCount() - 1));
        System.out.println("Permissions asked: " + String.join(", ", shadowOf(activity).getLastRequestedPermission().requestedPermissions));
    }
}
