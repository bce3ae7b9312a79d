/*
 * Gives typed, non-null references to the views of the fragment_tab layout: a ComposeView, a
 * TabLayout, a ViewPager2, a title text, a divider and the included toolbar. The toolbar is
 * wrapped in its own ToolbarBinding. Both inflate overloads inflate the layout and pass the root
 * to bind, the only place instances are made. bind checks six IDs in order and either returns a
 * complete binding or throws for the first missing one. The root must be a ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;

/**
 * It represents a layout file at res/layout/fragment_tab.xml.
 * <p>
 * Provides access to all views in that layout by their ID.
 *
 * @see TabScreenBinding#bind(View)
 * @see TabScreenBinding#getRoot()
 * @see TabScreenBinding#inflate(LayoutInflater)
 * @see TabScreenBinding#inflate(LayoutInflater, ViewGroup, boolean)
 */
public final class TabScreenBinding implements ViewBinding {
  /**
   * The layout root, exposed through getRoot. bind casts it to ConstraintLayout, so a root of
   * another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ComposeView lets Compose UI live inside this view hierarchy. What it shows is set on it
   * elsewhere.
   */
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final View divider;

  /**
   * A nested binding for the included toolbar rather than a View. bind builds it from the view
   * found under include_toolbar.
   */
  @NonNull
  public final ToolbarBinding includeToolbar;

  @NonNull
  public final TextView screenTitleText;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so bind is the only way to create an instance, which is what keeps every field
   * non-null.
   */
  private TabScreenBinding(@NonNull ConstraintLayout rootView, @NonNull ComposeView composeView,
      @NonNull View divider, @NonNull ToolbarBinding includeToolbar,
      @NonNull TextView screenTitleText, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.divider = divider;
    this.includeToolbar = includeToolbar;
    this.screenTitleText = screenTitleText;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater so the layout root, not the parent, is returned, and attaching
    // is done below. attachToParent true requires a non-null parent, since addView is called on
    // it.
    View root = inflater.inflate(R.layout.fragment_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabScreenBinding bind(@NonNull View rootView) {
    // id is set before each lookup so the break leaves it holding the ID that was not found.
    // Lookups stop at the first miss. For example, a missing tab_layout stops the checks with
    // view_pager never tried.
    int id;
    missingId: {
      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.include_toolbar;
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      // The toolbar view is wrapped in its own binding here. Any exception from
      // ToolbarBinding.bind passes straight out of this method before the remaining IDs are
      // checked.
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      id = R.id.screen_title_text;
      TextView screenTitleText = ViewBindings.findChildViewById(rootView, id);
      if (screenTitleText == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new TabScreenBinding((ConstraintLayout) rootView, composeView, divider,
          binding_includeToolbar, screenTitleText, tabLayout, viewPager);
    }
    // Reached only through a break. getResourceName gives the full name, of the form
    // package:id/tab_layout, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
