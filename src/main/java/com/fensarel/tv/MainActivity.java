/*
 * Hosts a WebView app whose start page, user agent, ad unit ids and ad trigger strings come from a
 * remote config fetched in onCreate. Only when that fetch completes does applyRemoteConfig build
 * the WebView, load the first page and start ads. Clicked links pass through
 * shouldOverrideUrlLoading, which does one of four things: sends media-like URLs to
 * DownloadManager, hands #play, #share and some app links to other apps, shows ads on trigger
 * substrings, or loads the URL in place. The latest download id is kept in downloadId; the
 * receiver registered in onResume matches completion broadcasts against it and passes the saved
 * file to shareFile. Page file inputs go through FullscreenChromeClient, which stores a callback
 * that onActivityResult answers under request code 1.
 */
package com.fensarel.tv;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.d;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import b.a.b.a.f.g;
import b.a.c.i.a_2;
import b.a.c.i.f;

import com.google.android.gms.ads.e;
import com.google.android.gms.ads.h;
import com.google.android.gms.ads.i;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Serves as the refresh listener given to swipeRefresh in onCreate and as the listener given to
 * mRewardedVideoAd in loadRewardedAd; the single-letter overrides further down are the methods
 * those two roles require.
 */
public class MainActivity extends d implements SwipeRefreshLayout.j, com.google.android.gms.ads.r.d {

    private SwipeRefreshLayout swipeRefresh;
    /**
     * Stays null until setupWebView runs from the remote config callback, so code reachable
     * earlier (c(), Back, menu items) either checks for null or catches the exception.
     */
    WebView webView;
    /**
     * Created and given defaults in onCreate before fetchRemoteConfig reads from it.
     */
    private a_2 remoteConfig;
    /**
     * Read from remote config; used as the last fallback in loadHomePage and as the target of
     * linkText4.
     */
    private String homeUrl;
    private String interstitialAdId;
    private String bannerAdId;
    private String rewardAdId;
    /**
     * Gates every ad path; when it is false mRewardedVideoAd is never assigned, which is why
     * showRewardedAd tests this flag before touching it.
     */
    private boolean adsEnabled;
    /**
     * Substrings matched against clicked URLs in shouldOverrideUrlLoading; a match shows an ad,
     * and the URL still loads in the WebView afterwards.
     */
    private String interstitialTrigger;
    private String rewardTrigger;
    private String userAgent;
    /**
     * Local asset that onReceivedError loads in place of any page that fails.
     */
    String errorPageUrl = "file:///android_asset/error.html";
    /**
     * Only consulted when adsEnabled is true; turns on the repeating interstitial timer.
     */
    private boolean timedAdsEnabled;
    private TextView linkText1;
    private TextView linkText2;
    private TextView linkText3;
    private TextView linkText4;
    /**
     * URL passed in the launching intent's extras, captured in onResume and preferred over homeUrl
     * by loadHomePage when isWebUrl accepts it.
     */
    private String pendingUrl;
    private static String logTag = MainActivity.class.getSimpleName();

