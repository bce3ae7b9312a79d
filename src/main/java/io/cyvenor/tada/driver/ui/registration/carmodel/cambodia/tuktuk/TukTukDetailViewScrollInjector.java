package io.cyvenor.tada.driver.ui.registration.carmodel.cambodia.tuktuk;

import Le.a_2;
import E9.b_2;
import io.cyvenor.tada.driver.ui.registration.taxidetail.ViewScrollController;

public final class TukTukDetailViewScrollInjector implements b_2<RegistrationKHTukTukDetailsActivity> {
  private final a_2<ViewScrollController> viewScrollUtilProvider;

  public TukTukDetailViewScrollInjector(a_2<ViewScrollController> viewScrollUtilProvider) {
    this.viewScrollUtilProvider = viewScrollUtilProvider;
  }

  public static b_2<RegistrationKHTukTukDetailsActivity> create(
      a_2<ViewScrollController> viewScrollUtilProvider) {
    return new TukTukDetailViewScrollInjector(viewScrollUtilProvider);
  }

  /**
   * Assigns the field directly, so viewScrollUtil on the activity must not be private.
   */
  public static void injectViewScrollUtil(RegistrationKHTukTukDetailsActivity instance,
      ViewScrollController viewScrollUtil) {
    instance.viewScrollUtil = viewScrollUtil;
  }

  @Override
  public void injectMembers(RegistrationKHTukTukDetailsActivity instance) {
    // Calls the provider on every injection, so each activity gets whatever get() returns at that
    // moment.
    injectViewScrollUtil(instance, viewScrollUtilProvider.get());
  }
}
