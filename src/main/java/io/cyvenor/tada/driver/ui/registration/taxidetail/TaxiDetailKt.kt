/*
 * Extension functions on TaxiDetailUiState: one packs the spinner fields into a SpinnerModel, the
 * other decides whether saving is allowed.
 */
package io.cyvenor.tada.driver.ui.registration.taxidetail

import app.util2.isNotNullNorBlank
import io.cyvenor.tada.driver.model.TaxiCompany

fun TaxiDetailUiState.getSpinnerModel() = SpinnerModel(
    taxiCompany,
    carModel,
    carMaker
)

/**
 * Every check must pass. The MDT file is needed only when the company is not YellowTop or Premier,
 * and an engine type only when its spinner is visible.
 */
fun TaxiDetailUiState.isSaveButtonEnabled() = isChecked && taxiCompany != null
    && licenseNumber.isValid
    && (
        taxiCompany in listOf(TaxiCompany.YellowTop, TaxiCompany.Premier)
            || taxiMdtFileUrlInfo?.hasFile == true
    )
    && carSearchState.selectedSomething
    && (taxiModel != null || (carModel.isNotEmpty() && carMaker.isNotEmpty()))
    && (
        when (engineTypeUiState) {
            is SpinnerViewState.VisibleSpinnerState -> engineTypeUiState.engineType.isNotNullNorBlank()
            else -> true
        }
    )
