/*
 * Failure callback for a password-reset request on the login screen that dismisses the progress
 * dialog and toasts the exception message; the string concatenation turns a null message into
 * "null".
 */
package app.callback;

import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;

import com.sellalin.tihomirov.vladimir.manosphere.activity.LoginActivity;

public class ResetPasswordErrorListener implements OnFailureListener {

    public final LoginActivity activity;

    public ResetPasswordErrorListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        activity.progressDialog.dismiss();
        Toast.makeText(activity, ""+e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
