/*
 * Supplies a PhoneNumberParser by resolving an Android Context and passing it to
 * RepositoryModule.providePhoneNumberUtilProvider. Every get() resolves the Context again and
 * calls the module again.
 */
package app.di2;

import android.content.Context;
import app.bank.display.PhoneNumberParser;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PhoneNumberUtilProviderFactory implements Factory<PhoneNumberParser> {
  private final Provider<Context> context;

  public PhoneNumberUtilProviderFactory(Provider<Context> context) {
    this.context = context;
  }

  @Override
  public PhoneNumberParser get() {
    // The Context is fetched at call time, not when the factory is built.
    return providePhoneNumberUtilProvider(context.get());
  }

  public static PhoneNumberUtilProviderFactory create(Provider<Context> context) {
    return new PhoneNumberUtilProviderFactory(context);
  }

  public static PhoneNumberParser providePhoneNumberUtilProvider(Context context) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.providePhoneNumberUtilProvider(context));
  }
}
