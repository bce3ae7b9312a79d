/*
 * Inflates a new taxi registration binding from the activity's layout inflater on every invoke and
 * returns it as a plain ViewBinding.
 */
package io.cyvenor.tada.driver.ui.registration.taxidetail

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.ui.binding.TaxiRegistrationBinding

class LayoutInflaterProvider(private val activity: AppCompatActivity)
    : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        return TaxiRegistrationBinding.inflate(activity.layoutInflater)
    }
}
