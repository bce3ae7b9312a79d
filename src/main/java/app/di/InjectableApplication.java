package app.di;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import io.cyvenor.tada.driver.MvlDriverApplication;

/**
 * Base of {@link MvlDriverApplication} that owns the application component manager, builds the
 * singleton component on first use and injects the application once.
 */
public abstract class InjectableApplication extends Application implements GeneratedComponentManagerHolder {

    /**
     * Keeps inject() from running injection twice if onCreate is called again.
     */
    private boolean injected = false;

    /**
     * The manager builds the component lazily, the first time generatedComponent() is called, so
     * the component is created after the application has its base context.
     */
    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(
            new ComponentSupplier() {
                @Override
                public Object get() {
                    return DriverAppComponent.create(InjectableApplication.this);
                }
            });

    @Override
    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    /**
     * Injects before super.onCreate, so the subclass's onCreate already sees its fields.
     */
    @CallSuper
    @Override
    public void onCreate() {
        inject();
        super.onCreate();
    }

    /**
     * The flag is set before the injection call, so an injection that fails is not retried.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((MvlDriverApplicationInjector) generatedComponent()).injectMvlDriverApplication(
                    UnsafeCasts.<MvlDriverApplication>unsafeCast(this));
        }
    }
}
