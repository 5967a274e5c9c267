// Stand-in for Logan (com.dianping.logan), not served by Maven Central: the configuration of the file
// logger (cache path, log directory, AES key/iv kept for the real API's sake; the stand-in writes plain text).
package com.dianping.logan;

public class LoganConfig {
    private static final long DAYS = 24L * 60 * 60 * 1000;

    String mCachePath;
    String mPathPath;
    byte[] mEncryptKey16;
    byte[] mEncryptIv16;
    long mMaxFile = 10L * 1024 * 1024;
    long mDay = 7 * DAYS;

    private LoganConfig() {
    }

    public String getCachePath() {
        return mCachePath;
    }

    public String getPath() {
        return mPathPath;
    }

    public static final class Builder {
        private String mCachePath;
        private String mPath;
        private byte[] mEncryptKey16;
        private byte[] mEncryptIv16;
        private long mMaxFile = 10L * 1024 * 1024;
        private long mDay = 7 * DAYS;

        public Builder setCachePath(String cachePath) {
            mCachePath = cachePath;
            return this;
        }

        public Builder setPath(String path) {
            mPath = path;
            return this;
        }

        public Builder setEncryptKey16(byte[] encryptKey16) {
            mEncryptKey16 = encryptKey16;
            return this;
        }

        public Builder setEncryptIV16(byte[] encryptIv16) {
            mEncryptIv16 = encryptIv16;
            return this;
        }

        /** 单个日志文件上限（MB） */
        public Builder setMaxFile(long maxFile) {
            mMaxFile = maxFile * 1024 * 1024;
            return this;
        }

        /** 日志保留天数 */
        public Builder setDay(long day) {
            mDay = day * DAYS;
            return this;
        }

        public LoganConfig build() {
            LoganConfig config = new LoganConfig();
            config.mCachePath = mCachePath;
            config.mPathPath = mPath;
            config.mEncryptKey16 = mEncryptKey16;
            config.mEncryptIv16 = mEncryptIv16;
            config.mMaxFile = mMaxFile;
            config.mDay = mDay;
            return config;
        }
    }
}
