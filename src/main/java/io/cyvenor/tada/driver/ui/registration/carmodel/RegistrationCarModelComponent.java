/*
 * Declares the injection method called on the car model activity's component.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel;

public interface RegistrationCarModelComponent {

    void injectRegistrationCarModelActivity(RegistrationCarModelActivity activity);
}
