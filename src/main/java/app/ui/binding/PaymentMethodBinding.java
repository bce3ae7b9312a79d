/*
 * Gives non-null access to a tab strip, a ViewPager, a fragment container, a child
 * ConstraintLayout, an ImageView and a TextView in one layout. inflate creates the layout
 * unattached, optionally adds it to a parent, and then calls bind. bind looks up the six children
 * in order and throws with the resource name of the first one missing, so a returned binding
 * always has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import io.cyvenor.tada.driver.R;

public final class PaymentMethodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final SmartTabLayout customViewPagerTab;

  @NonNull
  public final FragmentContainerView fragmentContainerView;

  @NonNull
  public final ImageView ivPaymentMethod;

  /**
   * This is a child ConstraintLayout found by id. It is a different view from the private root.
   */
  @NonNull
  public final ConstraintLayout tabLayout;

  @NonNull
  public final TextView tvPaymentMethod;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so instances come only from bind after all six lookups have succeeded.
   */
  private PaymentMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmartTabLayout customViewPagerTab,
      @NonNull FragmentContainerView fragmentContainerView, @NonNull ImageView ivPaymentMethod,
      @NonNull ConstraintLayout tabLayout, @NonNull TextView tvPaymentMethod,
      @NonNull ViewPager viewPager) {
    this.root = rootView;
    this.customViewPagerTab = customViewPagerTab;
    this.fragmentContainerView = fragmentContainerView;
    this.ivPaymentMethod = ivPaymentMethod;
    this.tabLayout = tabLayout;
    this.tvPaymentMethod = tvPaymentMethod;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root, not the parent. A given
    // parent only supplies layout params.
    View root = inflater.inflate(2131558698, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still holding that lookup's id. Only a complete pass
    // reaches the return.
    missingId: {
      id = R.id.custom_view_pager_tab;
      SmartTabLayout customViewPagerTab = ViewBindings.findChildViewById(rootView, id);
      if (customViewPagerTab == null) {
        break missingId;
      }

      id = R.id.fragment_container_view;
      FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = R.id.iv_payment_method;
      ImageView ivPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (ivPaymentMethod == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      ConstraintLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_payment_method;
      TextView tvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethod == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast, not looked up; a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new PaymentMethodBinding((ConstraintLayout) rootView, customViewPagerTab,
          fragmentContainerView, ivPaymentMethod, tabLayout, tvPaymentMethod, viewPager);
    }
    // Example: if view_pager is absent, the first five lookups succeed and id is R.id.view_pager
    // at the break. The message then names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
