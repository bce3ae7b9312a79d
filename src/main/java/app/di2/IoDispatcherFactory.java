/*
 * Supplies the IO CoroutineDispatcher for Dagger by calling DispatcherModule on every get(). With
 * no state of its own, one shared factory instance serves all callers.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineDispatcher;

public final class IoDispatcherFactory implements Factory<CoroutineDispatcher> {
    /**
     * The JVM initializes this holder once, on the first create() call, which makes the shared
     * instance lazy and thread-safe.
     */
    private static final class InstanceHolder {
        private static final IoDispatcherFactory INSTANCE = new IoDispatcherFactory();
    }

    public static IoDispatcherFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static CoroutineDispatcher providesIoDispatcher() {
        return Preconditions
                .checkNotNullFromProvides(DispatcherModule.INSTANCE.providesIoDispatcher());
    }

    @Override
    public CoroutineDispatcher get() {
        return providesIoDispatcher();
    }
}
