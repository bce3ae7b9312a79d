package app.liability

import androidx.compose.runtime.Composable

internal object TooltipComposables {

    /**
     * Fixed arguments: the tooltip is shown at once, is not opted out, and both callbacks do
     * nothing.
     */
    val tooltipLambda: @Composable () -> Unit = {
        IrasTooltipDialog(
            showTooltip = true,
            isOptOut = false,
            deliveryAddress = "",
            optOutText = "I wish to Opt out",
            languageCode = "en",
            onOptOutAction = {},
            onDismissRequest = {}
        )
    }
}
