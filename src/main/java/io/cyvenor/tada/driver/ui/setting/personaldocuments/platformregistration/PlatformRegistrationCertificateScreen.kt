/*
 * Shows the platform registration certificate screen as an MVI view. State from the view model
 * drives the confirm dialog, the loading overlay, the bottom buttons and the content, and every
 * user action goes back as a PlatformRegistrationEvent through actions. One-off effects open a
 * share sheet for a file, finish the activity, or set and clear a toast message held locally. Each
 * resume asks for the certificate again, so coming back to the screen refreshes its status.
 */
package io.cyvenor.tada.driver.ui.setting.personaldocuments.platformregistration

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.designsystem.component.MvlButton
import app.designsystem.component.MvlConfirmDialog
import app.designsystem.component.MvlLoadingBox
import app.designsystem.component.MvlToastMessage
import app.designsystem.component.TextSize
import app.mvi.collectAsEffectWithLifecycle
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.ui.signup.personalinfo.TopAppBar

@Composable
fun PlatformRegistrationCertificateScreen(
    viewModel: PlatformRegistrationCertificateViewModel = hiltViewModel()
) {

    // Collection pauses while the lifecycle is below STARTED, so state changes made in the
    // background show only once the screen is visible again.
    val state by viewModel.state.collectAsStateWithLifecycle()
    val effect = viewModel.effect
    val actions = viewModel.actions

    val context = LocalContext.current

    // This is null when the context is not an Activity; then the share and Finish effects do
    // nothing, with no error.
    val activity = context as? Activity

    // The toast text lives in composable state, not view-model state. Only ShowToast, a failed
    // share or HideToast change it.
    var toastMessage: String? by remember { mutableStateOf(null) }

    // Effects are collected only while the lifecycle is active. Each branch handles one effect
    // type, and some touch only local UI state.
    effect.collectAsEffectWithLifecycle { value ->
        when (value) {
            is PlatformRegistrationEffect.ShowShareDialog -> {
                try {
                    val file = value.file
                    // A missing file is skipped without any toast, so the user sees no reaction to
                    // the share tap.
                    if (file.exists()) {
                        // getUriForFile throws if no provider is registered under this authority
                        // or the file lies outside the paths it exposes; the catch below then
                        // drops the share and shows the general error toast.
                        val uri = FileProvider.getUriForFile(context, "io.cyvenor.tada.driver.provider", file)
                        val intent = Intent(Intent.ACTION_SEND).apply {
                            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            // The wildcard type lets any app that accepts ACTION_SEND offer
                            // itself, whatever the file format.
                            type = "*/*"
                            putExtra(Intent.EXTRA_STREAM, uri)
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        }
                        // If no app can handle the intent, startActivity throws and the catch
                        // below turns this into the general error toast.
                        activity?.startActivity(intent)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    toastMessage = context.getString(R.string.toast_error_message)
                }
            }

            is PlatformRegistrationEffect.Finish -> activity?.finish()
            // This clears the text locally; it is the only effect that removes a visible toast.
            PlatformRegistrationEffect.HideToast -> toastMessage = null

            is PlatformRegistrationEffect.ShowToast -> {
                // Custom shows the text sent by the view model as it is. General always falls back
                // to the shared error string.
                toastMessage = when (val type = value.messageType) {
                    is PlatformRegistrationEffect.ShowToast.ToastMessageType.Custom -> {
                        type.message
                    }

                    PlatformRegistrationEffect.ShowToast.ToastMessageType.General -> {
                        context.getString(R.string.toast_error_message)
                    }
                }
            }
        }
    }


    // System back does not pop the screen directly. It sends the same OnBackClicked event as the
    // top bar arrow, so the view model decides the result.
    BackHandler {
        actions(PlatformRegistrationEvent.OnBackClicked)
    }

    // This also fires on the first resume after composition, so it serves as both the first load
    // and the refresh on return.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        actions(PlatformRegistrationEvent.FetchRegistrationCertificate)
    }

    // The dialog stays up as long as the state flag is true. Both buttons only send events, so it
    // closes only when the view model clears the flag. A null email is formatted as an empty
    // string.
    if (state.exportConfirmDialogVisible) {
        MvlConfirmDialog(
            title = stringResource(R.string.finish),
            message = stringResource(R.string.description_mail_send_confirm, state.email ?: ""),
            positiveButtonText = stringResource(R.string.send_button),
            negativeButtonText = stringResource(R.string.finish),
            onPositiveButtonClicked = { actions(
                PlatformRegistrationEvent.OnConfirmSendEmail
            ) },
            onNegativeButtonClicked = { actions(PlatformRegistrationEvent.OnDismissSendEmailDialog) },
            buttonSize = TextSize.Large
        )
    }

    // Dismissal is sent to the view model instead of clearing toastMessage here, so the text stays
    // until a HideToast effect arrives.
    MvlToastMessage(
        message = toastMessage,
        onDismiss = {
            actions(PlatformRegistrationEvent.OnToastDismissRequest)
        }
    )

    // The loading overlay wraps the whole Scaffold, including the top bar and bottom bar.
    MvlLoadingBox(showLoading = state.loading) {
        Scaffold(
            modifier = Modifier.windowInsetsPadding(WindowInsets.systemBars),
            topBar = {
                TopAppBar { actions(PlatformRegistrationEvent.OnBackClicked) }
            },
            bottomBar = {
                Row(
                    modifier = Modifier
                        .padding(
                            start = 16.dp,
                            top = 40.dp,
                            end = 16.dp,
                            bottom = 16.dp
                        ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // AwaitingRequest shows one full-width request button. UnderReview shows an
                    // empty bar. ReadyForDownload shows export and share buttons of equal width.
                    when (state.progressStatusType) {
                        PlatformRegistrationState.ProgressStatusType.AwaitingRequest -> {
                            MvlButton(
                                modifier = Modifier.weight(1f),
                                text = stringResource(R.string.issue_request),
                                size = TextSize.Large,
                                onClick = { actions(PlatformRegistrationEvent.OnRequestButtonClicked) }
                            )
                        }

                        PlatformRegistrationState.ProgressStatusType.UnderReview -> {
                            //nothing to show
                        }

                        PlatformRegistrationState.ProgressStatusType.ReadyForDownload -> {
                            // The label joins two string resources in the form "title (pdf)".
                            MvlButton(
                                modifier = Modifier.weight(1f),
                                text = "${stringResource(R.string.title_export)} (${stringResource(R.string.pdf)})",
                                size = TextSize.Large,
                                onClick = { actions(PlatformRegistrationEvent.OnExportClicked) }
                            )
                            // This is the fixed gap between the two weighted buttons, which split
                            // the rest of the row evenly.
                            Spacer(modifier = Modifier.width(12.dp))
                            // Sends the app cache directory with the event. The file that later
                            // arrives in ShowShareDialog goes through the FileProvider above, so
                            // it must lie in a path that provider exposes.
                            MvlButton(
                                modifier = Modifier.weight(1f),
                                text = stringResource(R.string.share),
                                size = TextSize.Large,
                                onClick = {
                                    actions(PlatformRegistrationEvent.OnShareClicked(context.cacheDir))
                                }
                            )
                        }
                    }
                }
            },
            containerColor = Color.White
        ) { innerPadding ->

            PlatformRegistrationCertificateContent(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(
                        top = innerPadding.calculateTopPadding(),
                        bottom = innerPadding.calculateBottomPadding()
                    ),
                message = state.importantNote,
                progressStatusType = state.progressStatusType
            )
        }
    }
}
