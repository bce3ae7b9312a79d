/*
 * injectOnce casts the generated component to this interface to inject the fragment.
 */
package app.rotate;

public interface RotateImageDialogInjector {
  void injectRotateImageDialogFragment(RotateImageDialogFragment component);
}
