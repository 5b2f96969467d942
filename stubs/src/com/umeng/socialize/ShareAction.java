// Stand-in for com.umeng.socialize.ShareAction (UMeng social SDK, not served by any registry).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.media.UMWeb;

/**
 * No QQ/WeChat share SDK is available, so share() hands the link on as an Android share intent
 * (EXTRA_SUBJECT = title, EXTRA_TEXT = "title url") through the system chooser, where the user
 * picks the target app.
 */
public class ShareAction {

    private final Context mContext;
    private UMWeb mWeb;

    public ShareAction(Context context) {
        mContext = context;
    }

    public ShareAction withMedia(UMWeb web) {
        mWeb = web;
        return this;
    }

    public void share() {
        String title = mWeb.getTitle() == null ? "" : mWeb.getTitle();
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, title + " " + mWeb.toUrl());
        Intent chooser = Intent.createChooser(send, title);
        if (!(mContext instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(chooser);
    }
}
