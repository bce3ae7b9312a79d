// Stand-in for Insider's InsiderCallback (com.useinsider is not served).
package com.useinsider.insider;

import org.json.JSONObject;

/**
 * Told of what the user did with an Insider message.
 */
public interface InsiderCallback {
    void doAction(JSONObject data, InsiderCallbackType type);
}
