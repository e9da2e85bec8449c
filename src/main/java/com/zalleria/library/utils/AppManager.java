/*
 * Singleton holding a static stack of activities. addActivity pushes one after pruning any that
 * are finishing. finishAllActivity finishes the rest and empties the stack, and appExit does that
 * and also finishes the calling activity.
 */
package com.zalleria.library.utils;

import android.app.Activity;
import android.content.Context;

import java.util.Iterator;
import java.util.Stack;

/**
 * 应用中 Activity 的管理：入栈、关闭全部、退出应用
 */
public class AppManager {
    private static final Stack<Activity> activityStack = new Stack<>();
    private static final AppManager instance = new AppManager();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return instance;
    }

    /**
     * 添加 Activity 到栈（已结束的顺便移出）
     */
    public void addActivity(Activity activity) {
        // Removal goes through the iterator, because removing from the stack inside a for-each
        // loop would throw ConcurrentModificationException.
        for (Iterator<Activity> it = activityStack.iterator(); it.hasNext(); ) {
            if (it.next().isFinishing()) {
                it.remove();
            }
        }
        activityStack.add(activity);
    }

    /**
     * 结束所有 Activity
     */
    public void finishAllActivity() {
        for (Activity activity : activityStack) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }

    /**
     * 退出应用程序
     */
    public void appExit(Context context) {
        finishAllActivity();
        // Finishing the caller as well covers an activity that was never added to the stack.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
