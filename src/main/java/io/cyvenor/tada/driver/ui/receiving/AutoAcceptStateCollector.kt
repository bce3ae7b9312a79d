package io.cyvenor.tada.driver.ui.receiving

/** 자동수신 처리 */
suspend fun ReceivingActivity.collectAutoAcceptState() =
    rideViewModel.autoAcceptUiStateFlow.collect(AutoDispatchStateObserver(this))
