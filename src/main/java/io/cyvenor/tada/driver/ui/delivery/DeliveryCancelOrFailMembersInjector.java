/*
 * Fills the priceFormatter and tadaPreference fields of a DeliveryCancelOrFailActivity from two
 * Dagger providers. Each call to injectMembers takes one value from each provider and passes it to
 * the matching static setter. Each setter can also be called on its own to set one field.
 */
package io.cyvenor.tada.driver.ui.delivery;

import app.bank.display.PreferenceStore;

import javax.inject.Provider;

import app.compose.util.PriceFormatter;

import dagger.MembersInjector;

public final class DeliveryCancelOrFailMembersInjector implements MembersInjector<DeliveryCancelOrFailActivity> {
  /**
   * Each get() may return a new or a shared instance, depending on how the binding is scoped.
   */
  private final Provider<PriceFormatter> priceFormatterProvider;

  private final Provider<PreferenceStore> preferenceProvider;

  public DeliveryCancelOrFailMembersInjector(Provider<PriceFormatter> priceFormatterProvider,
      Provider<PreferenceStore> preferenceProvider) {
    this.priceFormatterProvider = priceFormatterProvider;
    this.preferenceProvider = preferenceProvider;
  }

  /**
   * Static factory that simply calls the constructor.
   */
  public static MembersInjector<DeliveryCancelOrFailActivity> create(
      Provider<PriceFormatter> priceFormatterProvider,
      Provider<PreferenceStore> preferenceProvider) {
    return new DeliveryCancelOrFailMembersInjector(priceFormatterProvider, preferenceProvider);
  }

  @Override
  public void injectMembers(DeliveryCancelOrFailActivity instance) {
    // Sets the price formatter first, then the preference; neither value is checked for null.
    injectPriceFormatter(instance, priceFormatterProvider.get());
    injectTadaPreference(instance, preferenceProvider.get());
  }

  public static void injectPriceFormatter(DeliveryCancelOrFailActivity instance,
      PriceFormatter priceFormatter) {
    instance.priceFormatter = priceFormatter;
  }

  /**
   * Writes the field directly, so the field must be accessible from this package.
   */
  public static void injectTadaPreference(DeliveryCancelOrFailActivity instance,
      PreferenceStore tadaPreference) {
    instance.tadaPreference = tadaPreference;
  }
}
