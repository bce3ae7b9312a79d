package app.di2

import javax.inject.Qualifier

/**
 * Marks the IO dispatcher binding of [DispatcherModule].
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class IoDispatcher

/**
 * Marks the Default dispatcher binding of [DispatcherModule].
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class DefaultDispatcher
