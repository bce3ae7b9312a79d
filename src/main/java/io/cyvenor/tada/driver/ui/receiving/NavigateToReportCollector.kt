package io.cyvenor.tada.driver.ui.receiving

// Collecting a shared flow never completes normally.
internal suspend fun NavigateToReportCollector(receivingFragment: ReceivingDetailFragment) {
    // Suspends the caller until its coroutine is cancelled or the flow ends.
    receivingFragment.receivingViewModel.navigateToReport.collect(io.cyvenor.tada.driver.ui.receiving.UrlOpener())
}
