/*
 * Declares an empty final class with no members or logic.
 */
package io.cyvenor.tada.driver.ui;

public final class SplashScreenModule {}
