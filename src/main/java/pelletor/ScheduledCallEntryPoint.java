package pelletor;

/**
 * BaseFragment casts its generated component to this to inject ScheduledCallFragment.
 */
public interface ScheduledCallEntryPoint {

  void injectScheduledCallFragment(ScheduledCallFragment scheduledCallFragment);
}
