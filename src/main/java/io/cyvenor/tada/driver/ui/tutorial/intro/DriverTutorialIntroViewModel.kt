/*
 * Holds the tutorial intro screen state in one StateFlow and fills it from a TutorialModel passed
 * to initTutorial: the estimated time, a next button locked by a coroutine countdown, and the
 * media content. Video media shows the first link's parsed YouTube id, and image media shows every
 * link. Each change copies the latest state through update.
 */
package io.cyvenor.tada.driver.ui.tutorial.intro

import androidx.lifecycle.viewModelScope
import app.models2.BaseViewModel
import app.di.BuildConfig
import io.cyvenor.tada.driver.model.response.TutorialMediaType
import io.cyvenor.tada.driver.model.response.TutorialModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import server.ServerType
import app.ui.parsingYoutubeId

class DriverTutorialIntroViewModel : BaseViewModel() {
    /**
     * Starts from the UiState defaults, so the button stays disabled and no content shows until
     * initTutorial runs.
     */
    private val mutableUiState = MutableStateFlow(UiState())
    val uiState = mutableUiState.asStateFlow()

    private var buttonTimerJob: Job? = null

    // Counts down in seconds and enables the next button when finished
    private fun setButtonEnabledTimer(model: TutorialModel?) {
        // Dev server builds wait only 3 seconds; otherwise the model's minWatchTime is used, or
        // 300 when the model or that value is null.
        val countDownValue = run {
            if (BuildConfig.SERVER_TYPE == ServerType.Dev)
                3L
            else
                (model?.minWatchTime ?: 300L)
        }

        // Cancelling the previous job keeps only one countdown running when initTutorial is called
        // again.
        buttonTimerJob?.cancel()
        // For 3, the flow emits 3 at once, then 2, 1 and 0, each after a one-second delay, so the
        // button unlocks about 3 seconds later; a value of 0 emits only 0 and unlocks at once.
        buttonTimerJob = viewModelScope.launch {
            (countDownValue - 1 downTo 0)
                .asFlow()
                .onEach { delay(1000L) }
                .onStart { emit(countDownValue) }
                .conflate()
                .onCompletion {
                    mutableUiState.update {
                        it.copy(
                            isNextButtonEnable = true
                        )
                    }
                }
                .collect {
                    mutableUiState.update {
                        it.copy(
                            isNextButtonEnable = false
                        )
                    }
                }
        }
    }

    private fun setEstimatedTime(model: TutorialModel?) {
        viewModelScope.launch {
            mutableUiState.update {
                it.copy(
                    estimatedTime = model?.estimatedTime
                )
            }
        }
    }

    private fun updateMediaContent(tutorialType: TutorialMediaType?, mediaLink: List<String>?) {
        when(tutorialType) {
            TutorialMediaType.VIDEO -> { mediaLink?.getOrNull(0)?.let { youtubeLink -> youtubeLink.parsingYoutubeId().let { playTutorialVideo(it) } } }
            TutorialMediaType.IMAGE -> {
                // A null list returns early and leaves the current content unchanged.
                mediaLink?: return
                mutableUiState.update {
                    it.copy(
                        tutorialContentUiState = TutorialContentUiState.Image(mediaLink)
                    )
                }
            }
            else -> {
            }
        }
    }

    fun initTutorial(tutorialModel: TutorialModel?) {
        setEstimatedTime(tutorialModel)
        setButtonEnabledTimer(tutorialModel)
        updateMediaContent(TutorialMediaType.fromValue(tutorialModel?.mediaType), tutorialModel?.mediaLinks)
    }

    fun playTutorialVideo(link: String) {
        viewModelScope.launch {
            mutableUiState.update {
                it.copy(
                    tutorialContentUiState = TutorialContentUiState.Video(link)
                )
            }
        }
    }
}
