/*
 * Builds the driving map layout binding by inflating DrivingMapBinding with the activity's
 * layoutInflater; each invocation inflates a new binding.
 */
package io.cyvenor.tada.driver.ui.driving

import androidx.appcompat.app.AppCompatActivity
import app.ui.binding.DrivingMapBinding
import androidx.viewbinding.ViewBinding

internal class ViewBindingInitializer(private val activity: AppCompatActivity) :
    () -> ViewBinding {
    override fun invoke(): ViewBinding {
        // The first run block fetches the inflater and the second inflates with it; the binding is
        // returned typed as a plain ViewBinding.
        return activity.run {
            layoutInflater
        }.run {
            DrivingMapBinding.inflate(this)
        }
    }
}
