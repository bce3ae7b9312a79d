package io.cyvenor.tada.driver.ui.dialog

import android.content.Context

/**
 * A titleless two-button message: the confirm button is labelled okActionBtnText, the cancel button
 * keeps its layout label.
 */
fun AlertMessageDialog(
    context: Context,
    message: CharSequence?,
    onCancelActionListener: () -> Unit,
    onConfirmActionListener: () -> Unit,
    okActionBtnText: String? = null,
    isCancelable: Boolean = true,
): MessageDialog = MessageDialog(
    context,
    titleDialog = null,
    message = message,
    negativeListener = onCancelActionListener,
    positiveButtonText = okActionBtnText,
    positiveListener = onConfirmActionListener,
    cancelable = isCancelable,
)
