/*
 * Holds the review screen's state in one StateFlow, and every handler replaces it through update
 * with a copied ReviewUiState. init loads the tags, and the rating, tag and comment handlers only
 * edit local state. Only onSkipClicked and onReviewButtonClicked call the server, and each can end
 * in a Back navigation event that the screen must clear with onNavigationEventConsumed. Sending
 * reads the state at the moment of the click, so the tags sent are the selected ones of whichever
 * list the state's tagTitleType points to.
 */
package io.cyvenor.tada.driver.ui.review

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.bank.display.PreferenceStore
import app.driver.api.Resource
import app.models.FeedbackTag
import app.models2.BaseViewModel
import app.rating.GetReviewTagsParam
import app.rating.ReviewTagUseCase
import app.ride.usecase.ReviewRideUseCase
import app.ride.usecase.SkipRideReviewUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.param.RateParam
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The driver's review of the rider after a ride: a star rating, tags of the polarity the rating
 * selects, and an optional comment. Sending or skipping the review ends the screen.
 */
@HiltViewModel
class ReviewViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val reviewTagUseCase: ReviewTagUseCase,
    private val reviewRideUseCase: ReviewRideUseCase,
    private val skipRideReviewUseCase: SkipRideReviewUseCase,
    private val preference: PreferenceStore,
) : BaseViewModel() {

    /**
     * Read once from the saved state, and orEmpty turns an absent extra into an empty id. The skip
     * and review requests then still go out with that id instead of failing here.
     */
    private val rideId: String = savedStateHandle.get<String>(EXTRA_RIDE_ID).orEmpty()

    /**
     * The source defaults to RIDE when the caller passed no EXTRA_REVIEW_FROM.
     */
    private val uiStateFlow = MutableStateFlow(
        ReviewUiState(from = savedStateHandle.get<ReviewSource>(EXTRA_REVIEW_FROM) ?: ReviewSource.RIDE)
    )
    val uiState: StateFlow<ReviewUiState> = uiStateFlow.asStateFlow()

    /**
     * Loads the tags of the driver's region in the given language.
     */
    fun init(locale: String) {
        // A region code that RegionConfiguration.fromCode does not map, or no code at all, falls
        // back to Singapore's region id for the tag request.
        val region = RegionConfiguration.fromCode(preference.region) ?: RegionConfiguration.SINGAPORE
        viewModelScope.launch {
            uiStateFlow.update { it.copy(isLoading = true) }
            val response = reviewTagUseCase(GetReviewTagsParam(locale, region.regionId))
            // On success the threshold comes from showPositiveGte only when the server sends one;
            // otherwise the current threshold stays. Tags whose id FeedbackTag.fromId cannot map
            // are dropped, and a tag flagged both positive and negative lands in both lists.
            uiStateFlow.update { state ->
                if (response is Resource.ResourceSuccess) {
                    val tags = response.dataModel.tags
                    state.copy(
                        isLoading = false,
                        positiveThreshold = response.dataModel.showPositiveGte ?: state.positiveThreshold,
                        positiveTagList = tags.filter { it.positive }.mapNotNull { tag ->
                            FeedbackTag.fromId(tag.id)?.let { ReviewUiState.ReviewTagUiState(it, tag.description) }
                        },
                        negativeTagList = tags.filter { it.negative }.mapNotNull { tag ->
                            FeedbackTag.fromId(tag.id)?.let { ReviewUiState.ReviewTagUiState(it, tag.description) }
                        },
                    )
                } else {
                    // A failed load only clears the loading flag; the tag lists and threshold stay
                    // as they were.
                    state.copy(isLoading = false)
                }
            }
        }
    }

    fun onRatingChanged(rating: Int) {
        uiStateFlow.update { it.copy(rating = rating) }
    }

    /**
     * The tag is toggled in both lists, so a tag present in both flips in each. Selections in the
     * list not shown are kept and are only left out when sending.
     */
    fun onTagItemClicked(quality: FeedbackTag) {
        uiStateFlow.update { state ->
            state.copy(
                positiveTagList = state.positiveTagList.map { it.toggledIf(quality) },
                negativeTagList = state.negativeTagList.map { it.toggledIf(quality) },
            )
        }
    }

    fun onCommentTextChanged(comment: String) {
        uiStateFlow.update { it.copy(commentUiState = it.commentUiState.copy(comment = comment)) }
    }

    /**
     * The skip result is not inspected: Back is emitted once the call returns, whether it
     * succeeded or not.
     */
    fun onSkipClicked() {
        viewModelScope.launch {
            uiStateFlow.update { it.copy(isLoading = true) }
            skipRideReviewUseCase(SkipRideReviewUseCase.Param(rideId, RateParam(skip = true)))
            uiStateFlow.update { it.copy(isLoading = false, navigationEvent = ReviewUiState.NavigationEvent.Back) }
        }
    }

    /**
     * Sends the rating with the selected tags of the polarity the rating shows; a failed request
     * keeps the screen open.
     */
    fun onReviewButtonClicked() {
        // The state is read before launching, so edits made while the request runs are not sent.
        // For example, rating 4, a comment of only spaces and two selected tags in the chosen list
        // give rate 4.0, comment null and those two tag ids.
        val state = uiStateFlow.value
        val tags = if (state.tagTitleType == TagPolarity.Positive) state.positiveTagList else state.negativeTagList
        val param = RateParam(
            rate = state.rating.toDouble(),
            comment = state.commentUiState.comment.takeIf { it.isNotBlank() },
            tags = tags.filter { it.isSelected }.map { it.reviewQuality.id },
        )
        viewModelScope.launch {
            uiStateFlow.update { it.copy(isLoading = true) }
            val response = reviewRideUseCase(ReviewRideUseCase.Param(rideId, param))
            // Only success sets Back. On failure navigationEvent becomes null, so the screen stays
            // open and any unconsumed event is cleared too.
            uiStateFlow.update {
                it.copy(
                    isLoading = false,
                    navigationEvent = if (response is Resource.ResourceSuccess) ReviewUiState.NavigationEvent.Back else null,
                )
            }
        }
    }

    /**
     * The event stays in the state until this is called, so any new collector of uiState would
     * otherwise receive it again and navigate twice.
     */
    fun onNavigationEventConsumed() {
        uiStateFlow.update { it.copy(navigationEvent = null) }
    }

    /**
     * Tags match by their FeedbackTag, so every entry with an equal reviewQuality toggles
     * together.
     */
    private fun ReviewUiState.ReviewTagUiState.toggledIf(quality: FeedbackTag) =
        if (reviewQuality == quality) copy(isSelected = !isSelected) else this

    /**
     * Keys under which the caller passes the review source and the ride id through
     * SavedStateHandle.
     */
    companion object {
        const val EXTRA_REVIEW_FROM = "_Review/EXTRA_REVIEW_FROM"
        const val EXTRA_RIDE_ID = "_Review/EXTRA_RIDE_ID"
    }
}
