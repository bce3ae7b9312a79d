/*
 * Adapts a plain function to a LiveData Observer, passing every changed value straight through to
 * it.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer that forwards each change to the wrapped function; equality follows that function.
internal class FunctionObserverAdapter(
	private val function: (Any?) -> Unit,
) : Observer<Any?>, FunctionAdapter {

	override fun onChanged(value: Any?) {
		function(value)
	}

	override fun getFunctionDelegate(): Function<*> = function

	/**
	 * Two adapters around the same function instance compare equal, so an equality-based lookup
	 * finds one registered earlier through a different adapter.
	 */
	override fun equals(other: Any?): Boolean {
		return if (other is Observer<*> && other is FunctionAdapter) {
			getFunctionDelegate() == other.getFunctionDelegate()
		} else {
			false
		}
	}

	/**
	 * The hash follows the delegate, which keeps it consistent with equals.
	 */
	override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
