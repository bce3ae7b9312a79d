/*
 * Sets the viewScrollUtil field of a RegistrationDgVehicleDetailsActivity from a
 * ViewScrollController provider. injectMembers fetches a value from the provider on every call and
 * delegates to the static injectViewScrollUtil for the assignment. create builds an injector
 * around the given provider.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi;

import io.cyvenor.tada.driver.ui.registration.taxidetail.ViewScrollController;

public final class VehicleDetailsActivityMembersInjector implements dagger.MembersInjector<io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi.RegistrationDgVehicleDetailsActivity> {
    private final javax.inject.Provider<ViewScrollController> viewScrollUtilProvider;

    public VehicleDetailsActivityMembersInjector(javax.inject.Provider<ViewScrollController> viewScrollUtilProvider) {
        this.viewScrollUtilProvider = viewScrollUtilProvider;
    }

    public static dagger.MembersInjector<io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi.RegistrationDgVehicleDetailsActivity> create(javax.inject.Provider<ViewScrollController> viewScrollUtilProvider) {
        return new VehicleDetailsActivityMembersInjector(viewScrollUtilProvider);
    }

    /**
     * Static, so it works without an injector instance. It writes the field directly, so the field
     * has to be visible to this package.
     */
    public static void injectViewScrollUtil(io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi.RegistrationDgVehicleDetailsActivity instance, ViewScrollController viewScrollUtil) {
        instance.viewScrollUtil = viewScrollUtil;
    }

    @java.lang.Override()
    public void injectMembers(io.cyvenor.tada.driver.ui.registration.vehicledetails.taxi.RegistrationDgVehicleDetailsActivity instance) {
        injectViewScrollUtil(instance, viewScrollUtilProvider.get());
    }
}
