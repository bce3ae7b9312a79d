/*
 * Composable entry point that renders the activity's OrderResultScreen inside the calling
 * composition.
 */
package io.cyvenor.tada.driver.ui.finish

import androidx.compose.runtime.Composable

/* order result screen*/
@Composable
internal fun ContentComposable(activity: OrderResultActivity) {
    activity.OrderResultScreen()
}
