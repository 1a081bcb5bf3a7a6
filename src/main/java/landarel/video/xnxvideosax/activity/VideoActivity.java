/*
 * Builds its whole screen in code: a ListView titled with the folder_name extra, listing the video
 * names found directly inside folder_path. FolderScanner.isVideo supplies the same extension test
 * that decided the folder was listed.
 */
package landarel.video.xnxvideosax.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import landarel.video.xnxvideosax.BaseActivity;
import landarel.video.xnxvideosax.FolderScanner;

/**
 * Lists the names of the video files in the folder given by the folder_path extra.
 */
public class VideoActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("folder_name"));
        List<String> videos = new ArrayList<>();
        File[] files = new File(getIntent().getStringExtra("folder_path")).listFiles();
        // listFiles gives null when the path is not a readable directory, and the list is then
        // shown empty.
        if (files != null) {
            for (File file : files) {
                if (FolderScanner.isVideo(file)) {
                    videos.add(file.getName());
                }
            }
        }
        Collections.sort(videos);
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, videos));
        setContentView(list);
    }
}
