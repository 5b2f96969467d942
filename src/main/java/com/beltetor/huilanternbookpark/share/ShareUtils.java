package com.beltetor.huilanternbookpark.share;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * 分享
 */
public class ShareUtils {

    private ShareUtils() {
    }

    /**
     * Shares a web link with its title. The share goes out through the system chooser, so the
     * description, thumbnail (imageUrl, or imageResId when it is empty) and platform are not sent.
     */
    public static void shareWeb(Activity activity, String webUrl, String title, String description,
                                String imageUrl, int imageResId, SHARE_MEDIA platform) {
        UMWeb web = new UMWeb(webUrl);
        web.setTitle(title);
        new ShareAction(activity).withMedia(web).share();
    }
}
