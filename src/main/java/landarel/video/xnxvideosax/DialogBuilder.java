package landarel.video.xnxvideosax;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public class DialogBuilder {
    /**
     * androidx's AlertDialog.Builder under the project's name.
     */
    public static class Builder extends AlertDialog.Builder {
        public Builder(Context context) {
            super(context);
        }
    }
}
