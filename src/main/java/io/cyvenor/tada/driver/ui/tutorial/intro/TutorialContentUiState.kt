/*
 * Content shown on the intro screen: a video link or image URLs.
 */
package io.cyvenor.tada.driver.ui.tutorial.intro

sealed interface TutorialContentUiState {
    data class Video(val link: String) : TutorialContentUiState
    data class Image(val urls: List<String>) : TutorialContentUiState
}
