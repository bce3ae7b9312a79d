package io.cyvenor.tada.driver.ui.delivery;

import app.bank.display.PreferenceStore;

import Le.a_2;

import format.PriceFormatter;

import dagger.MembersInjector;

/**
 * Fills priceFormatter and tadaPreference on DeliveryCancelOrFailActivity by writing the fields
 * directly, so neither field can be private.
 */
public final class DeliveryCancelOrFailMembersInjector implements MembersInjector<DeliveryCancelOrFailActivity> {
  private final a_2<PriceFormatter> priceFormatterProvider;

  private final a_2<PreferenceStore> preferenceProvider;

  public DeliveryCancelOrFailMembersInjector(a_2<PriceFormatter> priceFormatterProvider,
      a_2<PreferenceStore> preferenceProvider) {
    this.priceFormatterProvider = priceFormatterProvider;
    this.preferenceProvider = preferenceProvider;
  }

  public static MembersInjector<DeliveryCancelOrFailActivity> create(
      a_2<PriceFormatter> priceFormatterProvider,
      a_2<PreferenceStore> preferenceProvider) {
    return new DeliveryCancelOrFailMembersInjector(priceFormatterProvider, preferenceProvider);
  }

  /**
   * Each provider's get() is called once per injection, with the price formatter set first.
   */
  @Override
  public void injectMembers(DeliveryCancelOrFailActivity instance) {
    injectPriceFormatter(instance, priceFormatterProvider.get());
    injectTadaPreference(instance, preferenceProvider.get());
  }

  public static void injectPriceFormatter(DeliveryCancelOrFailActivity instance,
      PriceFormatter priceFormatter) {
    instance.priceFormatter = priceFormatter;
  }

  /**
   * This sets the activity field named tadaPreference, not one named preference.
   */
  public static void injectTadaPreference(DeliveryCancelOrFailActivity instance,
      PreferenceStore tadaPreference) {
    instance.tadaPreference = tadaPreference;
  }
}
