// Stand-in for Umeng share (com.umeng.socialize), not served by Maven Central: sign-in/share service; it takes the configuration
// it is given and keeps none of it (nothing reads it back).
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String id, String secret) {
    }

    public static void setWXFileProvider(String fileProvider) {
    }

    public static void setQQZone(String id, String key) {
    }

    public static void setQQFileProvider(String fileProvider) {
    }
}
