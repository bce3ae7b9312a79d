// Stand-in for Firebase Realtime Database's DatabaseException (firebase-database is not served).
package com.google.firebase.database;

/**
 * A failed conversion or a database error.
 */
public class DatabaseException extends RuntimeException {
    public DatabaseException(String message) {
        super(message);
    }

    public DatabaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
