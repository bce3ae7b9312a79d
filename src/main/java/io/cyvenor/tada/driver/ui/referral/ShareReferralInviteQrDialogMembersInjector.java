/*
 * Sets the priceFormatter field of a ReferralDialogFragment; injectMembers pulls one value from
 * the provider stored at construction on each call.
 */
package io.cyvenor.tada.driver.ui.referral;

import app.compose.util.PriceFormatter;

public final class ShareReferralInviteQrDialogMembersInjector implements dagger.MembersInjector<ReferralDialogFragment> {
  private final javax.inject.Provider<PriceFormatter> priceFormatterProvider;

  public ShareReferralInviteQrDialogMembersInjector(
      javax.inject.Provider<PriceFormatter> priceFormatterProvider) {
    this.priceFormatterProvider = priceFormatterProvider;
  }

  public static dagger.MembersInjector<ReferralDialogFragment> create(
      javax.inject.Provider<PriceFormatter> priceFormatterProvider) {
    // Equivalent to the constructor, typed as the MembersInjector interface.
    return new ShareReferralInviteQrDialogMembersInjector(priceFormatterProvider);
  }

  /**
   * Direct field write; lets a caller set the formatter without a provider.
   */
  public static void injectPriceFormatter(ReferralDialogFragment instance,
      PriceFormatter priceFormatter) {
    instance.priceFormatter = priceFormatter;
  }

  @Override
  public void injectMembers(ReferralDialogFragment instance) {
    injectPriceFormatter(instance, priceFormatterProvider.get());
  }
}
