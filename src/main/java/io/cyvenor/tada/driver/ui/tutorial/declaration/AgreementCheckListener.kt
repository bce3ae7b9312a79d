/*
 * Receives whether every agreement is checked after a checkbox change.
 */
package io.cyvenor.tada.driver.ui.tutorial.declaration

interface AgreementCheckListener {
    fun onCheckedChange(isAllChecked: Boolean)
}
