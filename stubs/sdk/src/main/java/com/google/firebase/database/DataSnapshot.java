// Stand-in for Firebase Realtime Database's DataSnapshot (firebase-database is not served).
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

/**
 * The immutable value at one location when an event was raised.
 */
public class DataSnapshot {
    private final List<String> path;
    private final Object node;

    DataSnapshot(List<String> path, Object node) {
        this.path = path;
        this.node = node;
    }

    public boolean exists() {
        return node != null;
    }

    public DataSnapshot child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        List<String> segments = Repo.split(pathString);
        childPath.addAll(segments);
        return new DataSnapshot(childPath, Repo.get(node, segments));
    }

    /**
     * The data as String, Boolean, Long, Double, Map or List, or null when nothing is there.
     */
    public Object getValue() {
        return Repo.toPlain(node);
    }

    /**
     * The data mapped to valueClass, or null when nothing is there.
     *
     * @throws DatabaseException when the data can't be converted to valueClass
     */
    public <T> T getValue(Class<T> valueClass) {
        return Repo.convert(Repo.toPlain(node), valueClass);
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + (path.isEmpty() ? null : path.get(path.size() - 1))
                + ", value = " + getValue() + " }";
    }
}
