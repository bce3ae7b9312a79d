package io.cyvenor.tada.driver.ui.registration.taxidetail

sealed interface SpinnerViewState {

    /**
     * @param enabled 스피너를 선택할 수 있는 상태인지 표현
     * @param engineType 스피너를 선택하지 않았을때 기본 선택에 해당하는 타입이 [spinnerList]안에 있다면 이를 가리킴.
     */
    data class VisibleSpinnerState(
        val titleRes: Int? = null,
        val spinnerList: List<Pair<Int, String>> = listOf(),
        val enabled: Boolean = false,
        val engineType: String? = null
    ) : SpinnerViewState {
        /**
         * Returns 0 when engineType is null and also when no label matches, because indexOfFirst
         * gives -1 and coerceAtLeast lifts it.
         */
        fun getSpinnerSelectionPosition(): Int =
            if (engineType == null) 0
            else spinnerList.indexOfFirst { it.second == engineType }.coerceAtLeast(0)
    }

    object HiddenSpinnerState : SpinnerViewState
}
