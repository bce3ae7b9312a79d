/*
 * Fills the priceFormatter and preference fields of a DeliveryConfirmFormActivity from two Dagger
 * providers. injectMembers takes one value from each provider on every call and passes it to a
 * static setter. Each setter assigns one field and can be used on its own.
 */
package io.cyvenor.tada.driver.ui.delivery;

import app.bank.display.PreferenceStore;

import javax.inject.Provider;

import app.compose.util.PriceFormatter;

import dagger.MembersInjector;

public final class DeliveryConfirmFormMembersInjector implements MembersInjector<DeliveryConfirmFormActivity> {
  /**
   * A get() call may return a new or a shared instance, depending on the binding's scope.
   */
  private final Provider<PriceFormatter> priceFormatterProvider;

  private final Provider<PreferenceStore> preferenceProvider;

  public DeliveryConfirmFormMembersInjector(Provider<PriceFormatter> priceFormatterProvider,
      Provider<PreferenceStore> preferenceProvider) {
    this.priceFormatterProvider = priceFormatterProvider;
    this.preferenceProvider = preferenceProvider;
  }

  /**
   * Static factory that simply calls the constructor.
   */
  public static MembersInjector<DeliveryConfirmFormActivity> create(
      Provider<PriceFormatter> priceFormatterProvider,
      Provider<PreferenceStore> preferenceProvider) {
    return new DeliveryConfirmFormMembersInjector(priceFormatterProvider, preferenceProvider);
  }

  @Override
  public void injectMembers(DeliveryConfirmFormActivity instance) {
    // The formatter is set before the preference; the setters store whatever the providers return,
    // null included.
    injectPriceFormatter(instance, priceFormatterProvider.get());
    injectPreference(instance, preferenceProvider.get());
  }

  /**
   * Assigns the field directly, so the field must be accessible from this package.
   */
  public static void injectPreference(DeliveryConfirmFormActivity instance,
      PreferenceStore preference) {
    instance.preference = preference;
  }

  public static void injectPriceFormatter(DeliveryConfirmFormActivity instance,
      PriceFormatter priceFormatter) {
    instance.priceFormatter = priceFormatter;
  }
}
