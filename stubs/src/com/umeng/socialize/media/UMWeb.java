// Stand-in for com.umeng.socialize.media.UMWeb (UMeng social SDK, not served by any registry).
package com.umeng.socialize.media;

/** A web link to share: its url and title. */
public class UMWeb {

    private final String mUrl;
    private String mTitle;

    public UMWeb(String url) {
        mUrl = url;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String toUrl() {
        return mUrl;
    }

    public String getTitle() {
        return mTitle;
    }
}
