/*
 * Completion callback for a password-reset email request on the login screen that reports the
 * outcome in a short toast.
 */
package app.callback;

import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.sellalin.tihomirov.vladimir.manosphere.activity.LoginActivity;

public class ResetPasswordListener implements OnCompleteListener<Void> {

    public final LoginActivity activity;

    public ResetPasswordListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Void> task) {
        // Dismissed before the branch, so the dialog closes whether the task succeeded or failed.
        activity.progressDialog.dismiss();
        // Only the success flag is checked; on failure the generic text is shown and the task's
        // exception is not read.
        if (task.isSuccessful()){
            Toast.makeText(activity, "Email sent", Toast.LENGTH_SHORT).show();
        }
        else {
            Toast.makeText(activity, "Failed...", Toast.LENGTH_SHORT).show();
        }
    }
}
