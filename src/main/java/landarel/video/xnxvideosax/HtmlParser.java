package landarel.video.xnxvideosax;

import org.jsoup.Jsoup;

/**
 * Parses an HTML page with jsoup.
 */
public class HtmlParser {
    public static HtmlElement parse(String html) {
        return new HtmlElement(Jsoup.parse(html));
    }
}
