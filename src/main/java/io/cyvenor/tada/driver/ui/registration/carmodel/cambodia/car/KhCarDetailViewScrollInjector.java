package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.car;

import Le.a_2;
import E9.b_2;
import io.cyvenor.tada.driver.ui.registration.taxidetail.ViewScrollController;

public final class KhCarDetailViewScrollInjector implements b_2<RegistrationKHCarDetailActivity> {
  private final a_2<ViewScrollController> viewScrollUtilProvider;

  public KhCarDetailViewScrollInjector(a_2<ViewScrollController> viewScrollUtilProvider) {
    this.viewScrollUtilProvider = viewScrollUtilProvider;
  }

  public static b_2<RegistrationKHCarDetailActivity> create(
      a_2<ViewScrollController> viewScrollUtilProvider) {
    return new KhCarDetailViewScrollInjector(viewScrollUtilProvider);
  }

  /**
   * Assigns the field directly, so viewScrollUtil on the activity must not be private.
   */
  public static void injectViewScrollUtil(RegistrationKHCarDetailActivity instance,
      ViewScrollController viewScrollUtil) {
    instance.viewScrollUtil = viewScrollUtil;
  }

  @Override
  public void injectMembers(RegistrationKHCarDetailActivity instance) {
    // Calls the provider on every injection, so each activity gets whatever get() returns at that
    // moment.
    injectViewScrollUtil(instance, viewScrollUtilProvider.get());
  }
}
