/*
 * Holds the tutorial content shown by DriverTutorialContentActivity in a StateFlow; each setter
 * replaces tutorialContentUiState with a Video or an Image value, and null input leaves the
 * current content unchanged.
 */
package io.cyvenor.tada.driver.ui.tutorial.video

import androidx.lifecycle.viewModelScope
import app.models2.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class TutorialContentViewModel : BaseViewModel() {

    private val mutableUiState = MutableStateFlow(UiState())
    val uiState = mutableUiState.asStateFlow()

    fun playTutorialVideo(mediaLink: String?) {
        if (mediaLink == null) return
        viewModelScope.launch {
            mutableUiState.update {
                val contentUiState = TutorialContent.Video(mediaLink)
                it.copy(tutorialContentUiState = contentUiState)
            }
        }
    }

    fun setTutorialImages(urls: List<String>?) {
        // A null list returns early, but an empty list still becomes an Image state.
        if (urls == null) return

        mutableUiState.update {
            val contentUiState = TutorialContent.Image(urls)
            it.copy(tutorialContentUiState = contentUiState)
        }
    }
}
