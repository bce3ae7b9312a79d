package io.cyvenor.tada.driver.ui.driving

/**
 * The notice shown when auto accept was turned off: a title, the reasons as a bullet list and the
 * support button's text.
 */
data class AutoAcceptDisabledUiModel(
    val title: String,
    val messageList: List<String>,
    val support: String,
)
