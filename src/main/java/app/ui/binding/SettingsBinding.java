/*
 * Binds the settings screen. inflate builds R.layout.settings and passes the root to bind, which
 * resolves each named child in a fixed order and hands them all to the private constructor. Most
 * children are plain views, but the included toolbar is wrapped in its own ToolbarBinding, so
 * callers reach it through includeToolbar. The root ScrollView serves both as the result of
 * getRoot and as the wrapper field. If any looked-up child is absent, bind throws a
 * NullPointerException naming that id rather than returning a partly filled binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.cyvenor.tada.driver.R;
import io.cyvenor.tada.driver.ui.component.SettingMenuButton;

public final class SettingsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot typed as ScrollView; it is the same object as the
   * public wrapper field.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SettingMenuButton applicationBtn;

  @NonNull
  public final SettingMenuButton biometricSettingButton;

  @NonNull
  public final SettingMenuButton btnNotificationSound;

  @NonNull
  public final SettingMenuButton changeCarBtn;

  @NonNull
  public final TextView countryEmoji;

  @NonNull
  public final SettingMenuButton devPageButton;

  @NonNull
  public final SettingMenuButton favoriteNavigationBtn;

  /**
   * Unlike the other fields this is a nested binding, not a view; bind builds it from the view
   * found under include_toolbar.
   */
  @NonNull
  public final ToolbarBinding includeToolbar;

  @NonNull
  public final TextView languageLabelText;

  @NonNull
  public final SettingMenuButton metricSystemSettingButton;

  @NonNull
  public final SettingMenuButton personalDocumentsBtn;

  @NonNull
  public final SettingMenuButton personalInfoBtn;

  @NonNull
  public final LinearLayout settingBtnsLayout;

  @NonNull
  public final TextView titleTV;

  @NonNull
  public final SettingMenuButton tosBtn;

  @NonNull
  public final TextView versionTV;

  /**
   * Not a child lookup: bind fills it with the root itself, so it always refers to the same
   * ScrollView as getRoot().
   */
  @NonNull
  public final ScrollView wrapper;

  private SettingsBinding(@NonNull ScrollView rootView, @NonNull SettingMenuButton applicationBtn,
      @NonNull SettingMenuButton biometricSettingButton,
      @NonNull SettingMenuButton btnNotificationSound, @NonNull SettingMenuButton changeCarBtn,
      @NonNull TextView countryEmoji, @NonNull SettingMenuButton devPageButton,
      @NonNull SettingMenuButton favoriteNavigationBtn, @NonNull ToolbarBinding includeToolbar,
      @NonNull TextView languageLabelText,
      @NonNull SettingMenuButton metricSystemSettingButton,
      @NonNull SettingMenuButton personalDocumentsBtn, @NonNull SettingMenuButton personalInfoBtn,
      @NonNull LinearLayout settingBtnsLayout, @NonNull TextView titleTV,
      @NonNull SettingMenuButton tosBtn, @NonNull TextView versionTV,
      @NonNull ScrollView wrapper) {
    this.rootView = rootView;
    this.applicationBtn = applicationBtn;
    this.biometricSettingButton = biometricSettingButton;
    this.btnNotificationSound = btnNotificationSound;
    this.changeCarBtn = changeCarBtn;
    this.countryEmoji = countryEmoji;
    this.devPageButton = devPageButton;
    this.favoriteNavigationBtn = favoriteNavigationBtn;
    this.includeToolbar = includeToolbar;
    this.languageLabelText = languageLabelText;
    this.metricSystemSettingButton = metricSystemSettingButton;
    this.personalDocumentsBtn = personalDocumentsBtn;
    this.personalInfoBtn = personalInfoBtn;
    this.settingBtnsLayout = settingBtnsLayout;
    this.titleTV = titleTV;
    this.tosBtn = tosBtn;
    this.versionTV = versionTV;
    this.wrapper = wrapper;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving it to the caller to place the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the parent only supplies layout params. The addView below
    // attaches when asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end in bind, so a layout lacking a required view fails the same way
    // however the binding is made.
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that is reported in the exception.
    int id;
    // id is set before each lookup, so a break exits with it naming the view not found, and all
    // later lookups are skipped. For example, with application_btn present and
    // biometric_setting_button absent, the message names biometric_setting_button.
    missingId: {
      id = R.id.application_btn;
      SettingMenuButton applicationBtn = ViewBindings.findChildViewById(rootView, id);
      if (applicationBtn == null) {
        break missingId;
      }

      id = R.id.biometric_setting_button;
      SettingMenuButton biometricSettingButton = ViewBindings.findChildViewById(rootView, id);
      if (biometricSettingButton == null) {
        break missingId;
      }

      id = R.id.btn_notification_sound;
      SettingMenuButton btnNotificationSound = ViewBindings.findChildViewById(rootView, id);
      if (btnNotificationSound == null) {
        break missingId;
      }

      id = R.id.change_car_btn;
      SettingMenuButton changeCarBtn = ViewBindings.findChildViewById(rootView, id);
      if (changeCarBtn == null) {
        break missingId;
      }

      id = R.id.country_emoji;
      TextView countryEmoji = ViewBindings.findChildViewById(rootView, id);
      if (countryEmoji == null) {
        break missingId;
      }

      id = R.id.dev_page_button;
      SettingMenuButton devPageButton = ViewBindings.findChildViewById(rootView, id);
      if (devPageButton == null) {
        break missingId;
      }

      id = R.id.favorite_navigation_btn;
      SettingMenuButton favoriteNavigationBtn = ViewBindings.findChildViewById(rootView, id);
      if (favoriteNavigationBtn == null) {
        break missingId;
      }

      id = R.id.include_toolbar;
      // Fetched as a plain View because only its presence is checked here; its inner views are
      // left to ToolbarBinding.bind.
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      // Runs only after the null check above, so ToolbarBinding.bind always receives a non-null
      // view.
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      id = R.id.language_label_text;
      TextView languageLabelText = ViewBindings.findChildViewById(rootView, id);
      if (languageLabelText == null) {
        break missingId;
      }

      id = R.id.metric_system_setting_button;
      SettingMenuButton metricSystemSettingButton = ViewBindings.findChildViewById(rootView, id);
      if (metricSystemSettingButton == null) {
        break missingId;
      }

      id = R.id.personal_documents_btn;
      SettingMenuButton personalDocumentsBtn = ViewBindings.findChildViewById(rootView, id);
      if (personalDocumentsBtn == null) {
        break missingId;
      }

      id = R.id.personal_info_btn;
      SettingMenuButton personalInfoBtn = ViewBindings.findChildViewById(rootView, id);
      if (personalInfoBtn == null) {
        break missingId;
      }

      id = R.id.setting_btns_layout;
      LinearLayout settingBtnsLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingBtnsLayout == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      id = R.id.tos_btn;
      SettingMenuButton tosBtn = ViewBindings.findChildViewById(rootView, id);
      if (tosBtn == null) {
        break missingId;
      }

      id = R.id.versionTV;
      TextView versionTV = ViewBindings.findChildViewById(rootView, id);
      if (versionTV == null) {
        break missingId;
      }

      // The root is the wrapper, so it is taken by cast rather than looked up among the children.
      // A root that is not a ScrollView fails here with ClassCastException, after every child was
      // found.
      ScrollView wrapper = (ScrollView) rootView;

      // The same root object is passed twice, once as rootView and once as wrapper.
      return new SettingsBinding((ScrollView) rootView, applicationBtn, biometricSettingButton,
          btnNotificationSound, changeCarBtn, countryEmoji, devPageButton, favoriteNavigationBtn,
          binding_includeToolbar, languageLabelText, metricSystemSettingButton,
          personalDocumentsBtn, personalInfoBtn, settingBtnsLayout, titleTV, tosBtn, versionTV,
          wrapper);
    }
    // Reached only through a break, with id naming the first absent view; getResourceName yields
    // the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
