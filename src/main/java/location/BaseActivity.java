package location;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import androidx.lifecycle.LifecycleService;

import io.cyvenor.tada.driver.service.LocationUpdatesService;

/**
 * Hilt base of LocationUpdatesService: builds its service component and injects it in onCreate.
 */
public abstract class BaseActivity extends LifecycleService implements GeneratedComponentManagerHolder {
    /**
     * volatile is needed for the double-checked locking below. Without it, another thread could
     * see the reference before the manager is fully built.
     */
    private volatile ServiceComponentManager componentManager;

    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate(), so the fields are set before the rest of service
        // creation.
        injectIfNeeded();
        super.onCreate();
    }

    protected ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    protected void injectIfNeeded() {
        if (!this.injected) {
            // The flag is set before injecting, so a failed injection is never retried on this
            // instance. The cast needs a LocationUpdatesService at runtime.
            this.injected = true;
            ((PushServiceInjector) generatedComponent()).injectLocationUpdatesService((LocationUpdatesService) UnsafeCasts.unsafeCast(this));
        }
    }

    // Lazily creates the component manager, guarded by double-checked locking.
    @Override
    public final ServiceComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }
}
