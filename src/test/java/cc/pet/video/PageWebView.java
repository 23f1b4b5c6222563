package cc.pet.video;

import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/**
 * Robolectric's WebView, whose title is the title of the page that AppDriver.page gave it (Robolectric's
 * own answers the URL, as no page loads).
 */
@Implements(WebView.class)
public class PageWebView extends ShadowWebView {
    String title;

    @Implementation
    @Override
    protected String getTitle() {
        return title == null ? super.getTitle() : title;
    }
}
