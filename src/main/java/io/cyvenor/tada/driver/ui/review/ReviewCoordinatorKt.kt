/*
 * Builds a ReviewCoordinator around a view model from Hilt by default, and reuses it across
 * recompositions until that view model instance changes.
 */
package io.cyvenor.tada.driver.ui.review

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel

@Composable
internal fun rememberReviewCoordinator(
    viewModel: ReviewViewModel = hiltViewModel(),
): ReviewCoordinator = remember(viewModel) {
    ReviewCoordinator(viewModel = viewModel)
}
