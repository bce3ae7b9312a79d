/*
 * Handles a clear-session event by signing out of Google.
 */
package io.cyvenor.tada.driver.ui.login

internal suspend fun OAuthLoginFragment.clearLoginSessionHandler() {
    signOutGoogle()
}
