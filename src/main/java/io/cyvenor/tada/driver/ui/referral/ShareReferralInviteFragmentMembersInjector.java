package io.cyvenor.tada.driver.ui.referral;

import app.compose.util.PriceFormatter;

/**
 * Sets the price formatter on ShareReferralInviteFragment, reading the provider on each
 * injectMembers call.
 */
public final class ShareReferralInviteFragmentMembersInjector implements E9.b_2<ShareReferralInviteFragment> {
  private final Le.a_2<PriceFormatter> priceFormatterProvider;

  public ShareReferralInviteFragmentMembersInjector(
      Le.a_2<PriceFormatter> priceFormatterProvider) {
    this.priceFormatterProvider = priceFormatterProvider;
  }

  public static E9.b_2<ShareReferralInviteFragment> create(
      Le.a_2<PriceFormatter> priceFormatterProvider) {
    return new ShareReferralInviteFragmentMembersInjector(priceFormatterProvider);
  }

  /**
   * Lets a caller set the field directly, with no provider.
   */
  public static void injectPriceFormatter(ShareReferralInviteFragment instance,
      PriceFormatter priceFormatter) {
    instance.priceFormatter = priceFormatter;
  }

  @Override
  public void injectMembers(ShareReferralInviteFragment instance) {
    injectPriceFormatter(instance, priceFormatterProvider.get());
  }
}
