// Stand-in for the nFilter secure keypad SDK (not served): the keypad's result callback.
package com.melvivio.nfilter.command.view;

/**
 * Receives a result each time a key changes the entered digits.
 */
public interface NFilterOnClickListener {
    void onNFilterClick(NFilterTO result);
}
