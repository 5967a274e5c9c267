// Stand-in for Logan (com.dianping.logan), not served by Maven Central: a small file logger with the
// called members. w() appends "time\ttype\tthread\tlog" lines to one plain-text file a day (named by the
// day's start in milliseconds, as Logan names them) under the configured path, on a single writer thread;
// files older than the configured days are removed at init. s() posts the file of the given date
// ("yyyy-MM-dd") to the url with Logan's upload headers through OkHttp and reports the HTTP status.
package com.dianping.logan;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class Logan {
    private static final String TAG = "Logan";
    private static final ExecutorService WRITER = Executors.newSingleThreadExecutor();
    private static LoganConfig sConfig;
    private static boolean sDebug;
    private static OnLoganProtocolStatus sStatus;

    public static synchronized void init(LoganConfig config) {
        sConfig = config;
        if (config == null || config.mPathPath == null) return;
        File dir = new File(config.mPathPath);
        if (!dir.exists() && !dir.mkdirs()) {
            status("logan_init", -1);
            return;
        }
        long oldest = dayStart(System.currentTimeMillis()) - config.mDay;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                try {
                    if (Long.parseLong(f.getName()) < oldest) f.delete();
                } catch (NumberFormatException ignored) {
                }
            }
        }
        // The command names and codes reported by this stub are its own; the real library reports
        // its own constant commands and codes.
        status("logan_init", 0);
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static void setOnLoganProtocolStatus(OnLoganProtocolStatus listener) {
        sStatus = listener;
    }

    /** 写一条日志（异步） */
    public static void w(String log, int type) {
        final LoganConfig config = sConfig;
        // Without init this stub reports a status and drops the line, whereas the real Logan
        // throws a RuntimeException asking to be initialised first.
        if (config == null || config.mPathPath == null) {
            status("logan_write", -1);
            return;
        }
        final long now = System.currentTimeMillis();
        final String line = now + "\t" + type + "\t" + Thread.currentThread().getName() + "\t" + log + "\n";
        if (sDebug) Log.d(TAG, line);
        WRITER.execute(new Runnable() {
            @Override
            public void run() {
                File file = new File(config.mPathPath, String.valueOf(dayStart(now)));
                if (file.length() >= config.mMaxFile) {
                    status("logan_write", -2);
                    return;
                }
                File parent = file.getParentFile();
                if (parent != null && !parent.exists()) parent.mkdirs();
                // Each line goes straight to the day file here, whereas the real Logan first
                // buffers lines in a memory-mapped cache and writes the file on flush or when that
                // cache fills.
                try (FileOutputStream out = new FileOutputStream(file, true)) {
                    out.write(line.getBytes(Charset.forName("UTF-8")));
                } catch (IOException e) {
                    status("logan_write", -3);
                }
            }
        });
    }

    /** 上传某天的日志（异步） */
    public static void s(final String url, final String date, final String appId, final String unionId,
                         final String deviceId, final String buildVersion, final String appVersion,
                         final SendLogCallback callback) {
        final LoganConfig config = sConfig;
        WRITER.execute(new Runnable() {
            @Override
            public void run() {
                int code = -1;
                byte[] data = null;
                try {
                    // An uninitialised call ends in the callback with -1 and the error text,
                    // whereas the real Logan throws before the upload is queued.
                    if (config == null || config.mPathPath == null) throw new IOException("Logan not initialised");
                    long day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date).getTime();
                    File file = new File(config.mPathPath, String.valueOf(dayStart(day)));
                    byte[] content = file.exists() ? java.nio.file.Files.readAllBytes(file.toPath()) : new byte[0];
                    Request request = new Request.Builder()
                            .url(url)
                            .header("fileDate", date)
                            .header("appId", String.valueOf(appId))
                            .header("unionId", String.valueOf(unionId))
                            .header("deviceId", String.valueOf(deviceId))
                            .header("buildVersion", String.valueOf(buildVersion))
                            .header("appVersion", String.valueOf(appVersion))
                            .header("platform", "1")
                            .post(RequestBody.create(MediaType.parse("binary/octet-stream"), content))
                            .build();
                    try (Response response = new OkHttpClient().newCall(request).execute()) {
                        code = response.code();
                        data = response.body() != null ? response.body().bytes() : null;
                    }
                } catch (IOException | ParseException | RuntimeException e) {
                    status("logan_send", -1);
                    data = String.valueOf(e.getMessage()).getBytes(Charset.forName("UTF-8"));
                }
                if (callback != null) callback.onLogUpload(code, data);
            }
        });
    }

    private static long dayStart(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private static void status(String cmd, int code) {
        OnLoganProtocolStatus listener = sStatus;
        if (listener != null) listener.loganProtocolStatus(cmd, code);
    }
}
