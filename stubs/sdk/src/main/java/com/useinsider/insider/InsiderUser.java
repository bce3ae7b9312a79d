// Stand-in for Insider's InsiderUser (com.useinsider is not served).
package com.useinsider.insider;

/**
 * The current user; the stand-in keeps nothing about it.
 */
public class InsiderUser {
    InsiderUser() {
    }

    public void login(InsiderIdentifiers identifiers) {
    }

    public void logout() {
    }

    public InsiderUser setCustomAttributeWithString(String key, String value) {
        return this;
    }
}
