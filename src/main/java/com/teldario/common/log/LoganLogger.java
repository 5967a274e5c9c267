/*
 * Sets up the Logan file logger, writes log lines to it and uploads logs to a server. init
 * configures the cache and log directories and the encryption key and IV. logWithCaller also
 * prints the line through LogUtils and prefixes it with the caller's source file name, taken from
 * the stack; logRaw writes the text unchanged. upload builds its fields from the account, device
 * and package info and passes the HTTP status to the listener through MainThread.post.
 */
package com.teldario.common.log;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.dianping.logan.Logan;
import com.dianping.logan.LoganConfig;
import com.dianping.logan.OnLoganProtocolStatus;
import com.dianping.logan.SendLogCallback;
import com.teldario.common.async.MainThread;
import com.teldario.common.utils.AccountHelper;
import com.teldario.common.utils.DeviceUtils;
import com.teldario.common.utils.LogUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LoganLogger {

    private static final String LOG_TAG = "MyLogan";

    //本地日志目录
    private static final String LOGAN_DIR = "logan_v1";


    /**
     * 初始化 Logan
     */
    public static void init(Context context) {
        File diskDir = context.getExternalFilesDir(null); //外部存储不可用时为 null，改用内部目录
        String diskPath = (diskDir != null ? diskDir : context.getFilesDir()).getAbsolutePath(); //获取文件目录
        // The cache path is always in internal storage, while the log files go to the external
        // directory when one is available, e.g. <external files dir>/logan_v1.
        String filePath = context.getFilesDir().getAbsolutePath(); //获取文件目录
        String separator = File.separator;
        Logan.init(new LoganConfig.Builder()
                .setCachePath(filePath) //日志本地缓存路径
                .setPath(diskPath + separator + LOGAN_DIR) //日志本地文件路径
                .setEncryptKey16("0123456789012345".getBytes()) //文件加密 key
                .setEncryptIV16("0123456789012345".getBytes()) //文件加密 iv
                .build());
        //是否开启debug
        Logan.setDebug(false);
        // Only logs each protocol command and code to logcat; no status is acted on.
        Logan.setOnLoganProtocolStatus(new OnLoganProtocolStatus() {
            @Override
            public void loganProtocolStatus(String cmd, int code) {
                Log.d(LOG_TAG, "clogan > cmd : "+cmd+" | code : "+code);
            }
        });
    }

    /**
     * 输出调用代码位置及日志内容
     * @param log
     */
    public static void logWithCaller(String log) {
        LogUtils.print(log);
        // The stack is captured here, so index 0 is logWithCaller and index 1 is its direct
        // caller.
        StackTraceElement[] traceElements = new Throwable().getStackTrace();
        // For example, a call made from MainActivity.java is written as "MainActivity.java <log>".
        log = getCallerFileName(traceElements) + " " + log;
        // Written with type 2; logRaw uses type 3 for lines without the file prefix.
        Logan.w(log,
                2);
    }

    /**
     * 输出原始日志内容
     */
    public static void logRaw(String log) {
        Logan.w(log, 3);
    }

    private static String getCallerFileName(StackTraceElement[] elements) {
        // Gives the right file only when the array comes from a Throwable created one frame below
        // the caller, as it is in logWithCaller.
        return elements[1].getFileName();
    }

    public static void upload(Context context, UploadListener listener) {
        LoganParams params = buildParams(context);
        //日志上传
        Logan.s(params.getUrl(), //日志服务器地址
                params.getDate(), // 日志日期
                params.getPackageName(), //包名
                params.getUserId(), //用户id
                params.getDeviceId(), //设备标识
                params.getVersionCode(), //app版本号
                params.getVersionName(), //app版本名
                new SendLogCallback() {
                    @Override
                    public void onLogUpload(final int statusCode, byte[] bytes) {
                        //日志上传的http回调，这里可以获取到上传结果的http状态码
                        Log.d(LOG_TAG,"日志上传结果, http状态码: " + statusCode + ", 详细: " + (bytes != null ? new String(bytes) : ""));
                        if (listener != null) {
                            // Hands the result to the listener through MainThread.post rather than
                            // on the upload callback's own thread.
                            MainThread.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Only HTTP 200 counts as success; for example, 500 reaches
                                    // onFailure as "statusCode:500".
                                    if (statusCode == 200) {
                                        listener.onSuccess();
                                    } else {
                                        listener.onFailure("statusCode:" + statusCode);
                                    }
                                }

                            });
                        }
                    }
                });
    }

    /**
     * 构建日志上传参数
     * @param context
     * @return 日志参数
     */
    private static LoganParams buildParams(Context context) {
        // Package name and version code stay empty strings if the package lookup fails, and
        // version is set to ""; the upload still goes out, just with those fields blank.
        String packageName = "";
        LoganParams params = new LoganParams();
        params.setUrl("https://logan.upload-server.example/logan/upload.json");

        params.setUserId(AccountHelper.getInstance().getUserId());
        params.setDeviceId(DeviceUtils.getDeviceId());
        String versionCode = "";
        String version;
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo info = packageManager.getPackageInfo(context.getPackageName(), 0);
            version = info.versionName; // 版本名
            versionCode = String.valueOf(info.versionCode);
            packageName = info.packageName; // 包名
        } catch (PackageManager.NameNotFoundException e) {
            version = "";
            e.printStackTrace();
        }
        params.setPackageName(packageName);
        params.setVersionName(version);
        params.setVersionCode(versionCode);
        // Today's date in yyyy-MM-dd form, so upload always names the current day.
        params.setDate(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(System.currentTimeMillis())));
        return params;
    }


    /**
     * Plain holder for the upload fields; buildParams fills it and upload reads it.
     */
    static class LoganParams {
        private String url;

        private String versionCode;

        private String userId;

        private String deviceId;

        private String packageName;

        private String date;

        private String versionName;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getVersionCode() {
            return versionCode;
        }

        public void setVersionCode(String versionCode) {
            this.versionCode = versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

    }

    public interface UploadListener{
        /**
         * 上传成功
         */
        void onSuccess();

        /**
         * 上传失败
         */
        void onFailure(String msg);
    }
}
