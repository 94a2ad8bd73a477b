/*
 * Keeps one process-wide list of activities. push appends to it, and finishAll asks every listed
 * activity not already finishing to finish, then empties the list.
 */
package app.core;

import android.app.Activity;

import java.util.ArrayList;

public final class ActivityStack {
    public static final ArrayList<Activity> activities = new ArrayList<>();

    public final void push(Activity activity) {
        activities.add(activity);
    }

    public final void finishAll() {
        for (Activity activity : activities) {
            // Activities already closing are skipped, so finish is not requested twice.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    public final static ActivityStack instance = new ActivityStack();
}
