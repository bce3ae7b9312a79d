/*
 * Fills the viewScrollUtil field of a RegistrationDgFourDoorVehicleDetailsActivity with a
 * ViewScrollController from a provider. injectMembers asks the provider for a value on each call
 * and hands it to the static injectViewScrollUtil, which does the plain field write. create is a
 * static factory for the same injector.
 */
package io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor;

import io.cyvenor.tada.driver.ui.registration.taxidetail.ViewScrollController;

public final class FourDoorVehicleDetailsActivityMembersInjector implements dagger.MembersInjector<io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor.RegistrationDgFourDoorVehicleDetailsActivity> {
    private final javax.inject.Provider<ViewScrollController> viewScrollUtilProvider;

    public FourDoorVehicleDetailsActivityMembersInjector(javax.inject.Provider<ViewScrollController> viewScrollUtilProvider) {
        this.viewScrollUtilProvider = viewScrollUtilProvider;
    }

    public static dagger.MembersInjector<io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor.RegistrationDgFourDoorVehicleDetailsActivity> create(javax.inject.Provider<ViewScrollController> viewScrollUtilProvider) {
        return new FourDoorVehicleDetailsActivityMembersInjector(viewScrollUtilProvider);
    }

    /**
     * Static, so the field can be set without an injector instance. It assigns directly, so
     * viewScrollUtil must stay visible to this package.
     */
    public static void injectViewScrollUtil(io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor.RegistrationDgFourDoorVehicleDetailsActivity instance, ViewScrollController viewScrollUtil) {
        instance.viewScrollUtil = viewScrollUtil;
    }

    @java.lang.Override()
    public void injectMembers(io.cyvenor.tada.driver.ui.registration.vehicledetails.fourdoor.RegistrationDgFourDoorVehicleDetailsActivity instance) {
        injectViewScrollUtil(instance, viewScrollUtilProvider.get());
    }
}
