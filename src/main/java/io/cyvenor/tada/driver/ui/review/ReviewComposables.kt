/*
 * Holds composable lambdas for the review route: one bare, one wrapped in TadaDriverTheme.
 */
package io.cyvenor.tada.driver.ui.review

import androidx.compose.runtime.Composable
import theme.TadaDriverTheme

internal object ReviewComposables {

    val reviewRouteLambda: @Composable () -> Unit = { ReviewRoute() }

    val themedReviewLambda: @Composable () -> Unit = { TadaDriverTheme { reviewRouteLambda() } }
}
