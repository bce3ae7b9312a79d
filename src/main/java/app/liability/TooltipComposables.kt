/*
 * Holds a composable lambda that shows the tooltip dialog visible, in English, without a close
 * button, and with click handlers that do nothing.
 */
package app.liability

import androidx.compose.runtime.Composable

internal object TooltipComposables {

    val tooltipLambda: @Composable () -> Unit = {
        IrasTooltipDialog(
            isVisible = true,
            showCloseButton = false,
            textHtml = "",
            buttonText = "I wish to Opt out",
            language = "en",
            onClick = {},
            onCloseButtonClicked = {}
        )
    }
}
