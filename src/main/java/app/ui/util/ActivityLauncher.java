/*
 * Keeps one lazily created instance; both launch methods build an explicit Intent for the target
 * screen and pass it to start, which starts it and, with shouldFinish, then finishes the calling
 * activity.
 */
package app.ui.util;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts the app's screens; with shouldFinish the calling screen is closed.
 */
public class ActivityLauncher {

    private static ActivityLauncher instance;

    public static ActivityLauncher getInstance() {
        // Created on the first call; later calls return the same object.
        if (instance == null) {
            instance = new ActivityLauncher();
        }
        return instance;
    }

    public void launch(Activity activity, Class<?> target, boolean shouldFinish) {
        start(activity, new Intent(activity, target), shouldFinish);
    }

    public void launchWithUrl(Activity activity, Class<?> target, String title, String url, boolean shouldFinish) {
        Intent intent = new Intent(activity, target);
        // The title and URL travel as string extras under the keys "title" and "url".
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        start(activity, intent, shouldFinish);
    }

    private void start(Activity activity, Intent intent, boolean shouldFinish) {
        activity.startActivity(intent);
        // Finished only after the new screen has been started.
        if (shouldFinish) {
            activity.finish();
        }
    }
}
