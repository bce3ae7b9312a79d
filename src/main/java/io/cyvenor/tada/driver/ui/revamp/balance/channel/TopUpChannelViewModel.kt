/*
 * Runs the top-up channel screen as an MVI view model, where actions arrive through handleActions
 * and results leave as state updates or as one-off effects. Tapping a channel first runs the
 * maintenance check: on success the amount modal opens for that channel, and on an error the
 * maintenance pop-up is filled. Text typed into the modal is turned into a PinNavigation value
 * kept in the modal state. The deeplink actions call the matching use case and emit OpenDeepLink
 * only when the link is not blank, and every async call runs inside launchWithLoading.
 */
package io.cyvenor.tada.driver.ui.revamp.balance.channel

import app.bank.display.PreferenceStore
import app.driver.api.Resource
import app.models.Currency
import app.mvi.BaseMviViewModel
import app.util2.isNotNullNorBlank
import balance.usecase.CheckTopUpMaintenanceUseCase
import io.cyvenor.tada.driver.model.TransactionUserModel
import io.cyvenor.tada.driver.model.WalletTopUpChannel
import io.cyvenor.tada.driver.model.toBankCode
import io.cyvenor.tada.driver.ui.revamp.balance.channel.ChannelScreenState.MaintenancePopUpState
import io.cyvenor.tada.driver.ui.revamp.balance.channel.ChannelScreenState.TopUpModalState
import io.cyvenor.tada.driver.ui.wallet.PinNavigation
import io.cyvenor.tada.driver.ui.wallet.WalletViewModel
import pay.AbaPayTopUpDeeplinkUseCase
import pay.GetAbaPayTopUpDeeplinkParam
import pay.WingTopUpDeeplinkUseCase

