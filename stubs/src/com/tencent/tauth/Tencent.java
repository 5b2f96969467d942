// Stand-in for com.tencent.tauth.Tencent (QQ open SDK, not served by any registry).
package com.tencent.tauth;

/** QQ SDK entry point; the stand-in holds no SDK resources, so there is nothing to release. */
public class Tencent {

    public void releaseResource() {
    }
}
