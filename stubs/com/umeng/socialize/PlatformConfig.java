// Stand-in for Umeng share (com.umeng.socialize), not served by Maven Central: sign-in/share service, a plain record of the configuration it is given.
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {

    /** stand-in record: key -> value of what was configured */
    private static final Map<String, String> configs = new HashMap<>();

    public static void setWeixin(String id, String secret) {
        configs.put("weixin.id", id);
        configs.put("weixin.secret", secret);
    }

    public static void setWXFileProvider(String fileProvider) {
        configs.put("weixin.fileProvider", fileProvider);
    }

    public static void setQQZone(String id, String key) {
        configs.put("qq.id", id);
        configs.put("qq.key", key);
    }

    public static void setQQFileProvider(String fileProvider) {
        configs.put("qq.fileProvider", fileProvider);
    }

    /** Stand-in: what was configured under a key (e.g. "weixin.fileProvider"). */
    public static String getConfig(String key) {
        return configs.get(key);
    }
}
