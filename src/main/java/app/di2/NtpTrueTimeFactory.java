/*
 * Supplies the NtpTimeProvider from DatabaseModule's companion with no inputs, so one shared
 * factory serves every request.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ntp.NtpTimeProvider;

public final class NtpTrueTimeFactory implements Factory<NtpTimeProvider> {
  @Override
  public NtpTimeProvider get() {
    return provideNtpTrueTime();
  }

  public static NtpTrueTimeFactory create() {
    // Always the same instance, created when InstanceHolder is first loaded.
    return InstanceHolder.INSTANCE;
  }

  public static NtpTimeProvider provideNtpTrueTime() {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.Companion.provideNtpTrueTime());
  }

  private static final class InstanceHolder {
    private static final NtpTrueTimeFactory INSTANCE = new NtpTrueTimeFactory();
  }
}
