/*
 * Keeps the tutorial content a screen should show, either one video URL or a list of images, and
 * exposes it as a read-only state flow. Each setter replaces the whole content and ignores null
 * input.
 */
package io.cyvenor.tada.driver.ui.tutorial.video

import androidx.lifecycle.viewModelScope
import app.models2.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DriverTutorialContentViewModel : BaseViewModel() {

    private var mutableUiState: MutableStateFlow<UiState> =
        MutableStateFlow(UiState())

    val uiState: StateFlow<UiState> = mutableUiState.asStateFlow()

    fun playTutorialVideo(videoUrl: String?) {
        // A null URL leaves the current content unchanged.
        videoUrl ?: return

        viewModelScope.launch {
            mutableUiState.update {
                it.copy(tutorialContentUiState = TutorialContent.Video(videoUrl))
            }
        }
    }

    fun setTutorialImages(images: List<String>?) {
        images ?: return

        // Unlike the video setter, this updates the state directly rather than inside a launched
        // coroutine.
        mutableUiState.update {
            it.copy(tutorialContentUiState = TutorialContent.Image(images))
        }
    }

}
