/*
 * Holds a class-name key string in a public static field that is not final.
 */
package io.cyvenor.tada.driver.ui.signup.additional;

public final class SignUpAdditionalKeysA {
    public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.signup.additional.v";
}
