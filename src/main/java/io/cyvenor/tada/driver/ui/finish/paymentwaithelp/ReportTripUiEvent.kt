/*
 * Carries the title and description string resource ids for an error message, defaulting to the
 * generic error texts.
 */
package io.cyvenor.tada.driver.ui.finish.paymentwaithelp

import androidx.annotation.StringRes
import io.cyvenor.tada.driver.R

data class ReportTripUiEvent(
    @StringRes val titleRes: Int = R.string.error_generic_title,
    @StringRes val descRes: Int = R.string.error_generic_desc,
)
