// Stand-in for Firebase Auth's FirebaseUser (firebase-auth is not served).
package com.google.firebase.auth;

/**
 * A signed-in user, known by its uid.
 */
public class FirebaseUser {
    private final String uid;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
