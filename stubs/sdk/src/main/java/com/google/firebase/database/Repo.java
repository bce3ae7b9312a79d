// Stand-in for Firebase Realtime Database's data store (firebase-database is not served): the tree, its writes, its listeners.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * One database's tree. Nodes are null, String, Boolean, Long, Double or a TreeMap of children; a
 * write copies the maps along its path, so a snapshot never changes after it is taken. Listeners
 * are told on the main thread, like the SDK does, and only when the value at their location changed.
 */
final class Repo {
    private static final Gson GSON = new Gson();
    private static final long MAX_SAFE_INTEGER = 1L << 53;

    /** Integer keys first in numeric order, then the rest as strings. */
    private static final Comparator<String> KEY_ORDER = (a, b) -> {
        Long x = index(a);
        Long y = index(b);
        if (x != null && y != null) return Long.compare(x, y);
        if (x != null) return -1;
        if (y != null) return 1;
        return a.compareTo(b);
    };

    private static final class Registration {
        final List<String> path;
        final ValueEventListener listener;
        volatile boolean active = true;

        Registration(List<String> path, ValueEventListener listener) {
            this.path = path;
            this.listener = listener;
        }
    }

    private Object root;
    private final List<Registration> registrations = new ArrayList<>();

    void addListener(List<String> path, ValueEventListener listener) {
        List<Runnable> events = new ArrayList<>();
        synchronized (this) {
            Registration registration = new Registration(new ArrayList<>(path), listener);
            registrations.add(registration);
            events.add(event(registration, get(root, path)));
            post(events);
        }
        runLeft(events);
    }

    synchronized void removeListener(List<String> path, ValueEventListener listener) {
        registrations.removeIf(r -> {
            boolean match = r.listener == listener && r.path.equals(path);
            if (match) r.active = false;
            return match;
        });
    }

    void set(List<String> path, Object value) {
        write(Collections.singletonList(new AbstractMap.SimpleEntry<>(path, normalize(value))));
    }

    void update(List<String> path, Map<String, Object> update) {
        List<Map.Entry<List<String>, Object>> writes = new ArrayList<>();
        for (Map.Entry<String, Object> entry : update.entrySet()) {
            List<String> childPath = new ArrayList<>(path);
            childPath.addAll(split(entry.getKey()));
            writes.add(new AbstractMap.SimpleEntry<>(childPath, normalize(entry.getValue())));
        }
        write(writes);
    }

    private void write(List<Map.Entry<List<String>, Object>> writes) {
        List<Runnable> events = new ArrayList<>();
        synchronized (this) {
            Object oldRoot = root;
            for (Map.Entry<List<String>, Object> w : writes) {
                root = setIn(root, w.getKey(), 0, w.getValue());
            }
            for (Registration r : registrations) {
                Object now = get(root, r.path);
                if (!Objects.equals(get(oldRoot, r.path), now)) {
                    events.add(event(r, now));
                }
            }
            // Posted while holding the lock, so listeners see writes in the order they were made.
            post(events);
        }
        runLeft(events);
    }

    private static Runnable event(Registration r, Object node) {
        DataSnapshot snapshot = new DataSnapshot(r.path, node);
        return () -> {
            if (r.active) r.listener.onDataChange(snapshot);
        };
    }

    /** Hands the events to the main looper and empties the list; without a looper they stay. */
    private static void post(List<Runnable> events) {
        Looper main = Looper.getMainLooper();
        if (main == null || events.isEmpty()) return;
        Handler handler = new Handler(main);
        for (Runnable e : events) handler.post(e);
        events.clear();
    }

    /**
     * Events are left here only when there is no main looper; they then run on the calling thread,
     * just after the lock is released, unlike the SDK, which always delivers them on the main
     * thread.
     */
    private static void runLeft(List<Runnable> events) {
        for (Runnable e : events) e.run();
    }

    static List<String> split(String pathString) {
        List<String> segments = new ArrayList<>();
        for (String s : pathString.split("/")) {
            if (!s.isEmpty()) segments.add(s);
        }
        return segments;
    }

