/*
 * Fetches the driver's balance info once, when created, and turns it into a single navigation
 * effect. If the balance reports shbActive as true, the effect opens the wallet; in every other
 * case it opens the balance screen. The redirect flag from the launching intent is passed along on
 * either effect.
 */
package io.cyvenor.tada.driver.ui.wallet.topup.deeplinkcheck

import androidx.lifecycle.SavedStateHandle
import app.driver.api.Resource
import app.mvi.BaseMviViewModel
import balance.usecase.GetBalanceInfoUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import io.cyvenor.tada.driver.model.TransactionUserModel
import javax.inject.Inject

@HiltViewModel
class CheckTopUpDeeplinkViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val getBalanceInfoUseCase: GetBalanceInfoUseCase
) : BaseMviViewModel<State, Action, Effect>(Action::class) {

    companion object {
        const val EXTRA_CHECK_TOPUP_REDIRECT_AND_GO = "EXTRA_CHECK_TOPUP_REDIRECT_AND_GO"
    }

    /**
     * This is null when the extra is absent, and the comparisons with true below treat that as
     * false.
     */
    private val checkTopUpRedirectAndGo = savedStateHandle.get<Boolean>(EXTRA_CHECK_TOPUP_REDIRECT_AND_GO)

    init {
        launchWithCatching {
            // Any result that is not a success becomes null here and leads to the balance branch.
            // For example, an error resource gives data null, so shbActive is not true and
            // ToBalance is sent.
            val response = getBalanceInfoUseCase.invoke(GetBalanceInfoUseCase.GetBalanceInfoParam(TransactionUserModel.DRIVER.str)) as? Resource.ResourceSuccess<*>
            val data = response?.dataModel as GetBalanceInfoUseCase.GetBalanceInfoResult?

            if (data?.balanceMe?.shbActive == true)
                sendEffect {
                    ToWallet(checkTopUpRedirectAndGo == true)
                }
            else {
                sendEffect {
                    ToBalance(shouldTopUpOnDeeplink = checkTopUpRedirectAndGo == true)
                }
            }
        }
    }

    /**
     * No actions are handled; the screen reacts only to its startup fetch.
     */
    override fun handleActions(action: Action) {}

    /**
     * Loading starts as false, and nothing in this view model changes it.
     */
    override fun initializeState(): State = State(
        loading = false
    )
}
