/*
 * Wraps a Kotlin function as a lifecycle Observer, so each changed value is passed straight to
 * that function.
 */
package io.cyvenor.tada.driver.ui.balancedetail

import androidx.lifecycle.Observer
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

	internal class FunctionObserver<T>(
	  private val function: Function1<T, Unit>
	) : Observer<T>, FunctionAdapter {
	  override fun onChanged(value: T) {
	    function.invoke(value)
	  }

	  /**
	   * Equality and hashCode both go through the wrapped function delegate, so two wrappers
	   * around the same function compare and hash alike.
	   */
	  override fun equals(other: Any?): Boolean {
	    return other is Observer<*> &&
	        other is FunctionAdapter &&
	        getFunctionDelegate() == other.getFunctionDelegate()
	  }

	  override fun hashCode(): Int = getFunctionDelegate().hashCode()

	  override fun getFunctionDelegate(): Function<*> = function
	}
