/*
 * Shows the signed-in user's record from Users/<uid> and keeps it live: a listener attached in
 * onCreateView rewrites the name, e-mail and avatar on every change to that record, and
 * onDestroyView detaches it.
 */
package app.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.sellalin.tihomirov.vladimir.manosphere.R;
import com.squareup.picasso.Picasso;

import app.model.User;

/**
 * The signed-in user's name, e-mail and avatar from Users/<uid>.
 */
public class ProfileFragment extends Fragment {

    public ImageView avatar;
    public TextView nameText;
    public TextView emailText;
    public DatabaseReference userRef;
    public ValueEventListener userListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        avatar = view.findViewById(R.id.profileAvatarIv);
        nameText = view.findViewById(R.id.profileNameTv);
        emailText = view.findViewById(R.id.profileEmailTv);

        String myUid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // Listens to this user's record only, not to the whole Users node.
        userRef = FirebaseDatabase.getInstance().getReference("Users").child(myUid);
        userListener = userRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                User user = dataSnapshot.getValue(User.class);
                // With no record at that path the snapshot value is null, and the views keep
                // whatever they showed before.
                if (user == null) {
                    return;
                }
                nameText.setText(user.name);
                emailText.setText(user.getEmail());
                try {
                    // The placeholder is shown until the image loads; if building the request
                    // throws, the catch sets the same default image directly.
                    Picasso.get().load(user.image).placeholder(R.drawable.ic_default_img_white).into(avatar);
                } catch (Exception e) {
                    avatar.setImageResource(R.drawable.ic_default_img_white);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        // Detached before super, while userRef and userListener are still those set in
        // onCreateView.
        userRef.removeEventListener(userListener);
        super.onDestroyView();
    }
}
