// Stand-in for Logan (com.dianping.logan), not served by Maven Central: the configuration of the file
// logger (log directory; the cache path and AES key/iv are taken for the real API's sake and dropped: the
// stand-in writes plain text).
package com.dianping.logan;

public class LoganConfig {
    private static final long DAYS = 24L * 60 * 60 * 1000;

    String mPathPath;
    long mMaxFile = 10L * 1024 * 1024;
    long mDay = 7 * DAYS;

    private LoganConfig() {
    }

    public static final class Builder {
        private String mPath;

        public Builder setCachePath(String cachePath) {
            return this;
        }

        public Builder setPath(String path) {
            mPath = path;
            return this;
        }

        public Builder setEncryptKey16(byte[] encryptKey16) {
            return this;
        }

        public Builder setEncryptIV16(byte[] encryptIv16) {
            return this;
        }

        public LoganConfig build() {
            LoganConfig config = new LoganConfig();
            config.mPathPath = mPath;
            return config;
        }
    }
}
