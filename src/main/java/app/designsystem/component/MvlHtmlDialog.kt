/*
 * Shows a modal dialog whose body is HTML rendered by MvlHtmlWebView, with an optional bold title
 * above it and one or two equal-width buttons below. The confirm button calls onDialogConfirmed
 * and the negative button calls onDialogCanceled. A back press or outside tap reaches
 * onDialogCanceled only when invokeCanceledOnDismiss is true, routed through invokeIfConfirmed.
 * Nothing here hides the dialog: a Compose Dialog stays up while it is composed, so callers must
 * stop composing it from their callbacks.
 */
package app.designsystem.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import theme.getBold
import theme.tadaTextStyle

@Composable
fun MvlHtmlDialog(
    title: String? = null,
    descriptionHtml: String,
    positiveButtonText: String,
    negativeButtonText: String? = null,
    negativeButtonVariant: ButtonVariant = ButtonVariant.OutLined,
    positiveButtonVariant: ButtonVariant = ButtonVariant.Primary,
    invokeCanceledOnDismiss: Boolean = false,
    showNegativeButton: Boolean = true,
    language: String,
    onDialogConfirmed: () -> Unit,
    onDialogCanceled: (() -> Unit)? = null,
) {
    // With the default invokeCanceledOnDismiss of false, dismiss requests are ignored, so only a
    // button tap can lead the caller to close the dialog. Turning off usePlatformDefaultWidth lets
    // the Surface's 16dp side padding set the width.
    Dialog(
        onDismissRequest = {
            invokeIfConfirmed(invokeCanceledOnDismiss, onDialogCanceled)
        },
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
        )
    ) {
        Surface(
            modifier = Modifier.padding(horizontal = 16.dp),
            shape = RoundedCornerShape(6.dp),
            color = Color.White
        ) {
            Box(
                modifier = Modifier
                    .padding(
                        top = 40.dp,
                        bottom = 16.dp
                    ),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Column(
                        modifier = Modifier
                            .padding(horizontal = 32.dp)
                    ) {
                        // A null title drops both the text and its 24dp spacer, so the HTML begins
                        // right under the 40dp top padding.
                        if (title != null) {
                            Text(
                                text = title,
                                style = getBold(tadaTextStyle.title1).copy(
                                    lineHeight = 28.sp
                                )
                            )
                            Spacer(modifier = Modifier.height(24.dp))
                        }

                        // The caller's language is passed to the web view through
                        // HtmlWebViewMetadata.
                        MvlHtmlWebView(
                            htmlString = descriptionHtml,
                            htmlWebViewMetadata = HtmlWebViewMetadata(language = language),
                        )
                    }

                    Spacer(modifier = Modifier.height(32.dp))
                    Row(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // Both conditions must hold. Because negativeButtonText defaults to null,
                        // the button stays hidden even though showNegativeButton defaults to true.
                        // If onDialogCanceled is null, tapping the button does nothing.
                        if (showNegativeButton && negativeButtonText != null) {
                            MvlButton(
                                modifier = Modifier.weight(1f),
                                text = negativeButtonText,
                                size = TextSize.Medium,
                                variant = negativeButtonVariant,
                                onClick = { onDialogCanceled?.invoke() }
                            )

                            Spacer(modifier = Modifier.width(12.dp))
                        }

                        // Each button has weight 1f. With two buttons they split the row width
                        // equally after the 12dp spacer; alone, the confirm button fills the row.
                        MvlButton(
                            modifier = Modifier.weight(1f),
                            text = positiveButtonText,
                            size = TextSize.Medium,
                            variant = positiveButtonVariant,
                            onClick = onDialogConfirmed
                        )
                    }
                }
            }
        }
    }
}

/**
 * Renders the single-button layout with an empty HTML body.
 */
@Preview
@Composable
fun MvlHtmlDialogOnlyConfirmPreview() {
    MvlHtmlDialog(
        title = "dialog title",
        descriptionHtml = "",
        positiveButtonText = "Confirm",
        showNegativeButton = false,
        language = "en",
        onDialogConfirmed = {},
    )
}

/**
 * No onDialogCanceled is passed here, so the Cancel button does nothing when tapped.
 */
@Preview
@Composable
fun MvlHtmlDialogPreview() {
    MvlHtmlDialog(
        title = "dialog title",
        descriptionHtml = "",
        positiveButtonText = "Agree",
        negativeButtonText = "Cancel",
        language = "en",
        onDialogConfirmed = {},
    )
}

/**
 * Runs block only when the flag is true and block is non-null; otherwise the call has no effect.
 */
private fun invokeIfConfirmed(confirmed: Boolean, block: (() -> Unit)?) {
    if (confirmed) block?.invoke()
}
