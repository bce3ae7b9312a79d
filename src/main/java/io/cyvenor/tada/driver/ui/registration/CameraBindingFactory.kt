package io.cyvenor.tada.driver.ui.registration

import androidx.appcompat.app.AppCompatActivity
import app.ui.binding.CameraBinding
import androidx.viewbinding.ViewBinding

/**
 * Each call inflates a new camera binding with no parent attached.
 */
class CameraBindingFactory(private val activity: AppCompatActivity) : () -> ViewBinding {
    // The inflater is taken from the activity each time the binding is created
    override fun invoke(): CameraBinding = CameraBinding.inflate(activity.layoutInflater)
}
