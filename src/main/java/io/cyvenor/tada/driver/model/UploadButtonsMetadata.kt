package io.cyvenor.tada.driver.model

/**
 * Each button is a label and the url it already holds, null for an empty slot; copy() shares the
 * same list.
 */
data class UploadButtonsMetadata (
    val uploaded: Boolean,
    val buttonInfos: List<Pair<String, String?>>,
    val hideImageBtnLabels: Boolean = false
)
