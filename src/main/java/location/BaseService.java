package location;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import android.app.Service;

import io.cyvenor.tada.driver.service.FloatingWidgetService;

/**
 * Hilt base of FloatingWidgetService: builds its service component and injects it in onCreate.
 */
public abstract class BaseService extends Service implements GeneratedComponentManagerHolder {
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
            // instance. The cast needs a FloatingWidgetService at runtime.
            this.injected = true;
            ((ServiceEntryPoint) generatedComponent()).injectFloatingWidgetService((FloatingWidgetService) UnsafeCasts.unsafeCast(this));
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
