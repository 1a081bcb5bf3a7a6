/*
 * An immutable pair of display name and absolute path, which FolderScanner fills from the
 * directory it found.
 */
package landarel.video.xnxvideosax.model;

/**
 * A folder that directly holds video files.
 */
public class Folder {
    private final String name;
    private final String path;

    public Folder(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }
}
