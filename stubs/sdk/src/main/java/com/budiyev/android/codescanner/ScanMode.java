// Stand-in for code-scanner's ScanMode (com.budiyev.android:code-scanner is not served).
package com.budiyev.android.codescanner;

/**
 * Whether scanning stops after the first code.
 */
public enum ScanMode {
    SINGLE,
    CONTINUOUS,
    PREVIEW
}
