/*
 * Enables saving only when every required registration field is set.
 */
package io.cyvenor.tada.driver.ui.registration

import app.util2.isNotNullNorBlank

fun RegistrationUiState.isSaveButtonEnabledToVn(): Boolean {
    val engineType = when (engineTypeUiState) {
        is SpinnerViewState.Hidden -> {
            true
        }
        else -> {
            (engineTypeUiState as? SpinnerViewState.Visible)?.engineType.isNotNullNorBlank()
        }
    }

    // Because && binds tighter than ||, maker and model are required only when "other" was chosen,
    // and the decal image only when ivrdChecked is true.
    return if (!carSearchState.selectedSomething
        || carSearchState.selectedOther && (carMaker.isBlank() || carModel.isBlank())
        || !engineType
        || !carPlate.isValid
        || carColor.isEmpty()
        || ivrdChecked && !hasDecalImageFile
        || !hasCarImageFile
    ) {
        false
    } else {
        true
    }
}
