/*
 * A settings screen with a toolbar, a reset row and a version label; the toolbar's up arrow
 * finishes the activity. Tapping the reset row asks for confirmation. "Yes" clears cached data
 * through CacheCleaner, then on a Timer thread finishes this screen and starts FolderActivity with
 * CLEAR_TOP and NEW_TASK. Leaving by back takes two presses within two seconds.
 */
package landarel.video.xnxvideosax.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import java.util.Timer;
import java.util.TimerTask;

import sax.hd.XNX.Video.Player.xnxplayer.sax.R;

import landarel.video.xnxvideosax.CacheCleaner;
import landarel.video.xnxvideosax.BaseActivity;

public class SettingsActivity extends BaseActivity {
    /**
     * Armed by the first back press and cleared by a runnable 2000 ms later; while it is true,
     * back exits.
     */
    public boolean backPressedOnce = false;
    public LinearLayout resetLayout;
    public TextView versionText;

    @Override
    public void onBackPressed() {
        if (this.backPressedOnce) {
            super.onBackPressed();
            return;
        }
        this.backPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_LONG).show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SettingsActivity.this.backPressedOnce = false;
            }
        }, 2000);
    }


    /**
     * setSupportActionBar must run before getSupportActionBar so the returned action bar belongs
     * to this toolbar and can take the title and up arrow.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sax_activity_settings);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("Settings");
        actionBar.setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        resetLayout = findViewById(R.id.LLreset);
        resetLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivity.this);
                builder.setMessage("Restart app to apply changes ?");
                // Cancelable, so back or a tap outside the dialog dismisses it without clearing
                // anything.
                builder.setCancelable(true);
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // clean is called on the UI thread before the timer is scheduled, so the
                        // restart only begins after the clean call has returned.
                        CacheCleaner.getInstance().clean(getApplicationContext());
                        final Timer timer = new Timer();
                        // A delay of 0 runs the task as soon as possible on the Timer's own
                        // background thread, not on the UI thread.
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                // Its one task done, the Timer's thread ends.
                                timer.cancel();
                                finish();
                                Intent i = new Intent(getApplicationContext(),
                                        FolderActivity.class);
                                // CLEAR_TOP closes activities above an existing FolderActivity in
                                // the task. NEW_TASK is added alongside it.
                                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(i);
                            }
                        }, 0);

                    }
                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // "No" only closes the dialog; nothing is cleaned.
                        dialog.cancel();
                    }
                });

                builder.create().show();
            }
        });

        this.versionText = findViewById(R.id.tvversiondescription);

        // Looks up this package's own PackageInfo with no extra flags, to read its versionName.
        PackageInfo pInfo = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Shown as "V " followed by the name, so a version name of "2.1" displays as "V 2.1".
        this.versionText.setText("V " + pInfo.versionName);
    }


}
