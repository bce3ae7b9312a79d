// Stand-in for Firebase Realtime Database's DatabaseReference (firebase-database is not served).
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A path in the tree. Writes take what the SDK takes: null, String, Boolean, numbers, Map, List
 * and beans (mapped through their fields).
 */
public class DatabaseReference extends Query {

    DatabaseReference(Repo repo, List<String> path) {
        super(repo, path);
    }

    /**
     * The path may hold several segments ("v2/rides").
     */
    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        childPath.addAll(Repo.split(pathString));
        return new DatabaseReference(repo, childPath);
    }

    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    public Task<Void> setValue(Object value) {
        repo.set(path, value);
        return Tasks.forResult(null);
    }

    /**
     * Each key may be a relative path; all the writes land together, and listeners see one change.
     */
    public Task<Void> updateChildren(Map<String, Object> update) {
        repo.update(path, update);
        return Tasks.forResult(null);
    }

    public Task<Void> removeValue() {
        repo.set(path, null);
        return Tasks.forResult(null);
    }

    @Override
    public String toString() {
        return "/" + String.join("/", path);
    }
}
