package io.cyvenor.tada.driver.ui.driving

/**
 * 가짜 위치 감지 안내를 [showFakeLocationDetectedToast] 로 표시.
 */
internal fun DrivingActivity.handleFakeLocationDetected() {
    // Only shows a toast. Nothing here changes ride or online state.
    showFakeLocationDetectedToast()
}
