/*
 * Collects unrelated static helpers: number formatting with DecimalFormat, building
 * GradientDrawable backgrounds, fixed lookup tables indexed by position, checks for installed
 * packages and running services, the foreground test, phone and digit validation, and showing or
 * hiding the soft keyboard. No method keeps state between calls; the two patterns below are
 * compiled once and shared, while the other regexes are compiled on each call.
 */
package com.teldario.common.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.teldario.common.base.BaseApplication;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {

    /**
     * Matches a tab, CR, LF or any run of whitespace, including the empty run, so replaceAll with
     * "" strips every whitespace character, e.g. "a b\nc" becomes "abc".
     */
    public static final Pattern NEWLINE_PATTERN = Pattern.compile("\t|\r|\n|\\s*");
    /**
     * Matches one character that is not an ASCII digit; replacing matches with "" keeps only 0-9,
     * e.g. "a1-b2" becomes "12".
     */
    public static final Pattern NON_DIGIT_PATTERN = Pattern.compile("[^0-9]");

    public static String formatTwoDecimals(double number) {
        // Rounds half-even to two places using the default locale's symbols, e.g. 3.14159 gives
        // "3.14"; a new format is built on every call.
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        return decimalFormat.format(number);
    }

    public static String formatInteger(double number) {
        // No decimals and half-even rounding: 2.5 gives "2" and 3.5 gives "4".
        DecimalFormat decimalFormat = new DecimalFormat("0");
        return decimalFormat.format(number);
    }

    public static GradientDrawable createBorderDrawable(Context pContext,
                                                        int pBgColor, int pStrokeColor, int pStrokeSizeDp, int pRadiusDp) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(pBgColor);

        // Stroke width and corner radius arrive in dp and go through DensityUtils.dp2px; the
        // colours are used as given.
        drawable.setStroke(DensityUtils.dp2px(pContext, pStrokeSizeDp), pStrokeColor);

        drawable.setCornerRadius(DensityUtils.dp2px(pContext, pRadiusDp));
        return drawable;
    }

    /**
     * Same drawable as createBorderDrawable, but every size is already in pixels; pRadius applies
     * to all four corners.
     */
    public static GradientDrawable createRoundDrawable(int pBgColor, int pStrokeColor, int pStrokeSizePx, float pRadius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(pBgColor);
        drawable.setStroke(pStrokeSizePx, pStrokeColor);
        drawable.setCornerRadius(pRadius);
        return drawable;
    }

    /**
     * Builds exactly the same drawable as createRoundDrawable.
     */
    public static GradientDrawable createRoundRectDrawable(int pBgColor, int pStrokeColor, int pStrokeSizePx, float pRadius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(pBgColor);
        drawable.setStroke(pStrokeSizePx, pStrokeColor);
        drawable.setCornerRadius(pRadius);
        return drawable;
    }


    /**
     * Only the two-colour gradient is set, with no solid colour, running from pStartColor to
     * pEndColor along pOrientation.
     */
    public static GradientDrawable createGradientDrawable(GradientDrawable.Orientation pOrientation, int pStartColor, int pEndColor,  int pStrokeColor, int pStrokeSizePx, float pRadius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setOrientation(pOrientation);
        int[] colors = new int[]{pStartColor, pEndColor};
        drawable.setColors(colors);
        drawable.setStroke(pStrokeSizePx, pStrokeColor);
        drawable.setCornerRadius(pRadius);
        return drawable;
    }


    /**
     * 返回 {pBaseWidth, pBaseWidth * pCurrentWant / pCurrent}
     */
    public static int[] computeScaledSize(int pBaseWidth, int pCurrent, int pCurrentWant) {
        // Dividing as float avoids integer truncation before the final cast: base 100, current
        // 200, want 50 gives {100, 25}, and base 300, current 400, want 100 gives {300, 75}. A
        // zero pCurrent does not throw here, since the division is in float.
        return new int[]{pBaseWidth,
                (int) ((float) (pCurrentWant * pBaseWidth) / pCurrent)};
    }


    public static String padNumber(int number, int width) {
        // Zero-pads to width digits, e.g. padNumber(7, 3) gives "007"; a wider number such as 1234
        // with width 3 is kept whole.
        return String.format("%0" + width + "d", number);
    }

    public static int randomOneToFour(){
        Random rand = new Random();
        // nextInt(4) is 0 to 3, so the result is 1 to 4; the modulo leaves it unchanged.
        return rand.nextInt(4) % 4 + 1;
    }

    public static String getRatingText(int position) {
        String text[] = {"8.3", "9.1", "8.5", "8.7", "8.8", "8.9", "8.6", "9.0", "9.2", "8.4"};
        // The index wraps every ten positions, so position 23 gives the fourth entry; a negative
        // position such as -3 gives a negative index and throws ArrayIndexOutOfBoundsException.
        return text[position % 10];
    }

    public static String getNumberString(int position) {
        String text[] = {"8493", "7932", "6506", "7452", "6809", "8180", "9865", "5873", "9438", "6402"};
        // Same position % 10 wrapping as getRatingText over its own fixed table.
        return text[position % 10];
    }

    public static Integer getCodeValue(int position) {
        Integer text[] = {57, 66, 68, 56, 55, 66, 55, 58, 63, 78, 59};
        return text[position % 10];
    }

    public static boolean isAlipayInstalled(Context mContext) {
        // Resolves an ACTION_VIEW intent for this URI scheme without launching it; true when any
        // installed activity can handle it.
        Uri alipayUrl = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, alipayUrl);
        ComponentName componentName = intent.resolveActivity(mContext.getPackageManager());
        return componentName != null;
    }

    public static boolean isWeChatInstalled(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            // Compares each installed package name in turn and returns on the first exact match
            // with the fixed name; no match, or a null list, gives false.
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same linear scan as above with the name supplied; matching is exact and case-sensitive, so
     * "a.b" does not match "a.b.c".
     */
    public static boolean isPackageInstalled(Context context, String name){
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals(name)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The same scan again for another fixed package name.
     */
    public static boolean isUCBrowserInstalled(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.UCMobile")) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isAppInForeground(){
        boolean appFlag = false;
        // Takes the application context from BaseApplication, so no caller context is needed.
        ActivityManager am = (ActivityManager)BaseApplication.getInstance().getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
        if(runningProcesses.size() == 0) {
            return false;
        }
        // A process counts only when its importance is exactly IMPORTANCE_FOREGROUND and its name
        // equals the package name, so a secondary process named like "pkg:remote" never matches.
        for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
            if (processInfo.importance ==
                    ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                if (processInfo.processName.equals(BaseApplication.getInstance().getPackageName())) {
                    appFlag = true;
                    break;
                }
            }
        }
        return appFlag;
    }

    public static String removeFkaPrefix(String text){
        // Removes every occurrence, wherever it is: "fka_a_fka_b" becomes "a_b". A null text
        // throws.
        if(text.contains("fka_")){
            text = text.replace("fka_", "");
        }
        return text;
    }

    /**
     * context是否存活
     */
    public static boolean isContextAlive(Context context) {
        // Null, and any context that is not an Activity, Service or Application, such as a plain
        // ContextWrapper, gives false; an Application is always treated as alive.
        if (null != context) {
            if (context instanceof Activity) {
                if (!((Activity) context).isFinishing()) {
                    return true;
                }
            } else if (context instanceof Service) {
                // A service counts as alive when its runtime class name appears among the running
                // services that ActivityManager reports.
                if (isServiceRunning(context, context.getClass().getName())) {
                    return true;
                }
            } else if (context instanceof Application) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断某个服务是否正在运行的方法
     * @return true代表正在运行，false代表服务没有正在运行
     */
    public static boolean isServiceRunning(Context mContext, String serviceName) {
        boolean isWork = false;
        ActivityManager myAManager = (ActivityManager) mContext
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service; only each one's class name is compared
        // with serviceName, and an empty list gives false.
        List<ActivityManager.RunningServiceInfo> myList = myAManager.getRunningServices(Integer.MAX_VALUE);
        if (myList.size() <= 0) {
            return false;
        }
        for (int i = 0; i < myList.size(); i++) {
            String mName = myList.get(i).service.getClassName();
            if (mName.equals(serviceName)) {
                isWork = true;
                break;
            }
        }
        return isWork;
    }

    static public boolean isValidPhone(String s){
        // Accepts only 11 characters: a leading 1, a second digit from 2 to 9, then nine more
        // digits, so "15000000000" passes and "10000000000" fails; a null string throws.
        if(s.length() != 11){
            return false;
        }else {
            Pattern p = Pattern
                    .compile("^1[23456789]\\d{9}$");
            Matcher m = p.matcher(s);
            if (m.matches()) {
                return true;
            }
            return false;
        }
    }

    /**
     * 软键盘控制：显示
     */
    public static void showKeyboard(Activity activity, View view) {
        // The focus request and showSoftInput run 200 ms later on the UI thread through the decor
        // view; if requestFocus returns false, the keyboard is not shown.
        activity.getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (view.requestFocus()) {
                    InputMethodManager mImm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (mImm != null) {
                        mImm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                    }
                }
            }
        }, 200);
    }

    /**
     * 软键盘控制：隐藏
     *
     */
    public static void hideKeyboard(Activity activity, View view) {

        try {
            // Hides only while the given view holds focus; a null view or an unfocused one does
            // nothing, and any exception is printed, not thrown.
            if(view != null && view.hasFocus()){
                InputMethodManager mImm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (mImm != null && mImm.isActive()) {
                    mImm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 判断一个字符串是否都为数字
    public static boolean isDigits(String strNum) {
        // matches needs the whole string to be ASCII digits; the empty string passes because
        // [0-9]* accepts zero characters, and a null string throws.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher matcher = pattern.matcher(strNum);
        if (!matcher.matches()) {
            return false;
        }
        return true;
    }

}
