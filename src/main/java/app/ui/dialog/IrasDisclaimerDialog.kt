/*
 * Shows a disclaimer as an HTML dialog with agree and not-agree buttons, but only while showDialog
 * is true. It forwards the state's description HTML and language to MvlHtmlDialog, and routes
 * confirm and cancel to onAgree and onCancel.
 */
package app.ui.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.balance2.IrasDisclaimerDialogState
import app.designsystem.component.MvlHtmlDialog

@Composable
fun IrasDisclaimerDialog(
    showDialog: Boolean,
    state: IrasDisclaimerDialogState,
    onAgree: () -> Unit,
    onCancel: () -> Unit
) {
    if (!showDialog) return

    MvlHtmlDialog(
        title = stringResource(R.string.disclaimer_title),
        descriptionHtml = state.desc,
        positiveButtonText = stringResource(R.string.agree_button),
        negativeButtonText = stringResource(R.string.not_agree_button),
        language = state.language,
        onDialogConfirmed = onAgree,
        onDialogCanceled = onCancel
    )
}

/**
 * Composes the dialog as visible, with placeholder text and no-op callbacks.
 */
@Composable
fun IrasDisclaimerDialogPreview() {
    val state = IrasDisclaimerDialogState(
        desc = "desc",
        language = "en"
    )
    IrasDisclaimerDialog(
        showDialog = true,
        state = state,
        onAgree = {},
        onCancel = {}
    )
}