    /**
     * Both are requested together under request code 51 by checkStoragePermission.
     */
    private static String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };

    private com.google.android.gms.ads.r.c mRewardedVideoAd;
    private RelativeLayout contentLayout;

    private h interstitialAd;
    com.google.android.gms.ads.c adRequest;
    /**
     * pageFinished and redirected work as a pair to detect redirects. A navigation request that
     * arrives before the previous page has finished marks redirected, and the next onPageFinished
     * then clears that flag instead of marking the page done.
     */
    boolean pageFinished = true;
    boolean redirected = false;

    /**
     * One timer serves the whole life of the activity. onDestroy cancels it, and a cancelled Timer
     * refuses new tasks, so scheduleInterstitials must not run after onDestroy.
     */
    private Timer timer = new Timer();
    /**
     * Created on the thread that constructs the activity, the main thread, so runnables posted to
     * it from the timer thread run there.
     */
    final Handler handler = new Handler();
    /**
     * With both values at 50000 ms, the first timed interstitial fires 50 s after scheduling and
     * then every 50 s.
     */
    private long initialDelay = 50000L; // First call delay in milliseconds
    private long repeatPeriod = 50000L; // Time between following calls in milliseconds

    /**
     * Deletes depth-first, with children first, because File.delete fails on a non-empty
     * directory. The first child that cannot be deleted stops the walk and returns false, leaving
     * the rest in place. Null, or a path that is neither a file nor a directory (such as one that
     * does not exist), returns false.
     */
    public static boolean deleteRecursively(File f) {
        if (f != null && f.isDirectory()) {
            String[] children = f.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursively(new File(f, children[i]));
                if (!success) {
                    return false;
                }
            }
            return f.delete();
        } else if (f != null && f.isFile()) {
            return f.delete();
        } else {
            return false;
        }
    }

    /**
     * Builds a fresh instance on every call, registers this activity as its listener and starts a
     * load with rewardAdId. o() calls back into this method, so a new one is requested whenever
     * that callback fires.
     */
    private void loadRewardedAd() {

        if (adsEnabled) {

            mRewardedVideoAd = i.a(this);
            mRewardedVideoAd.a(this);
            mRewardedVideoAd.a(rewardAdId, new com.google.android.gms.ads.c.a_2().a());

        }
    }


    /**
     * Any exception from loadUrl is swallowed, so a failed load leaves the WebView as it was
     * instead of crashing the caller.
     */
    private void loadUrlSafely(String u) {
        try {
            webView.loadUrl(u);
        } catch (Exception e) {}
    }

    /**
     * Removes the cache directory itself along with its contents. Errors are ignored, and deletion
     * can be partial because deleteRecursively stops at its first failure.
     */
    public static void clearCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteRecursively(dir);
        } catch (Exception e) {}
    }

    /**
     * Must run after onCreate has assigned linkText1 to linkText4, since it sets their click
     * listeners; here it runs from the remote config callback. Each link loads a fixed page in the
     * WebView, or homeUrl in the case of linkText4.
     */
    private void setupWebView() {


        webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);

        linkText1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String PrivacyURl = "https://site.example/p/blog-page_6.html";
                webView.loadUrl(PrivacyURl);

            }
        });

        linkText2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String PrivacyURl = "https://site.example/p/blog-page_19.html";
                webView.loadUrl(PrivacyURl);

            }
        });


        linkText3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String apk = "http://downloads.example/apps/";
                webView.loadUrl(apk);

            }
        });

        linkText4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                webView.loadUrl(homeUrl);

            }
        });


        // The cache is emptied once at setup. The mode set next then serves any cached copy, even
        // a stale one, before going to the network.
        webView.clearCache(true);
        webView.setWebChromeClient(new FullscreenChromeClient());
        //Webview Caches enabled
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        /*Remote home URL*/
        webView.loadUrl(homeUrl);

        WebSettings webSettings = webView.getSettings();
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webSettings.setJavaScriptEnabled(true);
        // userAgent comes from remote config. The homeUrl load started above begins before this is
        // set, while the load that loadHomePage issues right after setup uses it.
        webView.getSettings().setUserAgentString(userAgent);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);

        webView.setFocusable(true);
        webView.setFocusableInTouchMode(true);
        webView.requestFocus(View.FOCUS_DOWN | View.FOCUS_UP);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
        webView.getSettings().setDomStorageEnabled(true);

        // Lets pages start media without a tap; the setter exists from API 17, hence the version
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);

        //Enable AppCache
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);


        webView.setWebViewClient(new WebViewClient() {
            // Stops the refresh spinner on every finish, including redirect hops. Example: page A
            // starts and pageFinished becomes false. A redirects to B before finishing, so
            // redirected becomes true. A's finish then only clears redirected, and B's finish sets
            // pageFinished to true.
            public void onPageFinished(WebView view, String url) {
                swipeRefresh.setRefreshing(false);
                super.onPageFinished(view, url);

                if (!redirected) {
                    pageFinished = true;
                }
                if (pageFinished && !redirected) {
                    ; //loading is finished
                } else {
                    redirected = false;
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                pageFinished = false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Every reported error loads the local error page. The failing URL is not kept, so
                // a refresh from there reloads the error page rather than the failed one.
                webView.loadUrl(errorPageUrl);

            }

            // Returns true on every path, so the WebView never navigates on its own; unclaimed
            // links are loaded explicitly at the end. Branch order matters because the first
            // matching test wins. For example, a media URL that also contains a trigger string is
            // downloaded and its ad trigger is never checked.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Reaching this point while the previous page has not finished means this
                // navigation is a redirect.
                if (!pageFinished) {
                    // redirect detected

                    redirected = true;
                }
                pageFinished = false;

                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
                // Needs both a listed extension and granted storage permission. The extension test
                // is case-sensitive, with .JPG the only upper-case form. If permission is missing,
                // a request is made and the URL falls through to the later tests, usually ending
                // up loaded in the WebView.
                if ((url.endsWith(".jpg") || url.endsWith(".png") || url.endsWith(".gif") || url.endsWith(".JPG") || url.endsWith(".jpeg") ||
                        url.endsWith(".mp4") || url.endsWith(".3gp") || url.endsWith(".avi") ||
                        url.endsWith(".mkv") || url.endsWith(".mp4v") || url.endsWith(".pdf") || url.endsWith(".mp3") ||
                        url.endsWith(".wav") || url.endsWith(".aac") || url.endsWith(".mid") || url.endsWith(".bmp") || url.endsWith(".webm")
                        || url.endsWith(".apk")) && checkStoragePermission()) {

                    // The file name is the last path segment. For example, a URL ending in
                    // /media/clip.mp4 saves as Downloads/<download_folder_name>/clip.mp4. Only '/'
                    // splits the URL, so any query string stays in the name.
                    String[] pathSegments = url.split("/");
                    String name = pathSegments[pathSegments.length - 1];
                    Uri pathname = Uri.parse(url);
                    File externalDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                    File outPath = new File(externalDirectory.getAbsolutePath() + "/" + getString(R.string.download_folder_name) + "/" + name);

                    // An existing file with the same name brings up a confirm dialog instead of a
                    // repeat download; a new download also shows an interstitial first.
                    if (!outPath.exists()) {
                        showInterstitial();
                        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                        request.allowScanningByMediaScanner();
                        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, getString(R.string.download_folder_name) + "/" + name);
                        DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                        // Only the latest id is kept; the completion receiver ignores any earlier
                        // download that is still running.
                        downloadId = dm.enqueue(request);
                        Intent downlodIntent = new Intent();
                        downlodIntent.setAction(DownloadManager.ACTION_VIEW_DOWNLOADS);
                        startActivity(downlodIntent);
                        Toast.makeText(getApplicationContext(), name, Toast.LENGTH_LONG).show();

                    } else {
                        android.support.v7.app.c.a_2 builder1 = new android.support.v7.app.c.a_2(MainActivity.this);
                        builder1.b("File Exsist");
                        builder1.a(getString(R.string.msg_already_downloaded) + getString(R.string.download_folder_name) + " Folder In gallery");
                        // Download again re-enqueues the same URL and destination as the first
                        // branch and replaces downloadId.
                        builder1.a(R.string.download_again, new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int id) {
                                DownloadManager.Request request1 = new DownloadManager.Request(pathname);
                                request1.allowScanningByMediaScanner();
                                request1.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, getString(R.string.download_folder_name) + "/" + name);
                                DownloadManager dm1 = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                                downloadId = dm1.enqueue(request1);
                                Intent downlodIntent1 = new Intent();
                                downlodIntent1.setAction(DownloadManager.ACTION_VIEW_DOWNLOADS);
                                startActivity(downlodIntent1);
                                String msg = getString(R.string.msg_file_save) + getString(R.string.download_folder_name) + " folder";
                                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
                            }
                        });
                        builder1.a("Close", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

                        builder1.c();
                    }
                    return true;

                } else if (url.endsWith("#play")) {
                    // Handles #play. replace strips every occurrence of the marker, not only the
                    // suffix. A saved copy at Downloads/<download_folder_name>/<name> is played if
                    // it exists; otherwise the remote URL is streamed. Both cases go to an
                    // external video viewer.
                    String filterdUrl = url.replace("#play", "");

                    String[] pathSegments = filterdUrl.split("/");
                    String name = pathSegments[pathSegments.length - 1];

                    File externalDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                    File outPath = new File(externalDirectory.getAbsolutePath() + "/" + getString(R.string.download_folder_name) + "/" + name);

                    if (outPath.exists()) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        Uri uri = Uri.fromFile(outPath);
                        intent.setDataAndType(uri, "video/*");
                        startActivity(intent);
                        return true;

                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(Uri.parse(filterdUrl), "video/*");
                        startActivity(intent);
                        return true;
                    }


                } else if (url.endsWith("#share")) {
                    String sharePath = url.replace("#share", "");

                    String[] pathSegments = sharePath.split("/");
                    String fileName = pathSegments[pathSegments.length - 1];

                    File externalDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                    File outPath = new File(externalDirectory.getAbsolutePath() + "/" + getString(R.string.download_folder_name) + "/" + fileName);
                    if (!outPath.exists()) {
                        try {
                            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(sharePath));
                            request.allowScanningByMediaScanner();
                            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, getString(R.string.download_folder_name) + "/" + fileName);
                            DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                            downloadId = dm.enqueue(request);
                            if (isNetworkConnected(getApplicationContext())) {
                                showDownloadDialog(getApplicationContext());
                            }
                        } catch (Exception e) {
                            Toast.makeText(getApplicationContext(), "Download Fail Please Try Again", Toast.LENGTH_SHORT).show();
                        }

                        return true;
                    } else {
                        Intent sharingIntent = new Intent();
                        sharingIntent.setAction(Intent.ACTION_SEND);
                        Uri sshareFileUri = Uri.fromFile(outPath);
                        sharingIntent.putExtra(Intent.EXTRA_STREAM, sshareFileUri);
                        sharingIntent.setType("*/*");
                        startActivity(Intent.createChooser(sharingIntent, getString(R.string.share_with)));
                        return true;
                    }


                } else if (url.contains("googlevideo")) {
                    // The saved name is whatever follows the last '='. For example, a URL ending
                    // in id=abc saves as abc.mp4. This branch makes no permission check and no
                    // existing-file check.
                    String[] pathSegments = url.split("=");
                    String vidName = pathSegments[pathSegments.length - 1] + ".mp4";
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                    request.allowScanningByMediaScanner();
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, getString(R.string.download_folder_name) + "/" + vidName);
                    DownloadManager dm2 = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                    downloadId = dm2.enqueue(request);
                    if (isNetworkConnected(MainActivity.this.getApplicationContext())) {
                        showDownloadDialog(getApplicationContext());
                    }
                    return true;

                } else if (url.contains("play.")) {
                    // 'play.' matches anywhere in the URL. Because it is tested before the
                    // trigger, whatsapp and YouTube cases, it takes priority when a URL matches
                    // more than one; a missing handler is ignored.
                    try {
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(i);
                    } catch (Exception e) {
                    }
                    return true;

                } else if (url.contains("###")) {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(i);
                    return true;


                    // Ads trigger
                } else if (url.contains(interstitialTrigger)) {
                    // There is no return here: the ad is shown and the URL still loads in the
                    // WebView at the end of the method.
                    showInterstitial();

                } else if (url.contains(rewardTrigger)) {
                    // Same fall-through as above: the rewarded ad appears only if already loaded,
                    // and the page still loads.
                    showRewardedAd();
                    // Whatsapp trigger
                } else if (url.contains("whatsapp://")) {
                    try {
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(i);
                    } catch (Exception e) {
                    }
                    return true;
                } else if (url.contains("http://youtu.be") || url.contains("https://www.youtube.com/watch?v") || url.contains("https://youtube.com/")) {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(i);
                    return true;
                }


                // Every URL not claimed above, including the two ad-trigger cases, loads inside
                // this WebView.
                webView.loadUrl(url);

                return true;
            }

        });
    }

    /**
     * Runs from the fetch callback whether or not the fetch succeeded, so after a failure it reads
     * whatever values the config already holds. The order matters: setupWebView creates webView,
     * loadHomePage then uses it, and ads start last and only when adsEnabled is true.
     */
    private void applyRemoteConfig() {
        //Project Settings
        homeUrl = remoteConfig.b(getString(R.string.fbRemoteConfig_webview_url_key));
        this.userAgent = remoteConfig.b(getString(R.string.fbRemoteConfig_useragent_id));

        this.adsEnabled = remoteConfig.a(getString(R.string.fbRemoteConfig_show_ads_key));
        remoteConfig.b(getString(R.string.fbRemoteConfig_admob_app_Id_key));
        this.interstitialAdId = remoteConfig.b(getString(R.string.fbRemoteConfig_admob_interstitial_ad_id_key));
        this.bannerAdId = remoteConfig.b(getString(R.string.fbRemoteConfig_admob_banner_ad_id_key));
        this.rewardAdId = remoteConfig.b(getString(R.string.fbRemoteConfig_admob_reward_ad_id_key));
        this.interstitialTrigger = remoteConfig.b(getString(R.string.fbRemoteConfig_show_int_on_key));
        this.rewardTrigger = remoteConfig.b(getString(R.string.fbRemoteConfig_show_rew_on_key));
        this.timedAdsEnabled = remoteConfig.a(getString(R.string.fbRemoteConfig_show_ads_t_key));
        // Start the WebView
        setupWebView();
        // Load the WebView URL
        loadHomePage();
        // Create the request for the reward ad.
        loadRewardedAd();
        // Check if Ads are enabled before doing further work
        if (adsEnabled) {
            // Create the request for the stripe banner ad.
            loadBannerAd();
            // Schedule timed interstitials
            if (timedAdsEnabled) {
                scheduleInterstitials();
            }
        }
    }

    /**
     * Returns true only when both read and write are granted. Otherwise it requests both under
     * code 51 and returns false at once. onRequestPermissionsResult does nothing, so the user has
     * to retry whatever needed the permission after granting it.
     */
    private boolean checkStoragePermission() {
        // Check if we have write permission
        int write_permission = a.b.g.a.a_2.a(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int read_permission = a.b.g.a.a_2.a(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (write_permission == PackageManager.PERMISSION_GRANTED && read_permission == PackageManager.PERMISSION_GRANTED) {
            // We have permission do nothing
            return true;
        } else {
            // We do not have permission so prompt the user
            if (!android.support.v4.app.a_2.a(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) && !android.support.v4.app.a_2.a(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                android.support.v4.app.a_2.a(this, storagePermissions, 51);
            } else {
                android.support.v4.app.a_2.a(this, storagePermissions, 51);
            }
            return false;
        }
    }

    /**
     * The adsEnabled test also guards the dereference, since loadRewardedAd assigns
     * mRewardedVideoAd only when ads are enabled.
     */
    private void showRewardedAd() {
        if (adsEnabled) {
            if (mRewardedVideoAd.I()) {
                mRewardedVideoAd.i();
            }
        }
    }

    /**
     * The expiration resource is parsed as seconds; a non-numeric value would throw
     * NumberFormatException inside onCreate. The completion listener is tied to this activity and
     * calls applyRemoteConfig, which is the only route shown here by which the WebView gets built.
     */
    private void fetchRemoteConfig() {
        /* ~~~~~~~~~~~~~~~~~~ Cache Expiration Calculation ~~~~~~~~~~~~~~~~~~ */
        long seconds = Long.parseLong(getResources().getString(R.string.fbRemoteConfig_cache_expiration));
        // cacheExpiration is 0 when the config settings flag is on, so configs are fetched on every start
        long cacheExpiration = remoteConfig.b().a().a() ? 0 : seconds;
        remoteConfig.a(cacheExpiration).a(this, new b.a.b.a.f.c<Void>() {
            @Override
            public void a(g<Void> task) {
                // Make the fetched config available on success
                if (task.e()) {
                    remoteConfig.a();
                }

                // Get the config values
                applyRemoteConfig();


            }
        });

    }

    /**
     * True only when there is an active network that reports itself connected. loadHomePage uses
     * this to decide whether deep links are considered.
     */
    private boolean isOnline() {
        ConnectivityManager connMgr = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connMgr.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }


    private void loadBannerAd() {
        // Check if ads enabled before loading ad
        if (adsEnabled) {
            // Setting up the Banner layout
            e adView = new e(this);
            adView.setAdSize(com.google.android.gms.ads.d.d);
            adView.setAdUnitId(bannerAdId);
            // The view must be added before reading its layout params: getLayoutParams returns the
            // RelativeLayout params that addView assigns, and the rules below are applied to that
            // same object.
            contentLayout.addView(adView);
            // Getting the layout params from the adView
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adView.getLayoutParams();
            // Configure the layout to align the ad to bottom center
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // Load ad
            com.google.android.gms.ads.c adRequest = new com.google.android.gms.ads.c.a_2().a();
            adView.a(adRequest);
        }


    }

    /**
     * Online, the priority is deep-link data, then pendingUrl, then homeUrl; each of the first two
     * is used only if isWebUrl accepts it. Offline, the deep link is skipped and pendingUrl or
     * homeUrl is loaded anyway, and with the cache mode from setupWebView a cached copy can still
     * appear. homeUrl itself is never passed through isWebUrl.
     */
    private void loadHomePage() {
        String urlToLoad = null;
        if (isOnline()) {
            Log.i(logTag, "Connected");

            // Checking if activity was launched from a deep link
            String deepLinkUrl = ((getIntent() != null) && (getIntent().getData() != null)) ? getIntent().getDataString().replace("bathtalfaza", "http") : null;
            urlToLoad = isWebUrl(deepLinkUrl) ? deepLinkUrl : (isWebUrl(pendingUrl) ? pendingUrl : homeUrl);

        } else {
            Toast.makeText(getApplicationContext(), "No Internet Access", Toast.LENGTH_SHORT).show();
            urlToLoad = (isWebUrl(pendingUrl) ? pendingUrl : homeUrl);
        }
        // Also called by the home menu item, so Home prefers the launching intent's URL over
        // homeUrl as well.
        loadUrlSafely(urlToLoad);
    }

    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /**
     * A refresh gesture made before the WebView exists only stops the spinner. Otherwise the
     * spinner keeps running until onPageFinished clears it.
     */
    @Override
    public void c() {
        if (webView == null) {
            swipeRefresh.setRefreshing(false);
            return;
        }
        swipeRefresh.setRefreshing(true);
        webView.reload();
    }

    @Override
    public void o() {
        loadRewardedAd();
    }

    @Override
    public void b(int i) {

    }

    @Override
    public void a(com.google.android.gms.ads.r.b_2 rewardItem) {

    }

    @Override
    public void s() {

    }

    @Override
    public void r() {

    }

    @Override
    public void H() {

    }

    @Override
    public void m() {

    }

    @Override
    public void l() {

    }

    /**
     * Picks the MIME type from the extension and returns silently for any other extension; the
     * check is case-sensitive, so a .JPG path is not shared. A mailto: path starts a view intent
     * but does not return there, and then normally reaches that silent return.
     */
    public void shareFile(String filePath) {
        String intentType = null;
        Intent ShareIntent = new Intent();
        ShareIntent.setAction(Intent.ACTION_SEND);

        if (filePath.startsWith("mailto:")) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(filePath)));
        }

        if (filePath.endsWith(".jpg") || filePath.endsWith(".jpeg") || filePath.endsWith(".png") || filePath.endsWith(".gif")) {
            ShareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(filePath)));
            intentType = "image/*";

        } else if (filePath.endsWith(".mp4") || filePath.endsWith(".3gp") || filePath.endsWith(".avi") || filePath.endsWith(".mkv")) {
            // Video File
            ShareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(filePath)));
            intentType = "video/*";
        } else if (filePath.endsWith(".mp3")) {
            //Audio File
            ShareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(filePath)));
            intentType = "audio/*";
        } else if (filePath.endsWith(".apk")) {
            //Apk File
            ShareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(filePath)));
            //Mime Type of APK file
            intentType = "application/vnd.android.package-archive";
        } else {
            return;
        }
        ShareIntent.setType(intentType);
        startActivity(Intent.createChooser(ShareIntent, "Share with"));
    }

    /**
     * Same test as isOnline but uses a caller-supplied context; the callers pass the application
     * context.
     */
    public boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected());
    }

    /**
     * Written by every enqueue in shouldOverrideUrlLoading; this is the only id the completion
     * receiver recognises.
     */
    long downloadId;
    Activity hosActvity = this;

    /**
     * A new receiver is created and registered on every onResume and unregistered in onPause, so
     * completions that arrive while paused are never seen.
     */
    BroadcastReceiver onComplete;


    /**
     * Informational only: OK dismisses the dialog and nothing else happens; sharing comes later
     * from the completion receiver.
     */
    public void showDownloadDialog(Context context) {
        android.support.v7.app.c.a_2 builder = new android.support.v7.app.c.a_2(this);

        builder.a("Downloading, Please wait... \nYou Can Share After Download Complete");
        builder.b("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // User pressed OK, so dismiss dialog
                dialog.dismiss();
            }
        });
        android.support.v7.app.c dialog = builder.a();
        dialog.show();
    }

    /**
     * Returns true either way; with show_menu false nothing is inflated, so the menu stays empty.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (getResources().getBoolean(R.bool.show_menu)) {
            // Inflate the menu; this adds items to the action bar if it is present.
            getMenuInflater().inflate(R.menu.menu_main, menu);
            return true;
        } else {
            return true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (requestCode == 1) {
                if (filePathCallback != null) {
                    Uri results[] = null;
                    if (resultCode == RESULT_OK) {
                        if (intent == null) {
                            if (uploadPath != null) {
                                results = new Uri[]{Uri.parse(uploadPath)};
                            }
                        } else {
                            String dataString = intent.getDataString();
                            if (dataString != null) {
                                results = new Uri[]{Uri.parse(dataString)};
                            }
                        }
                    }
                    filePathCallback.onReceiveValue(results);
                    filePathCallback = null;
                    return;
                }
            }
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            if (requestCode == 1) {
                if (legacyFilePathCallback != null) {
                    if (requestCode == 1) {
                        if (legacyFilePathCallback == null) {
                            return;
                        }

                        Uri result = null;

                        if (resultCode == RESULT_OK) {
                            try {
                                // Legacy path: a null intent again means the camera wrote the
                                // image to cameraUri.
                                result = (intent == null) ? cameraUri : intent.getData();
                            } catch (Exception e) {
                                Toast.makeText(getApplicationContext(), "activity :" + e, Toast.LENGTH_LONG).show();
                            }
                        }

                        legacyFilePathCallback.onReceiveValue(result);
                        legacyFilePathCallback = null;
                    }
                    return;
                }
            }
        } else {
            // Only API 20 reaches this point, since API 19 and below and API 21 and above are
            // handled above; it returns without calling super.
            return;
        }

        // Reached for other request codes, or for code 1 when no callback is pending.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    // File chooser state
    private String uploadPath;
    /**
     * Set by openFileChooser on older WebViews, while onShowFileChooser sets filePathCallback
     * instead. Each is answered once in onActivityResult and then cleared.
     */
    private ValueCallback<Uri> legacyFilePathCallback = null;
    private ValueCallback<Uri[]> filePathCallback = null;
    /**
     * Row inserted by startFileChooser as the camera's output target. It is inserted every time
     * the chooser opens, even if the user then picks an existing file.
     */
    private Uri cameraUri = null;


    /**
     * Steps back through WebView history first; once history is exhausted, it moves the task to
     * the back and then runs the default handling. Exceptions are ignored, including the one from
     * a null webView before setup, so Back does nothing in that case.
     */
    @Override
    public void onBackPressed() {
        try {
            if (webView.canGoBack()) { webView.goBack(); } else {
                moveTaskToBack(true);
                super.onBackPressed();
            }

        } catch (Exception e) {}
    }


    /**
     * Runs in this order: layout and swipe setup, remote config defaults, then the asynchronous
     * fetch whose callback builds the WebView. The link views are found after the fetch starts,
     * and storage permission is requested up front.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Setup the swipe layout to refresh the WebView
        swipeRefresh = findViewById(R.id.swipe);
        swipeRefresh.setOnRefreshListener(this);
        // With hide_pull_to_refresh set, the gesture is disabled, although the listener stays
        // registered.
        if (getResources().getBoolean(R.bool.hide_pull_to_refresh)) {
            swipeRefresh.setEnabled(false);
            swipeRefresh.setRefreshing(false);
        }
        if (getResources().getBoolean(R.bool.show_fullscreen)) {
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        contentLayout = findViewById(R.id.content_main);

        // Initialize Firebase Remote Config.
        remoteConfig = a_2.c();
        // Define Firebase Remote Config Settings.
        f firebaseRemoteConfigSettings =
                new f.a_2()
                        .a(false)
                        .a();
        // Apply config settings and default values.
        remoteConfig.a(firebaseRemoteConfigSettings);
        remoteConfig.a(R.xml.config);
        // Fetch remote config.
        fetchRemoteConfig();

        LinearLayout backgroundLayout = findViewById(R.id.linear6);
        linkText1 = findViewById(R.id.textview2);
        linkText2 = findViewById(R.id.textview3);
        linkText3 = findViewById(R.id.textview6);
        linkText4 = findViewById(R.id.textview5);
        ImageView imageview5 = findViewById(R.id.imageview5);

        // The font asset must exist, or createFromAsset throws and onCreate fails.
        Typeface myTypeface = Typeface.createFromAsset(getAssets(), "fonts/lhlamarpro.ttf");
        linkText1.setTypeface(myTypeface);
        linkText2.setTypeface(myTypeface);
        linkText4.setTypeface(myTypeface);

        linkText3.setTypeface(myTypeface);

        checkStoragePermission();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // Every case falls through to the superclass handler after acting, and failures on
        // webView, such as before setup, are swallowed.
        switch (id) {
            case R.id.action_forward:
                try {
                    if (webView.canGoForward()) { webView.goForward(); }

                } catch (Exception e) {}
                break;
            case R.id.action_back:
                try {
                    if (webView.canGoBack()) { webView.goBack(); }
                } catch (Exception e) {}
                break;
            case R.id.action_refresh:
                try {
                    webView.reload();
                } catch (Exception e) {}
                break;
            case R.id.action_home:
                loadHomePage();
                break;
            // The toast shows even if clearCache deleted only part of the directory, since errors
            // there are ignored.
            case R.id.action_clearcache:
                clearCache(this);
                Toast.makeText(this, " I Removed Offline Cache Data.", Toast.LENGTH_SHORT).show();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Pairs with the registration in onResume; the catch covers unregistering a receiver that is
     * not registered.
     */
    @Override
    protected void onPause() {
        super.onPause();
        try {
            unregisterReceiver(onComplete);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        Intent loadIntent = getIntent();
        if (loadIntent != null && loadIntent.getExtras() != null) {
            pendingUrl = loadIntent.getExtras().getString(getString(R.string.key_weburl));

        }
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        onComplete = new BroadcastReceiver() {

            public void onReceive(Context ctxt, Intent intent) {
                DownloadManager mgr = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                long downloadId1 = intent.getLongExtra(
                        DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                // Broadcasts for other downloads, and a missing extra (read as -1), are ignored.
                if (downloadId == downloadId1) {
                    DownloadManager.Query reqQuery = new DownloadManager.Query();
                    reqQuery.setFilterById(downloadId1);
                    Cursor c = mgr.query(reqQuery);
                    // If no row exists for the id, as when a download has been removed from the
                    // queue, the cursor is closed and nothing else happens.
                    if (!c.moveToFirst()) {
                        c.close();
                        return;
                    }
                    int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                    int status = c.getInt(columnIndex);
                    String localUri = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                    c.close();
                    String filePath = localUri == null ? null : localUri.replace("file://", "");
                    Log.d("savedFilePath", "" + filePath);

                    switch (status) {
                        case DownloadManager.STATUS_FAILED:
                            Toast.makeText(hosActvity, "Download Fail Please Try Again", Toast.LENGTH_SHORT).show();
                            break;
                        case DownloadManager.STATUS_PAUSED:

                            break;
                        case DownloadManager.STATUS_PENDING:

                            break;
                        case DownloadManager.STATUS_RUNNING:
                            Toast.makeText(hosActvity, "STATUS_RUNNING", Toast.LENGTH_SHORT).show();
                            break;
                        case DownloadManager.STATUS_SUCCESSFUL:
                            String msg = getString(R.string.msg_file_save) + getString(R.string.download_folder_name) + " folder";
                            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
                            shareFile(filePath);
                            break;
                    }

                }
            }
        };
        registerReceiver(onComplete, filter);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    /**
     * Schedules at a fixed delay on the timer thread; each tick posts showInterstitial to handler
     * so that it runs on the main thread. Calling this twice adds a second task to the same timer.
     */
    public void scheduleInterstitials() {

        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        showInterstitial();
                    }
                });
            }
        }, initialDelay, repeatPeriod);

    }

    /**
     * Does nothing unless adsEnabled is true. Each call replaces interstitialAd and adRequest with
     * new ones. The listener reads the interstitialAd field rather than a captured local, so a
     * callback from an older call acts on whichever instance is current when it fires.
     */
    public void showInterstitial() {
        if (adsEnabled) {
            // create an basic ad
            adRequest = new com.google.android.gms.ads.c.a_2().a();
            interstitialAd = new h(this);
            interstitialAd.a(interstitialAdId);
            interstitialAd.a(adRequest);

            interstitialAd.a(new com.google.android.gms.ads.a_2() {

                @Override
                public void d() {
                    if (interstitialAd.b()) {
                        interstitialAd.c();
                    }
                }

            });

        }
    }


    @Override
    public void onDestroy() {
        // Cancelling the timer stops any pending timed interstitials.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Handles fullscreen video by laying the page's custom view over the decor view, and sends
     * page file inputs to startFileChooser. It saves the UI flags and orientation when the view is
     * shown and restores them when it is hidden.
     */
    private class FullscreenChromeClient extends WebChromeClient {

        private View customView;
        private CustomViewCallback customViewCallback;
        private int originalOrientation;
        private int originalUiVisibility;

        /**
         * Returns null when no custom view is shown; otherwise it decodes the bundled poster
         * bitmap on each call.
         */
        @Override
        public Bitmap getDefaultVideoPoster() {
            if (customView == null) {
                return null;
            }

            return BitmapFactory.decodeResource(MainActivity.this.getApplicationContext().getResources(), R.drawable.video_poster);

        }

        /**
         * Assumes a view is showing. It restores the state saved in onShowCustomView and then
         * tells the WebView the view is gone.
         */
        public void onHideCustomView() {
            ((FrameLayout) getWindow().getDecorView()).removeView(this.customView);
            this.customView = null;
            getWindow().getDecorView().setSystemUiVisibility(this.originalUiVisibility);
            setRequestedOrientation(this.originalOrientation);
            this.customViewCallback.onCustomViewHidden();
            this.customViewCallback = null;
        }

        /**
         * A second show request while one is already visible hides the current view and does not
         * show the new one.
         */
        public void onShowCustomView(View view, CustomViewCallback callback) {
            if (this.customView != null) {
                onHideCustomView();
                return;
            }
            this.customView = view;
            this.originalUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
            this.originalOrientation = getRequestedOrientation();
            this.customViewCallback = callback;
            ((FrameLayout) getWindow().getDecorView()).addView(this.customView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            // Immersive fullscreen hides the status and navigation bars until onHideCustomView
            // restores originalUiVisibility.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }

        /**
         * Returning true commits to answering the callback later, which onActivityResult does.
         */
        @Override
        public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
            filePathCallback = callback;
            startFileChooser();
            return true;
        }

        // Android 4.4 and earlier
        public void openFileChooser(ValueCallback<Uri> callback, String acceptType, String capture) {
            legacyFilePathCallback = callback;
            startFileChooser();
        }

        /**
         * Creates an empty MediaStore image row to receive a camera photo. It then opens a picker
         * for any openable file with the camera offered alongside, and the result comes back under
         * request code 1.
         */
        private void startFileChooser() {
            cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
            uploadPath = cameraUri.toString();
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*");
            startActivityForResult(Intent.createChooser(pick, null).putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera}), 1);
        }

    }

}
