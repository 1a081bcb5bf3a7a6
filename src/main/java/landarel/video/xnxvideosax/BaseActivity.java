package landarel.video.xnxvideosax;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common parent of every screen but the splash.
 */
public class BaseActivity extends AppCompatActivity {
}
