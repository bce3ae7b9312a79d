// Stand-in for Firebase Realtime Database (firebase-database is not served): one in-memory tree per database URL.
package com.google.firebase.database;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A database kept in this process. {@link #getInstance(String)} hands out one shared tree per URL, so
 * anything in the same JVM (the app, a backend stand-in, a test) reads and writes the same data and
 * every attached listener sees each change.
 */
public final class FirebaseDatabase {
    private static final String DEFAULT_URL = "https://default.firebaseio.local";
    private static final Map<String, FirebaseDatabase> INSTANCES = new ConcurrentHashMap<>();

    private final Repo repo = new Repo();

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return getInstance(DEFAULT_URL);
    }

    public static FirebaseDatabase getInstance(String url) {
        String key = url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
        return INSTANCES.computeIfAbsent(key, k -> new FirebaseDatabase());
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(repo, Collections.emptyList());
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }
}
