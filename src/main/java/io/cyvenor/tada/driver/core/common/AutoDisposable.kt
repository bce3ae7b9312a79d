/*
 * Collects Rx subscriptions and disposes them when the observed lifecycle reaches ON_DESTROY.
 * bindTo must run before add: it registers this observer and creates the container that add fills
 * and onDestroy clears.
 */
package io.cyvenor.tada.driver.core.common

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlin.NotImplementedError

/**
 * Register LifecycleObserver.
 * When onDestroy called on Fragment or Activity, dispose all disposable instances.
 *
 * @see [Fragment.getLifecycle]
 */
class AutoDisposable : LifecycleObserver {

    private lateinit var disposables: CompositeDisposable

    fun add(disposable: Disposable) {
        if (!::disposables.isInitialized) {
            throw NotImplementedError("AutoDisposable should be bound to Lifecycle beforehand.")
        }
        disposables.add(disposable)
    }

    fun bindTo(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
        disposables = CompositeDisposable()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // clear disposes all held subscriptions yet leaves the container reusable.
        disposables.clear()
    }
}
