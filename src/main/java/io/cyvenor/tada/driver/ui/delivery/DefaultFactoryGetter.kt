/*
 * Exposes the activity's default ViewModelProvider.Factory as a no-argument function for lazy
 * lookup.
 */
package io.cyvenor.tada.driver.ui.delivery

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultFactoryGetter(private val activity: ComponentActivity) :
        Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // This is read on each call rather than captured at construction.
        return activity.defaultViewModelProviderFactory
    }
}
