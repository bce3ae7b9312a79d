package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car;

import Le.a_2;

import dagger.MembersInjector;

import io.cyvenor.tada.driver.ui.registration.taxidetail.ViewScrollController;

/**
 * Writes viewScrollUtil directly, so that field must stay visible to this package.
 */
public final class ThCarModelActivityMembersInjector implements MembersInjector<RegistrationTHCarModelActivity> {
    private final a_2<ViewScrollController> viewScrollUtilProvider;

    public ThCarModelActivityMembersInjector(a_2<ViewScrollController> viewScrollUtilProvider) {
        this.viewScrollUtilProvider = viewScrollUtilProvider;
    }

    public static MembersInjector<RegistrationTHCarModelActivity> create(
            a_2<ViewScrollController> viewScrollUtilProvider) {
        return new ThCarModelActivityMembersInjector(viewScrollUtilProvider);
    }

    @Override
    public void injectMembers(RegistrationTHCarModelActivity instance) {
        // get() is called on every injectMembers call; nothing is cached here.
        injectViewScrollUtil(instance, viewScrollUtilProvider.get());
    }

    public static void injectViewScrollUtil(
            RegistrationTHCarModelActivity instance, ViewScrollController viewScrollUtil) {
        instance.viewScrollUtil = viewScrollUtil;
    }
}
