/*
 * Inflates a new VaccinationRecordBinding from the activity's layout inflater each time it is
 * invoked, so each call yields a separate binding.
 */
package io.cyvenor.tada.driver.ui.registration.vaccinatedstatuspage

import androidx.appcompat.app.AppCompatActivity
import app.ui.binding.VaccinationRecordBinding

class LayoutInflaterProvider(private val activity: AppCompatActivity) : () -> VaccinationRecordBinding {
    override fun invoke(): VaccinationRecordBinding {
        return VaccinationRecordBinding.inflate(activity.layoutInflater)
    }
}
