/*
 * Shows a toast with the given text, doing nothing when the fragment has no context.
 */
package io.cyvenor.tada.driver.ui.login

import app.bank.display.showToast

class ShowToastMessage(private val fragment: OAuthLoginFragment) {
    suspend operator fun invoke(message: String) {
        fragment.context?.showToast(message)
    }
}
