/*
 * Reaches SettingsActivity the way a user does, from FolderActivity's settings menu item. The
 * reset test puts a file in the cache and then answers the dialog both ways. No must keep the
 * file, while Yes must empty the cache and start FolderActivity as a new task.
 */
package landarel.video.xnxvideosax;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import landarel.video.xnxvideosax.activity.FolderActivity;
import landarel.video.xnxvideosax.activity.SettingsActivity;
import sax.hd.XNX.Video.Player.xnxplayer.sax.R;

public class SettingsActivityTest extends AppTestBase {
    private SettingsActivity settings;

    @Before
    public void openFromTheFolderMenu() {
        FolderActivity folders = Robolectric.buildActivity(FolderActivity.class).setup().get();
        shadowOf(folders).clickMenuItem(R.id.nav_setting);
        // Replaying the intent recorded by the menu click gives SettingsActivity the same
        // component and extras that a real launch would.
        settings = Robolectric.buildActivity(SettingsActivity.class, shadowOf(folders).getNextStartedActivity()).setup().get();
    }

    @Test
    public void titledSettingsWithVersionAndAnUpArrowThatCloses() {
        assertEquals("Settings", settings.getSupportActionBar().getTitle().toString());
        assertEquals("V 1.0", settings.versionText.getText().toString());
        Toolbar toolbar = settings.findViewById(R.id.toolbar);
        // The up arrow is found as an ImageButton child of the toolbar and clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(settings.isFinishing());
    }

    /** Clicks the reset row and answers the dialog it asks. */
    private void reset(int answer) {
        settings.resetLayout.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Restart app to apply changes ?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(answer).performClick();
        // This runs whatever the button click posted to the main looper before the caller checks
        // the results.
        idle(0);
    }

    @Test
    public void resetNoKeepsTheCacheYesClearsItAndRestartsTheList() throws Exception {
        File cached = new File(settings.getCacheDir(), "thumbs/one.jpg");
        cached.getParentFile().mkdirs();
        cached.createNewFile();
        reset(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(cached.exists());

        reset(DialogInterface.BUTTON_POSITIVE);
        // Zero entries means the thumbs subdirectory is gone too, while the cache directory itself
        // still exists to be listed.
        assertEquals(0, settings.getCacheDir().list().length);
        Intent restart = null;
        // Polls up to 200 times, 10 ms apart, about 2 s in all, and then fails on null.
        for (int i = 0; i < 200 && (restart = shadowOf(settings).getNextStartedActivity()) == null; i++) {
            Thread.sleep(10); // the restart runs on a Timer thread
        }
        assertEquals(FolderActivity.class.getName(), restart.getComponent().getClassName());
        // The flags must equal exactly this pair and nothing else.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK, restart.getFlags());
    }

    @Test
    public void backTwiceWithin2sLeaves() {
        assertBackTwiceWithin2sLeaves(settings);
    }
}
