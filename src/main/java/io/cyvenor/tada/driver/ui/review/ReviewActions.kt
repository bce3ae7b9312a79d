/*
 * Bundles the review screen's callbacks as function values, each defaulting to a no-op so callers
 * supply only those they need.
 */
package io.cyvenor.tada.driver.ui.review

import app.models.FeedbackTag

data class ReviewActions(
    val init: (String) -> Unit = {},
    val onRatingChanged: (Int) -> Unit = {},
    val onTagItemClicked: (FeedbackTag) -> Unit = {},
    val onCommentTextChanged: (String) -> Unit = {},
    val onSkipClicked: () -> Unit = {},
    val onReviewButtonClicked: () -> Unit = {},
    val onNavigationEventConsumed: () -> Unit = {},
)
