package io.cyvenor.tada.driver.model

/**
 * buttonInfos is mutable, and copy() shares that same list.
 */
data class UploadButtonsMetadata (
    val uploaded: Boolean,
    val buttonInfos: MutableList<Pair<String, String>>,
    val hideImageBtnLabels: Boolean = false
)
