/*
 * Fills the receipt section of the history detail screen from the view model's receipt pairs,
 * collected only while the owner's lifecycle is at least the given state; collectLatest drops work
 * for a stale pair when a newer one arrives.
 */
package io.cyvenor.tada.driver.ui.history

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import app.receipt.Receipt
import app.receipt.ReceiptContactState
import app.receipt.ReceiptDetailItem
import app.ui.hide
import app.ui.show

/**
 * 領収書一覧のライフサイクル収集用オブジェクト
 */
class ReceiptDetailListLifecycleJob(private val owner: LifecycleOwner,
                                    private val state: Lifecycle.State,
                                    private val activity: HistoryDetailActivity) {

    suspend fun run() {
        owner.lifecycle.repeatOnLifecycle(state) {
            activity.viewModel.receiptDetailList.collectLatest { result: Pair<List<ReceiptDetailItem>?, ReceiptContactState?> ->
                val (list, contact) = result
                // A null list means there is no itemized receipt, so the summary group and credit
                // balance rows are shown instead.
                if (list == null) {
                    activity.historyInfoView.apply {
                        arrayOf(receiptInfoGroup,
                            creditBalanceTitle,
                            creditBalanceText).show()
                    }

                } else {
                    activity.historyInfoView.apply {
                        arrayOf(receiptInfoGroup,
                            creditBalanceTitle,
                            creditBalanceText).hide()
                    }
                    // The Compose content is replaced on each non-null list and rendered together
                    // with the contact state, which may be null.
                    activity.historyInfoView.receiptComposeView.setContent {
                        Receipt(list, contact)
                    }
                }
                // The root is shown on both branches, so the section appears once the first pair
                // arrives.
                activity.historyInfoView.root.show()
            }
        }
    }
}
