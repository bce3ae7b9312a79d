// Stand-in for Firebase Auth's AuthResult (firebase-auth is not served).
package com.google.firebase.auth;

/**
 * The result of a sign-in.
 */
public interface AuthResult {
    FirebaseUser getUser();
}
