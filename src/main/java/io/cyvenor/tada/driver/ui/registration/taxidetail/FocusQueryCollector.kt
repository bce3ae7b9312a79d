package io.cyvenor.tada.driver.ui.registration.taxidetail

import io.cyvenor.tada.driver.ui.component.SearchState
import kotlinx.coroutines.flow.FlowCollector

/**
 *  차량 이름 포커스 후 쿼리 타이핑
 */
internal class FocusQueryCollector(private val activity: RegistrationDgTaxiDetailActivity) : FlowCollector<SearchState> {
    override suspend fun emit(value: SearchState) {
        // 포커스 중일 때(재수정을 위한 타이핑), 차종이 선택되어도 검색을 계속 함.
        if (!activity.binding.carMakerSearchView.hasFocus && activity.viewModel.selectedSomethingCar) {
            return
        }

        // 차종을 선택 후 차종을 다시 검색.
        val viewModel = activity.viewModel
        // Any state other than Typing searches with an empty query.
        val query = (value as? SearchState.Typing)?.query ?: ""
        // This passes false, whereas the typed-text collector passes true.
        viewModel.performSearchCar(query, false)
    }
}
