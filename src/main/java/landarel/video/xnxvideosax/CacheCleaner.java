/*
 * clean hands getCacheDir to deleteChildren, which walks the tree depth-first; callers share the
 * single instance from getInstance.
 */
package landarel.video.xnxvideosax;

import android.content.Context;

import java.io.File;

/**
 * Deletes what the app's cache directory holds, keeping the directory itself.
 */
public class CacheCleaner {
    private static final CacheCleaner instance = new CacheCleaner();

    public static CacheCleaner getInstance() {
        return instance;
    }

    public void clean(Context context) {
        deleteChildren(context.getCacheDir());
    }

    private void deleteChildren(File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Emptying a subdirectory first lets delete succeed on it, and a plain file lists as
            // null, so the recursion returns at once.
            deleteChildren(child);
            child.delete();
        }
    }
}
