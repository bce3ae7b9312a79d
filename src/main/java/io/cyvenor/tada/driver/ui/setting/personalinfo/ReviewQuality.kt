package io.cyvenor.tada.driver.ui.setting.personalinfo

/**
 * One review quality of the driver profile box: its icon, label and count.
 */
typealias ReviewQuality = QualityItem
