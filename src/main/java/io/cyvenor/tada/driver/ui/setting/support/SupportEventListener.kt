/*
 * Click callbacks for the feedback, FAQ and navigation actions.
 */
package io.cyvenor.tada.driver.ui.setting.support

interface SupportEventListener {
    fun onClickFeedback()
    fun onClickFaq()
    fun onNavClick()
}
