/*
 * Supplies the screen's view binding on demand. Each call inflates a new TaxiDetailBinding from
 * the activity's layout inflater, with no parent.
 */
package io.cyvenor.tada.driver.ui.registration.taxidetail

import androidx.appcompat.app.AppCompatActivity
import app.ui.binding.TaxiDetailBinding
import androidx.viewbinding.ViewBinding

internal class ViewBindingProvider(private val activity: AppCompatActivity) : () -> ViewBinding {

    override fun invoke(): ViewBinding {
        return TaxiDetailBinding.inflate(activity.layoutInflater)
    }
}
