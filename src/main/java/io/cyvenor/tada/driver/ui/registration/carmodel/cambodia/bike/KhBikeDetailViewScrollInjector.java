/*
 * Fills the viewScrollUtil field of a RegistrationKHBikeDetailActivity from a Provider of
 * ViewScrollController. injectMembers asks the provider for one controller per call and passes it
 * to the static injectViewScrollUtil, which can also be called directly with a controller already
 * in hand.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike;

import javax.inject.Provider;
import dagger.MembersInjector;
import io.cyvenor.tada.driver.ui.registration.taxidetail.ViewScrollController;

public final class KhBikeDetailViewScrollInjector implements MembersInjector<RegistrationKHBikeDetailActivity> {
  private final Provider<ViewScrollController> viewScrollUtilProvider;

  public KhBikeDetailViewScrollInjector(Provider<ViewScrollController> viewScrollUtilProvider) {
    this.viewScrollUtilProvider = viewScrollUtilProvider;
  }

  public static MembersInjector<RegistrationKHBikeDetailActivity> create(
      Provider<ViewScrollController> viewScrollUtilProvider) {
    return new KhBikeDetailViewScrollInjector(viewScrollUtilProvider);
  }

  public static void injectViewScrollUtil(RegistrationKHBikeDetailActivity instance,
      ViewScrollController viewScrollUtil) {
    // Assigns the field directly, so the field must stay visible to this package; the value is
    // stored as given.
    instance.viewScrollUtil = viewScrollUtil;
  }

  @Override
  public void injectMembers(RegistrationKHBikeDetailActivity instance) {
    // Each call makes one get() on the provider; whether this yields a new or shared controller
    // depends on that provider.
    injectViewScrollUtil(instance, viewScrollUtilProvider.get());
  }
}
