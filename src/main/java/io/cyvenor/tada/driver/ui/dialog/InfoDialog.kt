package io.cyvenor.tada.driver.ui.dialog

import android.content.Context

/**
 * A titleless message with cancel and confirm buttons; only confirm has an action.
 */
fun InfoDialog(
    context: Context,
    message: CharSequence?,
    cancelButtonText: String? = null,
    confirmButtonText: String? = null,
    confirmOnClick: () -> Unit = {},
): MessageDialog = MessageDialog(
    context,
    titleDialog = null,
    message = message,
    negativeButtonText = cancelButtonText,
    positiveButtonText = confirmButtonText,
    positiveListener = confirmOnClick,
)
