// Stand-in for Umeng share (com.umeng.socialize), not served by Maven Central: sign-in/share service; it takes the configuration
// it is given and keeps none of it (nothing reads it back).
package com.umeng.socialize;

public class UMShareConfig {

    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        return this;
    }
}
