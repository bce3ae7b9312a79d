/*
 * Each call inflates a new form binding without a parent view. The result is typed only as
 * ViewBinding, so callers must cast it to reach the form's views.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.ui.binding.CarDetailsFormBinding

/**
 * Inflates [CarDetailsFormBinding] with the activity's layout inflater.
 *
 * @see CarDetailsFormBinding.inflate
 */
class ViewBindingInflater(private val activity: AppCompatActivity) : Function0<ViewBinding> {
    override fun invoke(): ViewBinding = CarDetailsFormBinding.inflate(activity.layoutInflater)
}
