/*
 * Turns each balance item into an AmountView row added to the expanded balance layout. Each row's
 * label is the item's display name if it has one, otherwise its string resource, otherwise empty.
 * Items whose fare is zero are skipped, and items flagged isShowMinus show their fare negated.
 */
package io.cyvenor.tada.driver.ui.orderresultconfirm

import app.bank.display.AdditionalPriceComponent
import app.models.Currency
import io.cyvenor.tada.driver.ui.component.AmountView
import kotlin.math.abs
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects balance component list from the view model's balance list flow, maps to components,
 * and adds [AmountView] rows to the expanded balance layout.
 */
class BalanceItemEmitter(
    private val activity: OrderResultConfirmActivity,
    private val currency: Currency
) : FlowCollector<List<OrderResultConfirmViewModel.BalanceItemData>> {

    override suspend fun emit(listData: List<OrderResultConfirmViewModel.BalanceItemData>) {
        // The filter runs after mapping and keeps any non-zero fare, negative ones included: a
        // fare of -5 stays and a fare of 0 is dropped.
        listData
            .map { component ->
                AdditionalPriceComponent(
                    component.fare,
                    component.displayName.ifEmpty {
                        val labelRes = component.labelRes
                        // -1 marks an item without a label resource, and getString is only called
                        // for other values.
                        if (labelRes != -1) {
                            activity.getString(labelRes)
                        } else {
                            ""
                        }
                    },
                    component.isShowMinus
                )
            }
            .filter { component -> abs(component.fare) > 0 }
            .forEach { component ->
                AmountView(activity.context).also { v ->
                    v.label = component.label
                    // The sign flip happens only for display. A fare of 12 with isShowMinus shows
                    // as the formatted -12, while the stored value stays 12.
                    v.amount = activity.priceFormatter.applyCurrencyFormat(
                        if (component.isShowMinus) -component.fare else component.fare,
                        currency
                    )
                }.let(activity.binding.expandListFieldsLayout::addView)
            }
    }
}
