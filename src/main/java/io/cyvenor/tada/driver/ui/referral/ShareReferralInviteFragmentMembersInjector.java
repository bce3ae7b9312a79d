/*
 * Sets the priceFormatter field of a ShareReferralInviteFragment from a provider given at
 * construction; injectMembers asks the provider for one value on each call.
 */
package io.cyvenor.tada.driver.ui.referral;

import app.compose.util.PriceFormatter;

public final class ShareReferralInviteFragmentMembersInjector implements dagger.MembersInjector<ShareReferralInviteFragment> {
  private final javax.inject.Provider<PriceFormatter> priceFormatterProvider;

  public ShareReferralInviteFragmentMembersInjector(
      javax.inject.Provider<PriceFormatter> priceFormatterProvider) {
    this.priceFormatterProvider = priceFormatterProvider;
  }

  public static dagger.MembersInjector<ShareReferralInviteFragment> create(
      javax.inject.Provider<PriceFormatter> priceFormatterProvider) {
    // Same as the constructor, returned as the MembersInjector interface.
    return new ShareReferralInviteFragmentMembersInjector(priceFormatterProvider);
  }

  /**
   * Writes the field directly, so a caller can set the formatter without going through a provider.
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
