// Stand-in for the Firebase Realtime Database query:
// a location with an optional order (by a child's value or by key) and an equalTo filter, read from
// the in-memory tree of FirebaseDatabase.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Query {
    final FirebaseDatabase database;
    final List<String> path;
    /** Child whose value orders and filters; null with orderByKey or no order. */
    final String orderChild;
    final boolean byKey;
    final String equalValue;

    Query(FirebaseDatabase database, List<String> path, String orderChild, boolean byKey, String equalValue) {
        this.database = database;
        this.path = path;
        this.orderChild = orderChild;
        this.byKey = byKey;
        this.equalValue = equalValue;
    }

    public Query orderByChild(String child) {
        return new Query(database, path, child, false, equalValue);
    }

    public Query orderByKey() {
        return new Query(database, path, null, true, equalValue);
    }

    /** Keeps the children whose ordered value (child value or key) equals the given one. */
    public Query equalTo(String value) {
        return new Query(database, path, orderChild, byKey, value);
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(database, path);
    }

    /** The listener is told the current data at once (on the main looper) and after every change. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        Registration registration = new Registration(listener);
        synchronized (database) {
            database.registrations.add(registration);
            registration.tellIfChanged();
        }
        return listener;
    }

    /** The listener is told the current data once (on the main looper), then dropped. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        final DataSnapshot snapshot;
        synchronized (database) {
            snapshot = new DataSnapshot(getRef(), view());
        }
        database.post(() -> listener.onDataChange(snapshot));
    }

    /** Stops telling the listener, also about changes not yet told. */
    public void removeEventListener(ValueEventListener listener) {
        synchronized (database) {
            for (Registration r : database.registrations) {
                if (r.listener == listener && r.query().equals(key())) {
                    r.active = false;
                }
            }
            database.registrations.removeIf(r -> !r.active);
        }
    }

    private String key() {
        return String.join("/", path);
    }

    /** The data this query sees now. */
    Object view() {
        Object value = FirebaseDatabase.toTree(FirebaseDatabase.toJson(database.read(path)));
        if (equalValue == null || !(value instanceof Map)) {
            return equalValue == null ? value : null;
        }
        TreeMap<String, Object> kept = new TreeMap<>();
        for (Map.Entry<?, ?> child : ((Map<?, ?>) value).entrySet()) {
            Object v = byKey ? child.getKey() : child.getValue() instanceof Map
                    ? ((Map<?, ?>) child.getValue()).get(orderChild) : null;
            if (v != null && equalValue.equals(String.valueOf(v))) {
                kept.put((String) child.getKey(), child.getValue());
            }
        }
        return kept.isEmpty() ? null : kept;
    }

    final class Registration {
        final ValueEventListener listener;
        boolean active = true;
        private boolean told;
        private Object last;

        Registration(ValueEventListener listener) {
            this.listener = listener;
        }

        String query() {
            return key();
        }

        void tellIfChanged() {
            final Object now = view();
            if (told && FirebaseDatabase.same(now, last)) {
                return;
            }
            told = true;
            last = now;
            final DataSnapshot snapshot = new DataSnapshot(getRef(), now);
            database.post(() -> {
                if (active) {
                    listener.onDataChange(snapshot);
                }
            });
        }
    }
}
