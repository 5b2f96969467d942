// Stand-in for com.umeng.socialize.bean.SHARE_MEDIA (UMeng social SDK, not served by any registry).
package com.umeng.socialize.bean;

/** The platforms the app signs in with or shares to. */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ
}
