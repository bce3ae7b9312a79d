/*
 * Supplies a ComponentActivity's default ViewModelProvider.Factory as a function value for code
 * that needs a factory lambda.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * [ViewModelProvider.Factory] 제공자
 */
class ViewModelFactoryProvider(private val owner: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // The factory is read from owner on each call, not kept in this object.
        return owner.defaultViewModelProviderFactory
    }
}
