/*
 * Completion callback for a sign-in task. On success it closes the progress dialog, opens
 * DashboardActivity and finishes the login screen. On failure it closes the dialog and shows a
 * fixed authentication-failed toast.
 */
package app.callback;

import android.content.Intent;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

import com.sellalin.tihomirov.vladimir.manosphere.activity.DashboardActivity;
import com.sellalin.tihomirov.vladimir.manosphere.activity.LoginActivity;

public class LoginSuccessListener implements OnCompleteListener<AuthResult> {

    public final LoginActivity activity;

    public LoginSuccessListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<AuthResult> task) {
        if (task.isSuccessful()){
            activity.progressDialog.dismiss();
            activity.firebaseAuth.getCurrentUser();
            activity.startActivity(new Intent(activity, DashboardActivity.class));
            // finish removes the login screen from the back stack, so Back from the dashboard does
            // not return to it.
            activity.finish();
        }
        else {
            // The dialog is dismissed in both branches, so it does not stay on screen once the
            // task completes.
            activity.progressDialog.dismiss();
            Toast.makeText(activity, "Authentication failed.",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
