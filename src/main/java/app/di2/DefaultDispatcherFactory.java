/*
 * Supplies the default CoroutineDispatcher for Dagger by calling DispatcherModule on each get().
 * The factory holds no state, so one shared instance serves all callers.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineDispatcher;

public final class DefaultDispatcherFactory implements Factory<CoroutineDispatcher> {

    /**
     * Lazy holder: the JVM builds INSTANCE once, on the first create() call, and class
     * initialization keeps that step thread-safe.
     */
    private static final class InstanceHolder {
        private static final DefaultDispatcherFactory INSTANCE = new DefaultDispatcherFactory();
    }

    public static DefaultDispatcherFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static CoroutineDispatcher providesDefaultDispatcher() {
        return Preconditions
                .checkNotNullFromProvides(DispatcherModule.INSTANCE.providesDefaultDispatcher());
    }

    @Override
    public CoroutineDispatcher get() {
        return providesDefaultDispatcher();
    }
}
