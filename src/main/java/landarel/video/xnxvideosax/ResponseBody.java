package landarel.video.xnxvideosax;

import java.io.IOException;

/**
 * The text of an HTTP reply, read off the main thread before it is handed on.
 */
public class ResponseBody {
    private final String text;

    public ResponseBody(String text) {
        this.text = text;
    }

    public String string() throws IOException {
        return text;
    }
}
