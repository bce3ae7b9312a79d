/*
 * Fills the viewScrollUtil field of a RegistrationKHTukTukDetailsActivity from a Provider of
 * ViewScrollController. injectMembers takes one controller from the provider per call and passes
 * it to the static injectViewScrollUtil, which can also be used directly with a controller already
 * in hand, for example in a test.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk;

import javax.inject.Provider;
import dagger.MembersInjector;
import io.cyvenor.tada.driver.ui.registration.taxidetail.ViewScrollController;

public final class TukTukDetailViewScrollInjector implements MembersInjector<RegistrationKHTukTukDetailsActivity> {
  private final Provider<ViewScrollController> viewScrollUtilProvider;

  public TukTukDetailViewScrollInjector(Provider<ViewScrollController> viewScrollUtilProvider) {
    this.viewScrollUtilProvider = viewScrollUtilProvider;
  }

  public static MembersInjector<RegistrationKHTukTukDetailsActivity> create(
      Provider<ViewScrollController> viewScrollUtilProvider) {
    return new TukTukDetailViewScrollInjector(viewScrollUtilProvider);
  }

  public static void injectViewScrollUtil(RegistrationKHTukTukDetailsActivity instance,
      ViewScrollController viewScrollUtil) {
    // Direct field write; the field must stay visible to this package, and the controller is
    // stored unchecked.
    instance.viewScrollUtil = viewScrollUtil;
  }

  @Override
  public void injectMembers(RegistrationKHTukTukDetailsActivity instance) {
    // Calls get() once per injection; whether the controller is shared or new depends on the
    // provider.
    injectViewScrollUtil(instance, viewScrollUtilProvider.get());
  }
}
