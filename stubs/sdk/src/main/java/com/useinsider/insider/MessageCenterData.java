// Stand-in for Insider's MessageCenterData (com.useinsider is not served).
package com.useinsider.insider;

import org.json.JSONArray;

/**
 * Receives the message center's messages, one JSON string each.
 */
public interface MessageCenterData {
    void loadMessageCenterData(JSONArray messages);
}
