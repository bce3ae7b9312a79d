/*
 * Fills the priceFormatter and tadaPreference fields of MeterPayByECommerceMethodActivity when
 * Dagger injects it. Both providers are stored at construction, through the constructor or create,
 * and each is queried again for every activity injected.
 */
package io.cyvenor.tada.driver.ui.meterFinish;

import app.bank.display.PreferenceStore;

import app.compose.util.PriceFormatter;

public final class MeterPayByECommerceMethodMembersInjector implements
    dagger.MembersInjector<MeterPayByECommerceMethodActivity> {

  private final javax.inject.Provider<PriceFormatter> priceFormatterProvider;

  /**
   * Supplies the PreferenceStore value assigned to the activity's tadaPreference field.
   */
  private final javax.inject.Provider<PreferenceStore> tadaPreferenceProvider;

  public MeterPayByECommerceMethodMembersInjector(
      javax.inject.Provider<PriceFormatter> priceFormatterProvider,
      javax.inject.Provider<PreferenceStore> tadaPreferenceProvider) {
    this.priceFormatterProvider = priceFormatterProvider;
    this.tadaPreferenceProvider = tadaPreferenceProvider;
  }

  /**
   * Equivalent to calling the constructor, but returns the dagger.MembersInjector type.
   */
  public static dagger.MembersInjector<MeterPayByECommerceMethodActivity> create(
      javax.inject.Provider<PriceFormatter> priceFormatterProvider,
      javax.inject.Provider<PreferenceStore> tadaPreferenceProvider) {
    return new MeterPayByECommerceMethodMembersInjector(priceFormatterProvider, tadaPreferenceProvider);
  }

  /**
   * These static setters write the fields directly, so both fields must be visible from this
   * package, and they can be used without an injector instance.
   */
  public static void injectPriceFormatter(MeterPayByECommerceMethodActivity instance,
      PriceFormatter priceFormatter) {
    instance.priceFormatter = priceFormatter;
  }

  public static void injectTadaPreference(MeterPayByECommerceMethodActivity instance,
      PreferenceStore tadaPreference) {
    instance.tadaPreference = tadaPreference;
  }

  @Override
  public void injectMembers(MeterPayByECommerceMethodActivity instance) {
    // priceFormatter is set before tadaPreference; get is called once per provider for each
    // injection.
    injectPriceFormatter(instance, priceFormatterProvider.get());
    injectTadaPreference(instance, tadaPreferenceProvider.get());
  }
}
