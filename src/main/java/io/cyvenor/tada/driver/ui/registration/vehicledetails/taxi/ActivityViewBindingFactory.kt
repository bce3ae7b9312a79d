/*
 * Supplies the registration screen's view binding on demand, taking the layout inflater from the
 * held activity.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.ui.binding.VehicleRegistrationBinding

class ActivityViewBindingFactory(
	private val activity: AppCompatActivity,
) : () -> ViewBinding {

	/**
	 * Each call inflates a new binding, so callers must keep and use the one they get.
	 */
	override fun invoke(): ViewBinding {
		val layoutInflater: LayoutInflater = activity.layoutInflater
		return VehicleRegistrationBinding.inflate(layoutInflater)
	}
}
