package io.cyvenor.tada.driver.ui.registration.carmodel.usa

import io.cyvenor.tada.driver.R

/**
 * 클래스명(class name) 목록을 수집하여 스피너 어댑터에 반영하고, 값이 null인 항목은 대체 문자열 리소스로 매핑하는 클래스
 */
class ClassNamesCollector(private val activity: RegistrationUSACarModelActivity) : suspend (List<String?>) -> Unit {

  override suspend fun invoke(classNames: List<String?>) {
    val classNamesStringArray = classNames.map {
      // Null entries stay in the list as the no-result text, so spinner positions match the source
      // indices.
      it ?: activity.getString(R.string.no_result)
    }
    // arrayAdapter를 생성하여 설정
    val arrayAdapter = activity.createSpinnerAdapter(classNamesStringArray)
    activity.binding.classesSpinner.adapter = arrayAdapter
  }
}
