/*
 * Sets the Dg car model registration activity's viewScrollUtil field from a provider. create
 * builds the injector around that provider. injectMembers takes a controller from the provider
 * each time and writes it through the static injectViewScrollUtil, which can also be called
 * directly with an existing controller.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel;

import dagger.MembersInjector;

import javax.inject.Provider;

import io.cyvenor.tada.driver.ui.registration.taxidetail.ViewScrollController;

public final class RegistrationDgCarModelActivityMembersInjector implements MembersInjector<RegistrationDgCarModelActivity> {
    private final Provider<ViewScrollController> viewScrollUtilProvider;

    public RegistrationDgCarModelActivityMembersInjector(Provider<ViewScrollController> viewScrollUtilProvider) {
        this.viewScrollUtilProvider = viewScrollUtilProvider;
    }

    public static MembersInjector<RegistrationDgCarModelActivity> create(Provider<ViewScrollController> viewScrollUtilProvider) {
        return new RegistrationDgCarModelActivityMembersInjector(viewScrollUtilProvider);
    }

    public static void injectViewScrollUtil(RegistrationDgCarModelActivity activity, ViewScrollController viewScrollUtil) {
        activity.viewScrollUtil = viewScrollUtil;
    }

    @Override
    public void injectMembers(RegistrationDgCarModelActivity activity) {
        // A fresh get() call per injection, so whether instances are shared follows from the
        // provider's scoping.
        injectViewScrollUtil(activity, this.viewScrollUtilProvider.get());
    }
}
