/*
 * Failure callback for a login task that closes the activity's progress dialog and shows the
 * exception message in a short toast.
 */
package app.callback;

import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;

import com.sellalin.tihomirov.vladimir.manosphere.activity.LoginActivity;

public class LoginErrorListener implements OnFailureListener {

    public final LoginActivity activity;

    public LoginErrorListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        activity.progressDialog.dismiss();
        // Concatenating with "" turns a null message into the text "null" instead of passing null
        // to the toast.
        Toast.makeText(activity, ""+e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
