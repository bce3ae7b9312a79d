/*
 * Gives each MissionTab its localized title from string resources; a new tab needs a branch in
 * this exhaustive when.
 */
package io.cyvenor.tada.driver.ui.ralvavo

import android.content.Context
import io.cyvenor.tada.driver.R

fun MissionTab.tabTitle(context: Context): String =
    when (this) {
        MissionTab.ONGOING -> context.getString(R.string.ongoing)
        MissionTab.UPCOMING -> context.getString(R.string.upcoming)
        MissionTab.HISTORY -> context.getString(R.string.history)
    }
