/*
 * Shows the business cooperation agreement screen in Compose. It reads UI state from a
 * Hilt-provided view model and sends every user gesture back as a ContentAction through that view
 * model's actions callback. One-shot effects from the view model close the activity, set or clear
 * the toast text, or open the system share sheet for a file. The toast text lives in local state
 * rather than in the view model. The toast reports its dismissal as an action, and the text is
 * cleared only when a HideToast effect arrives.
 */
package io.cyvenor.tada.driver.ui.setting.personaldocuments.bca

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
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
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.designsystem.component.MvlButton
import app.designsystem.component.MvlConfirmDialog
import app.designsystem.component.MvlLoadingBox
import app.designsystem.component.MvlToastMessage
import app.designsystem.component.TextSize
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.ui.signup.personalinfo.TopAppBar
import app.mvi.collectAsEffectWithLifecycle

@Composable
internal fun BusinessCooperationAgreementScreen(
    viewModel: BusinessCooperationAgreementViewModel = hiltViewModel(),
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so state
    // updates pause while the screen is in the background.
    val state by viewModel.state.collectAsStateWithLifecycle()
    val effect = viewModel.effect
    val actions = viewModel.actions
    val context = LocalContext.current
    // The safe cast gives null when the context is not an Activity. In that case the Finish effect
    // and the share intent do nothing, and no error is raised.
    val activity = context as? Activity
    // remember keeps the toast text across recompositions only. It is not saved across
    // configuration changes, so a visible toast is lost on rotation.
    var toastMessage by remember {
        mutableStateOf<String?>(null)
    }

    effect.collectAsEffectWithLifecycle {
        when (it) {
            ScreenEffect.Finish -> {
                activity?.finish()
            }

            ScreenEffect.ShowGeneralErrorToast -> {
                // The string is resolved when the effect arrives, so it follows the context's
                // current locale.
                toastMessage = context.getString(R.string.general_error_message)
            }

            ScreenEffect.HideToast -> {
                toastMessage = null
            }

            is ScreenEffect.ShowToast -> {
                toastMessage = it.message
            }

            is ScreenEffect.ShowShareDialog -> {
                // FileProvider.getUriForFile throws IllegalArgumentException when the file lies
                // outside the provider's configured paths. That exception and any failure in
                // startActivity are printed and shown as the general error toast.
                try {
                    val file = it.file
                    // A missing file is ignored: no intent is started and no toast is shown.
                    if (file.exists()) {
                        val fileUri = FileProvider.getUriForFile(
                            context,
                            "io.cyvenor.tada.driver.provider",
                            file,
                        )
                        // ACTION_SEND with EXTRA_STREAM passes the file as the content URI built
                        // above, never as a raw path. The wildcard MIME type lets any app that
                        // accepts a stream be offered.
                        val sendIntent = Intent(Intent.ACTION_SEND).apply {
                            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            type = "*/*"
                            putExtra(Intent.EXTRA_STREAM, fileUri)
                        }
                        sendIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        activity?.startActivity(sendIntent)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    toastMessage = context.getString(R.string.general_error_message)
                }
            }
        }
    }

    // System back goes to the same action as the top bar arrow, so both paths leave through the
    // view model's handling and never finish the activity directly.
    BackHandler {
        actions.invoke(ContentAction.OnBackClicked)
    }

    MvlLoadingBox(
        showLoading = state.loading,
    ) {
        Scaffold(
            modifier = Modifier.systemBarsPadding(),
            topBar = {
                TopAppBar {
                    actions.invoke(ContentAction.OnBackClicked)
                }
            },
            bottomBar = {
                Row(
                    modifier = Modifier
                        .padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // Each button takes half of the row width after the 12 dp spacer, and both
                    // share one enabled flag.
                    MvlButton(
                        modifier = Modifier.weight(1f),
                        text = "${stringResource(id = R.string.account_export)} (${stringResource(id = R.string.business_corporation_agreement) })",
                        size = TextSize.Large,
                        enabled = state.isButtonEnabled,
                        onClick = {
                            actions.invoke(ContentAction.OnExportClicked)
                        },
                    )
                    Spacer(modifier = Modifier.width(12.dp))
                    // The share action carries the app's cache directory, taken from the
                    // composable's context, so the view model gets that location from the UI
                    // layer.
                    MvlButton(
                        modifier = Modifier.weight(1f),
                        text = stringResource(id = R.string.account_cache),
                        size = TextSize.Large,
                        enabled = state.isButtonEnabled,
                        onClick = {
                            actions.invoke(ContentAction.OnShareClicked(context.cacheDir))
                        },
                    )
                }
            },
            containerColor = Color.White,
        ) { innerPadding ->
            BusinessCooperationAgreementContent(
                actions = actions,
                email = state.email,
                showEmailHint = state.isInvalidEmail,
                isAlreadySent = state.isAgreementNotUploaded,
                modifier = Modifier.padding(
                    top = innerPadding.calculateTopPadding(),
                    bottom = innerPadding.calculateBottomPadding(),
                ),
            )
        }
    }

    // The dialog is composed only while the state flag is true. Its only callback is the OK
    // button, so it closes only after the view model clears the flag.
    if (state.sendConfirmDialogVisible) {
        MvlConfirmDialog(
            title = stringResource(R.string.business_corporation_agreement),
            message = stringResource(
                R.string.personal_info_document_upload_complete_desc,
                state.email,
            ),
            positiveButtonText = stringResource(android.R.string.ok),
            onPositiveButtonClicked = {
                actions.invoke(ContentAction.OnDismissSendConfirmDialog)
            },
        )
    }

    // A null message shows nothing. Dismissal only sends OnToastDismissRequest, and the text stays
    // until a HideToast effect clears it.
    MvlToastMessage(message = toastMessage) {
        actions.invoke(ContentAction.OnToastDismissRequest)
    }
}
