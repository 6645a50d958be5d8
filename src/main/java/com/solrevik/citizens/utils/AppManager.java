/*
 * Keeps a static stack of live Activities, shared by the whole process through a single instance;
 * the top is the most recently added. finishActivity and finishAllActivity finish Activities and
 * drop them from the stack. AppExit does the same for all Activities and then kills the process.
 */
package com.solrevik.citizens.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Process;

import java.util.Stack;

/**
 * Activity 栈管理：BaseActivity 创建时入栈、销毁时出栈；栈顶即当前页面。
 */
public class AppManager {
    private static final Stack<Activity> activityStack = new Stack<>();
    private static final AppManager instance = new AppManager();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return instance;
    }

    /** 添加 Activity 到栈 */
    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /** 从栈中移除（不结束） */
    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /** 当前 Activity（栈顶），栈空时为 null */
    public Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /** 结束指定类名的所有 Activity */
    public void finishActivity(Class<?> cls) {
        // Iterates over a copy, so removing from the stack inside the loop does not break the
        // iteration.
        for (Activity activity : activityStack.toArray(new Activity[0])) {
            if (activity.getClass().equals(cls)) {
                activityStack.remove(activity);
                activity.finish();
            }
        }
    }

    /** 结束所有 Activity */
    public void finishAllActivity() {
        for (Activity activity : activityStack.toArray(new Activity[0])) {
            // Skips Activities that are already finishing, so finish is not called on them twice.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }

    /** 退出应用 */
    public void AppExit(Context context) {
        finishAllActivity();
        Process.killProcess(Process.myPid());
    }
}
