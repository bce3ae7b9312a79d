package io.cyvenor.tada.driver.ui.b2bridedialog

/**
 * Callback for showing or hiding the content view.
 */
interface ContentVisibilityListener {
    /**
     * Set content view visible
     */
    fun setContentViewVisible(isVisible: Boolean)
}
