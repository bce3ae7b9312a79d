/*
 * FaqType outside FaqCategory, mapped to the balance reserves FAQ.
 */
package io.cyvenor.tada.driver.ui.faqscreen

import kotlinx.parcelize.Parcelize

@Parcelize
data object TotalReserves : FaqType
