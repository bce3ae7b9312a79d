/*
 * Hands each upload document value to a handler bound to the activity, and cancels unfinished
 * handling when a newer value arrives.
 */
package io.cyvenor.tada.driver.ui.registration.banking

import kotlinx.coroutines.flow.collectLatest

class UploadDocumentLatestCollector(
    private val activity: RegistrationDgBankingActivity,
) {

    suspend fun run() {
        activity.viewModel.uploadDocument.collectLatest(ToastAndNextLambda(activity))
    }

}
