/*
 * Turns a dialog type and an optional event id from saved state into one-shot UI events.
 * Construction reads the type and routes it: both types first check whether Clutch is connected.
 * If it is, the view model emits a connect URI or runs the MVL transform. If not, it emits a
 * ShowDialog event whose action retries that path. Results reach the UI through three SharedFlows
 * with no replay, so anything emitted before a collector subscribes is dropped.
 */
package io.cyvenor.tada.driver.ui.dialog.globalDialog

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.bank.display.AppResources
import app.models2.BaseViewModel
import hm.CheckClutchConnectedUseCase
import hm.GetClutchConnectUriUseCase
import hm.GetClutchEventDetailUriUseCase
import hm.TransformMvlUseCase
import io.cyvenor.tada.driver.R
import jm.ClearSplashDeepLinkSealedIntentUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.driver.api.Resource

class GlobalDialogViewModel(
    savedStateHandle: SavedStateHandle,
    private val resourceProvider: AppResources,
    private val getClutchConnectUriUseCase: GetClutchConnectUriUseCase,
    private val getClutchEventDetailUriUseCase: GetClutchEventDetailUriUseCase,
    private val clearSplashDeepLinkSealedIntentUseCase: ClearSplashDeepLinkSealedIntentUseCase,
    private val checkClutchConnectedUseCase: CheckClutchConnectedUseCase,
    private val transformMvlUseCase: TransformMvlUseCase
) : BaseViewModel() {

    /**
     * May be null. It is passed unchanged to both URI use cases.
     */
    private val eventId: String? = savedStateHandle[EXTRA_EVENT_ID]

    private val clutchConnectUriFlow = MutableSharedFlow<String>()
    /**
     * Each read wraps the same underlying flow in a read-only view, so every collector sees the
     * same emissions.
     */
    val clutchConnectUri: SharedFlow<String>
        get() = clutchConnectUriFlow.asSharedFlow()


    private val openClutchExchangeEventPageFlow = MutableSharedFlow<String>()
    val openClutchExchangeEventPage = openClutchExchangeEventPageFlow.asSharedFlow()

    private val dialogUiEventFlow = MutableSharedFlow<DialogUiEvent>()
    val dialogUiEvent: SharedFlow<DialogUiEvent>
        get() = dialogUiEventFlow.asSharedFlow()

    /**
     * Runs once per view model instance. If no dialog type is stored, no work starts and no event
     * is emitted.
     */
    init {
        val dialogType = savedStateHandle.get<DialogType>(EXTRA_DIALOG_TYPE)
        dialogType?.let {
            handleDialogType(it)
        }
    }


    companion object {
        const val EXTRA_DIALOG_TYPE = "EXTRA_DIALOG_TYPE"
        const val EXTRA_EVENT_ID = "EXTRA_EVENT_ID"
    }

    private fun clearSplashDeepLinkSealedIntent() {
        viewModelScope.launch { clearSplashDeepLinkSealedIntentUseCase(Unit) }
    }

    fun getClutchWalletUri() {
        viewModelScope.launch {
            val result = getClutchConnectUriUseCase(GetClutchConnectUriUseCase.Params(eventId = eventId))
            // Non-success results are dropped without any event, so the UI gets no signal on
            // failure.
            if (result is Resource.Success) {
                clutchConnectUriFlow.emit(result.dataModel)
            }
        }
    }

    private fun handleClutchEvent() {
        viewModelScope.launch {
            // If the connection check itself fails, nothing is shown or emitted.
            val result = checkClutchConnectedUseCase(Unit)
            if (result is Resource.Success) {
                if (result.dataModel) {
                    getClutchWalletUri()
                } else {
                    // Only the not-connected path goes through the dialog. The connected path
                    // emits the URI directly.
                    showConnectionDialog(DialogType.CLUTCH_CONNECT)
                }
            }
        }
    }


    private fun handleDialogType(dialogType: DialogType) {
        when (dialogType) {
            DialogType.CLUTCH_CONNECT -> {
                handleClutchEvent()
            }

            DialogType.EXCHANGE_MVL -> {
                handleExchangeMvlEvent()
            }
        }
    }

    private fun handleExchangeMvlEvent() {
        viewModelScope.launch {
            // Same check as the connect flow, but a connected user goes straight into the
            // transform with the event-page branch selected.
            val result = checkClutchConnectedUseCase(Unit)
            if (result is Resource.Success) {
                if (result.dataModel) {
                    transformMvl(true)
                } else {
                    showConnectionDialog(DialogType.EXCHANGE_MVL)
                }
            }
        }
    }

    private suspend fun moveToClutchEventPage() {
        val result = getClutchEventDetailUriUseCase(GetClutchEventDetailUriUseCase.Params(eventId = eventId))
        if (result is Resource.Success) {
            openClutchExchangeEventPageFlow.emit(result.dataModel)
        }
    }


    private fun showConnectionDialog(dialogType: DialogType) {
        // The action closure captures dialogType, so the positive button later repeats the flow
        // that opened the dialog.
        DialogUiEvent.ShowDialog(
            title = resourceProvider.getString(R.string.title_connect_clutch),
            description = resourceProvider.getString(R.string.desc_connect_clutch),
            cancelButtonText = resourceProvider.getString(R.string.cancel),
            positiveButtonText = resourceProvider.getString(R.string.button_connect),
            action = {
                when (dialogType) {
                    DialogType.CLUTCH_CONNECT -> {
                        getClutchWalletUri()
                    }

                    DialogType.EXCHANGE_MVL -> {
                        transformMvl(false)
                    }
                }
            }
        ).apply {
            // The emit runs in its own coroutine, so this function returns before the event is
            // delivered.
            viewModelScope.launch { dialogUiEventFlow.emit(this@apply) }
        }

        // Runs only on the not-connected path, right after the dialog event is queued.
        clearSplashDeepLinkSealedIntent()
    }

    /**
     * Example: for EXCHANGE_MVL with Clutch connected, the flag is true and success opens the
     * event page. When the call comes from the dialog, the flag is false and success emits a
     * connect URI instead.
     */
    fun transformMvl(showClutchEventPage: Boolean) {
        launchCoroutine(viewModelScope) {
            val result = transformMvlUseCase(Unit)
            // A successful result whose ok is false emits nothing and does not dismiss the dialog.
            if (result !is Resource.Success) {
                // Any non-successful result closes the dialog
                dialogUiEventFlow.emit(DialogUiEvent.DismissDialog)
            } else if (result.dataModel.ok) {
                if (showClutchEventPage) {
                    moveToClutchEventPage()
                } else {
                    getClutchWalletUri()
                }
            }
        }
    }

}
