// Stand-in for the Firebase Realtime Database reference:
// a path in the in-memory tree of FirebaseDatabase that can be written; every write tells the
// listeners whose data changed.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path, null, false, null);
    }

    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        for (String key : pathString.split("/")) {
            if (!key.isEmpty()) {
                childPath.add(key);
            }
        }
        return new DatabaseReference(database, childPath);
    }

    /** A new child under a key that sorts after every key pushed before it. */
    public DatabaseReference push() {
        return child(database.pushKey());
    }

    /** Puts the value (map, POJO, text, number, boolean; null removes) in place of what is here. */
    public void setValue(Object value) {
        synchronized (database) {
            database.write(path, FirebaseDatabase.toTree(value));
            database.changed();
        }
    }

    /** Writes each given child (a key or a path below this one) and leaves the others as they are. */
    public void updateChildren(Map<String, Object> children) {
        synchronized (database) {
            for (Map.Entry<String, Object> entry : children.entrySet()) {
                List<String> childPath = child(entry.getKey()).path;
                database.write(childPath, FirebaseDatabase.toTree(entry.getValue()));
            }
            database.changed();
        }
    }
}
