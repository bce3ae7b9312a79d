package io.cyvenor.tada.driver.ui.dialog

/**
 * The base of the app's dialogs under the name the delivery screens use.
 */
typealias BaseDialog = LocaleFontDialog
