/*
 * Opens ChatActivity when a UserAdapter row is tapped and passes that row's user uid to it.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.sellalin.tihomirov.vladimir.manosphere.activity.ChatActivity;

public class UserClickListener implements View.OnClickListener {

    public final UserAdapter adapter;
    public final String uid;

    public UserClickListener(UserAdapter adapter, String uid) {
        this.adapter = adapter;
        this.uid = uid;
    }

    @Override
    public void onClick(View v) {
        //start a new activity to chat with that specific user
        Intent intent = new Intent(adapter.context, ChatActivity.class);
        // The uid travels under the key "hisUid", together with a fixed "sw" extra set to "ok".
        intent.putExtra("hisUid", uid);
        intent.putExtra("sw", "ok");
        // Starts from the context given to UserAdapter's constructor.
        adapter.context.startActivity(intent);
    }
}
