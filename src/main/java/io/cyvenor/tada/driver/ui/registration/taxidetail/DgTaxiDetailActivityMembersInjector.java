/*
 * Fills the viewScrollUtil field of a RegistrationDgTaxiDetailActivity with a
 * ViewScrollController. The create method builds the injector around a Provider. On each
 * injectMembers call it asks that provider for a value and hands it to the static
 * injectViewScrollUtil, which performs the field write. The static method can also be called
 * directly to set the field with any supplied controller, without a provider.
 */
package io.cyvenor.tada.driver.ui.registration.taxidetail;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class DgTaxiDetailActivityMembersInjector implements MembersInjector<RegistrationDgTaxiDetailActivity> {
  private final Provider<ViewScrollController> viewScrollUtilProvider;

  public DgTaxiDetailActivityMembersInjector(
      Provider<ViewScrollController> viewScrollUtilProvider) {
    this.viewScrollUtilProvider = viewScrollUtilProvider;
  }

  public static MembersInjector<RegistrationDgTaxiDetailActivity> create(
      Provider<ViewScrollController> viewScrollUtilProvider) {
    return new DgTaxiDetailActivityMembersInjector(viewScrollUtilProvider);
  }

  @Override
  public void injectMembers(RegistrationDgTaxiDetailActivity instance) {
    injectViewScrollUtil(instance, viewScrollUtilProvider.get());
  }

  public static void injectViewScrollUtil(RegistrationDgTaxiDetailActivity instance,
      ViewScrollController viewScrollUtil) {
    instance.viewScrollUtil = viewScrollUtil;
  }
}
