/*
 * Marks incoming messages as seen. For each message in the snapshot sent from hisUid to myUid, it
 * writes isSeen = true back to that message's own database node. Messages going the other way or
 * between other users are left alone.
 */
package app.callback;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import app.model.ChatMessage;
import com.sellalin.tihomirov.vladimir.manosphere.activity.ChatActivity;

import java.util.HashMap;

public class SeenListener implements ValueEventListener {

    public final ChatActivity activity;

    public SeenListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {

        for (DataSnapshot ds: dataSnapshot.getChildren()){
            ChatMessage chatMessage = ds.getValue(ChatMessage.class);

            if (chatMessage.receiver.equals(activity.myUid) && chatMessage.sender.equals(activity.hisUid)){

                HashMap<String, Object> hasSeenHashMap = new HashMap<>();
                hasSeenHashMap.put("isSeen", true);
                // updateChildren changes only the isSeen key and keeps the rest of the message
                // record; the write is issued even when the flag is already true.
                ds.getRef().updateChildren(hasSeenHashMap);

            }

        }

    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }
}
