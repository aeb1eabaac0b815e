package com.google.firebase.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.model.ChatMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DatabaseRulesTest {
    private final DatabaseReference users = FirebaseDatabase.getInstance().getReference("Users");

    private static List<String> keys(DataSnapshot snapshot) {
        List<String> keys = new ArrayList<>();
        for (DataSnapshot ds : snapshot.getChildren()) {
            keys.add(ds.getKey());
        }
        return keys;
    }

    private static Map<String, Object> user(String uid) {
        return Collections.singletonMap("uid", uid);
    }

    private List<DataSnapshot> listen(Query query, ValueEventListener[] holder) {
        List<DataSnapshot> told = new ArrayList<>();
        holder[0] = query.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                told.add(dataSnapshot);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return told;
    }

    @Test
    public void equalToKeepsOnlyTheMatchingChildrenByChildValueOrByKey() {
        users.child("k1").setValue(user("a"));
        users.child("k2").setValue(user("b"));
        List<DataSnapshot> byChild = listen(users.orderByChild("uid").equalTo("b"), new ValueEventListener[1]);
        List<DataSnapshot> byKey = listen(users.orderByKey().equalTo("k1"), new ValueEventListener[1]);
        assertEquals(Collections.singletonList("k2"), keys(byChild.get(0)));
        assertEquals(Collections.singletonList("k1"), keys(byKey.get(0)));
    }

    @Test
    public void pushedChildrenComeBackInPushOrder() {
        List<String> pushed = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            DatabaseReference ref = users.push();
            ref.setValue(user("u" + i));
            pushed.add(ref.getKey());
        }
        assertEquals(pushed, keys(listen(users, new ValueEventListener[1]).get(0)));
    }

    @Test
    public void updateChildrenWritesOnlyTheGivenKeysAndIsSeenMapsOntoTheMessage() {
        Map<String, Object> message = new HashMap<>();
        message.put("message", "hi");
        message.put("isSeen", false);
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference("Chats").push();
        ref.setValue(message);
        Map<String, Object> seen = new HashMap<>();
        seen.put("isSeen", true);
        ref.updateChildren(seen);
        ChatMessage read = listen(ref, new ValueEventListener[1]).get(0).getValue(ChatMessage.class);
        assertEquals("hi", read.message);
        assertTrue(read.isSeen);
    }

    @Test
    public void listenerIsToldOnChangeOnlyAndNotAfterRemoval() {
        ValueEventListener[] listener = new ValueEventListener[1];
        List<DataSnapshot> told = listen(users.child("k1"), listener);
        users.child("k1").setValue(user("a"));
        users.child("k1").setValue(user("a"));
        users.child("k2").setValue(user("b"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, told.size());
        assertEquals("a", told.get(1).child("uid").getValue());
        users.child("k1").setValue(user("c"));
        users.child("k1").removeEventListener(listener[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, told.size());
    }
}
