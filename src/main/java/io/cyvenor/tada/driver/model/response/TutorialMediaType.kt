/*
 * Maps a media type string, upper-cased first, to its constant, or to null if none matches.
 */
package io.cyvenor.tada.driver.model.response

enum class TutorialMediaType(val value: String) {
    VIDEO("VIDEO"),
    IMAGE("IMAGE");

    companion object {
        private val map = values().associateBy(TutorialMediaType::value)
        fun fromValue(value: String?) = map[value?.uppercase()]
    }
}
