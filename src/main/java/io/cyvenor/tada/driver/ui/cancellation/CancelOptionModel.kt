/*
 * Holds one cancel option's text, type, selection callback and reason or error texts.
 */
package io.cyvenor.tada.driver.ui.cancellation

data class CancelOptionModel(
    var mainText: String,
    var type: String,
    var listener: (CancelOptionModel) -> Unit,
    val innerUnderline: Boolean = false,
    var reasonContent: String = "",
    var errorReasonContent: String = "",
    var errorText: String = ""
)
