/*
 * scan empties the shared results list, then recurses depth-first from the storage root, so a
 * directory is added only after all its subdirectories. Subdirectories are searched whether or not
 * their parent qualifies. getFolders returns that same list rather than a copy, so the next scan
 * also empties what an earlier caller holds.
 */
package landarel.video.xnxvideosax;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import landarel.video.xnxvideosax.model.Folder;

/**
 * Walks the device's external storage and finds each folder that directly holds a video file.
 */
public class FolderScanner {
    private static final List<String> VIDEO_EXTENSIONS = Arrays.asList(
            "mp4", "mkv", "avi", "3gp", "webm", "mov", "flv", "wmv", "m4v");

    private final List<Folder> folders = new ArrayList<>();

    public FolderScanner(Context context) {
    }

    public static boolean isVideo(File file) {
        String name = file.getName();
        // The test uses the text after the last dot, lowercased: "a.MKV" gives "mkv" and matches,
        // "readme.txt" gives "txt" and does not, and a name with no dot gives -1 and is rejected.
        int dot = name.lastIndexOf('.');
        return file.isFile() && dot >= 0
                && VIDEO_EXTENSIONS.contains(name.substring(dot + 1).toLowerCase(Locale.ROOT));
    }

    public void scan() {
        folders.clear();
        scan(Environment.getExternalStorageDirectory());
    }

    private void scan(File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        boolean hasVideo = false;
        for (File child : children) {
            if (child.isDirectory()) {
                scan(child);
            } else if (isVideo(child)) {
                hasVideo = true;
            }
        }
        if (hasVideo) {
            folders.add(new Folder(dir.getName(), dir.getAbsolutePath()));
        }
    }

    public List<Folder> getFolders() {
        return folders;
    }
}
