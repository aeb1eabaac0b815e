/*
 * Reloads the activity's message list from a Firebase snapshot each time the data changes and
 * shows it through a ChatAllAdapter. Every child is deserialized as a ChatMessage and appended
 * without filtering.
 */
package app.callback;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import app.adapter.ChatAllAdapter;
import app.model.ChatMessage;
import com.sellalin.tihomirov.vladimir.manosphere.activity.ChatActivityAll;

public class ChatAllListener implements ValueEventListener {

    public final ChatActivityAll activity;

    public ChatAllListener(ChatActivityAll activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {

        // Clearing first stops each snapshot from being appended to the previous one, so the list
        // mirrors the latest data.
        activity.messages.clear();

        for (DataSnapshot ds :dataSnapshot.getChildren()){
            ChatMessage message = ds.getValue(ChatMessage.class);

            activity.messages.add(message);

            // This runs inside the loop, so a new adapter is built and set once per child; with no
            // children, none is set and the recycler keeps its previous adapter.
            activity.chatAdapter = new ChatAllAdapter(activity, activity.messages, activity.otherUserName);
            activity.chatAdapter.notifyDataSetChanged();
            activity.chatRecycler.setAdapter(activity.chatAdapter);

        }

    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }
}
