/*
 * For each non-null guide event, updates the activity's descriptions, then the PDVL and TDVL
 * sample images, in that order.
 */
package io.cyvenor.tada.driver.ui.registration.licenseselect

class ViewModelEventCollector(
    private val activity: RegistrationDgPdvlOrTdvlActivity
) {

    suspend operator fun invoke(event: RegistrationPdvlOrTdvlGuide?) {
        event ?: return

        activity.showDescriptions(event)
        activity.showPdvlSampleImage(event)
        activity.showTdvlSampleImage(event)
    }
}
