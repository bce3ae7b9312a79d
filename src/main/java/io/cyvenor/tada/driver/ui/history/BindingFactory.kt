/*
 * Inflates a fresh RideDetailBinding from the activity's layout inflater on each invoke and
 * returns it as a plain ViewBinding.
 */
package io.cyvenor.tada.driver.ui.history

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.ui.binding.RideDetailBinding

class BindingFactory(
    private val activity: AppCompatActivity
) : Function0<ViewBinding> {
    override fun invoke(): ViewBinding {
        return RideDetailBinding.inflate(activity.layoutInflater)
    }
}
