/*
 * Drives FolderActivity over a fixture tree of five files in four leaf directories, where only
 * Docs lacks a video. Rows are read by forcing a layout of the RecyclerView, so they exist without
 * a real screen. The tests cover order, opening a folder, three rescan triggers, search, the exit
 * gesture and the ad paths.
 */
package landarel.video.xnxvideosax;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.SearchView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import landarel.video.xnxvideosax.activity.FolderActivity;
import landarel.video.xnxvideosax.activity.VideoActivity;
import landarel.video.xnxvideosax.utils.PreferenceManager;
import sax.hd.XNX.Video.Player.xnxplayer.sax.R;

public class FolderActivityTest extends AppTestBase {
    private ActivityController<FolderActivity> controller;
    private FolderActivity activity;

    @Before
    public void storageAndList() throws Exception {
        // DCIM directly holds only the camera subfolder, so it is not listed, and camera appears
        // under its own name rather than its path.
        for (String path : Arrays.asList("Movies/b.mp4", "Movies/a.MKV", "DCIM/camera/c.avi", "Zoo/d.3gp", "Docs/readme.txt")) {
            file(path);
        }
        controller = Robolectric.buildActivity(FolderActivity.class).setup();
        activity = controller.get();
    }

    private static File file(String path) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        file.createNewFile();
        return file;
    }

    private List<String> shown() {
        // Measuring and laying out at 1000x5000 px makes the RecyclerView create its rows; without
        // this, getChildCount is 0.
        activity.folderRecyclerView.measure(0, 0);
        activity.folderRecyclerView.layout(0, 0, 1000, 5000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < activity.folderRecyclerView.getChildCount(); i++) {
            names.add(((TextView) activity.folderRecyclerView.getChildAt(i)).getText().toString());
        }
        return names;
    }

    private Intent tapFirst() {
        shown();
        activity.folderRecyclerView.getChildAt(0).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void listsTheFoldersWithVideosSortedByName() {
        // This is String's natural order, in which uppercase 'M' and 'Z' come before lowercase
        // 'c'.
        assertEquals(Arrays.asList("Movies", "Zoo", "camera"), shown());
    }

    @Test
    public void tapOpensTheFolderWithItsVideos() throws Exception {
        Intent intent = tapFirst();
        assertEquals(file("Movies").getAbsolutePath(), intent.getStringExtra("folder_path"));
        VideoActivity videos = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        assertEquals("Movies", videos.getTitle().toString());
        assertNotNull(withText(videos.getWindow().getDecorView(), "a.MKV"));
        assertNotNull(withText(videos.getWindow().getDecorView(), "b.mp4"));
    }

    @Test
    public void pullMenuAndRestartRescan() throws Exception {
        file("Pulled/e.mp4");
        activity.onRefresh();
        assertTrue(shown().contains("Pulled"));
        file("Menu/f.mp4");
        shadowOf(activity).clickMenuItem(R.id.refresh);
        assertTrue(shown().contains("Menu"));
        file("Restart/g.mp4");
        // Stopping and restarting the screen must rescan as well, picking up a folder added while
        // it was paused.
        controller.pause().stop().restart().start().resume();
        assertTrue(shown().contains("Restart"));
    }

    @Test
    public void searchNarrowsTheListAndTapsOpenTheFolderShown() {
        MenuBuilder menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);
        ((SearchView) menu.findItem(R.id.search).getActionView()).setQuery("zO", true);
        // The query "zO" keeps only Zoo, and the tap that follows opens Zoo, so positions follow
        // the narrowed list.
        assertEquals(Arrays.asList("Zoo"), shown());
        assertEquals("Zoo", tapFirst().getStringExtra("folder_name"));
    }

    @Test
    public void backTwiceWithin2sLeaves() {
        assertBackTwiceWithin2sLeaves(activity);
    }

    @Test
    public void adBranchesOnStatusAndNetwork() {
        // Idling 1000 ms first lets any ad scheduled at launch run before the log is cleared, so
        // counting starts from zero.
        idle(1000);
        ShadowLog.clear();
        activity.showAdWithDelay();
        idle(200);
        assertEquals(1, adsShown());

        // With no active network and the status still "no", no ad is expected, so the count stays
        // at 1.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity.showAdWithDelay();
        idle(200);
        assertEquals(1, adsShown());

        // Status "1" is expected to show an ad even with no network.
        PreferenceManager.setAdStatus("1");
        activity.showAdWithDelay();
        idle(200);
        assertEquals(2, adsShown());
    }

    @Test
    public void interstitialFailureTakesTheOverlayDownAndFallsBack() {
        idle(1000);
        ShadowLog.clear();
        activity.showInterstitialAd();
        InterstitialManager overlay = (InterstitialManager) ShadowDialog.getLatestDialog();
        assertTrue(overlay.isShowing());
        // idle(0) runs the load failure that the interstitial posted to the main thread; that
        // failure is expected to dismiss the overlay and show a StartApp ad instead.
        idle(0);
        assertFalse(overlay.isShowing());
        assertEquals(1, adsShown());
    }
}