    @SuppressWarnings("unchecked")
    static Object get(Object node, List<String> path) {
        for (String key : path) {
            if (!(node instanceof Map)) return null;
            node = ((Map<String, Object>) node).get(key);
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    private static Object setIn(Object node, List<String> path, int i, Object value) {
        if (i == path.size()) return value;
        TreeMap<String, Object> copy = new TreeMap<>(KEY_ORDER);
        if (node instanceof Map) copy.putAll((Map<String, Object>) node);
        String key = path.get(i);
        Object child = setIn(copy.get(key), path, i + 1, value);
        if (child == null) copy.remove(key);
        else copy.put(key, child);
        return copy.isEmpty() ? null : copy;
    }

    private static Long index(String key) {
        if (key.isEmpty() || key.length() > 9 || (key.length() > 1 && key.charAt(0) == '0')) return null;
        for (int i = 0; i < key.length(); i++) {
            if (!Character.isDigit(key.charAt(i))) return null;
        }
        return Long.parseLong(key);
    }

    /** A value as the tree keeps it; beans go through their fields, lists become index keys. */
    static Object normalize(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) return value;
        if (value instanceof Character) return value.toString();
        if (value instanceof Number) return number((Number) value);
        if (value instanceof Enum) return ((Enum<?>) value).name();
        if (value instanceof JsonElement) return fromJson((JsonElement) value);
        if (value instanceof Map) {
            TreeMap<String, Object> map = new TreeMap<>(KEY_ORDER);
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                Object child = normalize(e.getValue());
                if (child != null) map.put(String.valueOf(e.getKey()), child);
            }
            return map.isEmpty() ? null : map;
        }
        if (value instanceof Collection) return normalize(indexed(new ArrayList<>((Collection<?>) value)));
        if (value.getClass().isArray()) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < Array.getLength(value); i++) list.add(Array.get(value, i));
            return normalize(indexed(list));
        }
        // Any other object goes through Gson, which reads its non-static, non-transient fields,
        // private ones too, and calls no getters; the SDK's own mapper reads public getters and
        // public fields instead.
        return fromJson(GSON.toJsonTree(value));
    }

    private static Map<String, Object> indexed(List<?> list) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < list.size(); i++) map.put(String.valueOf(i), list.get(i));
        return map;
    }

    private static Object fromJson(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonPrimitive()) {
            JsonPrimitive p = e.getAsJsonPrimitive();
            if (p.isBoolean()) return p.getAsBoolean();
            if (p.isNumber()) return number(p.getAsNumber());
            return p.getAsString();
        }
        if (e.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : (JsonArray) e) list.add(fromJson(item));
            return normalize(indexed(list));
        }
        Map<String, Object> map = new HashMap<>();
        for (Map.Entry<String, JsonElement> entry : ((JsonObject) e).entrySet()) {
            map.put(entry.getKey(), fromJson(entry.getValue()));
        }
        return normalize(map);
    }

    /** Whole numbers are kept as Long, the rest as Double, as the SDK hands them back. */
    private static Object number(Number n) {
        if (n instanceof Long || n instanceof Integer || n instanceof Short || n instanceof Byte) {
            return n.longValue();
        }
        if (!(n instanceof Double || n instanceof Float || n instanceof BigDecimal)) {
            try {
                return Long.parseLong(n.toString());
            } catch (NumberFormatException ignored) {
                // not a whole number written out: falls through to the double
            }
        }
        double d = n.doubleValue();
        if (d == Math.rint(d) && Math.abs(d) < MAX_SAFE_INTEGER) return (long) d;
        return d;
    }

    /** A node as the SDK's getValue() gives it: HashMap, ArrayList (for index keys) or a scalar. */
    @SuppressWarnings("unchecked")
    static Object toPlain(Object node) {
        if (!(node instanceof Map)) return node;
        Map<String, Object> map = (Map<String, Object>) node;
        long max = -1;
        for (String key : map.keySet()) {
            Long i = index(key);
            if (i == null) {
                max = Long.MAX_VALUE;
                break;
            }
            max = Math.max(max, i);
        }
        if (max < 2L * map.size()) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i <= max; i++) list.add(toPlain(map.get(String.valueOf(i))));
            return list;
        }
        Map<String, Object> out = new HashMap<>();
        for (Map.Entry<String, Object> e : map.entrySet()) out.put(e.getKey(), toPlain(e.getValue()));
        return out;
    }

    /** The SDK's typed read: scalars must match, beans need a no-argument constructor. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static <T> T convert(Object plain, Class<T> type) {
        if (plain == null) return null;
        Class<?> boxed = box(type);
        if (boxed == Object.class || boxed.isInstance(plain) && !Number.class.isAssignableFrom(boxed)) {
            return (T) plain;
        }
        if (boxed == String.class || boxed == Boolean.class || Map.class.isAssignableFrom(boxed)
                || Collection.class.isAssignableFrom(boxed)) {
            throw mismatch(plain, type);
        }
        if (Number.class.isAssignableFrom(boxed)) {
            if (!(plain instanceof Number)) throw mismatch(plain, type);
            Number n = (Number) plain;
            if (boxed == Long.class) return (T) Long.valueOf(n.longValue());
            if (boxed == Double.class) return (T) Double.valueOf(n.doubleValue());
            if (boxed == Float.class) return (T) Float.valueOf(n.floatValue());
            if (boxed == Integer.class && n instanceof Long && n.longValue() == n.intValue()) {
                return (T) Integer.valueOf(n.intValue());
            }
            if (boxed == Short.class && n instanceof Long && n.longValue() == n.shortValue()) {
                return (T) Short.valueOf(n.shortValue());
            }
            if (boxed == Byte.class && n instanceof Long && n.longValue() == n.byteValue()) {
                return (T) Byte.valueOf(n.byteValue());
            }
            throw mismatch(plain, type);
        }
        if (boxed.isEnum()) {
            if (!(plain instanceof String)) throw mismatch(plain, type);
            try {
                return (T) Enum.valueOf((Class<? extends Enum>) boxed, (String) plain);
            } catch (IllegalArgumentException e) {
                throw new DatabaseException("Could not find enum value of " + boxed.getName() + " for value \"" + plain + "\"");
            }
        }
        if (!(plain instanceof Map)) throw mismatch(plain, type);
        try {
            type.getDeclaredConstructor();
        } catch (NoSuchMethodException e) {
            throw new DatabaseException("Class " + type.getName() + " does not define a no-argument constructor.");
        }
        try {
            // Gson sets the bean's fields directly by name and calls no setters, while the SDK's
            // mapper fills public setters and public fields.
            return GSON.fromJson(GSON.toJsonTree(plain), type);
        } catch (RuntimeException e) {
            throw new DatabaseException("Can't convert to " + type.getName() + ": " + e.getMessage(), e);
        }
    }

    private static DatabaseException mismatch(Object plain, Class<?> type) {
        return new DatabaseException("Failed to convert value of type " + plain.getClass().getName() + " to " + type.getName());
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) return type;
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == boolean.class) return Boolean.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        return type;
    }
}
