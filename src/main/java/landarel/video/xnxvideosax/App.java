package landarel.video.xnxvideosax;

import android.app.Application;

import landarel.video.xnxvideosax.utils.PreferenceManager;

/**
 * Sets up PreferenceManager before any screen reads it.
 */
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        PreferenceManager.init(this);
    }
}
