/*
 * Fills the viewScrollUtil field of a RegistrationKHCarDetailActivity from a Provider of
 * ViewScrollController. injectMembers fetches one controller from the provider per call and passes
 * it to the static injectViewScrollUtil, which can also be called on its own with a controller
 * already in hand.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.car;

import javax.inject.Provider;
import dagger.MembersInjector;
import io.cyvenor.tada.driver.ui.registration.taxidetail.ViewScrollController;

public final class KhCarDetailViewScrollInjector implements MembersInjector<RegistrationKHCarDetailActivity> {
  private final Provider<ViewScrollController> viewScrollUtilProvider;

  public KhCarDetailViewScrollInjector(Provider<ViewScrollController> viewScrollUtilProvider) {
    this.viewScrollUtilProvider = viewScrollUtilProvider;
  }

  public static MembersInjector<RegistrationKHCarDetailActivity> create(
      Provider<ViewScrollController> viewScrollUtilProvider) {
    return new KhCarDetailViewScrollInjector(viewScrollUtilProvider);
  }

  public static void injectViewScrollUtil(RegistrationKHCarDetailActivity instance,
      ViewScrollController viewScrollUtil) {
    // Plain field assignment; the field must remain reachable from this package, and the value is
    // stored without any checks.
    instance.viewScrollUtil = viewScrollUtil;
  }

  @Override
  public void injectMembers(RegistrationKHCarDetailActivity instance) {
    // One provider get() per call; whether that returns the same controller each time depends on
    // the provider.
    injectViewScrollUtil(instance, viewScrollUtilProvider.get());
  }
}
