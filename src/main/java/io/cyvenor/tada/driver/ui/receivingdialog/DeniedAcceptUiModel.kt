/*
 * Carries a dialog's title, description, positive-button string resource (default OK),
 * single-button flag (default true) and ride id.
 */
package io.cyvenor.tada.driver.ui.receivingdialog

import io.cyvenor.tada.driver.R

data class DeniedAcceptUiModel(
    @get:JvmName("getTitleText") val titleText: String,
    @get:JvmName("getDescText") val descText: String,
    val positiveButtonTextRes: Int = R.string.ok,
    val onlyOk: Boolean = true,
    val rideId: String
)
