// Stand-in for Insider's InsiderCallbackType (com.useinsider is not served).
package com.useinsider.insider;

/**
 * What an {@link InsiderCallback} is told about.
 */
public enum InsiderCallbackType {
    NOTIFICATION_OPEN
}
