/*
 * Failure callback that only shows the exception message in a short toast; unlike
 * LoginErrorListener, it leaves the progress dialog untouched.
 */
package app.callback;

import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;

import com.sellalin.tihomirov.vladimir.manosphere.activity.LoginActivity;

public class LoginToastErrorListener implements OnFailureListener {

    public final LoginActivity activity;

    public LoginToastErrorListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        Toast.makeText(activity, ""+e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
