package ralvavo.missionlist;

/**
 * Fragment-component entry point that fills MissionListFragment's injected fields.
 */
public interface MissionListEntryPoint {
  void injectMissionListFragment(MissionListFragment missionListFragment);
}
