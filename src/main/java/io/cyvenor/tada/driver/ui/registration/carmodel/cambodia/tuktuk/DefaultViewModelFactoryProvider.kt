/*
 * Wraps the activity's default factory lookup as a function object; each invocation reads the
 * property again rather than caching it.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * Supplies the [ComponentActivity]'s default [ViewModelProvider.Factory].
 */
private class DefaultViewModelFactoryProvider(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    /**
     * The property is read only when the function is invoked, not when the provider is built.
     */
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
