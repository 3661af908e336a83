// Stands in for firebase-database's FirebaseDatabase (the artifact is not served): the database is one
// tree of plain values (maps, String, Long, Double, Boolean) in this process's memory. Value listeners
// hear the current value once and then each change under their path, on the main looper as Firebase
// calls them. Clearing it: getReference().setValue(null). denyReads(path) refuses reads there, as a
// security rule does: such listeners are cancelled with a permission error instead.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();
    static final Gson GSON = new Gson();

    private Object root;
    private final List<Registration> registrations = new ArrayList<>();
    private long lastPushTime;
    private long pushCounter;
    private String deniedPath;

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    synchronized Object get(String path) {
        Object node = root;
        for (String key : segments(path)) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }

    synchronized void set(String path, Object value) {
        // Firebase maps an object to data through its public getters and fields and honours its
        // @Exclude and @PropertyName annotations; Gson here writes every non-static, non-transient
        // field, private ones too, under the field's own name.
        root = put(root, segments(path), 0, plain(GSON.toJsonTree(value)));
        for (Registration r : registrations) {
            if (under(r.path, path) || under(path, r.path)) deliver(r);
        }
    }

    /** Reads at or under [path] are refused from now on; null allows them all again. */
    public synchronized void denyReads(String path) {
        deniedPath = path;
    }

    synchronized void addListener(String path, ValueEventListener listener) {
        if (deniedPath != null && under(path, deniedPath)) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onCancelled(new DatabaseError(-3, "Permission denied")));
            return;
        }
        Registration r = new Registration(path, listener);
        registrations.add(r);
        deliver(r);
    }

    synchronized void removeListener(String path, ValueEventListener listener) {
        for (Registration r : new ArrayList<>(registrations)) {
            if (r.path.equals(path) && r.listener == listener) {
                r.active = false;
                registrations.remove(r);
            }
        }
    }

    /** Push ids: 8 characters of time and 12 of a counter, so later ids sort after earlier ones. */
    synchronized String pushId() {
        long now = System.currentTimeMillis();
        // Firebase fills the last 12 characters with random ones and only raises them by one
        // within the same millisecond; here they count up from zero on each new millisecond, so
        // ids made in one process are predictable.
        pushCounter = now == lastPushTime ? pushCounter + 1 : 0;
        lastPushTime = now;
        return encode(now, 8) + encode(pushCounter, 12);
    }

    private void deliver(Registration r) {
        Object value = get(r.path);
        if (r.delivered && Objects.equals(value, r.last)) return;
        r.delivered = true;
        r.last = value;
        String[] keys = segments(r.path);
        DataSnapshot snapshot = new DataSnapshot(keys.length == 0 ? null : keys[keys.length - 1], value);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (r.active) r.listener.onDataChange(snapshot);
        });
    }

    /** Copies the maps along the path, so snapshots already handed out never change. */
    @SuppressWarnings("unchecked")
    private static Object put(Object node, String[] keys, int i, Object value) {
        if (i == keys.length) return value;
        Map<String, Object> map = node instanceof Map ? new TreeMap<>((Map<String, Object>) node) : new TreeMap<>();
        Object child = put(map.get(keys[i]), keys, i + 1, value);
        if (child == null) map.remove(keys[i]);
        else map.put(keys[i], child);
        return map.isEmpty() ? null : map;
    }

    private static Object plain(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonObject()) {
            Map<String, Object> map = new TreeMap<>();
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                Object child = plain(entry.getValue());
                if (child != null) map.put(entry.getKey(), child);
            }
            return map.isEmpty() ? null : map;
        }
        if (e.isJsonArray()) {
            Map<String, Object> map = new TreeMap<>();
            for (int i = 0; i < e.getAsJsonArray().size(); i++) {
                Object child = plain(e.getAsJsonArray().get(i));
                if (child != null) map.put(String.valueOf(i), child);
            }
            return map.isEmpty() ? null : map;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isString()) return p.getAsString();
        double d = p.getAsDouble();
        return d == Math.rint(d) && Math.abs(d) < 9.0e15 ? (Object) (long) d : (Object) d;
    }

    static String join(String path, String child) {
        String joined = path.isEmpty() ? child : path + "/" + child;
        return String.join("/", segments(joined));
    }

    private static String[] segments(String path) {
        return path.isEmpty() ? new String[0] : path.replaceAll("^/+|/+$", "").split("/+");
    }

    private static boolean under(String path, String ancestor) {
        return ancestor.isEmpty() || path.equals(ancestor) || path.startsWith(ancestor + "/");
    }

    private static String encode(long n, int length) {
        String chars = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
        char[] out = new char[length];
        for (int i = length - 1; i >= 0; i--) {
            out[i] = chars.charAt((int) (n % 64));
            n /= 64;
        }
        return new String(out);
    }

    private static final class Registration {
        final String path;
        final ValueEventListener listener;
        boolean active = true;
        boolean delivered;
        Object last;

        Registration(String path, ValueEventListener listener) {
            this.path = path;
            this.listener = listener;
        }
    }
}
