package config

import io.cyvenor.tada.driver.core.common.AutoDisposable
import io.reactivex.disposables.Disposable

/** Hands the subscription to [autoDisposable], which disposes it when its lifecycle ends. */
fun Disposable.addTo(autoDisposable: AutoDisposable): Disposable = apply { autoDisposable.add(this) }
