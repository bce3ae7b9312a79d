package io.cyvenor.tada.driver.ui.login

import kotlinx.coroutines.flow.collectLatest

suspend fun OAuthLoginFragment.errorRecaptchaCollector() {
    // collectLatest cancels an unfinished handler call when a newer event arrives.
    oauthViewModel.errorRecaptchaEvent.collectLatest { showIssueReportDialog() }
}
