// Stand-in for SQLCipher's SQLException (sqlcipher-android's native code can't load on the JVM).
package net.zetetic.database;

/**
 * An SQL error.
 */
public class SQLException extends RuntimeException {
    public SQLException() {
    }

    public SQLException(String message) {
        super(message);
    }

    public SQLException(String message, Throwable cause) {
        super(message, cause);
    }
}
