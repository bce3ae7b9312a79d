// Stand-in for the driver backend: JSON helpers and the response shapes of the app's model classes.
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.Strictness;
import com.google.gson.stream.JsonReader;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.Collection;
import java.util.Map;

/** Small JSON helpers over Gson's tree, and {@link #shape(String)}: a response model's non-null fields filled with empty values. */
final class Json {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final JsonObject SHAPES = loadShapes();

    private Json() {
    }

    private static JsonObject loadShapes() {
        try (Reader in = new InputStreamReader(Json.class.getResourceAsStream("shapes.json"), StandardCharsets.UTF_8)) {
            JsonReader reader = new JsonReader(in);
            reader.setStrictness(Strictness.LENIENT);
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("shapes.json", e);
        }
    }

    /** A fresh object with the named model's non-null fields (strings "", lists [], nested objects), ready to be filled. */
    static JsonObject shape(String model) {
        JsonElement s = SHAPES.get(model);
        return s == null ? new JsonObject() : s.deepCopy().getAsJsonObject();
    }

    /** The named shape with the given key/value pairs set over it. */
    static JsonObject shape(String model, Object... kv) {
        return put(shape(model), kv);
    }

    static JsonObject obj(Object... kv) {
        return put(new JsonObject(), kv);
    }

    static JsonObject put(JsonObject o, Object... kv) {
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], of(kv[i + 1]));
        return o;
    }

    static JsonArray arr(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object item : items) a.add(of(item));
        return a;
    }

    static JsonArray arr(Object... items) {
        return arr(java.util.Arrays.asList(items));
    }

    static JsonElement of(Object value) {
        if (value == null) return JsonNull.INSTANCE;
        if (value instanceof JsonElement e) return e;
        if (value instanceof Map<?, ?> m) {
            JsonObject o = new JsonObject();
            m.forEach((k, v) -> o.add(String.valueOf(k), of(v)));
            return o;
        }
        if (value instanceof Collection<?> c) return arr(c);
        return GSON.toJsonTree(value);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String str(JsonObject o, String key, String fallback) {
        String s = str(o, key);
        return s == null ? fallback : s;
    }

    static double num(JsonObject o, String key, double fallback) {
        JsonElement e = o == null ? null : o.get(key);
        try {
            return e == null || e.isJsonNull() ? fallback : e.getAsDouble();
        } catch (RuntimeException ex) {
            return fallback;
        }
    }

    static int integer(JsonObject o, String key, int fallback) {
        return (int) num(o, key, fallback);
    }

    static boolean bool(JsonObject o, String key, boolean fallback) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? fallback : e.getAsBoolean();
    }

    static JsonObject child(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static JsonArray list(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** Copies every non-null field of {@code from} onto {@code into}. */
    static JsonObject merge(JsonObject into, JsonObject from) {
        from.entrySet().forEach(e -> {
            if (!e.getValue().isJsonNull()) into.add(e.getKey(), e.getValue().deepCopy());
        });
        return into;
    }

    static String now() {
        return Instant.now().truncatedTo(ChronoUnit.SECONDS).toString();
    }

    static String iso(long epochMillis) {
        return Instant.ofEpochMilli(epochMillis).truncatedTo(ChronoUnit.SECONDS).toString();
    }

    /** Reads a time the app sends: epoch millis, an ISO instant or a yyyy-MM-dd date; null when absent or unreadable. */
    static Long millis(String value) {
        return millis(value, ZoneOffset.UTC);
    }

    /** As {@link #millis(String)}, a yyyy-MM-dd date taken as that day in the given zone (the driver's region). */
    static Long millis(String value, ZoneOffset zone) {
        if (value == null || value.isBlank()) return null;
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException ignored) {
            // not a number
        }
        try {
            return Instant.parse(value.trim()).toEpochMilli();
        } catch (RuntimeException ignored) {
            // not an instant
        }
        try {
            return LocalDate.parse(value.trim().substring(0, Math.min(10, value.trim().length()))).atStartOfDay(zone).toInstant().toEpochMilli();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Distance in km between two points (haversine). */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371.0;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    /** Google's encoded polyline of the given lat/lng pairs. */
    static String polyline(double[][] points) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0;
        long lastLng = 0;
        for (double[] p : points) {
            long lat = Math.round(p[0] * 1e5);
            long lng = Math.round(p[1] * 1e5);
            encode(lat - lastLat, out);
            encode(lng - lastLng, out);
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }

    private static void encode(long v, StringBuilder out) {
        v = v < 0 ? ~(v << 1) : v << 1;
        while (v >= 0x20) {
            out.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        out.append((char) (v + 63));
    }

    static double round(double value, int scale) {
        double f = Math.pow(10, scale);
        return Math.round(value * f) / f;
    }
}
