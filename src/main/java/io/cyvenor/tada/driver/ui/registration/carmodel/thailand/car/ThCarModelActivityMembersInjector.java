/*
 * Sets the viewScrollUtil field of a RegistrationTHCarModelActivity. This happens either through a
 * MembersInjector instance that pulls a value from its Provider on each injectMembers call, or
 * directly through the static injectViewScrollUtil with a value the caller supplies.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.car;

import javax.inject.Provider;

import dagger.MembersInjector;

import io.cyvenor.tada.driver.ui.registration.taxidetail.ViewScrollController;

public final class ThCarModelActivityMembersInjector implements MembersInjector<RegistrationTHCarModelActivity> {
    private final Provider<ViewScrollController> viewScrollUtilProvider;

    public ThCarModelActivityMembersInjector(Provider<ViewScrollController> viewScrollUtilProvider) {
        this.viewScrollUtilProvider = viewScrollUtilProvider;
    }

    public static MembersInjector<RegistrationTHCarModelActivity> create(
            Provider<ViewScrollController> viewScrollUtilProvider) {
        return new ThCarModelActivityMembersInjector(viewScrollUtilProvider);
    }

    @Override
    public void injectMembers(RegistrationTHCarModelActivity instance) {
        // get is called once per injection, so the binding's scope decides whether activities
        // share one ViewScrollController.
        injectViewScrollUtil(instance, viewScrollUtilProvider.get());
    }

    public static void injectViewScrollUtil(
            RegistrationTHCarModelActivity instance, ViewScrollController viewScrollUtil) {
        instance.viewScrollUtil = viewScrollUtil;
    }
}
