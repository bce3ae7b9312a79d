/*
 * Fills the priceFormatter and preference fields of a DeliveryCreateRequestWaitActivity from two
 * Dagger providers. injectMembers requests one value from each provider per call and passes it to
 * the matching static setter. The setters assign one field each and can also be called directly to
 * set a single field.
 */
package io.cyvenor.tada.driver.ui.delivery;

import app.bank.display.PreferenceStore;

import javax.inject.Provider;

import app.compose.util.PriceFormatter;

import dagger.MembersInjector;

public final class DeliveryCreateRequestWaitMembersInjector implements MembersInjector<DeliveryCreateRequestWaitActivity> {
  /**
   * Each get() may return a new or a shared instance, depending on how the binding is scoped.
   */
  private final Provider<PriceFormatter> priceFormatterProvider;

  private final Provider<PreferenceStore> preferenceProvider;

  public DeliveryCreateRequestWaitMembersInjector(Provider<PriceFormatter> priceFormatterProvider,
      Provider<PreferenceStore> preferenceProvider) {
    this.priceFormatterProvider = priceFormatterProvider;
    this.preferenceProvider = preferenceProvider;
  }

  /**
   * Static factory that simply calls the constructor.
   */
  public static MembersInjector<DeliveryCreateRequestWaitActivity> create(
      Provider<PriceFormatter> priceFormatterProvider,
      Provider<PreferenceStore> preferenceProvider) {
    return new DeliveryCreateRequestWaitMembersInjector(priceFormatterProvider, preferenceProvider);
  }

  @Override
  public void injectMembers(DeliveryCreateRequestWaitActivity instance) {
    // Injects the formatter first, then the preference; values are stored as returned, with no
    // null check.
    injectPriceFormatter(instance, priceFormatterProvider.get());
    injectPreference(instance, preferenceProvider.get());
  }

  /**
   * Direct field assignment, so the field must be accessible from this package.
   */
  public static void injectPreference(DeliveryCreateRequestWaitActivity instance,
      PreferenceStore preference) {
    instance.preference = preference;
  }

  public static void injectPriceFormatter(DeliveryCreateRequestWaitActivity instance,
      PriceFormatter priceFormatter) {
    instance.priceFormatter = priceFormatter;
  }
}
