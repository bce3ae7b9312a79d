package io.cyvenor.tada.driver.ui.wallet

import io.cyvenor.tada.driver.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

suspend fun CoroutineScope.WingTopUpCollector(activity: WalletActivity) =
    with(activity) {
        // collectLatest cancels handling of an older result if a newer one arrives first.
        viewModel.wingTopUpUiModel.collectLatest {
            supportActionBar?.title = getString(R.string.tada_title)
            // Progress is hidden before the result dialog appears.
            showLoadingProgress(false)
            invalidateOptionsMenu()
            TopUpResultDialog(
                context = this,
                isSuccess = it.isSuccess,
                tada = it.convertedAmount,
                isConfirmed = it.isConfirm,
                isRejected = it.isReject
            ).show()
        }
    }
