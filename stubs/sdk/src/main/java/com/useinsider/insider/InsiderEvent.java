// Stand-in for Insider's InsiderEvent (com.useinsider is not served).
package com.useinsider.insider;

import java.util.Map;

/**
 * A named event with parameters; build() ends it, and the stand-in sends it nowhere.
 */
public class InsiderEvent {
    InsiderEvent() {
    }

    public InsiderEvent addParameters(Map<String, Object> parameters) {
        return this;
    }

    public void build() {
    }
}
