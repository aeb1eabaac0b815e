// Stand-in for the Firebase Realtime Database snapshot:
// the data at a location as it was when a listener was told.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final DatabaseReference ref;
    private final Object value;

    DataSnapshot(DatabaseReference ref, Object value) {
        this.ref = ref;
        this.value = value;
    }

    public DatabaseReference getRef() {
        return ref;
    }

    /** The children in key order. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot(ref.child((String) entry.getKey()), entry.getValue()));
            }
        }
        return children;
    }

    public DataSnapshot child(String path) {
        DataSnapshot snapshot = this;
        for (String key : path.split("/")) {
            Object v = snapshot.value instanceof Map ? ((Map<?, ?>) snapshot.value).get(key) : null;
            snapshot = new DataSnapshot(snapshot.ref.child(key), v);
        }
        return snapshot;
    }

    /** String, Boolean, Long, Double, a Map of children, or null when nothing is here. */
    public Object getValue() {
        return value;
    }

    /** The data mapped onto the class's fields by their names (each key onto the field named so). */
    public <T> T getValue(Class<T> type) {
        return value == null ? null : FirebaseDatabase.GSON.fromJson(FirebaseDatabase.toJson(value), type);
    }
}
