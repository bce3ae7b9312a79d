/*
 * Renders the withholding tax certificate screen in Compose, reading UI state from the Hilt view
 * model and sending every user action to it as a WithholdingTaxEvent through its actions function.
 * One-shot effects from the view model set or clear a local toast message, finish the activity, or
 * share a certificate file through a FileProvider URI and an ACTION_SEND intent. The scaffold
 * holds a back-button top bar, the year and email content, and two bottom buttons for email export
 * and file loading. A year-only date picker, a send confirmation dialog and the toast are layered
 * over it, each shown according to state fields.
 */
package io.cyvenor.tada.driver.ui.setting.personaldocuments.withholdingtax

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.core.content.FileProvider
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import org.joda.time.DateTime
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.ui.signup.personalinfo.TopAppBar
import app.designsystem.component.MvlButton
import app.designsystem.component.MvlConfirmDialog
import app.designsystem.component.MvlDatePickerBottomSheet
import app.designsystem.component.MvlLoadingBox
import app.designsystem.component.MvlToastMessage
import app.designsystem.component.TextSize
import app.mvi.collectAsEffectWithLifecycle
import app.bank.display.calendarType
import app.scaffold.DateVisibility
import app.ui.isValidEmail
import app.util2.isNotNullNorEmpty

@Composable
fun WithholdingTaxCertificateScreen(
    viewModel: WithholdingTaxCertificateViewModel = hiltViewModel(),
) {
    // State is collected with lifecycle awareness, so each new value recomposes the screen while
    // it is visible.
    val state by viewModel.state.collectAsStateWithLifecycle()
    val actions = viewModel.actions

    val context = LocalContext.current
    // If the context is not itself an Activity, this is null and both the Finish effect and the
    // share intent do nothing.
    val activity = context as? Activity

    // Toast 메시지 상태
    var toastMessage by remember { mutableStateOf<String?>(null) }

    // Effect 처리
    viewModel.effect.collectAsEffectWithLifecycle { effect ->
        when (effect) {
            is WithholdingTaxEffect.Finish -> activity?.finish()
            // A non-null toastMessage is what makes MvlToastMessage at the end of the screen show
            // text.
            WithholdingTaxEffect.ShowEmailInvalidToast -> toastMessage = context.getString(R.string.personal_docs_email_invalid)
            is WithholdingTaxEffect.ShowToast -> toastMessage = effect.message
            WithholdingTaxEffect.ShowGeneralErrorToast -> toastMessage = context.getString(R.string.general_failed_message)
            // This is the only place the message is cleared; the toast's onDismiss just sends an
            // event, so the text stays set until the view model answers with HideToast.
            WithholdingTaxEffect.HideToast -> toastMessage = null
            is WithholdingTaxEffect.ShowShareDialog -> {
                try {
                    val file = effect.file
                    // When the file is missing, the effect ends here with no intent and no toast.
                    if (file.exists()) {
                        // The authority must match a FileProvider declared for the app, and the
                        // file must lie under its configured paths; otherwise getUriForFile throws
                        // and the catch below shows the general error toast.
                        val uri = FileProvider.getUriForFile(
                            context,
                            "io.cyvenor.tada.driver.provider",
                            file
                        )

                        val intent = Intent(Intent.ACTION_SEND).apply {
                            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            type = "*/*"
                            putExtra(Intent.EXTRA_STREAM, uri)
                            setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        // The intent is started directly, with no chooser; if no app can handle
                        // it, the resulting exception is caught below.
                        activity?.startActivity(intent)
                    }
                } catch (e: Exception) {
                    // Failures are logged and reported to the user with the general error toast.
                    e.printStackTrace()
                    toastMessage = context.getString(R.string.general_failed_message)
                }
            }
        }
    }

    // System back is routed to the view model, the same as the top bar's back arrow, instead of
    // closing the screen directly.
    BackHandler {
        actions(
            WithholdingTaxEvent.OnBackClicked
        )
    }

    // The loading overlay wraps the whole scaffold while state.loading is true.
    MvlLoadingBox(showLoading = state.loading) {
        Scaffold(
            modifier = Modifier
                .windowInsetsPadding(WindowInsets.statusBars)
                .windowInsetsPadding(WindowInsets.navigationBars),
            containerColor = Color.White,
            topBar = {
                TopAppBar {
                    actions(WithholdingTaxEvent.OnBackClicked)
                }
            },
            bottomBar = {
                // Bottom bar with buttons
                Row(
                    modifier = Modifier
                        .padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Export needs both a selected certificate and an email that passes
                    // isValidEmail, so, for example, an empty email keeps it disabled even after a
                    // year is chosen.
                    MvlButton(
                        modifier = Modifier.weight(1f),
                        text = stringResource(R.string.btn_send) + " (" + stringResource(R.string.email) + ")",
                        size = TextSize.Large,
                        enabled = state.selectedCertificate != null && state.email.isValidEmail(),
                        onClick = { actions(WithholdingTaxEvent.OnExportClicked) }
                    )
                    Spacer(modifier = Modifier.width(12.dp))
                    // Loading only requires a selected certificate, and its click passes the app's
                    // cache directory as the event's File.
                    MvlButton(
                        modifier = Modifier.weight(1f),
                        text = stringResource(R.string.file_load),
                        size = TextSize.Large,
                        enabled = state.selectedCertificate != null,
                        onClick = {
                            val file = context.cacheDir
                            actions(WithholdingTaxEvent.OnShareClicked(file))
                        }
                    )
                }
            },
        ) {
            // Inner padding keeps the content clear of the top bar and the bottom buttons;
            // selected is true only when certificateList is non-null and non-empty, and year is
            // the first element of the selected pair.
            WithholdingTaxCertificateContent(
                modifier = Modifier.padding(
                    top = it.calculateTopPadding(),
                    bottom = it.calculateBottomPadding(),
                ),
                actions = actions,
                calendarType = state.region.calendarType(),
                selected = state.certificateList.isNotNullNorEmpty(),
                year = state.selectedCertificate?.first,
                email = state.email,
                showBadge = state.unread,
                dateTimeLocalizeFormatter = viewModel.dateTimeLocalizeFormatter
            )
        }
    }

    // Date Picker Bottom Sheet
    MvlDatePickerBottomSheet(
        isVisible = state.datePickerVisible,
        dateVisibility = DateVisibility.OnlyYear(state.certificateList?.map { it.first }),
        calendarType = state.region.calendarType(),
        selectedDate = state.selectedCertificate?.let {
            // The selected year becomes January 1 of that year, so 2023 gives 2023-01-01, while
            // the picker itself offers only the years found in certificateList.
            DateTime().withDate(it.first, 1, 1)
        },
        titleText = stringResource(R.string.select_year),
        confirmText = stringResource(R.string.common_confirm),
        cancelText = stringResource(R.string.common_cancel),
        onDismiss = {
            actions(WithholdingTaxEvent.OnDatePickerDismiss)
        },
        onItemSelected = { year, month, day ->
            actions(WithholdingTaxEvent.OnDatePickerSelected(year = year))
        }
    )

    // Send Confirm Dialog
    if (state.sendConfirmDialogVisible) {
        // The dialog appears only while sendConfirmDialogVisible is true, and the current email is
        // formatted into its message.
        MvlConfirmDialog(
            title = stringResource(R.string.common_send),
            message = stringResource(R.string.profile_correction_confirmation_message, state.email),
            positiveButtonText = stringResource(R.string.common_send),
            onPositiveButtonClicked = {
                actions(WithholdingTaxEvent.OnDismissSendConfirmDialog)
            },
        )
    }

    // Toast Message
    MvlToastMessage(
        message = toastMessage,
        onDismiss = {
            actions(WithholdingTaxEvent.OnToastDismissRequest)
        }
    )
}
