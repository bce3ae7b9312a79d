package io.cyvenor.tada.driver.ui.receiving

/** 자동수신 처리 */
suspend fun ReceivingActivity.collectAutoAcceptState(): Nothing =
    driverViewModel.autoAcceptUiStateFlow.collect(AutoDispatchStateCollector(this))
