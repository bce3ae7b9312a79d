/*
 * Sets the viewScrollUtil field of a RegistrationTHBikeModelActivity. This happens either through
 * a MembersInjector instance that pulls a value from its Provider on each injectMembers call, or
 * directly through the static injectViewScrollUtil with a value the caller supplies.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.thailand.bike;

import javax.inject.Provider;

import dagger.MembersInjector;

import io.cyvenor.tada.driver.ui.registration.taxidetail.ViewScrollController;

public final class ThBikeModelActivityMembersInjector implements MembersInjector<RegistrationTHBikeModelActivity> {
    private final Provider<ViewScrollController> viewScrollUtilProvider;

    public ThBikeModelActivityMembersInjector(Provider<ViewScrollController> viewScrollUtilProvider) {
        this.viewScrollUtilProvider = viewScrollUtilProvider;
    }

    public static MembersInjector<RegistrationTHBikeModelActivity> create(
            Provider<ViewScrollController> viewScrollUtilProvider) {
        return new ThBikeModelActivityMembersInjector(viewScrollUtilProvider);
    }

    @Override
    public void injectMembers(RegistrationTHBikeModelActivity instance) {
        // get is called once per injection, so the binding's scope decides whether activities
        // share one ViewScrollController.
        injectViewScrollUtil(instance, viewScrollUtilProvider.get());
    }

    public static void injectViewScrollUtil(
            RegistrationTHBikeModelActivity instance, ViewScrollController viewScrollUtil) {
        instance.viewScrollUtil = viewScrollUtil;
    }
}
