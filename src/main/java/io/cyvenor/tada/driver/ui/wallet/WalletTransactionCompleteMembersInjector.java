/*
 * Fills three fields of a WalletTransactionCompleteActivity: the price formatter, the date-time
 * formatter and the resource provider. Each value comes from a provider given at construction.
 * injectMembers reads every provider once per call and passes each value to a static setter that
 * writes the matching field.
 */
package io.cyvenor.tada.driver.ui.wallet;

import dagger.MembersInjector;
import app.compose.util.LocalizedStringFormatter;
import app.compose.util.PriceFormatter;
import app.bank.display.AppResources;

public final class WalletTransactionCompleteMembersInjector implements MembersInjector<WalletTransactionCompleteActivity> {
  private final javax.inject.Provider<PriceFormatter> priceFormatterProvider;

  private final javax.inject.Provider<LocalizedStringFormatter> dateTimeLocalizeFormatterProvider;

  /**
   * Supplies the AppResources value that ends up in the activity's resourceProvider field.
   */
  private final javax.inject.Provider<AppResources> resourceProviderProvider;

  public WalletTransactionCompleteMembersInjector(
      javax.inject.Provider<PriceFormatter> priceFormatterProvider,
      javax.inject.Provider<LocalizedStringFormatter> dateTimeLocalizeFormatterProvider,
      javax.inject.Provider<AppResources> resourceProviderProvider) {
    this.priceFormatterProvider = priceFormatterProvider;
    this.dateTimeLocalizeFormatterProvider = dateTimeLocalizeFormatterProvider;
    this.resourceProviderProvider = resourceProviderProvider;
  }

  /**
   * Static factory with the same effect as the constructor, returned as a MembersInjector.
   */
  public static MembersInjector<WalletTransactionCompleteActivity> create(
      javax.inject.Provider<PriceFormatter> priceFormatterProvider,
      javax.inject.Provider<LocalizedStringFormatter> dateTimeLocalizeFormatterProvider,
      javax.inject.Provider<AppResources> resourceProviderProvider) {
    return new WalletTransactionCompleteMembersInjector(priceFormatterProvider, dateTimeLocalizeFormatterProvider, resourceProviderProvider);
  }

  @Override
  public void injectMembers(WalletTransactionCompleteActivity instance) {
    // Fields are set in this order: price, date-time, then resources. If a provider throws, the
    // later fields stay unset.
    injectPriceFormatter(instance, priceFormatterProvider.get());
    injectDateTimeLocalizeFormatter(instance, dateTimeLocalizeFormatterProvider.get());
    injectResourceProvider(instance, resourceProviderProvider.get());
  }

  /**
   * Public and static, so a single field can be set directly without an injector; each setter only
   * assigns, with no null check.
   */
  public static void injectPriceFormatter(WalletTransactionCompleteActivity instance,
      PriceFormatter priceFormatter) {
    instance.priceFormatter = priceFormatter;
  }

  public static void injectDateTimeLocalizeFormatter(WalletTransactionCompleteActivity instance,
      LocalizedStringFormatter dateTimeLocalizeFormatter) {
    instance.dateTimeLocalizeFormatter = dateTimeLocalizeFormatter;
  }

  /**
   * Writes to resourceProvider, so the activity field must be visible from this package.
   */
  public static void injectResourceProvider(WalletTransactionCompleteActivity instance,
      AppResources resourceProvider) {
    instance.resourceProvider = resourceProvider;
  }
}
