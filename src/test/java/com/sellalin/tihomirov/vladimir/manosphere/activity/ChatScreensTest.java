/*
 * Robolectric tests for the chat screens, run against FirebaseAuth and FirebaseDatabase, whose
 * results land once the main looper is idled. The helpers sign users up and in, push raw message
 * maps, collect a node through a value listener, and read row texts out of laid-out RecyclerViews.
 * The tests cover five areas: opening a private chat from the users and chat-list tabs, sending
 * with blank input refused, seen and typing status across two live chat screens, silence after a
 * chat is destroyed, and FCM requests caught by a MockWebServer. The general chat reached from the
 * dashboard is covered as well.
 */
package com.sellalin.tihomirov.vladimir.manosphere.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.sellalin.app.chat.core.component.Data;
import com.sellalin.app.chat.core.component.RetrofitClient;
import com.sellalin.app.chat.core.component.Sender;
import com.sellalin.tihomirov.vladimir.manosphere.BubbleTextView;
import com.sellalin.tihomirov.vladimir.manosphere.R;
import com.squareup.picasso.PicassoProvider;

import app.model.ChatMessage;
import c.e.a.a.a_2;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@RunWith(RobolectricTestRunner.class)
public class ChatScreensTest {
    /**
     * One database handle shared by all helpers; each test seeds and reads its data through it.
     */
    private final FirebaseDatabase db = FirebaseDatabase.getInstance();
    /**
     * Uids of the two accounts created in setUp. His account is created first and mine second, so
     * each test begins signed in as me.
     */
    private String his;
    private String me;

    /**
     * Runs everything queued on the main looper. The helpers call it after each auth, database or
     * click step, so callbacks have landed before the next assert.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Creates the account with the fixed password secret1, which signIn relies on. It then writes
     * a Users record with uid, name, email and onlineStatus online. Creating an account signs it
     * in, so the last signUp call decides the current user.
     */
    private String signUp(String email, String name) {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret1");
        // getCurrentUser is read only after idle, once the create task has completed.
        idle();
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        Map<String, Object> user = new HashMap<>();
        user.put("uid", uid);
        user.put("name", name);
        user.put("email", email);
        user.put("onlineStatus", "online");
        db.getReference("Users").child(uid).setValue(user);
        return uid;
    }

    /**
     * Switches the current user using signUp's password. Screens built afterwards act for this
     * account.
     */
    private void signIn(String email) {
        FirebaseAuth.getInstance().signInWithEmailAndPassword(email, "secret1");
        idle();
    }

    /**
     * Pushes one message under a new push key, which makes children ordered by key follow push
     * order. isSeen starts false, and timestamp is the current time in milliseconds as a string.
     */
    private DatabaseReference message(String node, String from, String to, String text) {
        Map<String, Object> message = new HashMap<>();
        message.put("sender", from);
        message.put("receiver", to);
        message.put("message", text);
        message.put("timestamp", String.valueOf(System.currentTimeMillis()));
        message.put("isSeen", false);
        DatabaseReference ref = db.getReference(node).push();
        ref.setValue(message);
        return ref;
    }

