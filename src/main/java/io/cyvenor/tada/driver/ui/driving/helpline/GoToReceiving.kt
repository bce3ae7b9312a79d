/*
 * Effect telling the help line flow to go to receiving.
 */
package io.cyvenor.tada.driver.ui.driving.helpline

data object GoToReceiving : HelpLineEffect
