package io.cyvenor.tada.driver.ui.registration.taxidetail

import kotlinx.coroutines.flow.FlowCollector

/**
 *  차량 이름 포커스 중 타이핑 시
 */
internal class SearchQueryCollector(private val activity: RegistrationDgTaxiDetailActivity) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // 포커스 중일 때(재수정을 위한 타이핑), 차종이 선택되어도 검색을 계속 함.
        if (!activity.binding.carMakerSearchView.hasFocus && activity.viewModel.selectedSomethingCar) {
            return
        }

        // The typed text goes through unchanged, so an empty string is searched too.
        activity.viewModel.performSearchCar(value, true)
    }
}
