/*
 * Builds the delivery map view binding on each call, inflating it with the given activity's layout
 * inflater and returning it as a ViewBinding.
 */
package io.cyvenor.tada.driver.ui.delivery

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.ui.binding.DeliveryMapBinding

class LayoutInflaterProvider(private val activity: AppCompatActivity) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        return DeliveryMapBinding.inflate(activity.layoutInflater)
    }
}
