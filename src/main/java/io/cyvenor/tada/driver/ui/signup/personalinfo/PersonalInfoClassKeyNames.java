/*
 * Holds one class name as a public, static, reassignable String field.
 */
package io.cyvenor.tada.driver.ui.signup.personalinfo;

public final class PersonalInfoClassKeyNames {

    public static String lazyClassKeyName = "io.cyvenor.tada.driver.ui.signup.personalinfo.C0";

}
