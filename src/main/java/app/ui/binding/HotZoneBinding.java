/*
 * Binds the hot zone layout, exposing a colour area, a level row, low and high labels, and eight
 * image-and-text pairs numbered 0 through 7. inflate builds the view tree and hands the root to
 * bind. bind looks up twenty children in a fixed order and throws with the resource name of the
 * first one absent. zoneInfoLayout is the root itself rather than a found child. The level views
 * are separate fields, not an array, so callers working from a level number must pick the matching
 * pair themselves.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;

public final class HotZoneBinding implements ViewBinding {
  /**
   * Shared with zoneInfoLayout, since both hold the same cast root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView highText;

  @NonNull
  public final ConstraintLayout hotZoneColorView;

  /**
   * This is a LinearLayout, unlike the ConstraintLayout colour view. The generic lookup casts to
   * the variable's type, so a different view class under this id fails with ClassCastException
   * rather than a break.
   */
  @NonNull
  public final LinearLayout hotZoneLevelView;

  /**
   * Levels run from 0 to 7, each with one ImageView and one TextView. Pair n is levelNImage with
   * levelNText, for example level3Image with level3Text.
   */
  @NonNull
  public final ImageView level0Image;

  @NonNull
  public final TextView level0Text;

  @NonNull
  public final ImageView level1Image;

  @NonNull
  public final TextView level1Text;

  @NonNull
  public final ImageView level2Image;

  @NonNull
  public final TextView level2Text;

  @NonNull
  public final ImageView level3Image;

  @NonNull
  public final TextView level3Text;

  @NonNull
  public final ImageView level4Image;

  @NonNull
  public final TextView level4Text;

  @NonNull
  public final ImageView level5Image;

  @NonNull
  public final TextView level5Text;

  @NonNull
  public final ImageView level6Image;

  @NonNull
  public final TextView level6Text;

  @NonNull
  public final ImageView level7Image;

  @NonNull
  public final TextView level7Text;

  /**
   * Found last among the children, after all sixteen level views, so its id is reported only when
   * everything before it was found.
   */
  @NonNull
  public final TextView lowText;

  /**
   * Not looked up. bind assigns the cast root here, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout zoneInfoLayout;

  /**
   * Takes twenty-two references in field order. Only bind calls it, and only after every lookup
   * has returned non-null.
   */
  private HotZoneBinding(@NonNull ConstraintLayout rootView, @NonNull TextView highText,
      @NonNull ConstraintLayout hotZoneColorView, @NonNull LinearLayout hotZoneLevelView,
      @NonNull ImageView level0Image, @NonNull TextView level0Text,
      @NonNull ImageView level1Image, @NonNull TextView level1Text,
      @NonNull ImageView level2Image, @NonNull TextView level2Text,
      @NonNull ImageView level3Image, @NonNull TextView level3Text,
      @NonNull ImageView level4Image, @NonNull TextView level4Text,
      @NonNull ImageView level5Image, @NonNull TextView level5Text,
      @NonNull ImageView level6Image, @NonNull TextView level6Text,
      @NonNull ImageView level7Image, @NonNull TextView level7Text, @NonNull TextView lowText,
      @NonNull ConstraintLayout zoneInfoLayout) {
    this.rootView = rootView;
    this.highText = highText;
    this.hotZoneColorView = hotZoneColorView;
    this.hotZoneLevelView = hotZoneLevelView;
    this.level0Image = level0Image;
    this.level0Text = level0Text;
    this.level1Image = level1Image;
    this.level1Text = level1Text;
    this.level2Image = level2Image;
    this.level2Text = level2Text;
    this.level3Image = level3Image;
    this.level3Text = level3Text;
    this.level4Image = level4Image;
    this.level4Text = level4Text;
    this.level5Image = level5Image;
    this.level5Text = level5Text;
    this.level6Image = level6Image;
    this.level6Text = level6Text;
    this.level7Image = level7Image;
    this.level7Text = level7Text;
    this.lowText = lowText;
    this.zoneInfoLayout = zoneInfoLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotZoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the root unattached, with no parent and no attach, for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params only, and addView below does the attaching. Calling
    // with attachToParent true and a null parent throws at that call.
    View root = inflater.inflate(2131558686, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotZoneBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // The order of lookups is the order of reported failures, because id is updated before each
      // search. With highText present and hotZoneColorView absent, the message names
      // hotZoneColorView even if later views are missing too.
      id = R.id.highText;
      TextView highText = ViewBindings.findChildViewById(rootView, id);
      if (highText == null) {
        break missingId;
      }

      id = R.id.hotZoneColorView;
      ConstraintLayout hotZoneColorView = ViewBindings.findChildViewById(rootView, id);
      if (hotZoneColorView == null) {
        break missingId;
      }

      id = R.id.hotZoneLevelView;
      LinearLayout hotZoneLevelView = ViewBindings.findChildViewById(rootView, id);
      if (hotZoneLevelView == null) {
        break missingId;
      }

      // findChildViewById calls findViewById on each child of rootView, so a level view nested
      // deeper, such as inside hotZoneLevelView, would still be found.
      id = R.id.level0Image;
      ImageView level0Image = ViewBindings.findChildViewById(rootView, id);
      if (level0Image == null) {
        break missingId;
      }

      id = R.id.level0Text;
      TextView level0Text = ViewBindings.findChildViewById(rootView, id);
      if (level0Text == null) {
        break missingId;
      }

      id = R.id.level1Image;
      ImageView level1Image = ViewBindings.findChildViewById(rootView, id);
      if (level1Image == null) {
        break missingId;
      }

      id = R.id.level1Text;
      TextView level1Text = ViewBindings.findChildViewById(rootView, id);
      if (level1Text == null) {
        break missingId;
      }

      id = R.id.level2Image;
      ImageView level2Image = ViewBindings.findChildViewById(rootView, id);
      if (level2Image == null) {
        break missingId;
      }

      id = R.id.level2Text;
      TextView level2Text = ViewBindings.findChildViewById(rootView, id);
      if (level2Text == null) {
        break missingId;
      }

      id = R.id.level3Image;
      ImageView level3Image = ViewBindings.findChildViewById(rootView, id);
      if (level3Image == null) {
        break missingId;
      }

      id = R.id.level3Text;
      TextView level3Text = ViewBindings.findChildViewById(rootView, id);
      if (level3Text == null) {
        break missingId;
      }

      id = R.id.level4Image;
      ImageView level4Image = ViewBindings.findChildViewById(rootView, id);
      if (level4Image == null) {
        break missingId;
      }

      id = R.id.level4Text;
      TextView level4Text = ViewBindings.findChildViewById(rootView, id);
      if (level4Text == null) {
        break missingId;
      }

      id = R.id.level5Image;
      ImageView level5Image = ViewBindings.findChildViewById(rootView, id);
      if (level5Image == null) {
        break missingId;
      }

      id = R.id.level5Text;
      TextView level5Text = ViewBindings.findChildViewById(rootView, id);
      if (level5Text == null) {
        break missingId;
      }

      id = R.id.level6Image;
      ImageView level6Image = ViewBindings.findChildViewById(rootView, id);
      if (level6Image == null) {
        break missingId;
      }

      id = R.id.level6Text;
      TextView level6Text = ViewBindings.findChildViewById(rootView, id);
      if (level6Text == null) {
        break missingId;
      }

      id = R.id.level7Image;
      ImageView level7Image = ViewBindings.findChildViewById(rootView, id);
      if (level7Image == null) {
        break missingId;
      }

      id = R.id.level7Text;
      TextView level7Text = ViewBindings.findChildViewById(rootView, id);
      if (level7Text == null) {
        break missingId;
      }

      id = R.id.lowText;
      TextView lowText = ViewBindings.findChildViewById(rootView, id);
      if (lowText == null) {
        break missingId;
      }

      // Cast, not searched. A root of another class throws ClassCastException here rather than the
      // missing-view error.
      ConstraintLayout zoneInfoLayout = (ConstraintLayout) rootView;

      return new HotZoneBinding((ConstraintLayout) rootView, highText, hotZoneColorView,
          hotZoneLevelView, level0Image, level0Text, level1Image, level1Text, level2Image,
          level2Text, level3Image, level3Text, level4Image, level4Text, level5Image, level5Text,
          level6Image, level6Text, level7Image, level7Text, lowText, zoneInfoLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException carrying the resource name, such as one ending in
    // id/level5Text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
