/*
 * Computes validity flags from UiState, where a field that is hidden always counts as valid.
 */
package io.cyvenor.tada.driver.ui.registration.nric

import io.cyvenor.tada.driver.model.RegionConfiguration
import app.ui.toValidateNric

val UiState.nricValid
    get() = when {
        !nricEditVisibility -> true
        // Singapore numbers must pass toValidateNric, while other regions, including a null
        // region, only need non-blank text.
        documentRegion == RegionConfiguration.SINGAPORE -> nricEdit.toValidateNric()
        else -> nricEdit.isNotBlank()
    }

val UiState.addressValid
    get() = when {
        !residentialAddressEditVisibility -> true
        else -> residentialAddressEdit.isNotBlank()
    }
