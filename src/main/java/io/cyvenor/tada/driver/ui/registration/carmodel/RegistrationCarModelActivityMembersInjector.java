package io.cyvenor.tada.driver.ui.registration.carmodel;

import dagger.MembersInjector;

import Le.a_2;

import io.cyvenor.tada.driver.ui.registration.taxidetail.ViewScrollController;

/**
 * Sets viewScrollUtil on a RegistrationCarModelActivity from viewScrollUtilProvider.
 */
public final class RegistrationCarModelActivityMembersInjector implements MembersInjector<RegistrationCarModelActivity> {
    private final a_2<ViewScrollController> viewScrollUtilProvider;

    public RegistrationCarModelActivityMembersInjector(a_2<ViewScrollController> viewScrollUtilProvider) {
        this.viewScrollUtilProvider = viewScrollUtilProvider;
    }

    public static MembersInjector<RegistrationCarModelActivity> create(a_2<ViewScrollController> viewScrollUtilProvider) {
        return new RegistrationCarModelActivityMembersInjector(viewScrollUtilProvider);
    }

    /**
     * The field must stay accessible from this package for this assignment to compile.
     */
    public static void injectViewScrollUtil(RegistrationCarModelActivity activity, ViewScrollController viewScrollUtil) {
        activity.viewScrollUtil = viewScrollUtil;
    }

    @Override
    public void injectMembers(RegistrationCarModelActivity activity) {
        // Fetches from the provider on each call, and injecting again overwrites the field.
        injectViewScrollUtil(activity, this.viewScrollUtilProvider.get());
    }
}
