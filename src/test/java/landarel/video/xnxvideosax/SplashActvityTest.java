/*
 * Covers SplashActvity's timed swap from title to buttons, each button's intent, the storage
 * permission gate, and the location chain that fills PreferenceManager. click launches only when
 * no splash exists yet and idles past the swap. A test that clicks several times therefore stays
 * on one instance, so permission state and toasts carry over between clicks.
 */
package landarel.video.xnxvideosax;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.View;

import java.io.IOException;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import landarel.video.xnxvideosax.activity.FolderActivity;
import landarel.video.xnxvideosax.activity.PrivacyActvity;
import landarel.video.xnxvideosax.activity.SplashActvity;
import landarel.video.xnxvideosax.stubs.Loopback;
import landarel.video.xnxvideosax.utils.PreferenceManager;
import sax.hd.XNX.Video.Player.xnxplayer.sax.R;

public class SplashActvityTest extends AppTestBase {
    private SplashActvity splash;

    private void launch() {
        splash = Robolectric.buildActivity(SplashActvity.class).setup().get();
    }

    /** Clicks a button of the splash after its 2000 ms swap, and gives the activity it started. */
    private Intent click(String button) {
        if (splash == null) {
            launch();
            idle(2000);
        }
        withText(splash.getWindow().getDecorView(), button).performClick();
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void swapsToTheButtonsAfter2000ms() {
        // Reading the time before launch makes the 1999 ms bound count from creation rather than
        // from whatever setup already idled.
        long created = SystemClock.uptimeMillis();
        launch();
        View screen = splash.getWindow().getDecorView();
        idleUntil(created + 1999);
        assertNotNull(withText(screen, splash.getString(R.string.app_name)));
        idle(1);
        // One more millisecond, 2000 in all, must remove the app name and show the buttons.
        assertNull(withText(screen, splash.getString(R.string.app_name)));
        assertNotNull(withText(screen, "Open folders"));
    }

    @Test
    public void shareOpensAChooserWithTheStoreLink() {
        Intent chooser = click("Share");
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(
                "https://play.google.com/store/apps/details?id=sax.hd.XNX.Video.Player.xnxplayer.sax"));
    }

    @Test
    public void rateUsOpensTheStoreOrToastsWithoutOne() {
        assertEquals("market://details?id=sax.hd.XNX.Video.Player.xnxplayer.sax", click("Rate us").getDataString());
        // checkActivities(true) makes startActivity throw when nothing resolves the intent, so the
        // market link fails and the toast is shown instead.
        shadowOf(app).checkActivities(true);
        click("Rate us");
        // The expected text starts with a space.
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void privacyOpensThePolicyPage() {
        Intent intent = click("Privacy policy");
        PrivacyActvity privacy = Robolectric.buildActivity(PrivacyActvity.class, intent).setup().get();
        assertEquals("Privacy Policy", privacy.getTitle().toString());
        assertEquals("https://privacy.example/home", shadowOf(privacy.webView).getLastLoadedUrl());
    }

    @Test
    public void openFoldersAsksForStorageThenOpensTheList() {
        // The first click has no permission yet, so it starts the system permission request
        // instead of the list.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, click("Open folders").getAction());
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertEquals(FolderActivity.class.getName(), click("Open folders").getComponent().getClassName());
    }

    @Test
    public void locationChainSavesAddressRegionsAndAdStatus() {
        launch();
        // idle(0) runs the callbacks queued on the main looper so that the chain's results are
        // saved before they are read.
        idle(0);
        assertEquals("Rue de Rivoli, 75001 Paris, France", PreferenceManager.getLocation());
        // getRegionList splits the saved newline-joined text back into this two-item list.
        assertEquals(Arrays.asList("FRANCE", "canada"), PreferenceManager.getRegionList());
        assertEquals("1", PreferenceManager.getAdStatus());
    }

    @Test
    public void regionRulesNoMatchAndFailure() {
        Loopback.locateAt(app, "Unter den Linden, Berlin, Germany");
        launch();
        idle(0);
        // The Berlin address is expected to leave the status at its default "no".
        assertEquals("no", PreferenceManager.getAdStatus());

        // From here on every HTTP call throws, so the chain cannot fetch anything.
        GeoApiClient.client = Loopback.client(chain -> {
            throw new IOException("offline");
        });
        Loopback.locateAt(app, "Paris, France");
        launch();
        idle(0);
        // The Berlin address from the first launch survives, so a failed chain saves no new
        // location.
        assertEquals("Unter den Linden, Berlin, Germany", PreferenceManager.getLocation());
        assertEquals("no", PreferenceManager.getAdStatus());
    }

    @Test
    public void showsAnAdFromTheSplash() {
        PreferenceManager.setAdStatus("1");
        // With status "1" saved before launch and the log cleared after setup, only the delayed
        // splash ad is counted.
        long created = SystemClock.uptimeMillis();
        launch();
        ShadowLog.clear();
        idleUntil(created + 199);
        assertEquals(0, adsShown());
        // The ad is expected exactly 200 ms after creation: none at 199 ms, one at 200 ms.
        idle(1);
        assertEquals(1, adsShown());
    }
}
