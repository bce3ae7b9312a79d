package ui.booking;

/**
 * Disclaimer casts its generated component to this to inject WaitingCallFragment.
 */
public interface WaitingCallEntryPoint {

  void injectWaitingCallFragment(WaitingCallFragment waitingCallFragment);
}
