/*
 * Lists the users the signed-in user has chats with by joining two live Realtime Database
 * listeners: one over Chats that collects the uids on the other side of the signed-in user's
 * messages, and one over Users that caches every user record. Each listener refills its own field
 * from scratch and then calls showChats, which keeps the cached users whose uid is in the partner
 * set. Because the two snapshots can arrive in either order, showChats runs after both, and the
 * list stays empty until both have arrived. The listeners are attached in onCreateView and
 * detached in onDestroyView.
 */
package app.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.sellalin.tihomirov.vladimir.manosphere.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.adapter.UserAdapter;
import app.model.ChatMessage;
import app.model.User;

/**
 * The users the signed-in user has exchanged private messages with; a tap opens that chat.
 */
public class ChatListFragment extends Fragment {

    public RecyclerView chatListRecycler;
    /**
     * A set, so a partner appears once however many messages there are: me to A, A to me and me to
     * A again give {A}.
     */
    public Set<String> partnerUids = new HashSet<>();
    public List<User> allUsers = new ArrayList<>();
    public DatabaseReference chatsRef;
    public DatabaseReference usersRef;
    public ValueEventListener chatsListener;
    public ValueEventListener usersListener;
    public String myUid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat_list, container, false);
        chatListRecycler = view.findViewById(R.id.chat_list_recyclerView);
        chatListRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        myUid = FirebaseAuth.getInstance().getCurrentUser().getUid();

        chatsRef = FirebaseDatabase.getInstance().getReference("Chats");
        chatsListener = chatsRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Each snapshot holds the whole Chats node, not just the change, so the set is
                // rebuilt rather than added to.
                partnerUids.clear();
                for (DataSnapshot ds : dataSnapshot.getChildren()) {
                    ChatMessage message = ds.getValue(ChatMessage.class);
                    // Messages where the signed-in user is neither sender nor receiver add
                    // nothing.
                    if (myUid.equals(message.sender)) {
                        partnerUids.add(message.receiver);
                    } else if (myUid.equals(message.receiver)) {
                        partnerUids.add(message.sender);
                    }
                }
                // Joins with whatever Users snapshot has arrived so far; before the first one,
                // allUsers is empty and so is the list.
                showChats();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        usersRef = FirebaseDatabase.getInstance().getReference("Users");
        usersListener = usersRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Cleared for the same reason as partnerUids: each snapshot is the whole Users
                // node.
                allUsers.clear();
                for (DataSnapshot ds : dataSnapshot.getChildren()) {
                    allUsers.add(ds.getValue(User.class));
                }
                showChats();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        return view;
    }

    public void showChats() {
        List<User> chatUsers = new ArrayList<>();
        // Rows follow the order of the Users snapshot, not the order of the messages.
        for (User user : allUsers) {
            if (partnerUids.contains(user.uid)) {
                chatUsers.add(user);
            }
        }
        // A new adapter is set on every call, so each snapshot rebuilds the whole list.
        chatListRecycler.setAdapter(new UserAdapter(getActivity(), chatUsers));
    }

    @Override
    public void onDestroyView() {
        // Detaches both listeners so that later snapshots no longer reach a destroyed view.
        chatsRef.removeEventListener(chatsListener);
        usersRef.removeEventListener(usersListener);
        super.onDestroyView();
    }
}
