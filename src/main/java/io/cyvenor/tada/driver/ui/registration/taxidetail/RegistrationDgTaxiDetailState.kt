/*
 * Holds the immutable UI state for the taxi detail step of registration: the chosen company,
 * plate, car model and maker, engine spinner, uploaded file, document status and car search
 * results. Derived getters turn the spinner state, the search state and the optional file into
 * plain lists the screen can bind directly. The overridden toString prints most fields under the
 * UiState label.
 */
package io.cyvenor.tada.driver.ui.registration.taxidetail

import app.search.SearchViewState
import app.ui.FileUrlInfo
import com.prisania.easiway.ewsharedlibrary.Models.TaxiCarModel
import io.cyvenor.tada.driver.model.DriverDocumentModel
import io.cyvenor.tada.driver.model.TaxiCompany
import io.cyvenor.tada.driver.model.registration.CarPlateData
import io.cyvenor.tada.driver.ui.registrationApplication.DocumentStatus2

/**
 * Every property has a default, so the no-argument constructor gives the starting state. Since all
 * properties are val, the state changes only by making a copy.
 */
data class RegistrationDgTaxiDetailState(
    val isEditable: Boolean? = null,
    val taxiCompany: TaxiCompany? = null,
    val licenseNumber: CarPlateData = CarPlateData(),
    val applyLicenseNumberRegex: Boolean = false,
    val taxiModel: TaxiCarModel? = null,
    val engineTypeUiState: SpinnerViewState = SpinnerViewState.HiddenSpinnerState,
    val isTaxiModelNotSelected: Boolean = false,
    val carModel: String = "",
    val carMaker: String = "",
    val isChecked: Boolean = false,
    val taxiMdtFileUrlInfo: FileUrlInfo? = null,
    val statusType: DocumentStatus2 = DocumentStatus2.NoStatus,
    val descriptionUiState: TaxiDetailEvent = TaxiDetailEvent.EmptyEvent,
    val isDocumentSaved: Boolean = false,
    val isSGDriverTypeToAppliesFormat: Boolean = false,
    val carSearchState: CarSearchState = CarSearchState(),
    val document: DriverDocumentModel? = null,
    val showDocumentUpdateText: Boolean = false,
) {

    /**
     * Alias of taxiModel; nothing else is consulted.
     */
    val selectedCarModel: TaxiCarModel? get() = taxiModel

    /** Unknown (null) counts as editable, so the fields are open until the document says otherwise. */
    val isContentEditable: Boolean get() = isEditable != false

    /**
     * Only a visible spinner contributes entries, and each entry's second component is used as the
     * label. A hidden spinner yields an empty list.
     */
    val engineTypes: List<String>
        get() = (engineTypeUiState as? SpinnerViewState.VisibleSpinnerState)?.spinnerList?.map { it.second }.orEmpty()

    /**
     * Follows the same flag as isSGDriverTypeToAppliesFormat; no separate field holds it.
     */
    val applyCarModelRegex: Boolean get() = isSGDriverTypeToAppliesFormat

    /**
     * Empty when the search result state carries no param or no results.
     */
    val searchCarInfo: List<SearchViewState.CarInfoItem>
        get() = carSearchState.resultViewState.param?.searchResults.orEmpty()

    val isSaveEnabled: Boolean get() = isSaveButtonEnabled()

    /**
     * Zero or one item: empty until taxiMdtFileUrlInfo is set.
     */
    val imageFiles: List<FileUrlInfo> get() = listOfNotNull(taxiMdtFileUrlInfo)

    /**
     * Written by hand rather than using the data class default, and labelled UiState instead of
     * the class name.
     */
    override fun toString(): String {
        return "UiState(isEditable=$isEditable," +
            " taxiCompany=$taxiCompany," +
            " licenseNumber=$licenseNumber," +
            " applyLicenseNumberRegex=$applyLicenseNumberRegex, " +
            "taxiModel=$taxiModel," +
            " engineTypeUiState=$engineTypeUiState," +
            " isTaxiModelNotSelected=$isTaxiModelNotSelected, " +
            "carModel=$carModel," +
            " carMaker=$carMaker," +
            " isChecked=$isChecked," +
            " taxiMdtFileUrlInfo=$taxiMdtFileUrlInfo," +
            " statusType=$statusType," +
            " descriptionUiState=$descriptionUiState," +
            " isDocumentSaved=$isDocumentSaved," +
            " isSGDriverTypeToAppliesFormat=$isSGDriverTypeToAppliesFormat," +
            " carSearchState=$carSearchState" +
            ")"
    }
}
