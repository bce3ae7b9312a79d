package io.cyvenor.tada.driver.ui.referral;

import app.compose.util.PriceFormatter;

/**
 * Sets the price formatter on ReferralDialogFragment, reading the provider on each injectMembers
 * call.
 */
public final class ShareReferralInviteQrDialogMembersInjector implements E9.b_2<ReferralDialogFragment> {
  private final Le.a_2<PriceFormatter> priceFormatterProvider;

  public ShareReferralInviteQrDialogMembersInjector(
      Le.a_2<PriceFormatter> priceFormatterProvider) {
    this.priceFormatterProvider = priceFormatterProvider;
  }

  public static E9.b_2<ReferralDialogFragment> create(
      Le.a_2<PriceFormatter> priceFormatterProvider) {
    return new ShareReferralInviteQrDialogMembersInjector(priceFormatterProvider);
  }

  /**
   * Lets a caller set the field directly, with no provider.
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
