/*
 * Names the kinds of news content block by their wire string.
 */
package io.cyvenor.tada.driver.model.response

enum class NewsContentType(val value: String) {
    Text("text"),
    Image("image"),
    Video("video"),
    CallToActionButton("call_to_action_button");

    companion object {
        private val map = values().associateBy(NewsContentType::value)
        /**
         * A null or unknown string, such as "audio", falls back to Text instead of failing.
         */
        fun fromValue(value: String?) = map[value] ?: Text
    }
}
