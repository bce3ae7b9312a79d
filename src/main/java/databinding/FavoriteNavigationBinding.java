/*
 * Binds the favorite_navigation layout. inflate inflates it detached, adds it to parent when asked
 * and hands the root to bind. bind finds the two FavoriteNavigationView children by id and wraps
 * them with the ConstraintLayout root. If either child is missing, bind throws
 * NullPointerException naming the first absent id, and fvNavigationGoogle is checked before
 * fvNavigationWaze.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.setting.FavoriteNavigationView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class FavoriteNavigationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both views are required, so neither field is null on a constructed binding.
   */
  @NonNull
  public final FavoriteNavigationView fvNavigationGoogle;

  @NonNull
  public final FavoriteNavigationView fvNavigationWaze;

  private FavoriteNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull FavoriteNavigationView fvNavigationGoogle, @NonNull FavoriteNavigationView fvNavigationWaze) {
    this.rootView = rootView;
    this.fvNavigationGoogle = fvNavigationGoogle;
    this.fvNavigationWaze = fvNavigationWaze;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root; with true, LayoutInflater would
    // return parent, and bind would cast and search the wrong view.
    View root = inflater.inflate(R.layout.favorite_navigation, parent, false);
    // A true attachToParent with a null parent cannot reach addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteNavigationBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing, and id names it in the exception.
    int id;
    // Example: with only fvNavigationWaze missing, the first check passes, id moves to the
    // fvNavigationWaze id and the second break leaves the block carrying it.
    missingId: {
      id = R.id.fvNavigationGoogle;
      FavoriteNavigationView fvNavigationGoogle = ViewBindings.findChildViewById(rootView, id);
      if (fvNavigationGoogle == null) {
        break missingId;
      }

      id = R.id.fvNavigationWaze;
      FavoriteNavigationView fvNavigationWaze = ViewBindings.findChildViewById(rootView, id);
      if (fvNavigationWaze == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FavoriteNavigationBinding((ConstraintLayout) rootView, fvNavigationGoogle,
        fvNavigationWaze);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
