/*
 * Sets the car model registration activity's viewScrollUtil field from a provider. create wraps
 * the provider in an injector. injectMembers asks the provider for a controller on each call and
 * assigns it through the static injectViewScrollUtil, which callers can also use directly with a
 * controller they already have.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel;

import dagger.MembersInjector;

import javax.inject.Provider;

import io.cyvenor.tada.driver.ui.registration.taxidetail.ViewScrollController;

public final class RegistrationCarModelActivityMembersInjector implements MembersInjector<RegistrationCarModelActivity> {
    private final Provider<ViewScrollController> viewScrollUtilProvider;

    public RegistrationCarModelActivityMembersInjector(Provider<ViewScrollController> viewScrollUtilProvider) {
        this.viewScrollUtilProvider = viewScrollUtilProvider;
    }

    public static MembersInjector<RegistrationCarModelActivity> create(Provider<ViewScrollController> viewScrollUtilProvider) {
        return new RegistrationCarModelActivityMembersInjector(viewScrollUtilProvider);
    }

    public static void injectViewScrollUtil(RegistrationCarModelActivity activity, ViewScrollController viewScrollUtil) {
        activity.viewScrollUtil = viewScrollUtil;
    }

    @Override
    public void injectMembers(RegistrationCarModelActivity activity) {
        // get() runs on every injection, so whether activities share one controller depends on how
        // the provider is scoped.
        injectViewScrollUtil(activity, this.viewScrollUtilProvider.get());
    }
}
