package io.cyvenor.tada.driver.ui.finish.paymentwaithelp

import io.cyvenor.tada.driver.ui.finish.paymentwaithelp.UiState

class CollectBtnTextLoader {
    // suspend : 코루틴에 의해 호출될 수 있음을 알려줌. 비동기 작업에 사용되며 일시 중지 가능
    suspend fun load(state: UiState): CharSequence {
        // Returns the state's text as is; nothing is cached between calls.
        return state.collectBtnText
    }
}
