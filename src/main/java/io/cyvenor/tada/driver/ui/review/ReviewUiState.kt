/*
 * Holds what the review screen renders: a rating checked against a positive threshold, positive
 * and negative tag lists, comment limits and an optional navigation event.
 */
package io.cyvenor.tada.driver.ui.review

import app.models.FeedbackTag

data class ReviewUiState(
    val isLoading: Boolean = false,
    val from: ReviewSource = ReviewSource.RIDE,
    val rating: Int = 5,
    val positiveThreshold: Double = 4.0,
    val positiveTagList: List<ReviewTagUiState> = emptyList(),
    val negativeTagList: List<ReviewTagUiState> = emptyList(),
    val commentUiState: CommentUiState = CommentUiState(),
    val navigationEvent: NavigationEvent? = null,
) {
    /**
     * isSelected is a var, so a tag's selection can change in place without copying the list or
     * the enclosing state.
     */
    data class ReviewTagUiState(
        val reviewQuality: FeedbackTag,
        val description: String,
        var isSelected: Boolean = false
    )

    data class CommentUiState(
        val comment: String = "",
        val minLength: Int = 5,
        val maxLength: Int = 500,
    )

    sealed interface NavigationEvent {
        object Back : NavigationEvent
    }
}
