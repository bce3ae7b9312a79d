/*
 * Sets the viewScrollUtil field of a RegistrationUSACarModelActivity. This happens either through
 * a MembersInjector instance that pulls a value from its Provider on each injectMembers call, or
 * directly through the static injectViewScrollUtil with a value the caller supplies.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel.usa;

import javax.inject.Provider;

import dagger.MembersInjector;

import io.cyvenor.tada.driver.ui.registration.taxidetail.ViewScrollController;

public final class UsaCarModelActivityMembersInjector implements MembersInjector<RegistrationUSACarModelActivity> {
    private final Provider<ViewScrollController> viewScrollUtilProvider;

    public UsaCarModelActivityMembersInjector(
            Provider<ViewScrollController> viewScrollUtilProvider) {
        this.viewScrollUtilProvider = viewScrollUtilProvider;
    }

    public static MembersInjector<RegistrationUSACarModelActivity> create(
            Provider<ViewScrollController> viewScrollUtilProvider) {
        return new UsaCarModelActivityMembersInjector(viewScrollUtilProvider);
    }

    @Override
    public void injectMembers(RegistrationUSACarModelActivity instance) {
        // get is called once per injection, so the binding's scope decides whether activities
        // share one ViewScrollController.
        injectViewScrollUtil(instance, viewScrollUtilProvider.get());
    }

    public static void injectViewScrollUtil(
            RegistrationUSACarModelActivity instance, ViewScrollController viewScrollUtil) {
        instance.viewScrollUtil = viewScrollUtil;
    }
}
