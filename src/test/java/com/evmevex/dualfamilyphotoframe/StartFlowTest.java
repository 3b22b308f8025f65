/*
 * Checks, under Robolectric, the screens from launch to the editor: the splash's timed hand-off,
 * Service_Activity's fetch of the app list, and the start screen's buttons and its grid of the
 * maker's apps. A local AppServer, started before the first test and stopped after the last,
 * answers the fetch; one test stops it to make the fetch fail and restarts it in finally. The
 * fetched list lands in the static Service_Activity.appList and is also saved, and the start
 * screen shows appList when it has items and the saved copy when it is empty. Offline cases come
 * from removing the active network from the shadow ConnectivityManager.
 */
package com.evmevex.dualfamilyphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.SystemClock;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * The splash, the maker's app list and the start screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppServer.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        AppServer.stop();
    }

    @Before
    public void clearList() {
        // appList is static and outlives a test, and waitForFetch stops as soon as it has any
        // item, so it is emptied first to make the wait depend on this test's own fetch.
        Service_Activity.appList.clear();
    }

    private static void setOffline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the screens under test take the device as offline.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    private static String nextActivity(Activity activity) {
        // getNextStartedActivity removes the intent it returns and gives null when nothing was
        // started, so this throws if no screen opened, and each call sees the next start in turn.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** Waits for Service_Activity's fetch, which runs on a background thread. */
    private static void waitForFetch() throws InterruptedException {
        // Ends once appList has any item or after 100 rounds of 50 ms, without failing by itself.
        for (int i = 0; i < 100 && Service_Activity.appList.isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void splashGoesToServiceActivityOnlineAndMainScreenOffline() {
        long start = SystemClock.uptimeMillis();
        Splash_screen online = Robolectric.setupActivity(Splash_screen.class);
        // Setting up plays the animations, which moves the clock on.
        ShadowLooper.idleMainLooper(start + 3500 - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
        // Nothing has started 3500 ms after setup began, and Service_Activity has by 3700 ms, so
        // the splash's delay lies between the two.
        assertNull(shadowOf(online).getNextStartedActivity());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(Service_Activity.class.getName(), nextActivity(online));
        assertTrue(online.isFinishing());

        setOffline();
        Splash_screen offline = Robolectric.setupActivity(Splash_screen.class);
        ShadowLooper.idleMainLooper(3600, TimeUnit.MILLISECONDS);
        assertEquals(Main_Screen.class.getName(), nextActivity(offline));
    }

    @Test
    public void serviceActivityFetchesShowsAndSavesTheAppList() throws Exception {
        Service_Activity activity = Robolectric.setupActivity(Service_Activity.class);
        waitForFetch();
        assertEquals(3, Service_Activity.appList.size());
        // The name holds a non-ASCII letter, so this also checks how the fetched text is decoded.
        assertEquals("Frame Caf\u00e9", Service_Activity.appList.get(0).getName());
        assertEquals("http://127.0.0.1:8765/icon1.png", Service_Activity.appList.get(0).getImageUrl());
        // The same three items are saved under appListKey; the third's getCategory holds the link
        // the start screen later opens for it.
        ArrayList<DataItem> saved = Service_Activity.getSavedAppList(activity, Service_Activity.appListKey);
        assertEquals(3, saved.size());
        assertEquals("https://example.com/apps/frame-three", saved.get(2).getCategory());

        ListView list = activity.findViewById(R.id.serviceList);
        assertEquals(3, list.getAdapter().getCount());
        // The row is built straight from the adapter rather than taken from the laid-out list, and
        // a click on its linMain area must open row 1's link in a viewer.
        list.getAdapter().getView(1, null, list).findViewById(R.id.linMain).performClick();
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(Uri.parse("https://example.com/apps/frame-two"), link.getData());

        activity.findViewById(R.id.btnStart).performClick();
        assertEquals(Main_Screen.class.getName(), nextActivity(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedFetchLeavesTheListEmptyAndStartStillWorks() throws Exception {
        // An answer that is no JSON gives nothing, and neither does a request after a good one.
        String url = RuntimeEnvironment.getApplication().getString(R.string.app_list_url);
        // Both fetches run while the server is up: the JSON url gives a result and the PNG gives
        // null.
        assertNotNull(new JsonFetcher().fetchJson(url));
        assertNull(new JsonFetcher().fetchJson(url.replace("apps.json", "icon1.png")));
        AppServer.stop();
        try {
            Service_Activity activity = Robolectric.setupActivity(Service_Activity.class);
            // With the server down the fetch fails; a one-second pause and a main-looper idle let
            // it finish before the checks.
            Thread.sleep(1000);
            ShadowLooper.idleMainLooper();
            assertTrue(Service_Activity.appList.isEmpty());
            // Robolectric starts each test with empty preferences, so null means the failed fetch
            // saved nothing.
            assertNull(Service_Activity.getSavedAppList(activity, Service_Activity.appListKey));
            activity.findViewById(R.id.btnStart).performClick();
            assertEquals(Main_Screen.class.getName(), nextActivity(activity));
        } finally {
            // Restarted in finally so tests that run after this one, in whatever order, still have
            // a server, and stopServer has one to stop.
            AppServer.start();
        }
    }

    @Test
    public void startAsksForPermissionsThenOpensTheEditor() {
        Main_Screen screen = Robolectric.setupActivity(Main_Screen.class);
        screen.findViewById(R.id.nextscreen).performClick();
        // Without the permissions the tap asks for three of them with request code 7; Robolectric
        // records that request as a started activity with the system's permission action, which
        // the next check takes off the queue.
        assertEquals(7, shadowOf(screen).getLastRequestedPermission().requestCode);
        assertEquals(3, shadowOf(screen).getLastRequestedPermission().requestedPermissions.length);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(screen).getNextStartedActivity().getAction());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        screen.findViewById(R.id.nextscreen).performClick();
        assertEquals(TwoFrame.class.getName(), nextActivity(screen));
        screen.findViewById(R.id.myphotoscreen).performClick();
        assertEquals(MyCreation.class.getName(), nextActivity(screen));
    }

    @Test
    public void rateOpensTheWebPageWhenNoStoreAppTakesIt() {
        Application application = RuntimeEnvironment.getApplication();
        // With checkActivities on, starting an intent that nothing resolves throws
        // ActivityNotFoundException; only the web link gets a resolver here, so the rate button
        // must end up starting that link.
        shadowOf(application).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + application.getPackageName()));
        shadowOf(application.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        Main_Screen screen = Robolectric.setupActivity(Main_Screen.class);
        screen.findViewById(R.id.myapprate).performClick();
        assertEquals(web.getData(), shadowOf(screen).getNextStartedActivity().getData());
    }

    @Test
    public void moreAppsTapOpensTheLinkOrToastsOffline() throws Exception {
        Robolectric.setupActivity(Service_Activity.class);
        waitForFetch();
        Main_Screen screen = Robolectric.setupActivity(Main_Screen.class);
        RecyclerView grid = screen.findViewById(R.id.moreapidata);
        assertEquals(3, grid.getAdapter().getItemCount());
        // The start screen shows appList reversed.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Reversed, position 0 holds the third fetched item, whose link ends in frame-three.
        assertEquals(Uri.parse("https://example.com/apps/frame-three"), shadowOf(screen).getNextStartedActivity().getData());

        // Without appList, the saved list is shown, and offline a tap only toasts.
        Service_Activity.appList.clear();
        setOffline();
        Main_Screen offline = Robolectric.setupActivity(Main_Screen.class);
        RecyclerView savedGrid = offline.findViewById(R.id.moreapidata);
        // The copy saved by this test's fetch still holds three items after appList is cleared.
        assertEquals(3, savedGrid.getAdapter().getItemCount());
        savedGrid.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertNull(shadowOf(offline).getNextStartedActivity());
        assertEquals("Check Your Internet Connection", ShadowToast.getTextOfLatestToast());
    }
}
