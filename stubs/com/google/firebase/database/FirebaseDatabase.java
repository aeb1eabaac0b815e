// Stand-in for the Firebase Realtime Database client:
// one in-memory tree per installed app, with push keys, writes, queries and value listeners that are
// told on the main looper. No server is involved.
package com.google.firebase.database;

import android.app.ActivityThread;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class FirebaseDatabase {
    static final Gson GSON = new Gson();
    private static FirebaseDatabase instance;
    private static Object owner;

    /** The whole database: maps for nodes, String/Boolean/Long/Double for leaves. */
    final TreeMap<String, Object> root = new TreeMap<>();
    final List<Query.Registration> registrations = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private long lastPushId;

    /** One database per process: a fresh Application (a fresh install) starts with an empty one. */
    public static synchronized FirebaseDatabase getInstance() {
        Object app = ActivityThread.currentApplication();
        if (instance == null || owner != app) {
            instance = new FirebaseDatabase();
            owner = app;
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<String>());
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    /** Keys that sort in the order they were made. */
    synchronized String pushKey() {
        lastPushId = Math.max(System.currentTimeMillis() << 12, lastPushId + 1);
        return String.format("-%016x", lastPushId);
    }

    Object read(List<String> path) {
        Object node = root;
        for (String key : path) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    synchronized void write(List<String> path, Object value) {
        if (path.isEmpty()) {
            root.clear();
            if (value instanceof Map) {
                root.putAll((Map<String, Object>) value);
            }
        } else {
            TreeMap<String, Object> node = root;
            for (String key : path.subList(0, path.size() - 1)) {
                Object next = node.get(key);
                if (!(next instanceof TreeMap)) {
                    if (value == null) {
                        return;
                    }
                    next = new TreeMap<String, Object>();
                    node.put(key, next);
                }
                node = (TreeMap<String, Object>) next;
            }
            String last = path.get(path.size() - 1);
            if (value == null) {
                node.remove(last);
            } else {
                node.put(last, value);
            }
            prune(root);
        }
    }

    /** Nodes left without children disappear, as in the real database. */
    private static boolean prune(Map<?, ?> node) {
        node.values().removeIf(v -> v instanceof Map && prune((Map<?, ?>) v));
        return node.isEmpty();
    }

    /** Tells every listener whose view of the data changed. */
    synchronized void changed() {
        for (Query.Registration r : new ArrayList<>(registrations)) {
            r.tellIfChanged();
        }
    }

    void post(Runnable task) {
        main.post(task);
    }

    /** Object or POJO to tree form (maps, strings, booleans, numbers). */
    static Object toTree(Object value) {
        return value == null ? null : fromJson(GSON.toJsonTree(value));
    }

    private static Object fromJson(JsonElement e) {
        if (e.isJsonObject()) {
            TreeMap<String, Object> map = new TreeMap<>();
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                Object v = fromJson(entry.getValue());
                if (v != null) {
                    map.put(entry.getKey(), v);
                }
            }
            return map.isEmpty() ? null : map;
        }
        if (e.isJsonArray()) {
            TreeMap<String, Object> map = new TreeMap<>();
            for (int i = 0; i < e.getAsJsonArray().size(); i++) {
                map.put(String.valueOf(i), fromJson(e.getAsJsonArray().get(i)));
            }
            return map;
        }
        if (e.isJsonNull()) {
            return null;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) {
            return p.getAsBoolean();
        }
        if (p.isNumber()) {
            double d = p.getAsDouble();
            return d == Math.rint(d) && !Double.isInfinite(d) ? (Object) p.getAsLong() : (Object) d;
        }
        return p.getAsString();
    }

    /** Tree form to a Gson tree, for mapping onto a class's fields. */
    static JsonElement toJson(Object value) {
        if (value instanceof Map) {
            JsonObject o = new JsonObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                o.add(String.valueOf(entry.getKey()), toJson(entry.getValue()));
            }
            return o;
        }
        return GSON.toJsonTree(value);
    }

    static boolean same(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
