/*
 * Binds the tabs layout: a ConstraintLayout root holding an included toolbar, a SmartTabLayout and
 * a ViewPager. inflate creates the view tree, and bind resolves the three children by id in order,
 * wrapping the included toolbar's view in a ToolbarBinding before moving on. A missing child stops
 * binding with a NullPointerException naming its id. wrapper is the root itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import io.cyvenor.tada.driver.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TabsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding; the include's own children are reached through it rather than through fields
   * here.
   */
  @NonNull
  public final ToolbarBinding includeToolbar;

  @NonNull
  public final SmartTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ConstraintLayout wrapper;

  private TabsBinding(@NonNull ConstraintLayout rootView, @NonNull ToolbarBinding includeToolbar,
      @NonNull SmartTabLayout tabLayout, @NonNull ViewPager viewPager,
      @NonNull ConstraintLayout wrapper) {
    this.rootView = rootView;
    this.includeToolbar = includeToolbar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.wrapper = wrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false so the result is this layout's root; parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.includeToolbar;
      // Checked for null before ToolbarBinding.bind so a missing include is reported by id.
      // Exceptions from that nested bind are not caught and propagate as thrown.
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      id = R.id.tabLayout;
      SmartTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Same object as rootView and getRoot(); no lookup is needed.
      ConstraintLayout wrapper = (ConstraintLayout) rootView;

      return new TabsBinding((ConstraintLayout) rootView, binding_includeToolbar, tabLayout,
          viewPager, wrapper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only reached via break, naming the first child in lookup order that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
