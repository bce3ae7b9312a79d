/*
 * Turns one-shot flags and nullable values from the screen state into side effects: opening a web
 * page, launching the OblaVo web auth flow, showing a leave dialog, finishing the activity and
 * showing an error toast. After acting on an event, the code calls its matching consumed callback
 * so that the caller can clear the field. An auth code from the launcher result is handed back
 * through onOblaVoAuthCodeReceived.
 */
package io.cyvenor.tada.driver.ui.registration.vlexpirydate

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import app.designsystem.component.MvlErrorToastMessage
import io.cyvenor.tada.driver.ui.signup.CustomWebViewActivity
import io.cyvenor.tada.driver.ui.signup.personalinfo.CustomWebViewAuthContract
import io.cyvenor.tada.driver.ui.signup.personalinfo.LeaveOblaVoDialog
import io.cyvenor.tada.driver.ui.signup.personalinfo.MyInfoRetrieveStatus
import io.cyvenor.tada.driver.ui.signup.personalinfo.toText

@Composable
internal fun HandleVlExpiryDateEvent(
    errorMessage: MyInfoRetrieveStatus?,
    checkVlExpiry: Boolean,
    oblaVoAuthoriseUrl: String?,
    showLeaveWarning: Boolean,
    finishScreen: Boolean,
    onErrorMessageConsumed: () -> Unit,
    onLeaveWarningConfirmed: () -> Unit,
    onLeaveWarningCanceled: () -> Unit,
    onFinishScreenConsumed: () -> Unit,
    onCheckVlExpiryConsumed: () -> Unit,
    onBackClicked: () -> Unit,
    onOblaVoAuthoriseUrlConsumed: () -> Unit,
    onOblaVoAuthCodeReceived: (String) -> Unit
) {
    BackHandler(onBack = onBackClicked)

    val context = LocalContext.current
    // This is null when the context is not an Activity; the web page and finish calls are then
    // skipped, but the consumed callbacks still run.
    val activity = context as? Activity

    // Keyed on the flag, so the effect restarts each time it flips; the run after it is cleared to
    // false returns at once.
    LaunchedEffect(key1 = checkVlExpiry) {
        if (!checkVlExpiry) return@LaunchedEffect
        activity?.let {
            it.startActivity(
                CustomWebViewActivity.createIntent(
                    context = it,
                    url = "https://onemotoring.lta.gov.sg/content/onemotoring/home/driving/vocational_licence/vocational_licence_renewal.html#:~:text=Check%20the%20status%20of%20your%20licence"
                )
            )
        }
        onCheckVlExpiryConsumed()
    }

    val oblavoLauncher = rememberLauncherForActivityResult(
        contract = CustomWebViewAuthContract(),
        onResult = { result ->
            result?.authCode?.let { onOblaVoAuthCodeReceived(it) }
        },
    )

    // The URL is passed to the launcher first, and only then is it reported as consumed.
    LaunchedEffect(key1 = oblaVoAuthoriseUrl) {
        if (oblaVoAuthoriseUrl == null) return@LaunchedEffect
        oblavoLauncher.launch(oblaVoAuthoriseUrl)
        onOblaVoAuthoriseUrlConsumed()
    }

    if (showLeaveWarning) {
        LeaveOblaVoDialog(
            onLeaveClicked = onLeaveWarningConfirmed,
            onCancelClicked = onLeaveWarningCanceled
        )
    }

    if (finishScreen) {
        activity?.finish()
        onFinishScreenConsumed()
    }

    // The toast stays while the status is non-null, and dismissing it clears the status through
    // the callback.
    errorMessage?.let {
        MvlErrorToastMessage(
            message = it.toText(),
            onDismiss = onErrorMessageConsumed
        )
    }
}
