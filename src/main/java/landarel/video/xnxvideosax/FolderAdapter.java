/*
 * Binds Folder objects to RecyclerView rows built from the platform's one-line list item and
 * reports taps to a listener by row position. The constructor copies the given list into
 * allFolders once. filter then clears the caller's list and refills it from that copy, so a later
 * filter can bring back folders that an earlier one removed. Each ViewHolder installs its own
 * click handler and reads its position only when tapped.
 */
package landarel.video.xnxvideosax;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import landarel.video.xnxvideosax.model.Folder;

/**
 * Shows each folder's name. filter narrows the very list it was given, so a position always
 * indexes the caller's list as shown.
 */
public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.ViewHolder> {
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    private final List<Folder> folders;
    /**
     * This copy is taken only at construction, so folders added to the caller's list later drop
     * out on the next filter.
     */
    private final List<Folder> allFolders;
    private final OnItemClickListener listener;

    public FolderAdapter(Context context, List<Folder> folders, OnItemClickListener listener) {
        this.context = context;
        this.folders = folders;
        this.allFolders = new ArrayList<>(folders);
        this.listener = listener;
    }

    /**
     * Keeps the folders whose name contains the query, ignoring case. An empty query keeps all.
     */
    public void filter(String query) {
        // Locale.ROOT keeps case folding the same on every device locale; for example the query
        // "zO" becomes "zo", which matches "zoo" from "Zoo" but not "movies".
        String wanted = query.toLowerCase(Locale.ROOT);
        folders.clear();
        for (Folder folder : allFolders) {
            if (folder.getName().toLowerCase(Locale.ROOT).contains(wanted)) {
                folders.add(folder);
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.name.setText(folders.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(android.R.id.text1);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, so it indexes folders as it stands then;
                    // RecyclerView gives NO_POSITION (-1) while a row is not bound to a position.
                    listener.onItemClick(getAdapterPosition());
                }
            });
        }
    }
}
