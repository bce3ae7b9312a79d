// Stand-in for code-scanner's ErrorCallback (com.budiyev.android:code-scanner is not served).
package com.budiyev.android.codescanner;

/**
 * Told when the camera fails.
 */
public interface ErrorCallback {
    void onError(Exception error);
}
