/*
 * Produces SharedPreferences by handing a Context to StorageModule.provideSharedPreference. Each
 * get() asks the Context provider again and rejects a null result.
 */
package app.di2;

import android.content.Context;
import android.content.SharedPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SharedPreferencesFactory implements Factory<SharedPreferences> {
  private final Provider<Context> context;

  public SharedPreferencesFactory(Provider<Context> context) {
    this.context = context;
  }

  @Override
  public SharedPreferences get() {
    return provideSharedPreference(context.get());
  }

  /**
   * Returns a new factory on each call, unlike the no-argument factories, which share one
   * instance.
   */
  public static SharedPreferencesFactory create(Provider<Context> context) {
    return new SharedPreferencesFactory(context);
  }

  public static SharedPreferences provideSharedPreference(Context context) {
    return Preconditions.checkNotNullFromProvides(StorageModule.INSTANCE.provideSharedPreference(context));
  }
}
