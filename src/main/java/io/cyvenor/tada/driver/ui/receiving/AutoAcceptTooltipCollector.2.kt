package io.cyvenor.tada.driver.ui.receiving

/**
 * Emits the value as given, so both true and false reach collectors.
 */
suspend fun ReceivingActViewModel.emitAutoAcceptTooltip(visible: Boolean) {
    autoAcceptTooltipVisibleFlow.emit(visible)
}
