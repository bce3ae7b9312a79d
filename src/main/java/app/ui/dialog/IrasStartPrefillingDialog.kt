/*
 * Shows a two-button HTML dialog whose body comes from the state's description and language, with
 * the agree and cancel buttons passed straight to the caller's callbacks; the preview draws it
 * visible with placeholder state and empty handlers.
 */
package app.ui.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import app.R
import app.balance2.IrasStartPrefillingDialogState
import app.designsystem.component.MvlHtmlDialog

@Composable
fun IrasStartPrefillingDialog(
    visible: Boolean,
    state: IrasStartPrefillingDialogState,
    onAgree: () -> Unit,
    onCancel: () -> Unit,
) {
    // Returning before any composition means a hidden dialog adds nothing to the UI, so the caller
    // alone decides when it shows.
    if (!visible) return

    MvlHtmlDialog(
        descriptionHtml = state.desc,
        negativeButtonText = stringResource(R.string.cancel),
        positiveButtonText = stringResource(R.string.agree),
        language = state.language,
        onDialogConfirmed = onAgree,
        onDialogCanceled = onCancel
    )
}

@Preview
@Composable
fun IrasStartPrefillingDialogPreview() {
    val dummy = IrasStartPrefillingDialogState(
        desc = "desc",
        language = "en"
    )
    IrasStartPrefillingDialog(
        visible = true,
        state = dummy,
        onAgree = { },
        onCancel = { }
    )
}
