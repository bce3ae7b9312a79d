// Stand-in for Insider's InsiderIdentifiers (com.useinsider is not served).
package com.useinsider.insider;

/**
 * The ways a user is known to Insider; the stand-in keeps none.
 */
public class InsiderIdentifiers {
    public InsiderIdentifiers addUserID(String userId) {
        return this;
    }

    public InsiderIdentifiers addPhoneNumber(String phoneNumber) {
        return this;
    }

    public InsiderIdentifiers addEmail(String email) {
        return this;
    }
}
