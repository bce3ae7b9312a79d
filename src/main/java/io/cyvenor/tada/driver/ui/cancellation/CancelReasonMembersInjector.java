package io.cyvenor.tada.driver.ui.cancellation;

import Le.a_2;
import app.bank.display.PreferenceStore;
import dagger.MembersInjector;
import formatter.PriceFormatter;

/**
 * Fills the two fields of CancelReasonActivity. Each injectMembers call asks both providers for a
 * value again.
 */
public final class CancelReasonMembersInjector implements MembersInjector<CancelReasonActivity> {
  private final a_2<PriceFormatter> priceFormatterProvider;

  private final a_2<PreferenceStore> tadaPreferenceProvider;

  public CancelReasonMembersInjector(a_2<PriceFormatter> priceFormatterProvider,
      a_2<PreferenceStore> tadaPreferenceProvider) {
    this.priceFormatterProvider = priceFormatterProvider;
    this.tadaPreferenceProvider = tadaPreferenceProvider;
  }

  public static MembersInjector<CancelReasonActivity> create(
      a_2<PriceFormatter> priceFormatterProvider,
      a_2<PreferenceStore> tadaPreferenceProvider) {
    return new CancelReasonMembersInjector(priceFormatterProvider, tadaPreferenceProvider);
  }

  /**
   * Public static setters allow assigning a single field without going through a provider.
   */
  public static void injectPriceFormatter(CancelReasonActivity instance,
      PriceFormatter priceFormatter) {
    instance.priceFormatter = priceFormatter;
  }

  public static void injectTadaPreference(CancelReasonActivity instance,
      PreferenceStore tadaPreference) {
    instance.tadaPreference = tadaPreference;
  }

  @Override
  public void injectMembers(CancelReasonActivity instance) {
    // The price formatter is assigned before the preference store. Provider results are stored
    // unchecked.
    injectPriceFormatter(instance, priceFormatterProvider.get());
    injectTadaPreference(instance, tadaPreferenceProvider.get());
  }
}
