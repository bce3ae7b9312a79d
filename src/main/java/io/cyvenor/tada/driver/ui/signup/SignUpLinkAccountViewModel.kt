/*
 * Sends the Google id and token to the account-identifier use case inside launchWithLoading, and
 * turns the Resource it returns into one-shot events: Unit on linked for success, and the error's
 * message on toastMessage for failure. Both flows are built without replay, so only collectors
 * subscribed when a value is emitted receive it.
 */
package io.cyvenor.tada.driver.ui.signup

import app.driver.api.Resource
import app.models2.BaseViewModel
import driver.usecase.UpdateAccountIdentifierUseCase
import io.cyvenor.tada.driver.model.IdentifierType
import io.cyvenor.tada.driver.model.param.ChangeIdentifierParam
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Links a Google account to the driver account that was just signed up with a phone number.
 */
class SignUpLinkAccountViewModel(
    private val updateAccountIdentifierUseCase: UpdateAccountIdentifierUseCase,
) : BaseViewModel() {

    private val _linked = MutableSharedFlow<Unit>()
    val linked: SharedFlow<Unit> get() = _linked.asSharedFlow()

    private val _toastMessage = MutableSharedFlow<String>()
    val toastMessage: SharedFlow<String> get() = _toastMessage.asSharedFlow()

    fun linkGoogle(id: String, idToken: String?) {
        launchWithLoading {
            val param = ChangeIdentifierParam(type = IdentifierType.GOOGLE.value, identifier = id, idtoken = idToken)
            // A Resource that is neither success nor error emits nothing, and so does an error
            // whose model or message is null.
            when (val resource = updateAccountIdentifierUseCase(UpdateAccountIdentifierUseCase.Param(param))) {
                is Resource.ResourceSuccess -> _linked.emit(Unit)
                is Resource.ResourceError -> resource.errorModel?.message?.let { _toastMessage.emit(it) }
                else -> Unit
            }
        }
    }
}
