/*
 * Handles a region configuration change by passing the region to the chat adapter and rebuilding
 * the preset chat messages for that region.
 */
package io.cyvenor.tada.driver.ui.chat

import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.RegionConfiguration

internal class RegionChangeCollector(
    private val activity: ChatActivity,
) {
    fun onRegionChanged(configuration: RegionConfiguration) {
        // chatAdapter may be null; the presets are still rebuilt and passed on.
        activity.chatAdapter?.setRegion(configuration)
        // CAMBODIA gets its eight presets and every other region gets the six km presets; each
        // list picks specific numbered entries rather than a full run.
        val list = when (configuration) {
            RegionConfiguration.CAMBODIA -> listOf(
                R.string.text_preset_chat_cambodia_1,
                R.string.text_preset_chat_cambodia_3,
                R.string.text_preset_chat_cambodia_4,
                R.string.text_preset_chat_cambodia_5,
                R.string.text_preset_chat_cambodia_6,
                R.string.text_preset_chat_cambodia_7,
                R.string.text_preset_chat_cambodia_8,
                R.string.text_preset_chat_cambodia_9,
            )
            else -> listOf(
                R.string.text_preset_chat_km_2,
                R.string.text_preset_chat_km_5,
                R.string.text_preset_chat_km_6,
                R.string.text_preset_chat_km_7,
                R.string.text_preset_chat_km_8,
                R.string.text_preset_chat_km_9
            )
        }
        // Keys are resource entry names and values are localized texts, so text_preset_chat_km_2
        // maps to its string in the current locale; distinct resources have distinct names, so
        // associate drops no entry.
        val stringMap =
            list.associate { activity.resources.getResourceEntryName(it) to activity.getString(it) }
        activity.setupPresetMessages(stringMap, configuration)
    }
}
