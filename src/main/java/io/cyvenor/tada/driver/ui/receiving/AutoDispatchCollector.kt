package io.cyvenor.tada.driver.ui.receiving

/** 자동수신 플로우 처리 */
suspend fun ReceivingActivity.collectAutoDispatch(): Nothing =
    receivingViewModel.onChangeAutoDispatch.collect(AutoDispatchResponseEmitter(this))
