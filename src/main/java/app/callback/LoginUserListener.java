/*
 * Completion callback for a sign-in that may create the account. On success, if the result reports
 * a new user, it first writes a default profile record under Users/<uid>. It then greets the user
 * by email, opens DashboardActivity and finishes the login screen. Returning users skip the write,
 * so their stored profile stays as it is, and on failure only a toast is shown.
 */
package app.callback;

import android.content.Intent;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import com.sellalin.tihomirov.vladimir.manosphere.activity.DashboardActivity;
import com.sellalin.tihomirov.vladimir.manosphere.activity.LoginActivity;

import java.util.HashMap;

public class LoginUserListener implements OnCompleteListener<AuthResult> {

    public final LoginActivity activity;

    public LoginUserListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<AuthResult> task) {
        if (task.isSuccessful()){

            FirebaseUser firebaseUser = activity.firebaseAuth.getCurrentUser();

            // Only first-time sign-ins reach this branch, so an existing profile under Users is
            // not overwritten with these defaults.
            if (task.getResult().getAdditionalUserInfo().isNewUser()){
                //user is log in first time

                String email = firebaseUser.getEmail();
                String uid = firebaseUser.getUid();
                String name = "";
                // New records start with onlineStatus "online", typingTo "noOne" and empty strings
                // for name, phone, image and cover.
                String onlineStatus = "online";
                String typingTo = "noOne";
                String phone = "";
                String avatar = "";
                String cover = "";

                // setValue at Users/<uid> replaces whatever that node holds with exactly these
                // eight keys; the write's task is not awaited, so the navigation below proceeds
                // before it completes.
                HashMap<Object, String> userData = new HashMap<>();
                userData.put("email", email);
                userData.put("uid", uid);
                userData.put("name", name);
                userData.put("onlineStatus", onlineStatus);
                userData.put("typingTo", typingTo);
                userData.put("phone", phone);
                userData.put("image", avatar);
                // The avatar is stored under "image", matching the image field that UserAdapter
                // reads for the avatar URL.
                userData.put("cover", cover);

                //database
                FirebaseDatabase database = FirebaseDatabase.getInstance();
                //declare a reference
                DatabaseReference databaseReference = database.getReference("Users");
                //put the data in the new record
                databaseReference.child(uid).setValue(userData);

            }

            // Reached by both new and returning users, and greets them with the account email.
            Toast.makeText(activity, "Welcome: "+firebaseUser.getEmail(), Toast.LENGTH_SHORT).show();
            //Go to dashboard after login

            activity.startActivity(new Intent(activity, DashboardActivity.class));
            // finish closes the login screen, so Back from the dashboard does not lead to it.
            activity.finish();
        }
        else {
            Toast.makeText(activity, "Login Failed...", Toast.LENGTH_SHORT).show();
        }
    }
}
