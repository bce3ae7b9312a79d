package app.driver.navigation;

import M9.j_2;

import P9.c_2;
import P9.e_2;

import com.google.firebase.messaging.FirebaseMessagingService;

import io.cyvenor.tada.driver.google.push.GoogleMessagingService;

public abstract class GoogleMessagingServiceBase extends FirebaseMessagingService implements c_2 {
    /**
     * volatile is needed for the double-checked locking below. Without it, another thread could
     * see the reference before the manager is fully built.
     */
    private volatile j_2 componentManager;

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

    protected j_2 createComponentManager() {
        return new j_2(this);
    }

    protected void injectIfNeeded() {
        if (!this.injected) {
            // The flag is set before injecting, so a failed injection is never retried on this
            // instance. The cast needs a GoogleMessagingService at runtime.
            this.injected = true;
            ((GoogleMessagingServiceInjector) generatedComponent()).injectGoogleMessagingService((GoogleMessagingService) e_2.unsafeCast(this));
        }
    }

    // Lazily creates the component manager, guarded by double-checked locking.
    @Override
    public final j_2 componentManager() {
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
