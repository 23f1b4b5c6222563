// A stand-in for the Umeng share SDK's web-page share content: the link with its title, cover image
// address and description.
package com.umeng.socialize.media;

public class UMWeb {
    private final String url, title, thumb, description;

    public UMWeb(String url, String title, String thumb, String description) {
        this.url = url;
        this.title = title;
        this.thumb = thumb;
        this.description = description;
    }

    @Override
    public String toString() {
        return title + " " + url + " (" + thumb + ") " + description;
    }
}
