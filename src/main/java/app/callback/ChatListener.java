/*
 * Rebuilds a conversation from a Firebase snapshot and shows it through a ChatAdapter. Only
 * messages exchanged between the activity's myUid and hisUid are kept. The list is cleared first,
 * so each change replaces the previous contents.
 */
package app.callback;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import app.adapter.ChatAdapter;
import app.model.ChatMessage;
import com.sellalin.tihomirov.vladimir.manosphere.activity.ChatActivity;

public class ChatListener implements ValueEventListener {

    public final ChatActivity activity;

    public ChatListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        activity.chatList.clear();
        for (DataSnapshot ds: dataSnapshot.getChildren()){
            ChatMessage chatMessage = ds.getValue(ChatMessage.class);

            // && binds tighter than ||, so a message passes when it went from hisUid to myUid or
            // from myUid to hisUid; messages between any other pair are skipped.
            if (chatMessage.receiver.equals(activity.myUid) && chatMessage.sender.equals(activity.hisUid)
                    || chatMessage.receiver.equals(activity.hisUid) && chatMessage.sender.equals(activity.myUid)){

                activity.chatList.add(chatMessage);

            }
            // hisImage is passed as the third argument, which ChatAdapter loads as the profile
            // image on every row; this runs for every child, including skipped ones.
            activity.adapterChat = new ChatAdapter(activity, activity.chatList, activity.hisImage);
            activity.adapterChat.notifyDataSetChanged();

            activity.chatRecyclerView.setAdapter(activity.adapterChat);

        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }
}
