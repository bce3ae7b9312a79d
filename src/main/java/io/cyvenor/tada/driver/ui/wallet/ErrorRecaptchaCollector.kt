package io.cyvenor.tada.driver.ui.wallet

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

suspend fun CoroutineScope.ErrorRecaptchaCollector(activity: WalletActivity) =
    with(activity) {
        // Each reCAPTCHA failure offers the chat with support for the phone it carries.
        viewModel.errorRecaptchaEvent.collectLatest { ReportIssueDialogHandler(activity)(it) }
    }
