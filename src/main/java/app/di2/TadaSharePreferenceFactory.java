package app.di2;

import android.content.SharedPreferences;
import com.google.gson.Gson;
import app.bank.display.PreferenceStore;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies PreferenceStore, built by StorageModule from SharedPreferences and a Gson instance.
 */
public final class TadaSharePreferenceFactory implements Factory<PreferenceStore> {
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    private final Provider<Gson> gsonProvider;

    public TadaSharePreferenceFactory(
            Provider<SharedPreferences> provider,
            Provider<Gson> provider2) {
        this.sharedPreferencesProvider = provider;
        this.gsonProvider = provider2;
    }

    public static TadaSharePreferenceFactory create(
            Provider<SharedPreferences> provider,
            Provider<Gson> provider2) {
        return new TadaSharePreferenceFactory(provider, provider2);
    }

    /**
     * Argument order is SharedPreferences then Gson, as the module expects. A null return from the
     * module throws NullPointerException instead of injecting null.
     */
    public static PreferenceStore provideTadaSharePreference(
            SharedPreferences sharedPreferences,
            Gson gson) {
        return Preconditions.checkNotNullFromProvides(
                StorageModule.INSTANCE.provideTadaSharePreference(sharedPreferences, gson));
    }

    @Override
    public PreferenceStore get() {
        return provideTadaSharePreference(this.sharedPreferencesProvider.get(),
                this.gsonProvider.get());
    }
}
