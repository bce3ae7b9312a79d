/*
 * Holds the same class name string as PersonalInfoAmericaClassKeyNames, reassignable on its own.
 */
package io.cyvenor.tada.driver.ui.signup.personalinfoamerica;

public final class PersonalInfoAmericaClassKeyRegistry {

    public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.signup.personalinfoamerica.d0";

}
