/*
 * Declares the injection method called on the Dg car model activity's component.
 */
package io.cyvenor.tada.driver.ui.registration.carmodel;

public interface RegistrationDgCarModelComponent {

    void injectRegistrationDgCarModelActivity(RegistrationDgCarModelActivity activity);
}
