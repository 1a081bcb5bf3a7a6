package landarel.video.xnxvideosax;

import org.jsoup.nodes.Element;

import java.util.ArrayList;
import java.util.List;

/**
 * A jsoup element under the project's name.
 */
public class HtmlElement {
    private final Element element;

    public HtmlElement(Element element) {
        this.element = element;
    }

    public List<HtmlElement> getElementsByTag(String tag) {
        ArrayList<HtmlElement> elements = new ArrayList<>();
        for (Element found : element.getElementsByTag(tag)) {
            elements.add(new HtmlElement(found));
        }
        return elements;
    }

    public String text() {
        return element.text();
    }
}
