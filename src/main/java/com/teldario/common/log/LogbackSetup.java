/*
 * Configures logback to write every log event both to logcat and to daily rolling text files in a
 * logback folder under the app's files directory. It also offers helpers to list those files and
 * to check whether a file name carries today's date. init resolves the directory and calls
 * configure. configure resets the logger context first, so repeated calls replace the appenders
 * rather than add to them.
 */
package com.teldario.common.log;

import android.content.Context;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.android.LogcatAppender;
import ch.qos.logback.classic.encoder.PatternLayoutEncoder;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.rolling.RollingFileAppender;
import ch.qos.logback.core.rolling.TimeBasedRollingPolicy;

import com.teldario.common.utils.CommonUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.slf4j.LoggerFactory;

public class LogbackSetup {

    static final String LOG_DIR_NAME = "logback";

    public static void init(Context context) {
        String logDir = getLogDir(context);
        setupFileLogging(logDir);
    }

    public static String getLogDir(Context context) {
        // 外部存储不可用时（getExternalFilesDir 返回 null）写到应用内部目录
        File dir = context.getExternalFilesDir("");
        // With external storage the path is <external files dir>/logback; otherwise it is
        // <internal files dir>/logback.
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath() + File.separator + LOG_DIR_NAME;
    }

    public static boolean isLogbackPath(String path) {
        // A plain substring test: any path that contains "logback" anywhere matches, not only
        // paths under getLogDir.
        return path.contains(LOG_DIR_NAME);
    }

    public static void setupFileLogging(String outputDir) {
        String filePrefix = LOG_DIR_NAME;
        configure(outputDir, filePrefix);
    }

    public static List<File> listLogFiles(Context context) {
        File file = new File(getLogDir(context));
        List<File> logFiles = new ArrayList<>(10);
        // Returns an empty list when the folder does not exist yet or cannot be listed; subfolders
        // are skipped.
        if (!file.exists()) {
            return logFiles;
        }

        File[] files = file.listFiles();
        if(files == null) return logFiles;

        for (File item : files) {
            if(!item.isDirectory()) {
                logFiles.add(item);
            }
        }

        return logFiles;
    }

    private static String stripNonDigits(String input){
        return CommonUtils.NON_DIGIT_PATTERN.matcher(input).replaceAll("").trim();
    }

    public static boolean isToday(String filename){
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // True when today's date in yyyyMMdd form equals the file name after NON_DIGIT_PATTERN
        // matches are removed and the result is trimmed; file names from configure have the form
        // name_yyyyMMdd.txt.
        return df.format(new Date()).equals(stripNonDigits(filename));
    }

    public static void configure(String outputDir, String name) {

        LoggerContext context = (LoggerContext)LoggerFactory.getILoggerFactory();
        // Resetting drops the appenders and levels of any earlier configuration, so calling
        // configure twice does not log each line twice.
        context.reset();

        // 日志格式
        PatternLayoutEncoder encoder = new PatternLayoutEncoder();
        // 设置日志输出格式, %logger是日志有哪个类产生
        encoder.setPattern("%d{yyyy-MM-dd HH:mm:ss.SSS} [%thread] %-5level %logger{36} - %msg%n");
        encoder.setContext(context);
        // Started once and shared by the file appender and the logcat appender.
        encoder.start();

        // 按日期
        RollingFileAppender<ILoggingEvent> infoAppender = new RollingFileAppender<>();
        // Appending keeps the earlier lines of the current day's file when the app restarts.
        infoAppender.setAppend(true);
        infoAppender.setContext(context);

        // 设置滚动策略
        TimeBasedRollingPolicy<ILoggingEvent> infoRollingPolicy = new TimeBasedRollingPolicy<>();
        // %d{yyyyMMdd} 中的yyyyMMdd就是以天为单位分类(yyyy年，MM月，dd天)
        infoRollingPolicy.setFileNamePattern(outputDir + File.separator + name + "_" + "%d{yyyyMMdd}.txt");
        // 只存储最近7天的日志
        infoRollingPolicy.setMaxHistory(7);
        // 设置父节点为infoAppender
        infoRollingPolicy.setParent(infoAppender);
        // 必须设置context对象
        infoRollingPolicy.setContext(context);
        // Started before it is attached, so the appender starts with a ready policy.
        infoRollingPolicy.start();

        // 设置输出策略
        infoAppender.setRollingPolicy(infoRollingPolicy);
        // 设置输出格式
        infoAppender.setEncoder(encoder);
        infoAppender.start();

        // logcat日志
        LogcatAppender logcatAppender = new LogcatAppender();
        logcatAppender.setContext(context);
        logcatAppender.setEncoder(encoder);
        logcatAppender.setName("logcat");
        logcatAppender.start();

        ch.qos.logback.classic.Logger logger = (ch.qos.logback.classic.Logger) LoggerFactory.getLogger("org.apache.mina");
        // Silences the org.apache.mina logger completely, while the root logger passes every level
        // from TRACE up to both appenders.
        logger.setLevel(Level.OFF);

        ch.qos.logback.classic.Logger rootLogger = (ch.qos.logback.classic.Logger) LoggerFactory.getLogger(Logger.ROOT_LOGGER_NAME);
        rootLogger.setLevel(Level.TRACE);

        rootLogger.addAppender(infoAppender);
        rootLogger.addAppender(logcatAppender);
    }
}
