/*
 * Shows the USA personal-info sign-up screen, driven by a Hilt-provided view model whose UI state
 * is collected with lifecycle awareness. The same state and action bundle goes both to the visible
 * content and to an event handler. The handler routes back presses, shows the leave-warning dialog
 * and error toasts, and finishes the hosting activity when the state asks.
 */
package io.cyvenor.tada.driver.ui.signup.personalinfoamerica

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.designsystem.component.MvlErrorToastMessage
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.ui.signup.personalinfo.LeaveOblaVoDialog
import io.cyvenor.tada.driver.ui.signup.personalinfo.MyInfoRetrieveStatus
import io.cyvenor.tada.driver.ui.signup.personalinfo.TopAppBar

@Composable
fun SignUpPersonalInfoUSAScreen(
    viewModel: SignUpPersonalInfoUSAViewModel = hiltViewModel()
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val action = viewModel.actions
    // The string is resolved from the current context, so it follows the active locale.
    val updatedLanguage = LocalContext.current.getString(R.string.signup_info_update_language_for_challenge)

    // Keyed on the resolved string, so the view model is sent the locale again only when that
    // value changes.
    LaunchedEffect(updatedLanguage) {
        viewModel.updateLocale(updatedLanguage)
    }

    Box(
        contentAlignment = Alignment.TopStart,
    ) {
        SignUpPersonalInfoContentUSA(
            state = state,
            action = action
        )

        // Placed after the content in the Box, so the dialog and toast it emits are drawn above
        // the form.
        HandleSignUpPersonalInfoEvent(
            state = state,
            action = action
        )
    }
}

@Composable
fun SignUpPersonalInfoContentUSA(
    state: PersonalInfoAmericaState,
    action: PersonalInfoAmericaAction
) {
    // The status-bar inset padding keeps the top bar below the system status bar.
    Scaffold(
        modifier = Modifier.windowInsetsPadding(WindowInsets.statusBars),
        topBar = {
            TopAppBar(
                onBackClicked = action.onBackClicked
            )
        },
        containerColor = Color.White,
    ) { innerPadding ->

        SignUpPersonalInfoUSAColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding),
            state = state,
            action = action
        )
    }
}

@Composable
fun HandleSignUpPersonalInfoEvent(
    state: PersonalInfoAmericaState,
    action: PersonalInfoAmericaAction
) {
    // System back goes to the same action as the top bar's back button, so both take one path.
    BackHandler {
        action.onBackClicked()
    }

    // When the context is not an Activity, this is null and the finish call is skipped.
    val activity = LocalContext.current as? Activity

    if (state.showLeaveWarning) {
        LeaveOblaVoDialog(
            onCancelClicked = action.onLeaveWarningCanceled,
            onLeaveClicked = action.onLeaveWarningConfirmed
        )
    }

    // The effect reruns each time finishScreen changes, and finishes only when it has turned true.
    LaunchedEffect(state.finishScreen) {
        if (state.finishScreen) {
            activity?.finish()
        }
    }

    // The toast stays while errorMessage is non-null, and its dismissal is reported through
    // onErrorMessageConsumed.
    if (state.errorMessage != null) {
        MvlErrorToastMessage(
            message = state.errorMessage.toText(),
            onDismiss = action.onErrorMessageConsumed
        )
    }
}

@Composable
fun MyInfoRetrieveStatus.toText(): String {
    // This when is returned as a value, so it must cover every MyInfoRetrieveStatus case, and a
    // new case needs a branch here.
    return when (this) {
        MyInfoRetrieveStatus.UnavailableRetrieveMyInfo -> stringResource(id = R.string.signup_info_myinfo_provide_information_error)
    }
}
