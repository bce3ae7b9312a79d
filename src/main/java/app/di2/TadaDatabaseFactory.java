/*
 * Supplies TadaDatabase by reading the Application from its provider in get() and passing it to
 * DatabaseModule's Companion, rejecting a null result.
 */
package app.di2;

import android.app.Application;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.cyvenor.tada.driver.data.TadaDatabase;
import javax.inject.Provider;

public final class TadaDatabaseFactory implements Factory<TadaDatabase> {
    private final Provider<Application> applicationProvider;

    public TadaDatabaseFactory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    /**
     * Static counterpart of the constructor; the provider is not read here.
     */
    public static TadaDatabaseFactory create(Provider<Application> applicationProvider) {
        return new TadaDatabaseFactory(applicationProvider);
    }

    public static TadaDatabase provideTadaDatabase(Application application) {
        // checkNotNullFromProvides throws NullPointerException if the module returns null.
        return Preconditions.checkNotNullFromProvides(DatabaseModule.Companion.provideTadaDatabase(application));
    }

    @Override
    public TadaDatabase get() {
        // No instance is kept here, so each call reads the provider and asks the module again.
        return provideTadaDatabase(applicationProvider.get());
    }
}
