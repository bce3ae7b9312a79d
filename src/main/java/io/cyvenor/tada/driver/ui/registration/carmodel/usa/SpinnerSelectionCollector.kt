package io.cyvenor.tada.driver.ui.registration.carmodel.usa

/**
 * Spinner의 선택 항목 위치를 설정하는 클래스
 */
class SpinnerSelectionCollector(private val activity: RegistrationUSACarModelActivity) : suspend (Int) -> Unit {
  override suspend fun invoke(index: Int) {
    // The index is passed through unchanged and not bounds-checked here.
    activity.binding.classesSpinner.setSelection(index)
  }
}
