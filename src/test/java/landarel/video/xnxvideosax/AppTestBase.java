/*
 * Each test in a subclass starts with GeoApiClient's client and the Geocoder's answer replaced. It
 * then drives screens on Robolectric's paused main looper and moves that looper's clock forward
 * explicitly, so delayed posts run only when a test says. Ads are counted through the log lines
 * that StartAppAd writes.
 */
package landarel.video.xnxvideosax;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import landarel.video.xnxvideosax.stubs.Loopback;

/** Shared setup: the app's HTTP client reaches the stand-in servers, its Geocoder a set address. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void connectStandIns() throws Exception {
        // Assigning the public static field affects every service built afterwards, because
        // getService reads it on each call.
        GeoApiClient.client = Loopback.connect();
        Loopback.locateAt(app, "Rue de Rivoli, 75001 Paris, France");
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Idles to a time on the main looper's clock, which showing a screen moves on by itself. */
    protected static void idleUntil(long uptimeMillis) {
        // Subtracting the current uptime makes the target absolute: if a screen was created at 100
        // and setup already moved the clock to 150, idleUntil(100 + 1999) idles 1949 ms.
        idle(uptimeMillis - SystemClock.uptimeMillis());
    }

    protected static long adsShown() {
        // Only lines under the StartAppAd tag that read exactly "ad shown" count, so tests clear
        // ShadowLog first to count from that point.
        return ShadowLog.getLogsForTag("StartAppAd").stream().filter(item -> item.msg.equals("ad shown")).count();
    }

    /** The view under root whose text is the given one, or null. */
    protected static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Expected sequence: the first back only toasts; once 2000 ms have passed, a back only toasts
     * again, and a second back straight after it finishes the activity.
     */
    protected static void assertBackTwiceWithin2sLeaves(Activity activity) {
        activity.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        idle(2000);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
