/*
 * Supplies ViewModel creation extras on demand, preferring the optional factory's result and
 * otherwise using the activity's default extras.
 */
package io.cyvenor.tada.driver.ui.registration.taxidetail

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasProvider(
	private val extrasFactory: (() -> CreationExtras)?,
	private val activity: ComponentActivity
) : () -> CreationExtras {
	override fun invoke(): CreationExtras {
		// The factory is called again on every invoke, so nothing is cached between calls.
		return extrasFactory?.invoke() ?: activity.defaultViewModelCreationExtras
	}
}
