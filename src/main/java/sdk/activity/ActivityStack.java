/*
 * Keeps one static stack of activities shared by every caller: push() adds at the top,
 * finishActivity() removes the given activity and calls finish() on it, and getTopActivity()
 * returns the latest one still held, or null when the stack is empty.
 */
package sdk.activity;

import android.app.Activity;

import java.util.Stack;

public class ActivityStack {
    public final static Stack<Activity> activityStack = new Stack<>();

    public volatile static ActivityStack instance;

    public static ActivityStack getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }

    public void push(Activity activity) {
        activityStack.add(activity);
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    public static Activity getTopActivity()
    {
        // Stack methods lock on the stack itself, so holding that lock keeps size() and get()
        // consistent with each other.
        synchronized (activityStack)
        {
            final int size = activityStack.size();
            if (size > 0)
            {
                return activityStack.get(size - 1);
            }
            else
            {
                return null;
            }
        }
    }
}
