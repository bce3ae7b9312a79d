/*
 * Two kinds of tutorial content: one video link, or image URLs.
 */
package io.cyvenor.tada.driver.ui.tutorial.video

sealed interface TutorialContent {
    data class Video(val link: String) : TutorialContent

    data class Image(val urls: List<String>) : TutorialContent
}
