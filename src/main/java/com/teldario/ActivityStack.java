/*
 * Keeps a process-wide, last-in-first-out record of live activities in a static Stack and finishes
 * them one at a time, by class, or in bulk. The instance from getInstance holds no state of its
 * own, because the stack field is static and shared with the static findActivity and
 * getActivityStack. push must run before the other instance methods, since only push creates the
 * stack and the others use it without a null check. The class also offers process helpers that
 * query ActivityManager to tell foreground from background, find the current process name, and
 * kill the process.
 */
package com.teldario;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import com.teldario.common.utils.LogUtils;

import java.util.List;
import java.util.Stack;

/**
 * <h2>ActivityStack </h2>
 * <p>activity管理类，管理一个全局的Activity stack(后进先出)，使用单例模式实现</p>
 */
public class ActivityStack {
    /**
     * Created lazily by push and null until the first activity is recorded.
     */
    private static Stack<Activity> activityStack;//定义堆栈，后进先出
    private static ActivityStack instance;

    private ActivityStack() {
    }


    /**
     * 获取单例
     */
    public static ActivityStack getInstance() {
        // The instance carries no fields, so which instance a caller gets does not change
        // behavior; all state lives in the static stack.
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }


    /**
     * 向stack中添加activity
     *
     * @param activity
     */
    public void push(Activity activity) {
        // The stack is created on the first push, which is why the other instance methods need at
        // least one earlier push.
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        // Duplicates are not checked, so pushing the same activity twice records it twice.
        activityStack.add(activity);
    }


    /**
     * 获取最顶部的activity
     */
    public Activity getTopActivity() {
        // lastElement throws NoSuchElementException when the stack is empty.
        return activityStack.lastElement();
    }


    /**
     * 结束最顶部的activity
     */
    public void finishTopActivity() {
        Activity activity = activityStack.lastElement();
        finishActivity(activity);
    }

    /**
     * 结束某个activity
     *
     * @param activity
     */
    public void finishActivity(Activity activity) {
        // Activities that are already finishing are skipped and stay in the stack. Otherwise the
        // entry is removed before finish is called; remove drops only the first equal entry.
        if (activity != null && !activity.isFinishing()) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    /**
     * 结束某个activity
     * 注意是只关闭找到的第一个发现的Activity
     *
     * @param cls 类名
     */
    public void finishActivityByClass(Class<?> cls) { //只关闭找到的第一个发现的Activity
        // The scan starts at the bottom of the stack, so with several instances of cls the oldest
        // one is finished. The break is required because finishActivity removes from the stack
        // being iterated, and continuing would make the iterator throw
        // ConcurrentModificationException.
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
                break;
            }
        }
    }

    /**
     * 结束所有activity
     */
    public void finishAllActivities() {

        // The size is read once and entries are reached by index, so nothing is removed while
        // looping. finish is called on each non-null entry, and the stack is emptied afterwards
        // with a single clear.
        int size = activityStack.size();
        for (int i = 0; i < size; i++) {
            if (null != activityStack.get(i)) {
                activityStack.get(i).finish();
            }
        }
        activityStack.clear();
    }

    /**
     * 除了指定的activity 其它全部结束
     *
     * @param cls
     */
    public void finishAllExcept(Class cls) {
        // Calls finish on every activity whose exact class differs from cls, and leaves the
        // entries in the stack. Subclasses of cls are finished too, because equals compares exact
        // classes.
        int size = activityStack.size();
        for (int i = 0; i < size; i++) {
            if (null != activityStack.get(i) && !activityStack.get(i).getClass().equals(cls)) {
                activityStack.get(i).finish();
            }
        }
    }

    /**
     * 除了指定的一系列activity 其它全部结束
     *
     * @param classes
     */
    public void finishAllExceptClasses(Class... classes) {
        // With an empty classes array nothing is kept, so every non-null entry is finished;
        // entries stay in the stack.
        int size = activityStack.size();
        for (int i = 0; i < size; i++) {
            if (null != activityStack.get(i)) {
                boolean keep = false;
                for (Class cls : classes) { //遍历所有指定的类
                    if (activityStack.get(i).getClass().equals(cls)) { //通过getClass().equals(cls)来寻找需要留活口的activity
                        keep = true;
                        break;
                    }
                }
                if (!keep) {
                    LogUtils.log("你销毁美欧：" + activityStack.get(i));
                    activityStack.get(i).finish();
                }
            }
        }
    }

    /**
     * 程序是否在后台运行
     */
    public static boolean isAppInBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // Only the entry whose process name equals the package name decides the result.
        // IMPORTANCE_BACKGROUND gives true and any other importance gives false; if no such entry
        // is listed, the method returns false.
        for (ActivityManager.RunningAppProcessInfo appProcess : processes) {
            if (appProcess.processName.equals(context.getPackageName())) {
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
                    Log.i("后台", appProcess.processName);
                    return true;
                } else {
                    Log.i("前台", appProcess.processName);
                    return false;
                }
            }
        }

        return false;
    }

    /**
     * 查找栈中指定类的activity
     */
    public static Activity findActivity(Class<?> cls) {
        // Static and null-checked, so it can be called before any push. It returns the first
        // match, which is the oldest.
        if (activityStack != null) {
            for (Activity activity : activityStack) {
                if (activity.getClass().equals(cls)) {
                    return activity;
                }
            }
        }
        return null;
    }

    /**
     * 结束所有activity并退出进程
     *
     * @param context
     */
    public void exitApp(Context context) {
        try {
            // Activities are finished first, then the process is killed, with System.exit(0) as a
            // second exit; any exception is swallowed.
            finishAllActivities();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        } catch (Exception e) {

        }
    }

    /**
     * 是否为主进程
     *
     * @param context
     */
    public static boolean isMainProcess(Context context) {
        String packageName = context.getPackageName();
        String processName = getCurrentProcessName(context);
        // False when the name cannot be resolved, since equals(null) is false, and also for any
        // process whose name differs from the package name.
        return packageName.equals(processName);
    }

    /**
     * 获取当前进程名
     *
     * @param context
     */
    public static String getCurrentProcessName(Context context) {
        // Matches this process's pid against the running-process list. Returns null when the list
        // is null or holds no named entry for the pid.
        int pid = android.os.Process.myPid();
        //noinspection ConstantConditions
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessInfos = mActivityManager.getRunningAppProcesses();
        if (appProcessInfos == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcessInfos) {
            if (appProcess.pid == pid && appProcess.processName != null) {
                return appProcess.processName;
            }
        }
        return null;
    }


    /**
     * Returns the live static stack itself, so changes made by the caller affect this class; it is
     * null before the first push.
     */
    public static Stack<Activity> getActivityStack() {
        return activityStack;
    }
}
