package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.bike;

import Le.a_2;
import E9.b_2;
import io.cyvenor.tada.driver.ui.registration.taxidetail.ViewScrollController;

public final class KhBikeDetailViewScrollInjector implements b_2<RegistrationKHBikeDetailActivity> {
  private final a_2<ViewScrollController> viewScrollUtilProvider;

  public KhBikeDetailViewScrollInjector(a_2<ViewScrollController> viewScrollUtilProvider) {
    this.viewScrollUtilProvider = viewScrollUtilProvider;
  }

  public static b_2<RegistrationKHBikeDetailActivity> create(
      a_2<ViewScrollController> viewScrollUtilProvider) {
    return new KhBikeDetailViewScrollInjector(viewScrollUtilProvider);
  }

  /**
   * Assigns the field directly, so viewScrollUtil on the activity must not be private.
   */
  public static void injectViewScrollUtil(RegistrationKHBikeDetailActivity instance,
      ViewScrollController viewScrollUtil) {
    instance.viewScrollUtil = viewScrollUtil;
  }

  @Override
  public void injectMembers(RegistrationKHBikeDetailActivity instance) {
    // Calls the provider on every injection, so each activity gets whatever get() returns at that
    // moment.
    injectViewScrollUtil(instance, viewScrollUtilProvider.get());
  }
}