    /**
     * Returns a list that the listener clears and refills on every change. After idle it holds the
     * node's children in key order, and it keeps following later changes because the listener is
     * never removed.
     */
    private List<ChatMessage> read(String node) {
        List<ChatMessage> messages = new ArrayList<>();
        db.getReference(node).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                messages.clear();
                for (DataSnapshot ds : dataSnapshot.getChildren()) {
                    messages.add(ds.getValue(ChatMessage.class));
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        idle();
        return messages;
    }

    /**
     * Measures and lays out the list at a fixed 1080x1920 so rows exist without a window. It then
     * collects the text of the view with the given id from each attached row, in screen order.
     * Only rows that fit on the screen are returned.
     */
    private static List<String> rows(RecyclerView list, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /**
     * Builds a ChatActivity for the partner passed in the hisUid extra and runs it to resumed. It
     * then idles so the screen's database listeners have delivered. The controller is returned so
     * tests can pause, resume or destroy the screen.
     */
    private ActivityController<ChatActivity> chat(String hisUid) {
        ActivityController<ChatActivity> c = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("hisUid", hisUid));
        c.setup();
        idle();
        return c;
    }

    /**
     * Starts the dashboard for the current user, then selects a bottom navigation item. Idling
     * afterwards puts the tab's fragment, or the activity it starts, in place.
     */
    private DashboardActivity dashboardAt(int navItem) {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        ((BottomNavigationView) dashboard.findViewById(R.id.navigation)).setSelectedItemId(navItem);
        idle();
        return dashboard;
    }

    /**
     * Types the text, taps send and idles, so the write and every listener reacting to it have run
     * before the caller asserts.
     */
    private static void send(TextView input, View button, String text) {
        input.setText(text);
        button.performClick();
        idle();
    }

    @Before
    public void setUp() {
        // Picasso's provider has to be set up by hand before any screen starts under Robolectric.
        Robolectric.setupContentProvider(PicassoProvider.class);
        his = signUp("his@mail.ru", "Him");
        me = signUp("me@mail.ru", "Me");
    }

    @After
    public void tearDown() {
        // RetrofitClient.retrofit is static, and the notification test points it at a
        // MockWebServer. Clearing it here keeps that client out of later tests.
        RetrofitClient.retrofit = null;
    }

    /**
     * Signed in as me, the users tab must list every other user, and opening Him must give a chat
     * that holds only messages between the two of us. The message from Other to Him is left out.
     */
    @Test
    public void usersListOpensPrivateChatThatShowsAndSendsOnlyOurMessages() {
        String other = signUp("other@mail.ru", "Other");
        signIn("me@mail.ru");
        message("Chats", his, me, "hello me");
        message("Chats", other, his, "not ours");
        DashboardActivity dashboard = dashboardAt(R.id.nav_users);
        RecyclerView users = dashboard.findViewById(R.id.users_recyclerView);
        List<String> names = rows(users, R.id.nameTv2);
        // The names are sorted so the check does not depend on the order the list shows.
        assertEquals(Arrays.asList("Him", "Other"), names.stream().sorted().collect(Collectors.toList()));
        // The row is picked by the index of the name, so the click opens Him wherever his row
        // appears.
        users.getChildAt(names.indexOf("Him")).performClick();
        String opened = shadowOf(dashboard).getNextStartedActivity().getStringExtra("hisUid");
        assertEquals(his, opened);

        ChatActivity chat = chat(opened).get();
        assertEquals("Him", chat.nameTextView.getText().toString());
        assertEquals("online", chat.statusTextView.getText().toString());
        // The leading and trailing spaces are expected to be trimmed, so both the row and the
        // stored message read hi there.
        send(chat.messageEditText, chat.sendButton, "  hi there ");
        assertEquals(Arrays.asList("hello me", "hi there"), rows(chat.chatRecyclerView, R.id.messageTv));
        assertEquals(0, chat.adapterChat.getItemViewType(0));
        assertEquals(1, chat.adapterChat.getItemViewType(1));
        assertEquals(a_2.b_2.LEFT, new BubbleTextView(chat).arrowPosition);
        // The sent row's time must have the shape two digits/two digits/four digits, then hour and
        // minute, then AM or PM.
        assertTrue(rows(chat.chatRecyclerView, R.id.timeTv).get(1).matches("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d [AP]M"));
        // Index 2 is the third push. The two seeded messages come first, so the message just sent
        // is last.
        ChatMessage sent = read("Chats").get(2);
        // A new message is stored from me to him with trimmed text and isSeen false, because he
        // has not opened the chat.
        assertEquals(Arrays.asList(me, his, "hi there", false), Arrays.asList(sent.sender, sent.receiver, sent.message, sent.isSeen));
        assertEquals("", chat.messageEditText.getText().toString());

        // A blank message is refused with the empty-input toast and nothing is written, so Chats
        // still holds 3.
        send(chat.messageEditText, chat.sendButton, "   ");
        assertEquals("Поле ввода пустое", ShadowToast.getTextOfLatestToast());
        assertEquals(3, read("Chats").size());
    }

    /**
     * My message shows the delivered label until he opens his own chat with me. Then the stored
     * isSeen must turn true, and my still-running screen must switch to the read label.
     */
    @Test
    public void myMessageTurnsSeenWhenHeOpensTheChat() {
        ChatActivity mine = chat(his).get();
        send(mine.messageEditText, mine.sendButton, "are you there");
        assertEquals("Доставлено", rows(mine.chatRecyclerView, R.id.isSeenTv).get(0));
        signIn("his@mail.ru");
        // His screen is built after signIn, so it acts for him and marks my message to him as
        // seen.
        chat(me);
        assertTrue(read("Chats").get(0).isSeen);
        assertEquals("Прочитано", rows(mine.chatRecyclerView, R.id.isSeenTv).get(0));
    }

    /**
     * Two chat screens run side by side. My screen follows his status: typing while his input
     * holds text, online when it is cleared, and a last-seen line after his screen pauses. While
     * his screen is paused, a new message stays unseen until it resumes.
     */
    @Test
    public void hisTypingAndLastSeenShowOnMyScreenAndPauseStopsSeenUntilResume() {
        ChatActivity mine = chat(his).get();
        signIn("his@mail.ru");
        ActivityController<ChatActivity> hisScreen = chat(me);
        // A single character is enough for my screen to show typing...
        hisScreen.get().messageEditText.setText("h");
        idle();
        assertEquals("typing...", mine.statusTextView.getText().toString());
        hisScreen.get().messageEditText.setText("");
        idle();
        assertEquals("online", mine.statusTextView.getText().toString());
        // Pausing his screen must turn my status into the last-seen prefix followed by a time.
        hisScreen.pause();
        idle();
        assertTrue(mine.statusTextView.getText().toString().startsWith("был в сети "));
        send(mine.messageEditText, mine.sendButton, "still there?");
        assertFalse(read("Chats").get(0).isSeen);
        // Resuming his screen must mark the message that arrived during the pause as seen.
        hisScreen.resume();
        idle();
        assertTrue(read("Chats").get(0).isSeen);
    }

    /**
     * With nobody signed in, ChatActivity must finish during create and start and hand over to
     * MainActivity. A screen that went through pause, stop and destroy must no longer react to its
     * database nodes.
     */
    @Test
    public void chatWithoutUserGoesToStartAndClosedChatStopsListening() {
        FirebaseAuth.getInstance().signOut();
        // Only create and start are run here, and the activity is already finishing by the end of
        // start.
        ChatActivity signedOut = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("hisUid", his)).create().start().get();
        assertTrue(signedOut.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(signedOut).getNextStartedActivity().getComponent().getClassName());

        signIn("me@mail.ru");
        ActivityController<ChatActivity> closed = chat(his);
        // After destroy, a new message between us and a rename of his user are written. chatList
        // must stay empty and the name must stay Him.
        closed.pause().stop().destroy();
        message("Chats", his, me, "after close");
        db.getReference("Users").child(his).child("name").setValue("Renamed");
        idle();
        assertEquals(0, closed.get().chatList.size());
        assertEquals("Him", closed.get().nameTextView.getText().toString());
    }

