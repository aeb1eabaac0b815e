// Stand-in for the shrunk utility class b.u.w that the first commit calls: the drawer's window
// measures (status bar height, drawer width) and the sign-in checks and task helpers.
package b.u;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

import c.f.b.a.d.r.b_2;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

public class w {

    /** Status bar height in px; with force, 24dp when the platform names none. */
    public static int a(Context context, boolean force) {
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? res.getDimensionPixelSize(id) : 0;
        if (height == 0 && force) {
            height = dp(context, 24);
        }
        return height;
    }

    /** Drawer width in px: the screen width less the action bar height, at most 320dp. */
    public static int b(Context context) {
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        return Math.min(screenWidth - dp(context, 56), dp(context, 320));
    }

    /** checkNotNull */
    public static <T> T a(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }

    /** checkNotEmpty */
    public static String b(String value) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }

    /** checkArgument */
    public static void a(boolean expression, Object message) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }

    /** The ApiException for a status. */
    public static b_2 a(Status status) {
        return new b_2(status);
    }

    /** A task failed with the exception. */
    public static <T> Task<T> a(Exception e) {
        return new Task<>(null, e);
    }

    /** A task done with the result. */
    public static <T> Task<T> c(T result) {
        return new Task<>(result, null);
    }

    private static int dp(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