class TopUpChannelViewModel(
    private val checkTopUpMaintenanceUseCase: CheckTopUpMaintenanceUseCase,
    private val getAbaPayTopUpDeeplinkUseCase: AbaPayTopUpDeeplinkUseCase,
    private val getWingTopUpDeeplinkUseCase: WingTopUpDeeplinkUseCase,
    private val preference: PreferenceStore,
) : BaseMviViewModel<ChannelScreenState, TopUpChannelAction, TopUpChannelEffect>(TopUpChannelAction::class) {

    /**
     * The screen starts in loading with the modal hidden, no channel chosen and the amount state
     * at Start. A null maintenance message stands for a closed pop-up, and dismissing the pop-up
     * restores this same value.
     */
    override fun initializeState(): ChannelScreenState {
        return ChannelScreenState(
            loading = true,
            topUpModalState = TopUpModalState(isVisible = false, selectedChannel = null, topUpAmountState = PinNavigation.Start),
            maintenancePopUpState = MaintenancePopUpState(maintenanceMessage = null)
        )
    }

    /**
     * Back only emits Finish and leaves state alone. Both dismiss actions change state at once,
     * and every other action starts async work.
     */
    override fun handleActions(action: TopUpChannelAction) {
        when (action) {
            is TopUpChannelAction.OnClickChannel -> {
                checkTopUpMaintenance(action.channel)
            }
            TopUpChannelAction.Back -> {
                emitEffect(TopUpChannelEffect.Finish)
            }
            TopUpChannelAction.OnDismissMaintenancePopUp -> {
                updateState { clearMaintenancePopUp(this) }
            }
            TopUpChannelAction.OnDismissTopUpAmountModal -> {
                updateState { hideTopUpModal(this) }
            }
            is TopUpChannelAction.CheckTopUpAmount -> {
                updateTopUpAmountState(action.amount, action.topUpCurrency)
            }
            is TopUpChannelAction.GetAbaPayTopUpDeeplink -> {
                getAbaPayTopUpDeeplink(action.amount, action.currency)
            }
            is TopUpChannelAction.GetWingTopUpDeeplink -> {
                getWingTopUpDeeplink(action.amount, action.currency)
            }
        }
    }

    /**
     * Builds the request from the stored profile, with first name and phone falling back to empty
     * strings and last name and email passed on as they are. Only a success emits an effect, and
     * error or loading results end without any state change.
     */
    fun getAbaPayTopUpDeeplink(amountStr: String, currencyStr: String) {
        launchWithLoading {
            when (val resourceResult = getAbaPayTopUpDeeplinkUseCase(
                GetAbaPayTopUpDeeplinkParam(
                    amountStr,
                    currency = currencyStr,
                    firstName = preference.firstName.orEmpty(),
                    lastName = preference.lastName,
                    phone = preference.phone.orEmpty(),
                    email = preference.email
                )
            )) {
                is Resource.ResourceSuccess -> {
                    // The blank check runs after the safe call, so a null link and a blank link
                    // both skip the effect. The link is paired with the playStore value from the
                    // same response.
                    resourceResult.dataModel.abapayDeeplink?.takeIf { it.isNotNullNorBlank() }?.let { deeplink ->
                        sendEffect { TopUpChannelEffect.OpenDeepLink(deeplink, resourceResult.dataModel.playStore) }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Clears only the message, so the other pop-up fields keep their values.
     */
    private fun clearMaintenancePopUp(state: ChannelScreenState): ChannelScreenState {
        return state.copy(
            maintenancePopUpState = state.maintenancePopUpState.copy(maintenanceMessage = null))
    }

    /**
     * Follows the same flow as the AbaPay path, but the request is tagged with the driver user
     * model. The store link passed with the effect is a fixed URI and does not come from the
     * response.
     */
    fun getWingTopUpDeeplink(amountStr: String, currencyStr: String) {
        launchWithLoading {
            when (val resourceResult = getWingTopUpDeeplinkUseCase(WingTopUpDeeplinkUseCase.Param(
                amountStr, currency = currencyStr, userModel = TransactionUserModel.DRIVER.str
            ))) {
                is Resource.ResourceSuccess -> {
                    // In this path the success data itself is the deeplink string.
                    resourceResult.dataModel.takeIf { it.isNotNullNorBlank() }?.let { deeplink ->
                        sendEffect { TopUpChannelEffect.OpenDeepLink(deeplink, "market://details?id=com.wingmoney.wingpay") }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Only hides the modal and keeps selectedChannel and the last amount state. A later channel
     * tap replaces the channel but leaves the earlier amount state in place.
     */
    private fun hideTopUpModal(state: ChannelScreenState) = state.copy(
        topUpModalState = state.topUpModalState.copy(isVisible = false)
    )

    private fun updateTopUpAmountState(amount: CharSequence?, topUpCurrency: Currency) {
        launchWithLoading {
            val topUpAmountStatus = validateAmount(amount, topUpCurrency)
            // Replaces only the amount state, so the modal's visibility and channel stay as they
            // were.
            updateState { copy(topUpModalState = topUpModalState.copy(topUpAmountState = topUpAmountStatus)) }
        }
    }

    // Blank or unparsable -> Start, above the currency's maximum -> Cancel, below 1.0 -> Confirm, otherwise Finish
    private fun validateAmount(amount: CharSequence?, topUpCurrency: Currency): PinNavigation {
        return when {
            amount.isNullOrBlank() -> PinNavigation.Start
            else -> {
                try {
                    val convertedAmount = amount.toString().toDouble()
                    // A currency missing from the map gets a limit of 50.0. With that limit, 60
                    // gives Cancel, 0.5 gives Confirm, and 50 gives Finish because the upper bound
                    // is inclusive.
                    val topUpMaxAmount = WalletViewModel.TOP_UP_MAX_AMOUNT[topUpCurrency]
                        ?: 50.0

                    when {
                        convertedAmount > topUpMaxAmount -> PinNavigation.Cancel
                        convertedAmount < 1.0 -> PinNavigation.Confirm
                        else -> PinNavigation.Finish
                    }
                } catch (_: NumberFormatException) {
                    // Text such as "1,5" or "abc" fails to parse and falls back to Start, the same
                    // result as blank input.
                    PinNavigation.Start
                }
            }
        }
    }

    private fun checkTopUpMaintenance(channel: WalletTopUpChannel) {
        launchWithLoading {
            // The channel is mapped to a bank code for the check. A loading result changes
            // nothing.
            when (val result = checkTopUpMaintenanceUseCase(CheckTopUpMaintenanceUseCase.Param(channel.toBankCode()))) {
                Resource.ResourceLoading -> {}
                is Resource.ResourceSuccess -> {
                    // Opens the modal and records the tapped channel; the amount state is not
                    // reset.
                    updateState {
                        copy(
                            topUpModalState = topUpModalState.copy(
                                isVisible = true, selectedChannel = channel
                            )
                        )
                    }
                }
                is Resource.ResourceError -> {
                    updateState {
                        // An error without a message still leaves a non-null value, so the pop-up
                        // state differs from the dismissed one.
                        copy(maintenancePopUpState = maintenancePopUpState.copy(maintenanceMessage = result.errorModel?.message ?: ""))
                    }
                }
            }
        }
    }
}
