// Stand-in for com.umeng.socialize.UMShareAPI (UMeng social SDK, not served by any registry).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * No QQ/WeChat authorization is available, so getPlatformInfo answers with a fixed stand-in
 * account of the asked platform ("qq-standin-uid" for QQ, "wx-standin-uid" for WeChat).
 */
public class UMShareAPI {

    private static UMShareAPI sInstance;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    /** The stand-in starts no platform activity, so there is no result to route. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Calls onStart, then onComplete with the stand-in account, both on the main thread. */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onComplete(platform, 0, standInAccount(platform));
            }
        });
    }

    private static Map<String, String> standInAccount(SHARE_MEDIA platform) {
        boolean qq = platform == SHARE_MEDIA.QQ;
        String id = qq ? "qq-standin-uid" : "wx-standin-uid";
        Map<String, String> data = new HashMap<String, String>();
        data.put("uid", id);
        data.put("openid", id);
        data.put("unionid", id);
        data.put("access_token", "");
        data.put("refresh_token", "");
        data.put("expires_in", "");
        data.put("name", qq ? "QQ用户" : "微信用户");
        data.put("gender", "");
        data.put("iconurl", "");
        return data;
    }
}
