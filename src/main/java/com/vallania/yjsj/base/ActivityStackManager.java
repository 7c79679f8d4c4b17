/*
 * Tracks the open activities so that code without a reference can find the top one or close groups
 * of them. push and remove keep the stack in step with activity lifetimes. The finish methods walk
 * a copy and finish every activity whose class differs from the one to keep. exitApp builds on
 * finishAllActivity and also stops the location service.
 */
package com.vallania.yjsj.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.vallania.yjsj.LoginActivity;
import com.vallania.yjsj.MainActivity;
import com.vallania.yjsj.service.LocationService;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Holds the live activities in start order. Base activities push themselves in onCreate and
 * remove themselves in onDestroy.
 */
public class ActivityStackManager {

    private static ActivityStackManager manager;

    private final Stack<Activity> activityStack = new Stack<>();

    /**
     * Created on the first call and shared from then on.
     */
    public static ActivityStackManager getManager() {
        if (manager == null) {
            manager = new ActivityStackManager();
        }
        return manager;
    }

    public void push(Activity activity) {
        activityStack.push(activity);
    }

    public void remove(Activity activity) {
        // Removing an activity that is not on the stack does nothing. So the second remove, made
        // from onDestroy after a finish method, is harmless.
        activityStack.remove(activity);
    }

    /**
     * The most recently started activity still on the stack, or null when there is none.
     */
    public Activity peek() {
        return activityStack.isEmpty() ? null : activityStack.peek();
    }

    public int getSize() {
        return activityStack.size();
    }

    /**
     * Matches the exact class only; an instance of a subclass of cls does not count.
     */
    public boolean isContainActivity(Class<?> cls) {
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(cls)) {
                return true;
            }
        }
        return false;
    }

    public void finishAllActivity() {
        finishAllActivityExcept(null);
    }

    public void finishAllActivityExceptLoginActivity() {
        finishAllActivityExcept(LoginActivity.class);
    }

    public void finishAllActivityExceptMainActivity() {
        finishAllActivityExcept(MainActivity.class);
    }

    private void finishAllActivityExcept(Class<?> cls) {
        // Walks a copy because the loop removes from activityStack. A null cls never equals a
        // class, so every activity finishes. Example: with Main, Order and Login open and cls
        // LoginActivity, Main and Order finish and only Login stays.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!activity.getClass().equals(cls)) {
                activityStack.remove(activity);
                activity.finish();
            }
        }
    }

    /**
     * Closes what is left of the app, the activities and the location service, but keeps the
     * process, since callers start LoginActivity right after.
     */
    public void exitApp(Context context) {
        finishAllActivity();
        context.stopService(new Intent(context, LocationService.class));
    }
}
