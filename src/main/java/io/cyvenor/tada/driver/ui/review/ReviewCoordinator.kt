/*
 * Passes each review screen event straight to ReviewViewModel and exposes its uiState, adding no
 * logic or state of its own.
 */
package io.cyvenor.tada.driver.ui.review

import kotlinx.coroutines.flow.StateFlow
import app.models.FeedbackTag

class ReviewCoordinator(val viewModel: ReviewViewModel) {

    /**
     * Read once at construction, so collectors observe the view model's own StateFlow directly.
     */
    val screenStateFlow: StateFlow<ReviewUiState> = viewModel.uiState

    fun init(locale: String) {
        viewModel.init(locale)
    }

    fun onRatingChanged(rating: Int) {
        viewModel.onRatingChanged(rating)
    }

    fun onTagItemClicked(quality: FeedbackTag) {
        viewModel.onTagItemClicked(quality)
    }

    fun onCommentTextChanged(comment: String) {
        viewModel.onCommentTextChanged(comment)
    }

    fun onSkipClicked() {
        viewModel.onSkipClicked()
    }

    fun onReviewButtonClicked() {
        viewModel.onReviewButtonClicked()
    }

    fun onNavigationEventConsumed() {
        viewModel.onNavigationEventConsumed()
    }
}
