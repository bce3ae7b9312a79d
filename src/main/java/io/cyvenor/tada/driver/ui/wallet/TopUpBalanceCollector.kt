package io.cyvenor.tada.driver.ui.wallet

import io.cyvenor.tada.driver.R
import kotlinx.coroutines.CoroutineScope

/**
 * Each emission rewrites every amount field, the currency code and the action button from the
 * latest state.
 */
suspend fun CoroutineScope.TopUpBalanceCollector(activity: WalletActivity) =
    with(activity) {
        viewModel.topUpTadaBalanceUiState.collect {
            // Runs on every emission so the options menu is rebuilt against the new state.
            invalidateOptionsMenu()
            with(binding) {
                leftAmountFrom.setAmount(
                    it.leftAmountFrom,
                    getString(R.string.edt_from).uppercase()
                )
                dashedDiverter.setCurrencyCode(it.currency?.code)
                rightAmountTo.setAmount(
                    it.rightAmountTo,
                    getString(R.string.edt_to).uppercase()
                )
                balance.setAmount(
                    it.drivedBalance,
                    getString(R.string.wallet_balance).uppercase()
                )
                newBalance.setAmount(
                    it.tadaBalance,
                    getString(R.string.new_wallet_balance).uppercase()
                )
                topUp.setTokenSymbol(getString(R.string.tada_symbol))
                // reset() runs before enabled state and label are applied from actionButtonState.
                wallet.reset().setEnabled(it.actionButtonState.enabled)
                    .setText(getString(it.actionButtonState.text))
            }
        }
    }