    /**
     * Each tap on send must post exactly one FCM request to /fcm/send, carrying that message's own
     * text and addressed to his stored token. A blank send, typing without sending and a token
     * change must post nothing more.
     */
    @Test
    public void eachSendTapPostsOneNotificationWithItsOwnTextToHisToken() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{}"));
        server.enqueue(new MockResponse().setBody("{}"));
        // The server binds to loopback on a free port, and two queued empty JSON bodies answer the
        // two expected sends.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        RetrofitClient.retrofit = new Retrofit.Builder().baseUrl(server.url("/"))
                .addConverterFactory(GsonConverterFactory.create()).build();
        // Starting the dashboard as him stores his token under Tokens, and the notification is
        // addressed there.
        signIn("his@mail.ru");
        Robolectric.buildActivity(DashboardActivity.class).setup();
        idle();
        signIn("me@mail.ru");
        ChatActivity chat = chat(his).get();
        for (String text : Arrays.asList("hi", "second ping")) {
            send(chat.messageEditText, chat.sendButton, text);
            // takeRequest waits up to 5 seconds. If no request arrives it returns null, and the
            // path check then fails.
            RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
            assertEquals("/fcm/send", request.getPath());
            // The expected body is a Data built from my uid, Me: plus the text, R.string.mens, his
            // uid and R.drawable.splash, wrapped in a Sender to the instance token. Both bodies
            // are compared as parsed JSON, so field order does not matter.
            Sender expected = new Sender(new Data(me, "Me: " + text, chat.getString(R.string.mens), his, R.drawable.splash),
                    FirebaseInstanceId.getInstance().getToken());
            assertEquals(new JsonParser().parse(new Gson().toJson(expected)), new JsonParser().parse(request.getBody().readUtf8()));
        }
        send(chat.messageEditText, chat.sendButton, "   ");
        chat.messageEditText.setText("Thi");
        db.getReference("Tokens").child(his).child("token").setValue("changed");
        idle();
        // The short sleep and the second idle give any background request time to reach the server
        // before the count is checked.
        Thread.sleep(200);
        idle();
        // Exactly 2 requests means the blank send, the typed text and the changed token each
        // posted nothing.
        assertEquals(2, server.getRequestCount());
        server.shutdown();
    }

    /**
     * Choosing the profile item on the dashboard opens the general chat and closes the dashboard.
     * In the general chat, a send appends a row, empty input is refused, and back returns to a new
     * dashboard.
     */
    @Test
    public void generalChatFromDashboardSendsRefusesEmptyAndGoesBack() {
        // General chat messages live under ChatsAll with no receiver.
        message("ChatsAll", his, null, "hi all");
        DashboardActivity dashboard = dashboardAt(R.id.nav_profile);
        Intent opened = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(ChatActivityAll.class.getName(), opened.getComponent().getClassName());
        assertTrue(dashboard.isFinishing());
        // The chat is built from the captured intent, so it gets the extras the dashboard sent.
        ChatActivityAll chat = Robolectric.buildActivity(ChatActivityAll.class, opened).setup().get();
        idle();
        send(chat.messageInput, chat.sendButton, "hello");
        assertEquals(Arrays.asList("hi all", "hello"), rows(chat.chatRecycler, R.id.messageTvAll));
        assertEquals(0, chat.chatAdapter.getItemViewType(0));
        assertEquals(1, chat.chatAdapter.getItemViewType(1));
        // Empty text shows the empty-input toast, and ChatsAll keeps only its 2 messages.
        send(chat.messageInput, chat.sendButton, "");
        assertEquals("Поле ввода пустое", ShadowToast.getTextOfLatestToast());
        assertEquals(2, read("ChatsAll").size());
        chat.onBackPressed();
        assertEquals(DashboardActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
        assertTrue(chat.isFinishing());
    }

    /**
     * The chat-list tab must show only users who share a message with me, so Other is absent. From
     * a chat, the profile menu item must show my own name and email.
     */
    @Test
    public void chatListShowsMyChatPartnersAndProfileShowsMe() {
        signUp("other@mail.ru", "Other");
        signIn("me@mail.ru");
        message("Chats", his, me, "hello me");
        DashboardActivity dashboard = dashboardAt(R.id.nav_chat);
        RecyclerView list = dashboard.findViewById(R.id.chat_list_recyclerView);
        assertEquals(Arrays.asList("Him"), rows(list, R.id.nameTv2));
        list.getChildAt(0).performClick();
        assertEquals(his, shadowOf(dashboard).getNextStartedActivity().getStringExtra("hisUid"));

        ChatActivity chat = chat(his).get();
        // The profile view is looked up in the chat activity after the menu click, so it must be
        // part of that activity's views.
        shadowOf(chat).clickMenuItem(R.id.action_profile);
        idle();
        assertEquals("Me", ((TextView) chat.findViewById(R.id.profileNameTv)).getText().toString());
        assertEquals("me@mail.ru", ((TextView) chat.findViewById(R.id.profileEmailTv)).getText().toString());
    }
}
