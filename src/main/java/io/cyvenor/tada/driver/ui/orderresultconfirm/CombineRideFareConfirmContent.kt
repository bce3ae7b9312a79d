/*
 * Lets callers render CombineRideFareConfirmView by invoking this object, which holds one fare
 * item and the full item list.
 */
package io.cyvenor.tada.driver.ui.orderresultconfirm

import androidx.compose.runtime.Composable

internal class CombineRideFareConfirmContent(
    private val item: CombineRideFareConfirmItem,
    private val items: List<CombineRideFareConfirmItem>,
) {

    @Composable
    operator fun invoke() {
        CombineRideFareConfirmView(item, items)
    }
}
