package io.cyvenor.tada.driver.ui.meterFinish;

import app.bank.display.PreferenceStore;

import util.PriceFormatter;

/**
 * Fills priceFormatter and tadaPreference on a MeterPayByECommerceMethodActivity from two
 * providers.
 */
public final class MeterPayByECommerceMethodMembersInjector implements
    E9.b_2<MeterPayByECommerceMethodActivity> {

  private final Le.a_2<PriceFormatter> priceFormatterProvider;

  private final Le.a_2<PreferenceStore> tadaPreferenceProvider;

  /**
   * Constructor arguments are in the same order as create(); swapping them would not compile,
   * since the provider types differ.
   */
  public MeterPayByECommerceMethodMembersInjector(
      Le.a_2<PriceFormatter> priceFormatterProvider,
      Le.a_2<PreferenceStore> tadaPreferenceProvider) {
    this.priceFormatterProvider = priceFormatterProvider;
    this.tadaPreferenceProvider = tadaPreferenceProvider;
  }

  public static E9.b_2<MeterPayByECommerceMethodActivity> create(
      Le.a_2<PriceFormatter> priceFormatterProvider,
      Le.a_2<PreferenceStore> tadaPreferenceProvider) {
    return new MeterPayByECommerceMethodMembersInjector(priceFormatterProvider, tadaPreferenceProvider);
  }

  /**
   * Plain field assignment with no null check; usable on its own without a provider.
   */
  public static void injectPriceFormatter(MeterPayByECommerceMethodActivity instance,
      PriceFormatter priceFormatter) {
    instance.priceFormatter = priceFormatter;
  }

  /**
   * Plain field assignment with no null check; usable on its own without a provider.
   */
  public static void injectTadaPreference(MeterPayByECommerceMethodActivity instance,
      PreferenceStore tadaPreference) {
    instance.tadaPreference = tadaPreference;
  }

  @Override
  public void injectMembers(MeterPayByECommerceMethodActivity instance) {
    // The price formatter is set before the preference; each provider is asked once per
    // injectMembers call.
    injectPriceFormatter(instance, priceFormatterProvider.get());
    injectTadaPreference(instance, tadaPreferenceProvider.get());
  }
}
