/*
 * A one-to-one chat screen between the signed-in user and the user whose uid arrives as the
 * "hisUid" extra. onCreate wires the views, builds a shared Retrofit client for the FCM endpoint,
 * and listens to the other user's Users record to show their name, avatar and typing or last-seen
 * status. Sending pushes a message under Chats, then reads the sender's own record to notify the
 * receiver through their stored token. onStart sets myUid, which every write here needs; onResume
 * and onPause flip online status and toggle the seen listener, and onDestroy removes the onCreate
 * listeners.
 */
package com.sellalin.tihomirov.vladimir.manosphere.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.adapter.ChatAdapter;
import com.sellalin.app.chat.core.component.ApiService;
import com.sellalin.app.chat.core.component.Data;
import com.sellalin.app.chat.core.component.RetrofitClient;
import com.sellalin.app.chat.core.component.Sender;
import com.sellalin.app.chat.core.component.Token;
import app.ui.main.ProfileFragment;
import app.callback.ChatListener;
import app.callback.SeenListener;
import app.model.ChatMessage;
import app.model.User;
import com.sellalin.tihomirov.vladimir.manosphere.R;
import com.google.firebase.auth.FirebaseAuth;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class ChatActivity extends AppCompatActivity {


    public Toolbar toolbar;
    public FirebaseAuth auth;

    public RecyclerView chatRecyclerView;

    public ImageView profileImageView;
    public TextView nameTextView;
    public TextView statusTextView;
    public EditText messageEditText;
    public ImageButton sendButton;

    public ApiService apiService;

    public String hisUid;
    /**
     * Set only by checkCurrentUser, which onStart calls. The typing and status writes use it as a
     * path segment.
     */
    public String myUid;
    public String hisImage;
    /**
     * Set on each send click and cleared once the sender's record has loaded, so a notification
     * goes out only for a send started from the button.
     */
    public boolean notifyOnSend = false;
    public DatabaseReference usersRef;
    public DatabaseReference chatsRef;
    /**
     * chatsListener is the seen listener toggled in onResume and onPause, while chatListener stays
     * attached from onCreate until onDestroy.
     */
    public ValueEventListener chatsListener;
    public ValueEventListener chatListener;
    public Query userQuery;
    public ValueEventListener userListener;
    public FirebaseDatabase database;
    public List<ChatMessage> chatList;
    public ChatAdapter adapterChat;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);


        toolbar = (Toolbar) findViewById(R.id.toolbar1);
        setSupportActionBar(toolbar);
        toolbar.setTitle("");
        chatRecyclerView = findViewById(R.id.chat_recyclerView);
        profileImageView = findViewById(R.id.proifleIv3);
        nameTextView = findViewById(R.id.nameTv3);
        statusTextView = findViewById(R.id.userStatusTv);
        messageEditText = findViewById(R.id.messageEt);
        sendButton = findViewById(R.id.sendBtn);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // Stacking from the end keeps the newest messages at the bottom and in view.
        linearLayoutManager.setStackFromEnd(true);
        chatRecyclerView.setHasFixedSize(true);
        chatRecyclerView.setLayoutManager(linearLayoutManager);
        // build the shared Retrofit client for the FCM endpoint on first use
        if (RetrofitClient.retrofit == null) {
            List converterFactories = new ArrayList<>();
            HttpUrl baseUrl = HttpUrl.get("https://fcm.googleapis.com/");
            List<String> pathSegments = baseUrl.pathSegments();
            // A base URL that ends in a slash has an empty last path segment; any other base URL
            // is rejected before Retrofit is built.
            if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                String error = "baseUrl must end in /: " + baseUrl;
                throw new IllegalArgumentException(error);
            }
            Gson gson = new Gson();
            GsonConverterFactory gsonFactory = GsonConverterFactory.create(gson);
            converterFactories.add(gsonFactory);
            OkHttpClient httpClient = new OkHttpClient();
            Retrofit.Builder builder = new Retrofit.Builder().client(httpClient).baseUrl(baseUrl);
            for (Object factory : converterFactories) {
                builder.addConverterFactory((Converter.Factory) factory);
            }
            // Stored in a static field, so later chat screens skip this block and reuse the same
            // client.
            RetrofitClient.retrofit = builder.build();
        }
        apiService = RetrofitClient.retrofit.create(ApiService.class);
        ImageButton attachBtn = findViewById(R.id.attachBtn);

        


        Intent intent = getIntent();
        hisUid = intent.getStringExtra("hisUid");


        auth = FirebaseAuth.getInstance();
        database = FirebaseDatabase.getInstance();
        usersRef = database.getReference("Users");
        // Selects the Users children whose uid field equals hisUid.
        userQuery = usersRef.orderByChild("uid").equalTo(hisUid);

        // The returned listener is kept so onDestroy can detach it. It fires with the current data
        // and again on each change.
        userListener = userQuery.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                for (DataSnapshot ds : dataSnapshot.getChildren()) {
                    // Concatenating with an empty string turns a missing child into the text
                    // "null" instead of a null reference.
                    String name = "" + ds.child("name").getValue();
                    hisImage = "" + ds.child("image").getValue();
                    String typingStatus = ""+ds.child("typingTo").getValue();
                    // typingTo holds the uid the other user is typing to, so a match with myUid
                    // means they are typing in this chat.
                    if (typingStatus.equals(myUid)){
                        statusTextView.setText("typing...");
                    }else {
                        String onlineStatus = "" + ds.child("onlineStatus").getValue();
                        // Any value other than "online" is read as the epoch milliseconds written
                        // by setOnlineStatus in onPause. A non-numeric value makes Long.parseLong
                        // throw NumberFormatException.
                        if (onlineStatus.equals("online")){
                            statusTextView.setText(onlineStatus);
                        }else{
                            Calendar calendar = Calendar.getInstance(Locale.getDefault());
                            calendar.setTimeInMillis(Long.parseLong(onlineStatus));
                            // The hh and aa patterns give a 12-hour clock with an AM/PM marker,
                            // shown as the last-seen time.
                            String dateTime = DateFormat.format("dd/MM/yyyy hh:mm aa", calendar).toString();
                            statusTextView.setText("был в сети "+ dateTime);
                        }
                    }
                    nameTextView.setText(name);
                    // If Picasso rejects the path, for example an empty string, the default image
                    // is loaded instead.
                    try {
                        RequestCreator creator = Picasso.get().load(hisImage);
                        creator.placeholder(R.drawable.ic_default_img_white);
                        creator.into(profileImageView, null);
                    } catch (Exception e) {
                        Picasso.get().load(R.drawable.ic_default_img_white).into(profileImageView, null);
                    } }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyOnSend = true;
                String message = messageEditText.getText().toString().trim();

                if (TextUtils.isEmpty(message)) {
                    Toast.makeText(ChatActivity.this, "Поле ввода пустое", Toast.LENGTH_SHORT).show();
                } else {
                    sendMessage(message);
                }
                // The input is cleared whether or not a message was sent.
                messageEditText.setText("");
            }
        });

        messageEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only input counts as empty. Every text change writes typingTo:
                // "noOne" when the field is empty and hisUid otherwise.
                if (s.toString().trim().length() == 0) {
                    checkTypingStatus("noOne");
                } else {
                    checkTypingStatus(hisUid);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        chatList = new ArrayList<>();

        // Listens to the whole Chats node through ChatListener; the returned listener is removed
        // in onDestroy.
        chatListener = FirebaseDatabase.getInstance().getReference("Chats").addValueEventListener(new ChatListener(ChatActivity.this));

        chatsRef = FirebaseDatabase.getInstance().getReference("Chats");

        // onResume attaches this listener and onPause detaches it, so messages are marked seen
        // only while the chat is shown.
        chatsListener = new SeenListener(this);
    }

    /**
     * updateChildren changes only typingTo and leaves the rest of the user's record as it is.
     */
    public final void checkTypingStatus(String typing) {
        FirebaseDatabase database = FirebaseDatabase.getInstance();

        DatabaseReference usersRef = database.getReference("Users").child(myUid);
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("typingTo", typing);
        usersRef.updateChildren(hashMap);
    }

    /**
     * push gives each message its own generated key under Chats. The timestamp is stored as the
     * millisecond count in string form, and isSeen starts as false.
     */
    public final void sendMessage(String message) {
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        DatabaseReference databaseRef = database.getReference();
        String timeStamp = String.valueOf(System.currentTimeMillis());
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("sender", myUid);
        hashMap.put("receiver", hisUid);
        hashMap.put("message", message);
        hashMap.put("timestamp", timeStamp);
        hashMap.put("isSeen", false);
        databaseRef.child("Chats").push().setValue(hashMap);
        messageEditText.setText("");
        FirebaseDatabase databaseRefs = FirebaseDatabase.getInstance();
        DatabaseReference dbRefs = databaseRefs.getReference("Users").child(myUid);
        // Reads the sender's own record once to get the display name for the notification; the
        // callback captures the message parameter.
        dbRefs.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                User user = dataSnapshot.getValue(User.class);
                if (notifyOnSend) {
                    sendNotification(hisUid, user.name, message);
                }
                notifyOnSend = false;
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

    }

    /**
     * Tokens children are keyed by uid, so ordering by key and matching hisUid selects at most
     * that one child.
     */
    public final void sendNotification(final String hisUid, final String name, final String message) {
        Query allTokens = FirebaseDatabase.getInstance().getReference("Tokens");
        Query query = allTokens.orderByKey().equalTo(hisUid);

        query.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                for (DataSnapshot ds : dataSnapshot.getChildren()) {
                    Token token = ds.getValue(Token.class);
                    // The notification body joins the sender's name and the message with a colon
                    // and a space.
                    Data data = new Data("" + myUid, "" + name + ": " + message, getString(R.string.mens), "" + hisUid, R.drawable.splash);
                    Sender sender = new Sender(data, token.token);
                    // The request is sent asynchronously, and both the success and failure
                    // callbacks ignore the result.
                    apiService.sendNotification(sender).enqueue(new Callback<Object>() {
                        @Override
                        public void onResponse(Call<Object> call, Response<Object> response) {

                        }

                        @Override
                        public void onFailure(Call<Object> call, Throwable t) {
                        }
                    });
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    /**
     * Writes either "online" or a millisecond timestamp; the status listener in onCreate tells
     * them apart by comparing with "online".
     */
    public final void setOnlineStatus(String status) {
        DatabaseReference dbRef = FirebaseDatabase.getInstance().getReference("Users").child(myUid);
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("onlineStatus", status);
        dbRef.updateChildren(hashMap);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main1, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // After signOut there is no current user, so checkCurrentUser opens MainActivity and
        // finishes this screen.
        if (id == R.id.action_logout) {
            auth.signOut();
            checkCurrentUser();
        } else if (id == R.id.action_profile) {
            // Swaps ProfileFragment into the R.id.content container without adding it to the back
            // stack.
            setTitle("Профиль");
            ProfileFragment fragment2 = new ProfileFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.content, fragment2, "");
            transaction.commit();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Records the pause time as the last-seen value, clears typingTo and detaches the seen
     * listener while the screen is hidden.
     */
    @Override
    public void onPause() {
        super.onPause();
        String timestamp = String.valueOf(System.currentTimeMillis());
        setOnlineStatus(timestamp);
        checkTypingStatus("noOne");
        chatsRef.removeEventListener(chatsListener);
    }

    @Override
    public void onResume() {
        // Marks the user online and attaches the seen listener. This relies on myUid, which
        // onStart sets and which runs before onResume.
        setOnlineStatus("online");
        chatsRef.addValueEventListener(chatsListener);
        super.onResume();
    }

    @Override
    public void onStart() {
        // Resolves myUid first, because setOnlineStatus uses it as a path. With no signed-in user
        // the status write is skipped and the screen is already closing.
        checkCurrentUser();
        if (myUid != null) {
            setOnlineStatus("online");
        }
        super.onStart();
    }

    @Override
    public void onDestroy() {
        // Detaches both listeners added in onCreate.
        chatsRef.removeEventListener(chatListener);
        userQuery.removeEventListener(userListener);
        super.onDestroy();
    }

    /**
     * Either sets myUid from the signed-in user, or leaves it unchanged and replaces this screen
     * with MainActivity.
     */
    public final void checkCurrentUser() {
        FirebaseUser user = auth.getCurrentUser();
        if (user != null) {
            myUid = user.getUid();
        } else {
            startActivity(new Intent(ChatActivity.this, MainActivity.class));
            finish();
        }
    }

}
