package io.cyvenor.tada.driver.ui.orderresultconfirm

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects expand state from [OrderResultConfirmViewModel] and updates expand UI (arrow image + list visibility).
 */
class ExpandStateEmitter(
    private val activity: OrderResultConfirmActivity
) : FlowCollector<OrderResultConfirmViewModel.ExpendBalanceLayoutUiState> {

    override suspend fun emit(value: OrderResultConfirmViewModel.ExpendBalanceLayoutUiState) {
        activity.binding.expandStateArrowImageView.setImageResource(value.arrowImageRes)
        // GONE rather than INVISIBLE, so the collapsed list takes no space in the layout.
        activity.binding.expandListFieldsLayout.visibility =
            if (value.expanded) View.VISIBLE else View.GONE
    }
}
