// Stand-in for Firebase Realtime Database's Query (firebase-database is not served).
package com.google.firebase.database;

import java.util.List;

/**
 * A location in the tree that value listeners attach to.
 */
public class Query {
    final Repo repo;
    final List<String> path;

    Query(Repo repo, List<String> path) {
        this.repo = repo;
        this.path = path;
    }

    /**
     * The listener gets the current value at once (on the main thread), then every change below
     * this location.
     */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        repo.addListener(path, listener);
        return listener;
    }

    /**
     * Detaches the listener from this location only; the same listener elsewhere stays.
     */
    public void removeEventListener(ValueEventListener listener) {
        repo.removeListener(path, listener);
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(repo, path);
    }
}
