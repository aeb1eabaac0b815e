/*
 * Lists every user record except the signed-in user's and keeps the list live: a listener on the
 * whole Users node refills the users field on every change and sets a new adapter over it, and
 * onDestroyView detaches that listener.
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
import java.util.List;

import app.adapter.UserAdapter;
import app.model.User;

/**
 * Every user but the signed-in one; a tap opens the private chat with that user.
 */
public class UsersFragment extends Fragment {

    public RecyclerView usersRecycler;
    public List<User> users = new ArrayList<>();
    public DatabaseReference usersRef;
    public ValueEventListener usersListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_users, container, false);
        usersRecycler = view.findViewById(R.id.users_recyclerView);
        usersRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Final so that the anonymous listener below can capture it.
        final String myUid = FirebaseAuth.getInstance().getCurrentUser().getUid();

        usersRef = FirebaseDatabase.getInstance().getReference("Users");
        usersListener = usersRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Each snapshot is the whole Users node, so the list is refilled rather than added
                // to.
                users.clear();
                for (DataSnapshot ds : dataSnapshot.getChildren()) {
                    User user = ds.getValue(User.class);
                    // Calling equals on myUid, not on user.uid, means a record with no uid is
                    // kept, since myUid.equals(null) is false.
                    if (!myUid.equals(user.uid)) {
                        users.add(user);
                    }
                }
                // The adapter gets the same users list object, which the next snapshot clears and
                // refills before it sets a new adapter.
                usersRecycler.setAdapter(new UserAdapter(getActivity(), users));
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        // Stops snapshots from reaching usersRecycler after the view is gone.
        usersRef.removeEventListener(usersListener);
        super.onDestroyView();
    }
}
