/*
 * Drives MainActivity under Robolectric through its start, link handling, downloads, file upload,
 * full screen video and ads, and reads the results from shadows of the web view, activity, dialogs
 * and toasts. start() builds the activity through setup() and then idles the main looper, so
 * posted work has run before a test asserts. This includes the task listeners that the g class
 * posts. follow() stands in for a tap on a page link by calling the web view client's
 * shouldOverrideUrlLoading directly. Downloads are seen through the DownloadManager shadow under
 * the activity's downloadId, and a file counts as already downloaded once it exists in the
 * FensarelTV folder of the public Downloads directory.
 */
package com.fensarel.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Permissions are granted on this application's shadow, and its download and connectivity
     * services are the ones the tests read or set up. Anything that is checked at launch must
     * therefore be set before start().
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private MainActivity start(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private MainActivity start() {
        return start(new Intent(Intent.ACTION_MAIN));
    }

    /**
     * Runs every runnable that is queued on the main looper and due now. Without it, dialogs and
     * config listeners that are posted rather than run at once would not yet show when a test
     * asserts.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ShadowWebView web(MainActivity activity) {
        return shadowOf(activity.webView);
    }

    /**
     * Returns what the activity's client returns. The tests expect true wherever the link is
     * downloaded, opened outside the app, or replaced by the home page.
     */
    private static boolean follow(MainActivity activity, String url) {
        return web(activity).getWebViewClient().shouldOverrideUrlLoading(activity.webView, url);
    }

    private void grantStorage() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * The tests compare Uri.fromFile of this path with the destination of the queued request, so
     * the folder and file name must match exactly.
     */
    private static File downloaded(String name) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "FensarelTV/" + name);
    }

    /**
     * An empty file is enough, because the play, share and File Exsist cases treat the name as
     * downloaded once the file exists. mkdirs is needed because the FensarelTV folder may not
     * exist yet.
     */
    private static void saveDownloaded(String name) throws Exception {
        downloaded(name).getParentFile().mkdirs();
        downloaded(name).createNewFile();
    }

    /**
     * The shadow gives the request stored under that id, or null when there is none. downloadId
     * stays 0 until a download is queued, as the test without storage permission checks.
     */
    private DownloadManager.Request lastDownload(MainActivity activity) {
        return shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).getRequest(activity.downloadId);
    }

    /**
     * Each call takes one recorded intent off the shadow's queue, and it gives null once none is
     * left. finishDownload relies on this to drop the view-downloads intent.
     */
    private static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startOpensTheScreenAndAsksForStorage() {
        MainActivity activity = start();
        // With nothing published, the home URL comes from the defaults resource.
        assertEquals("https://site.example/", web(activity).getLastLoadedUrl());
        for (int id : new int[]{R.id.textview2, R.id.textview3, R.id.textview6, R.id.textview5}) {
            Typeface font = ((TextView) activity.findViewById(id)).getTypeface();
            // A typeface loaded from an asset has a family name that ends with its asset path, so
            // all four link bar labels use that font file.
            assertTrue(shadowOf(font).getFontDescription().getFamilyName().endsWith("fonts/lhlamarpro.ttf"));
        }
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        assertNotNull(menu.findItem(R.id.action_clearcache));
        // The window does not start in full screen; it only changes when a page video asks for it.
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertTrue(activity.findViewById(R.id.swipe).isEnabled());
        // The storage permission request at launch uses request code 51.
        assertEquals(51, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    // Published values go before the defaults
    @Test
    public void publishedRemoteSettingsAreUsed() {
        // Publish before start(), because the fetch copies the published values at the moment it
        // is called. The activation that follows then puts them ahead of the defaults.
        b.a.c.i.a_2.publish("webview_url", "https://published.example/");
        b.a.c.i.a_2.publish("useragent", "PublishedAgent");
        b.a.c.i.a_2.publish("show_int_on", "#published");
        MainActivity activity = start();
        assertEquals("https://published.example/", web(activity).getLastLoadedUrl());
        assertEquals("PublishedAgent", activity.webView.getSettings().getUserAgentString());
        // The published #published replaces the interstitial trigger, so a link ending with it
        // shows a dialog once the looper has run.
        follow(activity, "https://site.example/a#published");
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // The published map lives on the config instance of the same application, so the earlier
        // values still hold for this second start. With show_ads false, content_main holds only
        // two children.
        b.a.c.i.a_2.publish("show_ads", "false");
        ViewGroup content = start().findViewById(R.id.content_main);
        assertEquals(2, content.getChildCount());
    }

    @Test
    public void deepLinkGoesBeforeTheStartExtraAndTheExtraBeforeHome() {
        Intent both = new Intent(Intent.ACTION_VIEW, Uri.parse("bathtalfaza://site.example/deep")).putExtra("webUrl", "https://site.example/extra");
        assertEquals("http://site.example/deep", web(start(both)).getLastLoadedUrl());
        Intent extra = new Intent(Intent.ACTION_MAIN).putExtra("webUrl", "https://site.example/extra");
        assertEquals("https://site.example/extra", web(start(extra)).getLastLoadedUrl());
    }

    @Test
    public void offlineStartSaysSoAndLoadsTheExtra() {
        // A null active network means offline. The toast is shown, but the webUrl extra is still
        // loaded, so being offline does not stop the start.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity activity = start(new Intent(Intent.ACTION_MAIN).putExtra("webUrl", "https://site.example/extra"));
        assertEquals("No Internet Access", ShadowToast.getTextOfLatestToast());
        assertEquals("https://site.example/extra", web(activity).getLastLoadedUrl());
    }

    @Test
    public void linkBarOpensItsPages() {
        MainActivity activity = start();
        int[] links = {R.id.textview2, R.id.textview3, R.id.textview6, R.id.textview5};
        String[] urls = {"https://site.example/p/blog-page_6.html", "https://site.example/p/blog-page_19.html",
                "http://downloads.example/apps/", "https://site.example/"};
        for (int i = 0; i < links.length; i++) {
            // Each label loads its own fixed URL; the third label points to another host over
            // http.
            activity.findViewById(links[i]).performClick();
            assertEquals(urls[i], web(activity).getLastLoadedUrl());
        }
    }

    private static void pull(ViewGroup swipe) {
        long now = SystemClock.uptimeMillis();
        // A down at y 10 and an up at y 400 is a 390 pixel drag, far past 64 dp at the test
        // density. The SwipeRefreshLayout here looks only at these two events, so no move events
        // are needed.
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 400, 0));
    }

    @Test
    public void pullDownRefreshesUntilThePageFinishes() {
        // After create() alone the pull has no effect and the spinner stays hidden. Only after the
        // full setup() is the swipe enabled, as the start test checks.
        MainActivity early = Robolectric.buildActivity(MainActivity.class).create().get();
        ViewGroup earlySwipe = early.findViewById(R.id.swipe);
        pull(earlySwipe);
        // Child 1 is the spinner that the SwipeRefreshLayout adds after its inflated content.
        assertEquals(View.GONE, earlySwipe.getChildAt(1).getVisibility());

        MainActivity activity = start();
        ViewGroup swipe = activity.findViewById(R.id.swipe);
        pull(swipe);
        assertEquals(1, web(activity).getReloadInvocations());
        View spinner = swipe.getChildAt(1);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        // Finishing the page turns refreshing off, which hides the spinner again.
        web(activity).getWebViewClient().onPageFinished(activity.webView, "https://site.example/");
        assertEquals(View.GONE, spinner.getVisibility());
    }

    @Test
    public void menuNavigatesAndClearsTheCache() throws Exception {
        MainActivity activity = start();
        web(activity).pushEntryToHistory("https://site.example/one");
        web(activity).pushEntryToHistory("https://site.example/two");
        // With two entries pushed, back moves to the first one and forward returns to the second;
        // getOriginalUrl on the shadow gives the current history entry.
        shadowOf(activity).clickMenuItem(R.id.action_back);
        assertEquals("https://site.example/one", activity.webView.getOriginalUrl());
        shadowOf(activity).clickMenuItem(R.id.action_forward);
        assertEquals("https://site.example/two", activity.webView.getOriginalUrl());
        shadowOf(activity).clickMenuItem(R.id.action_refresh);
        assertEquals(1, web(activity).getReloadInvocations());
        shadowOf(activity).clickMenuItem(R.id.action_home);
        assertEquals("https://site.example/", web(activity).getLastLoadedUrl());
        // A file placed in the cache directory must be gone after the clear-cache item runs. The
        // toast text, including its leading space, is compared exactly.
        File cached = new File(activity.getCacheDir(), "page.cache");
        assertTrue(cached.createNewFile());
        shadowOf(activity).clickMenuItem(R.id.action_clearcache);
        assertFalse(cached.exists());
        assertEquals(" I Removed Offline Cache Data.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backKeyGoesBackThenToTheBackground() {
        MainActivity activity = start();
        web(activity).pushEntryToHistory("https://site.example/one");
        web(activity).pushEntryToHistory("https://site.example/two");
        // The first back press goes back in the history. When no earlier entry is left, the next
        // press moves the task to the background instead of finishing it.
        activity.onBackPressed();
        assertEquals("https://site.example/one", activity.webView.getOriginalUrl());
        activity.onBackPressed();
        assertTrue(shadowOf(activity).isTaskMovedToBack());
    }

    // A download also shows the interstitial
    @Test
    public void fileLinkDownloadsOnceThenOffersToDownloadAgain() throws Exception {
        // Storage permission is needed; without it, the same link is loaded in the web view, as
        // the next test shows.
        grantStorage();
        MainActivity activity = start();
        assertTrue(follow(activity, "https://site.example/media/cat.jpg"));
        // The file name is the last path segment, cat.jpg, and it is saved under that name in the
        // FensarelTV folder.
        assertEquals(Uri.fromFile(downloaded("cat.jpg")), shadowOf(lastDownload(activity)).getDestination());
        assertEquals(DownloadManager.ACTION_VIEW_DOWNLOADS, nextStarted(activity).getAction());
        assertEquals("cat.jpg", ShadowToast.getTextOfLatestToast());
        // The interstitial is posted, so it only shows once the looper has run.
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Once the file exists, the same link asks first with a File Exsist dialog. Its positive
        // button queues a new download under a new id to the same destination and opens the
        // downloads screen again.
        saveDownloaded("cat.jpg");
        long first = activity.downloadId;
        follow(activity, "https://site.example/media/cat.jpg");
        AlertDialog exists = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("File Exsist", shadowOf(exists).getTitle());
        exists.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.downloadId != first);
        assertEquals(Uri.fromFile(downloaded("cat.jpg")), shadowOf(lastDownload(activity)).getDestination());
        assertEquals(DownloadManager.ACTION_VIEW_DOWNLOADS, nextStarted(activity).getAction());
    }

    @Test
    public void withoutStoragePermissionAFileLinkLoadsInTheWebView() {
        MainActivity activity = start();
        follow(activity, "https://site.example/media/cat.jpg");
        assertEquals("https://site.example/media/cat.jpg", web(activity).getLastLoadedUrl());
        // An id of 0 means no request was queued.
        assertEquals(0, activity.downloadId);
    }

    @Test
    public void playLinkPlaysTheDownloadedCopyElseStreams() throws Exception {
        MainActivity activity = start();
        follow(activity, "https://site.example/v/clip.mp4#play");
        Intent stream = nextStarted(activity);
        assertEquals(Uri.parse("https://site.example/v/clip.mp4"), stream.getData());
        assertEquals("video/*", stream.getType());
        saveDownloaded("clip.mp4");
        follow(activity, "https://site.example/v/clip.mp4#play");
        assertEquals(Uri.fromFile(downloaded("clip.mp4")), nextStarted(activity).getData());
    }

    @Test
    public void shareLinkDownloadsFirstThenShares() throws Exception {
        grantStorage();
        MainActivity activity = start();
        // With no copy on disk, #share first queues the download and shows a wait dialog. Once the
        // file exists, it opens a chooser around a send intent that carries the file's URI as its
        // stream.
        follow(activity, "https://site.example/v/clip.mp4#share");
        assertEquals(Uri.fromFile(downloaded("clip.mp4")), shadowOf(lastDownload(activity)).getDestination());
        AlertDialog wait = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(wait).getMessage().toString().startsWith("Downloading, Please wait"));
        saveDownloaded("clip.mp4");
        follow(activity, "https://site.example/v/clip.mp4#share");
        Intent chooser = nextStarted(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(downloaded("clip.mp4")), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void googlevideoLinkIsDownloadedByItsId() {
        grantStorage();
        MainActivity activity = start();
        follow(activity, "https://r1.googlevideo.com/videoplayback?id=abc123");
        // A googlevideo link is named by its id query parameter plus .mp4, so id=abc123 gives
        // abc123.mp4.
        assertEquals(Uri.fromFile(downloaded("abc123.mp4")), shadowOf(lastDownload(activity)).getDestination());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void outsideLinksOpenOutsideTheApp() {
        MainActivity activity = start();
        for (String url : new String[]{"https://play.example/app", "https://site.example/###", "whatsapp://send?text=hi",
                "https://www.youtube.com/watch?v=x"}) {
            // Each of these URLs is claimed by the client and opened with an ACTION_VIEW intent
            // carrying the exact URL.
            assertTrue(follow(activity, url));
            Intent view = nextStarted(activity);
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(Uri.parse(url), view.getData());
        }
        // With activity checking on, startActivity throws when no app resolves the intent. The
        // whatsapp link then falls back to loading the home page while still returning true.
        shadowOf(app).checkActivities(true);
        assertTrue(follow(activity, "whatsapp://send?text=hi"));
        assertEquals("https://site.example/", web(activity).getLastLoadedUrl());
    }

    // The triggers show their ads, then the link loads
    @Test
    public void adTriggersShowTheirAdsThenLoad() {
        MainActivity activity = start();
        // An #interstitial link still loads in the web view; its dialog appears only after the
        // looper runs.
        follow(activity, "https://site.example/a#interstitial");
        assertEquals("https://site.example/a#interstitial", web(activity).getLastLoadedUrl());
        idle();
        Dialog interstitial = ShadowDialog.getLatestDialog();
        assertTrue(interstitial.isShowing());

        // A #reward link shows its own dialog at once, with no idle needed.
        follow(activity, "https://site.example/b#reward");
        assertEquals("https://site.example/b#reward", web(activity).getLastLoadedUrl());
        Dialog reward = ShadowDialog.getLatestDialog();
        assertTrue(reward != interstitial && reward.isShowing());
        reward.dismiss();
        idle();
        follow(activity, "https://site.example/c#reward");
        // After the reward dialog is dismissed, the next #reward link shows a fresh dialog.
        assertTrue(ShadowDialog.getLatestDialog() != reward);
    }

    @Test
    public void fileLinksGoBeforeOutsideLinksAndPlainLinksLoad() {
        grantStorage();
        MainActivity activity = start();
        // This URL contains play, like the outside link play.example, but its .jpg ending makes it
        // a download, so the file check runs first.
        follow(activity, "https://site.example/play.jpg");
        assertNotNull(lastDownload(activity));
        assertEquals(DownloadManager.ACTION_VIEW_DOWNLOADS, nextStarted(activity).getAction());
        follow(activity, "https://site.example/plain");
        assertEquals("https://site.example/plain", web(activity).getLastLoadedUrl());
        // A plain link loads in the web view and starts no activity.
        assertNull(nextStarted(activity));
    }

    private void finishDownload(MainActivity activity, String url, int status) {
        follow(activity, url);
        // Drops the view-downloads intent that follow() started, so that the next intent read is
        // the one the completion opens.
        nextStarted(activity);
        shadowOf(lastDownload(activity)).setStatus(status);
        completeDownload(activity.downloadId);
    }

    private void completeDownload(long id) {
        // The broadcast goes through the application to the receiver the activity registered.
        // idle() delivers it before the caller asserts.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        idle();
    }

    @Test
    public void finishedDownloadIsShared() {
        grantStorage();
        MainActivity activity = start();
        finishDownload(activity, "https://site.example/media/cat.jpg", DownloadManager.STATUS_SUCCESSFUL);
        assertEquals("File saved in the FensarelTV folder", ShadowToast.getTextOfLatestToast());
        Intent chooser = nextStarted(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("image/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
    }

    @Test
    public void downloadStatusesAndTypes() {
        grantStorage();
        MainActivity activity = start();
        finishDownload(activity, "https://site.example/media/fail.jpg", DownloadManager.STATUS_FAILED);
        // A failed status shows only the failure toast and starts nothing.
        assertEquals("Download Fail Please Try Again", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(activity));
        String[][] types = {{"a.mp4", "video/*"}, {"a.mp3", "audio/*"}, {"a.apk", "application/vnd.android.package-archive"}};
        for (String[] type : types) {
            finishDownload(activity, "https://site.example/media/" + type[0], DownloadManager.STATUS_SUCCESSFUL);
            assertEquals(type[1], ((Intent) nextStarted(activity).getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        }
        // A .pdf has no type in this mapping, so a successful download of one starts nothing.
        finishDownload(activity, "https://site.example/media/a.pdf", DownloadManager.STATUS_SUCCESSFUL);
        assertNull(nextStarted(activity));

        follow(activity, "https://site.example/media/cancelled.jpg");
        ((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).remove(activity.downloadId);
        // The toast list is reset here; otherwise an earlier toast would still be the latest one.
        ShadowToast.reset();
        // The download was removed, so no row is left for its id and no toast appears. The unknown
        // id 999 behaves the same way.
        completeDownload(activity.downloadId);
        assertNull(ShadowToast.getTextOfLatestToast());
        completeDownload(999L);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedPageShowsTheErrorPage() throws Exception {
        MainActivity activity = start();
        web(activity).getWebViewClient().onReceivedError(activity.webView, -2, "offline", "https://site.example/");
        assertEquals("file:///android_asset/error.html", web(activity).getLastLoadedUrl());
        // open() throws if the asset is missing, so this checks that error.html ships with the
        // app.
        app.getAssets().open("error.html").close();
    }

    /**
     * Records the last value handed to the page and how many times it was called, so a cancel can
     * be told apart from no call at all.
     */
    private static class Received implements ValueCallback<Uri[]> {
        Uri[] value;
        int calls;

        @Override
        public void onReceiveValue(Uri[] value) {
            this.value = value;
            calls++;
        }
    }

    @Test
    public void fileUploadHandsTheChosenFileToThePage() {
        MainActivity activity = start();
        Received page = new Received();
        web(activity).getWebChromeClient().onShowFileChooser(activity.webView, page, null);
        // The peek leaves the intent in the queue, so the next call can still read its request
        // code.
        Intent chooser = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals(1, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        Uri file = Uri.parse("content://files/doc.pdf");
        // A result that carries data hands that single URI to the page.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(file));
        assertEquals(file, page.value[0]);

        web(activity).getWebChromeClient().onShowFileChooser(activity.webView, page, null);
        chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        Intent camera = ((Intent[]) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS))[0];
        // A result with no data hands the page the camera output URI from the chooser's first
        // initial intent.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, null);
        assertEquals(camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT), page.value[0]);
    }

    @Test
    public void cancelledFileChoiceHandsBackNothingAndCanBeAskedAgain() {
        MainActivity activity = start();
        Received page = new Received();
        web(activity).getWebChromeClient().onShowFileChooser(activity.webView, page, null);
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A cancel calls the page once with null. The next chooser can then start again with
        // request code 1.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        assertEquals(1, page.calls);
        assertNull(page.value);
        web(activity).getWebChromeClient().onShowFileChooser(activity.webView, page, null);
        assertEquals(1, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void pageVideoEntersAndLeavesFullscreen() {
        MainActivity activity = start();
        WebChromeClient chrome = web(activity).getWebChromeClient();
        View video = new View(activity);
        boolean[] hidden = {false};
        // The video view is added to the decor view and the system UI flags are changed; hiding it
        // removes the view and calls the callback.
        chrome.onShowCustomView(video, () -> hidden[0] = true);
        FrameLayout decor = (FrameLayout) activity.getWindow().getDecorView();
        assertEquals(decor, video.getParent());
        assertEquals(3846, decor.getSystemUiVisibility());
        assertNotNull(chrome.getDefaultVideoPoster());
        chrome.onHideCustomView();
        assertNull(video.getParent());
        assertTrue(hidden[0]);
    }

    @Test
    public void adsShowABannerAtTheBottom() {
        MainActivity activity = start();
        ViewGroup content = activity.findViewById(R.id.content_main);
        View banner = content.getChildAt(content.getChildCount() - 1);
        // The last child of content_main is a banner of class e, pinned to the bottom of the
        // parent.
        assertTrue(banner instanceof com.google.android.gms.ads.e);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) banner.getLayoutParams();
        assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
    }
}
