/*
 * Common contract for the region-specific guide renderers that fill registration screens with
 * sample images, descriptions and contact info. The companion factory picks the implementation
 * from the region and driver type. Callers then invoke the add methods on a LinearLayout they own,
 * and each implementation decides what to draw. Only updateTextColorState has a shared body.
 */
package app.registration.content

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import io.cyvenor.tada.driver.R
import io.cyvenor.tada.driver.model.DriverType
import io.cyvenor.tada.driver.model.RegionConfiguration
import io.cyvenor.tada.driver.model.response.DocumentDescription
import io.cyvenor.tada.driver.ui.registration.RegistrationSpinner
import io.cyvenor.tada.driver.ui.registrationApplication.DocumentStatus2

/**
 * Being sealed lets DocumentGuideMapper match every implementation exhaustively.
 */
sealed interface DocumentGuideProcessor {

    fun addSampleImageLayout(
        statusType: DocumentStatus2,
        titleRes: Int,
        titleTrailingRes: Int,
        imageUrl: String,
        targetLayout: LinearLayout,
        onClick: (String) -> Unit,
    )

    fun addSampleImageLayout(
        statusType: DocumentStatus2,
        titleRes: Int,
        imageUrl: String,
        targetLayout: LinearLayout,
        onClick: (String) -> Unit
    )

    fun addDescriptionLayout(
        statusType: DocumentStatus2,
        descriptionList: List<DocumentDescription>,
        targetLayout: LinearLayout,
    )

    fun addContactDescriptionLayout(
        contactDescription: ContactDescription,
        targetLayout: LinearLayout,
    )

    /** Greys the spinner's shown item while it may not be changed. */
    fun updateTextColorState(spinner: RegistrationSpinner, editable: Boolean) {
        val color = if (editable) R.color.gray_01 else R.color.light_gray_01
        // Looks up the spinner's standard text1 child; if the spinner has none, the call does
        // nothing.
        spinner.findViewById<TextView>(android.R.id.text1)?.setTextColor(ContextCompat.getColor(spinner.context, color))
    }

    fun addSampleImageListLayout(
        statusType: DocumentStatus2,
        itemList: List<SampleImageItem>,
        targetLayout: LinearLayout,
        onClick: (String) -> Unit,
    )

    fun addSampleImageLayoutFromBank(
        statusType: DocumentStatus2,
        titleRes: Int,
        imageUrl: String,
        targetLayout: LinearLayout,
        onClick: (String) -> Unit,
    )

    fun addDescriptionLayoutFromBank(
        statusType: DocumentStatus2,
        descriptionList: List<DocumentDescription>,
        targetLayout: LinearLayout,
    )

    companion object {
        // Cambodia gets the bank renderer. Hong Kong gets the registration renderer only for
        // Private drivers, and a null driverType, the default, falls back to Default.
        fun getDocumentGuideProcessor(
            region: RegionConfiguration?,
            context: Context,
            driverType: DriverType? = null,
        ): DocumentGuideProcessor {
            return when (region) {
                RegionConfiguration.CAMBODIA -> BankContentRenderer(context)
                RegionConfiguration.HONGKONG -> {
                    // Example: HONGKONG with DriverType.Private gives RegistrationContentRenderer;
                    // HONGKONG with any other or null driverType gives
                    // DefaultDocumentGuideProcessor.
                    if (driverType == DriverType.Private) RegistrationContentRenderer(context)
                    else DefaultDocumentGuideProcessor(context)
                }
                else -> DefaultDocumentGuideProcessor(context)
            }
        }
    }

}
