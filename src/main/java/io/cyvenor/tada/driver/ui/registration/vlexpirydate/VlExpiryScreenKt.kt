/*
 * Shows the expiry-date step of registration. VlExpiryScreen collects UiState from
 * VlExpiryViewModel as lifecycle-aware Compose state and passes it down. VlExpiryContent stays
 * stateless, so previews can feed it fixed UiState values. User input goes back up as callbacks
 * bound to view-model methods. One-shot outcomes are carried as UiState fields: errors, leave
 * warnings, authorisation URLs and screen finishing. They are handed to HandleVlExpiryDateEvent
 * with matching consumed callbacks, so the view model can clear each field once it has been acted
 * on.
 */
package io.cyvenor.tada.driver.ui.registration.vlexpirydate

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.bank.display.calendarType
import io.cyvenor.tada.driver.ui.signup.personalinfo.CardStatus
import io.cyvenor.tada.driver.ui.signup.personalinfo.TopAppBar

@Composable
fun VlExpiryScreen(viewModel: VlExpiryViewModel = viewModel()) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so state
    // emitted in the background is picked up only when the screen becomes visible again.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    Box(
        modifier = Modifier.windowInsetsPadding(WindowInsets.statusBars),
        contentAlignment = Alignment.TopStart,
    ) {
        // The date callback is a lambda rather than a method reference and forwards year, month
        // and day unchanged to the view model.
        VlExpiryContent(
            uiState = uiState,
            onExpiryDateSelected = { year, month, day ->
                viewModel.onExpiryDateSelected(
                    year,
                    month,
                    day
                )
            },
            onSubmitClicked = viewModel::onSubmitButtonClicked,
            onBackClicked = viewModel::onBackClicked,
            onRetrieveClicked = viewModel::onRetrieveClicked,
            onVlExpiryCheckClicked = viewModel::onVlExpiryCheckClicked,
        )

        // Box draws later children on top, so anything this handler shows is layered above the
        // form. Each event value here stays set in UiState until its matching consumed callback
        // lets the view model reset it.
        HandleVlExpiryDateEvent(
            errorMessage = uiState.errorMessage,
            checkVlExpiry = uiState.checkVlExpiry,
            oblaVoAuthoriseUrl = uiState.oblaVoAuthoriseUrl,
            showLeaveWarning = uiState.showLeaveWarning,
            finishScreen = uiState.finishScreen,
            onErrorMessageConsumed = viewModel::onErrorMessageConsumed,
            onLeaveWarningConfirmed = viewModel::onLeaveWarningConfirmed,
            onLeaveWarningCanceled = viewModel::onLeaveWarningCanceled,
            onFinishScreenConsumed = viewModel::onFinishScreenConsumed,
            onCheckVlExpiryConsumed = viewModel::onCheckVlExpiryConsumed,
            onBackClicked = viewModel::onBackClicked,
            onOblaVoAuthoriseUrlConsumed = viewModel::onOblaVoAuthoriseUrlConsumed,
            onOblaVoAuthCodeReceived = viewModel::onOblaVoAuthCodeReceived,
        )
    }
}

@Composable
fun VlExpiryContent(
    uiState: UiState,
    onExpiryDateSelected: (year: Int, month: Int, day: Int) -> Unit,
    onSubmitClicked: () -> Unit,
    onBackClicked: () -> Unit,
    onRetrieveClicked: () -> Unit,
    onVlExpiryCheckClicked: () -> Unit,
) {
    // The app bar's back action goes to the same onBackClicked that HandleVlExpiryDateEvent
    // receives, so both routes end in one view-model method.
    Scaffold(
        topBar = {
            TopAppBar(onBackClicked)
        },
        containerColor = Color.White,
    ) { innerPadding ->
        val vlExpiryDateTextFieldUiModel = uiState.vlExpiryDateUiModel

        val checkVlExpiryDateUiModel = uiState.checkVlExpiryDateUiModel

        val remarkUiModel = uiState.remarkUiModel

        // innerPadding from the Scaffold keeps the column clear of the top bar. calendarType is
        // called on a region that is null whenever document is null, so the extension takes a
        // nullable receiver. Enabled and visible flags for the button are recomputed from UiState
        // on every recomposition rather than stored.
        VlExpiryColumn(
            modifier = Modifier.fillMaxSize().padding(innerPadding),
            vlExpiryDateUiModel = vlExpiryDateTextFieldUiModel,
            checkVlExpiryDateUiModel = checkVlExpiryDateUiModel,
            remarkUiModel = remarkUiModel,
            calendarType = uiState.document?.region.calendarType(),
            oblaVoStatus = uiState.oblaVoStatus,
            isButtonEnabled = uiState.isSubmitButtonEnabled(),
            showSubmitButton = uiState.isSubmitButtonVisible(),
            onExpiryDateSelected = onExpiryDateSelected,
            onRetrieveClicked = onRetrieveClicked,
            onSubmitClicked = onSubmitClicked,
            onVlExpiryCheckClicked = onVlExpiryCheckClicked,
        )
    }
}

/**
 * The two previews differ only in oblaVoStatus, covering the Initial and Retrieved card states.
 */
@PreviewLightDark
@Composable
fun InitialPreview() {
    // Only oblaVoStatus is set; every other UiState field keeps its default.
    val uiState = UiState(
        oblaVoStatus = CardStatus.Initial,
    )

    VlExpiryContent(
        uiState = uiState,
        onExpiryDateSelected = { _, _, _ -> },
        onSubmitClicked = {},
        onBackClicked = {},
        onRetrieveClicked = {},
        onVlExpiryCheckClicked = {},
    )
}

@PreviewLightDark
@Composable
fun RetrivedPreview() {
    val uiState = UiState(
        oblaVoStatus = CardStatus.Retrieved,
    )

    // All callbacks are no-ops, so interacting with the preview never changes its state.
    VlExpiryContent(
        uiState = uiState,
        onExpiryDateSelected = { _, _, _ -> },
        onSubmitClicked = {},
        onBackClicked = {},
        onRetrieveClicked = {},
        onVlExpiryCheckClicked = {},
    )
}
