/*
 * Derives review screen flags from ReviewUiState through extension properties, using the rating
 * against positiveThreshold, the selected tags, the comment length and the source.
 */
package io.cyvenor.tada.driver.ui.review

val ReviewUiState.reviewButtonEnabled: Boolean
    get() {
        // Needs the comment to be valid plus either a high enough rating or a selected negative
        // tag; with threshold 4, rating 3 and no tag it is disabled, and selecting a negative tag
        // enables it.
        val ratingHighEnough = rating >= positiveThreshold
        val anyNegativeTag = negativeTagList.any { it.isSelected }
        return (ratingHighEnough || anyNegativeTag) && commentValid
    }

// A missing or blank comment counts as valid.
val ReviewUiState.commentValid: Boolean
    get() = commentUiState.comment?.let { comment ->
        comment.isBlank() ||
                (commentUiState.minLength <= comment.length &&
                        comment.length <= commentUiState.maxLength)
    } ?: true

val ReviewUiState.tagTitleType: TagPolarity
    get() = if (rating >= positiveThreshold) TagPolarity.Positive else TagPolarity.Negative

val ReviewUiState.isBackButtonVisible: Boolean
    get() = from == ReviewSource.HISTORY

/**
 * The complement of isBackButtonVisible, so exactly one of the two buttons shows.
 */
val ReviewUiState.isSkipButtonVisible: Boolean
    get() = from != ReviewSource.HISTORY
