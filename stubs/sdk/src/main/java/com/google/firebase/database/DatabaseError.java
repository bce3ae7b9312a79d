// Stand-in for Firebase Realtime Database's DatabaseError (firebase-database is not served).
package com.google.firebase.database;

/**
 * Why a listener was cancelled.
 */
public class DatabaseError {
    private final String message;
    private final Throwable cause;

    /**
     * Keeps only a message and a cause; the SDK's errors also carry an error code and details.
     */
    private DatabaseError(String message, Throwable cause) {
        this.message = message;
        this.cause = cause;
    }

    public static DatabaseError fromException(Throwable e) {
        return new DatabaseError(String.valueOf(e.getMessage()), e);
    }

    public String getMessage() {
        return message;
    }

    public DatabaseException toException() {
        return new DatabaseException("Firebase Database error: " + message, cause);
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
