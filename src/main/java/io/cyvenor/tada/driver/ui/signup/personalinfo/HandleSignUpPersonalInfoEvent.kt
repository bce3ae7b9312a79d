/*
 * Turns the personal-info screen's state into one-time effects: back presses, an external auth web
 * flow, a leave-confirmation dialog, closing the activity and an error toast. The caller owns each
 * flag. After acting on a flag, this code calls the matching consumed callback so the caller can
 * reset it.
 */
package io.cyvenor.tada.driver.ui.signup.personalinfo

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.designsystem.component.MvlErrorToastMessage
import io.cyvenor.tada.driver.R

@Composable
fun HandleSignUpPersonalInfoEvent(
    myInfoRetrieveStatus: MyInfoRetrieveStatus?,
    showLeaveWarning: Boolean,
    finishScreen: Boolean,
    oblaVoAuthoriseUrl: String?,
    onErrorMessageConsumed: () -> Unit,
    onLeaveWarningConfirmed: () -> Unit,
    onLeaveWarningCanceled: () -> Unit,
    onFinishScreenConsumed: () -> Unit,
    onOblaVoAuthoriseUrlConsumed: () -> Unit,
    onOblaVoAuthCodeReceived: (String) -> Unit,
    onBackClicked: () -> Unit
) {
    BackHandler {
        onBackClicked()
    }

    // Null when the context is not an Activity; the finish is then skipped, but the flag is still
    // reported as consumed.
    val activity = LocalContext.current as? Activity
    // A null result or a missing authCode is ignored, so a cancelled web flow triggers no
    // callback.
    val authCodeLauncher = rememberLauncherForActivityResult(
        contract = CustomWebViewAuthContract(),
        onResult = { result ->
            result?.authCode?.let { authCode ->
                onOblaVoAuthCodeReceived(authCode)
            }
        }
    )

    // Keyed on the URL, so each new non-null URL launches once. Reporting consumption lets the
    // caller reset it to null.
    LaunchedEffect(key1 = oblaVoAuthoriseUrl) {
        if (oblaVoAuthoriseUrl != null) {
            authCodeLauncher.launch(oblaVoAuthoriseUrl)
            onOblaVoAuthoriseUrlConsumed()
        }
    }

    if (showLeaveWarning) {
        LeaveOblaVoDialog(
            onLeaveClicked = onLeaveWarningConfirmed,
            onCancelClicked = onLeaveWarningCanceled
        )
    }

    // Runs during composition, so resetting the flag stops later recompositions from finishing
    // again.
    if (finishScreen) {
        activity?.finish()
        onFinishScreenConsumed()
    }

    if (myInfoRetrieveStatus != null) {
        MvlErrorToastMessage(
            message = myInfoRetrieveStatus.toText(),
            onDismiss = onErrorMessageConsumed
        )
    }
}

/**
 * Resolves the status to a localized message for the toast above.
 */
@Composable
fun MyInfoRetrieveStatus.toText(): String = when (this) {
    MyInfoRetrieveStatus.UnavailableRetrieveMyInfo -> {
        stringResource(id = R.string.sign_up_personal_info_unavailable_oblavo_error)
    }
}
