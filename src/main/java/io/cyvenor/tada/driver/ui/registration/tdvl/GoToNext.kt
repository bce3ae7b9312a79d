/*
 * Event object that tells the screen to advance to the next registration step.
 */
package io.cyvenor.tada.driver.ui.registration.tdvl

data object GoToNext: RegistrationTdvlEvent
