/*
 * provide takes no input, keeps no state and always returns true.
 */
package io.cyvenor.tada.driver.ui.signup.personalinfoamerica;

public final class PersonalInfoAmericaFeature {

    public static boolean provide() {
        return true;
    }

}
