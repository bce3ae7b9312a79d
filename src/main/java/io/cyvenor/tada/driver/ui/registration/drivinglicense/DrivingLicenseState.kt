/*
 * Holds the screen state for entering a driving licence during registration, and works out from it
 * which fields the region shows and whether saving is allowed. Each visibility check tests the
 * region against a fixed list. The save check uses those same checks, so hidden fields never block
 * saving. The save flag is computed at construction, so each copy, including the one updateLoading
 * returns, recomputes it from its own fields.
 */
package io.cyvenor.tada.driver.ui.registration.drivinglicense

import app.bank.display.CalendarType
import app.registration.content.ContactDescription
import app.document.ImageTitle
import app.document.ImageUploadState
import app.mvi.UiState
import app.ui.DateUtils
import io.cyvenor.tada.driver.model.DrivingLicenseType
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.response.DocumentDescription
import io.cyvenor.tada.driver.ui.registration.OblavoDocument
import io.cyvenor.tada.driver.ui.registration.TitleType
import org.joda.time.DateTime

data class RegistrationDrivingLicenseState(
    override val loading: Boolean,
    val title: String,
    val description: DescriptionContent,
    val licenseNumberTitleRes: Int?,
    val licenseNumber: String,
    val expiryDate: String,
    val expiryDateCalendarType: CalendarType,
    val licenseTypeTitle: DrivingLicenseKind?,
    val licenseTypeList: List<LicenseTypeUiModel>,
    val licenseType: LicenseTypeUiModel?,
    val isEditable: Boolean,
    val frontImageUploadState: ImageUploadState?,
    val backImageUploadState: ImageUploadState?,
    val oblaVoUiModel: OblavoDocument.DrivingLicense?,
    val rejectedReason: String,
    val saveTitle: String,
    val isSaveVisible: Boolean,
    val addressState: String,
    val region: RegionConfiguration?,
) : UiState {
    /**
     * Only one of three shapes applies: a guide with its descriptions and optional sample image, a
     * contact block, or nothing.
     */
    sealed interface DescriptionContent {
        data class Guide(
            val descriptionList: List<DocumentDescription>,
            val sampleImageType: ImageTitle?,
        ) : DescriptionContent

        data class Contact(
            val description: ContactDescription,
        ) : DescriptionContent

        data object None : DescriptionContent
    }

    public enum class DrivingLicenseKind {
        MotorBikeDrivingLicense,
        DrivingLicense,
    }

    public data class LicenseTypeUiModel(
        val label: String,
        val type: DrivingLicenseType?,
    )

    // Saving requires every uploaded side to have images and every field visible for the region to be filled in.
    private val saveEnabled: Boolean = frontImageUploadState?.imageState?.imageList?.isNotEmpty() != false &&
            backImageUploadState?.imageState?.imageList?.isNotEmpty() != false &&
            (!isLicenseNumberVisible() || licenseNumber.isNotEmpty()) &&
            (!isExpiryDateVisible() || expiryDate.isNotEmpty()) &&
            (!isLicenseTypeVisible() || licenseType?.type != null)

    /**
     * A side whose upload state is null counts as satisfied, because the null chain is compared
     * with false. For example, in Hong Kong, with front images present, a null back state and an
     * expiry date filled in, saving is enabled even with an empty licence number, since that field
     * is not shown there.
     */
    val isSaveEnabled: Boolean
        get() = saveEnabled

    /** The same check as [isSaveEnabled], under the name AllInputsValidFlow reads. */
    val allInputsValid: Boolean
        get() = saveEnabled

    /** The chosen licence type; before a choice it reads as the private licence. */
    val selectedDrivingLicenseType: DrivingLicenseType
        get() = licenseType?.type ?: DrivingLicenseType.Private

    /**
     * The result is nullable, so callers must handle a missing date.
     */
    val expiryDateTime: DateTime?
        get() = DateUtils.getDateTime(expiryDate)

    val expiryDateTitle: TitleType
        get() = when (region) {
            // Only Hong Kong uses the ValidTo label; every other region, including a null one,
            // gets Default.
            RegionConfiguration.HONGKONG -> TitleType.ValidTo
            else -> TitleType.Default
        }

    /**
     * A null region matches no list, so with no region set these fields are hidden and none of
     * them blocks saving.
     */
    fun isExpiryDateVisible(): Boolean {
        return region in listOf(
            RegionConfiguration.CAMBODIA,
            RegionConfiguration.THAILAND,
            RegionConfiguration.HONGKONG,
            RegionConfiguration.COLORADO,
        )
    }

    fun isLicenseNumberVisible(): Boolean {
        return region in listOf(
            RegionConfiguration.CAMBODIA,
            RegionConfiguration.THAILAND,
            RegionConfiguration.COLORADO,
        )
    }

    fun isLicenseTypeVisible(): Boolean = region == RegionConfiguration.THAILAND

    /**
     * The state field is not part of the save check, so leaving it empty never disables saving.
     */
    fun isStateVisible(): Boolean {
        return region in listOf(
            RegionConfiguration.COLORADO,
        )
    }

    /**
     * Only loading changes; every entered value carries over.
     */
    override fun updateLoading(
        loading: Boolean,
    ): UiState {
        return copy(loading = loading)
    }
}
