/*
 * Derives screen decisions from UiState, balance data and ride data, reading fields only.
 */
package io.cyvenor.tada.driver.ui.finish.paymentwaithelp

import io.cyvenor.tada.driver.model.response.BalanceResponse
import io.cyvenor.tada.driver.model.response.RideModel

fun UiState.isCheckBtnVisible(): Boolean = isCheckPaymentVisibleRegion && !isPaymentProcessing

/**
 * When the region flag is set, exactly one of the check and processing buttons shows. When it is
 * not set, neither shows.
 */
fun UiState.isPaymentProcessingBtnVisible(): Boolean = isCheckPaymentVisibleRegion && isPaymentProcessing

/**
 * collectBtnText and isCheckBtnVisible() under the names the screen reads.
 */
val UiState.collectButtonText: CharSequence get() = collectBtnText
val UiState.isCheckButtonVisible: Boolean get() = isCheckBtnVisible()

/**
 * A null response or null lastChangedBalance counts as 0.0, so only a strictly positive change
 * returns true.
 */
fun BalanceResponse?.navigateToBalanceScreen(): Boolean = (this?.lastChangedBalance ?: 0.0) > 0

fun RideModel.navigateToReviewScreen(): Boolean = this.driverRated == null
