/*
 * Runs one shared chat screen on Firebase Realtime Database. onCreate sets up the views, reads the
 * other user's uid from the "hisUid" extra, starts a live query on "Users" for that uid to keep
 * otherUserName current, and attaches a ChatAllListener to the whole "ChatsAll" node. onStart sets
 * currentUid from the signed-in user, or sends a signed-out user to MainActivity. The send button
 * pushes a new record under "ChatsAll" holding both uids, the text and a timestamp. onDestroy
 * detaches both listeners that onCreate registered.
 */
package com.sellalin.tihomirov.vladimir.manosphere.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ChatAllAdapter;
import app.callback.ChatAllListener;
import app.model.ChatMessage;
import app.model.User;
import app.ui.util.ActivityLauncher;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import com.sellalin.tihomirov.vladimir.manosphere.R;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChatActivityAll extends AppCompatActivity {


    //views
    public RecyclerView chatRecycler;
    public ImageButton  sendButton;
    public EditText messageInput;


    //firebaseAuth
    public FirebaseAuth auth;
    public DatabaseReference usersReference;
    public FirebaseDatabase database;

    public String otherUid;
    public String currentUid;

    public String otherUserName;

    //adapters
    public ChatAllAdapter chatAdapter;

    public List<ChatMessage> messages;
    /**
     * Kept so onDestroy can detach this exact listener instance, since Firebase removes listeners
     * by identity at the same path or query.
     */
    public ValueEventListener messagesListener;
    public Query userQuery;
    public ValueEventListener userListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_all);


        chatRecycler = findViewById(R.id.chat_recyclerViewAll);
        messageInput = findViewById(R.id.messageEtAll);
        sendButton = findViewById(R.id.sendBtnAll);

        //layout for recyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(ChatActivityAll.this, LinearLayoutManager.VERTICAL, false);
        // Anchors items to the bottom, so a short chat sits at the bottom of the screen and the
        // newest message at the end is what shows first.
        layoutManager.setStackFromEnd(true);

        chatRecycler.setHasFixedSize(true);
        chatRecycler.setLayoutManager(layoutManager);

        Intent intent = getIntent();
        otherUid = intent.getStringExtra("hisUid");
        auth = FirebaseAuth.getInstance();
        database = FirebaseDatabase.getInstance();
        usersReference = database.getReference("Users");

        // Matches child records under "Users" whose "uid" field equals the uid from the intent.
        userQuery = usersReference.orderByChild("uid").equalTo(otherUid);
        userListener = userQuery.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // The query can match several children, and the loop keeps the name of the last
                // one. The listener fires again whenever a matching record changes, so
                // otherUserName follows later edits.
                for(DataSnapshot ds : dataSnapshot.getChildren ()){
                    //get data

                    User user = ds.getValue(User.class);

                    otherUserName = user.name;
                    System.out.println(otherUserName);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });



        sendButton.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //get text from edit text
                String message = messageInput.getText ().toString ().trim ();
                // The text is trimmed first, so input of only spaces counts as empty and is not
                // sent. The field is cleared in both cases.
                if (TextUtils.isEmpty(message)){
                    Toast.makeText(ChatActivityAll.this, "Поле ввода пустое", Toast.LENGTH_SHORT).show ();
                }
                else{
                    sendMessage(message);
                }
                messageInput.setText("");
            }
        });

        messages = new ArrayList<> ();

        FirebaseDatabase  databaseReference = FirebaseDatabase.getInstance();
        // Listens on the whole "ChatsAll" node, so it gets data from every sender, not only from
        // these two users. The listener is given this activity.
        messagesListener = databaseReference.getReference("ChatsAll").addValueEventListener(new ChatAllListener(ChatActivityAll.this));

    }

    //Send message
    public final void sendMessage(String message) {
        FirebaseDatabase instance = FirebaseDatabase.getInstance();
        // reference to the database root
        DatabaseReference databaseReference = instance.getReference();
        // Epoch time in milliseconds, stored as text; for example, 1234 ms becomes "1234".
        String timestamp = String.valueOf (System.currentTimeMillis());
        HashMap<Object, String> hashMap = new HashMap<> ();
        // currentUid is set in onStart. If no user is signed in, it stays null and the activity
        // finishes.
        hashMap.put("sender", currentUid);
        hashMap.put("receiver", otherUid);
        hashMap.put("message", message);
        hashMap.put("timestamp", timestamp);

        // push() creates a child with a generated unique key, so messages never overwrite one
        // another. setValue writes all four fields in one write and completes asynchronously.
        databaseReference.child("ChatsAll").push().setValue(hashMap);
        messageInput.setText("");
    }

    @Override
    public void onBackPressed() {
        // Opens the dashboard explicitly instead of relying on the back stack, then closes this
        // screen.
        ActivityLauncher.getInstance().launch(this, DashboardActivity.class, false);
        finish();
        BackNavigation.onBack();
    }

    @Override
    public void onDestroy() {
        // Detaches both listeners added in onCreate. Without this they would keep firing and keep
        // a reference to this activity after it is destroyed.
        database.getReference("ChatsAll").removeEventListener(messagesListener);
        userQuery.removeEventListener(userListener);
        super.onDestroy();
    }

    @Override
    public void onStart() {

        // Runs before super.onStart. A signed-out user is sent to MainActivity and this activity
        // closes.
        FirebaseUser user = auth.getCurrentUser();
        if (user != null) {
            //user already signed in
            currentUid = user.getUid ();
        }
        else {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
        super.onStart();
    }


}
