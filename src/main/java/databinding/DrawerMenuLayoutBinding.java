package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.DriverProfileBinding;
import io.cyvenor.tada.driver.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class DrawerMenuLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final ConstraintLayout clWallet;

  @NonNull
  public final LinearLayout clutchMvpExchangeEventLayout;

  @NonNull
  public final TextView descClutchMvpExchangeEvent;

  @NonNull
  public final DriverProfileBinding header;

  @NonNull
  public final ImageView imgReferralBlockIcon;

  @NonNull
  public final ImageView ivPoweredByMvl;

  @NonNull
  public final ConstraintLayout layoutExit;

  @NonNull
  public final LinearLayout referralBox;

  @NonNull
  public final RecyclerView rvDrawerItems;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final TextView titleClutchMvpExchangeEvent;

  @NonNull
  public final TextView tvBGlobalAmount;

  @NonNull
  public final TextView tvBTotalAmount;

  private DrawerMenuLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView banner,
      @NonNull ConstraintLayout clWallet, @NonNull LinearLayout clutchMvpExchangeEventLayout,
      @NonNull TextView descClutchMvpExchangeEvent, @NonNull DriverProfileBinding header,
      @NonNull ImageView imgReferralBlockIcon, @NonNull ImageView ivPoweredByMvl,
      @NonNull ConstraintLayout layoutExit, @NonNull LinearLayout referralBox,
      @NonNull RecyclerView rvDrawerItems, @NonNull ScrollView svContent,
      @NonNull TextView titleClutchMvpExchangeEvent, @NonNull TextView tvBGlobalAmount,
      @NonNull TextView tvBTotalAmount) {
    this.rootView = rootView;
    this.banner = banner;
    this.clWallet = clWallet;
    this.clutchMvpExchangeEventLayout = clutchMvpExchangeEventLayout;
    this.descClutchMvpExchangeEvent = descClutchMvpExchangeEvent;
    this.header = header;
    this.imgReferralBlockIcon = imgReferralBlockIcon;
    this.ivPoweredByMvl = ivPoweredByMvl;
    this.layoutExit = layoutExit;
    this.referralBox = referralBox;
    this.rvDrawerItems = rvDrawerItems;
    this.svContent = svContent;
    this.titleClutchMvpExchangeEvent = titleClutchMvpExchangeEvent;
    this.tvBGlobalAmount = tvBGlobalAmount;
    this.tvBTotalAmount = tvBTotalAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.drawer_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerMenuLayoutBinding bind(@NonNull View rootView) {
    // The lookups stop at the first view that is missing, and id names it in the exception.
    int id;
    missingId: {
      id = R.id.banner;
      ImageView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.clWallet;
      ConstraintLayout clWallet = ViewBindings.findChildViewById(rootView, id);
      if (clWallet == null) {
        break missingId;
      }

      id = R.id.clutchMvpExchangeEventLayout;
      LinearLayout clutchMvpExchangeEventLayout = ViewBindings.findChildViewById(rootView, id);
      if (clutchMvpExchangeEventLayout == null) {
        break missingId;
      }

      id = R.id.descClutchMvpExchangeEvent;
      TextView descClutchMvpExchangeEvent = ViewBindings.findChildViewById(rootView, id);
      if (descClutchMvpExchangeEvent == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      DriverProfileBinding binding_header = DriverProfileBinding.bind(header);

      id = R.id.imgReferralBlockIcon;
      ImageView imgReferralBlockIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgReferralBlockIcon == null) {
        break missingId;
      }

      id = R.id.iv_poweredByMvl;
      ImageView ivPoweredByMvl = ViewBindings.findChildViewById(rootView, id);
      if (ivPoweredByMvl == null) {
        break missingId;
      }

      id = R.id.layout_exit;
      ConstraintLayout layoutExit = ViewBindings.findChildViewById(rootView, id);
      if (layoutExit == null) {
        break missingId;
      }

      id = R.id.referralBox;
      LinearLayout referralBox = ViewBindings.findChildViewById(rootView, id);
      if (referralBox == null) {
        break missingId;
      }

      id = R.id.rv_drawer_items;
      RecyclerView rvDrawerItems = ViewBindings.findChildViewById(rootView, id);
      if (rvDrawerItems == null) {
        break missingId;
      }

      id = R.id.sv_content;
      ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.titleClutchMvpExchangeEvent;
      TextView titleClutchMvpExchangeEvent = ViewBindings.findChildViewById(rootView, id);
      if (titleClutchMvpExchangeEvent == null) {
        break missingId;
      }

      id = R.id.tv_b_global_amount;
      TextView tvBGlobalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvBGlobalAmount == null) {
        break missingId;
      }

      id = R.id.tv_b_total_amount;
      TextView tvBTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvBTotalAmount == null) {
        break missingId;
      }

      return new DrawerMenuLayoutBinding((ConstraintLayout) rootView, banner, clWallet,
        clutchMvpExchangeEventLayout, descClutchMvpExchangeEvent, binding_header,
        imgReferralBlockIcon, ivPoweredByMvl, layoutExit, referralBox, rvDrawerItems, svContent,
        titleClutchMvpExchangeEvent, tvBGlobalAmount, tvBTotalAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
