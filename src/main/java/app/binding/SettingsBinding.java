/*
 * Gives typed fields for a settings layout whose root is a ScrollView and that holds 39 required
 * children: text labels, Switch toggles, LinearLayout rows, plain View items and a toolbar. The
 * inflate overloads create the layout and pass its root to bind, which checks every id in
 * ascending order of id name, stops at the first one that is missing and throws with that id's
 * name. Only after all 39 lookups succeed are the views handed, by position, to the private
 * constructor, which stores them in final fields. The toolbar child is wrapped in a nested
 * ToolBarBinding during the lookups rather than stored as a view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.tawhidbank.R;

public final class SettingsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the same view that was passed to bind.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView authsmsLabel;

  @NonNull
  public final LinearLayout autoLockLayout;

  @NonNull
  public final TextView autoblockLabel;

  @NonNull
  public final LinearLayout changePinLayout;

  @NonNull
  public final TextView changenumLabel;

  @NonNull
  public final TextView changepassLabel;

  @NonNull
  public final TextView changepinLabel;

  @NonNull
  public final TextView deactiveLabel;

  @NonNull
  public final TextView emailEnableLabel;

  @NonNull
  public final TextView emailVerifyLabel;

  @NonNull
  public final TextView exitLabel;

  @NonNull
  public final TextView fingerPrintLabel;

  /**
   * All six Switch fields are android.widget.Switch, so the layout must use that class or a
   * subclass at these ids; any other class fails with ClassCastException during bind.
   */
  @NonNull
  public final Switch fingerPrintSwitch;

  @NonNull
  public final TextView langLabel;

  @NonNull
  public final LinearLayout llBalanceVisible;

  @NonNull
  public final LinearLayout llChangePass;

  @NonNull
  public final LinearLayout llEmailEnable;

  @NonNull
  public final LinearLayout llEmailVerify;

  @NonNull
  public final LinearLayout llFingerprint;

  @NonNull
  public final TextView operationsmsLabel;

  @NonNull
  public final TextView pinLabel;

  @NonNull
  public final Switch pinSwitch;

  @NonNull
  public final TextView profileLabel;

  /**
   * Typed as plain View, so razdel1 to razdel3 accept any kind of view with their ids; bind checks
   * only that each is present.
   */
  @NonNull
  public final View razdel1;

  @NonNull
  public final View razdel2;

  @NonNull
  public final View razdel3;

  @NonNull
  public final TextView secundLabel;

  @NonNull
  public final TextView selectedLang;

  @NonNull
  public final Switch smsOperationSwitch;

  @NonNull
  public final Switch smsauthSwitch;

  @NonNull
  public final Switch swBalanceVisible;

  @NonNull
  public final Switch swEnableEmail;

  /**
   * A nested binding built from the toolbar child; the toolbar's own views are reached through it,
   * not through fields here.
   */
  @NonNull
  public final ToolBarBinding toolbarBinding;

  @NonNull
  public final TextView tvBalanceVisible;

  @NonNull
  public final TextView tvEmail;

  /**
   * These four fields, like the razdel ones, are plain View, so the layout can change their widget
   * class without touching this code.
   */
  @NonNull
  public final View viewBalance;

  @NonNull
  public final View viewChangePass;

  @NonNull
  public final View viewEmail;

  @NonNull
  public final View viewEmailEnable;

  /**
   * Parameters follow the field order and bind passes them by position; neighbouring parameters of
   * the same type, such as the many TextViews, could be swapped in the call without any compile
   * error, so the order must be kept matched with bind.
   */
  private SettingsBinding(@NonNull ScrollView rootView, @NonNull TextView authsmsLabel,
      @NonNull LinearLayout autoLockLayout, @NonNull TextView autoblockLabel,
      @NonNull LinearLayout changePinLayout, @NonNull TextView changenumLabel,
      @NonNull TextView changepassLabel, @NonNull TextView changepinLabel,
      @NonNull TextView deactiveLabel, @NonNull TextView emailEnableLabel,
      @NonNull TextView emailVerifyLabel, @NonNull TextView exitLabel,
      @NonNull TextView fingerPrintLabel, @NonNull Switch fingerPrintSwitch,
      @NonNull TextView langLabel, @NonNull LinearLayout llBalanceVisible,
      @NonNull LinearLayout llChangePass, @NonNull LinearLayout llEmailEnable,
      @NonNull LinearLayout llEmailVerify, @NonNull LinearLayout llFingerprint,
      @NonNull TextView operationsmsLabel, @NonNull TextView pinLabel, @NonNull Switch pinSwitch,
      @NonNull TextView profileLabel, @NonNull View razdel1, @NonNull View razdel2,
      @NonNull View razdel3, @NonNull TextView secundLabel, @NonNull TextView selectedLang,
      @NonNull Switch smsOperationSwitch, @NonNull Switch smsauthSwitch,
      @NonNull Switch swBalanceVisible, @NonNull Switch swEnableEmail,
      @NonNull ToolBarBinding toolbarBinding, @NonNull TextView tvBalanceVisible,
      @NonNull TextView tvEmail, @NonNull View viewBalance, @NonNull View viewChangePass,
      @NonNull View viewEmail, @NonNull View viewEmailEnable) {
    // Each field is assigned once here and never changed, so a binding always points at the views
    // of the one inflated layout it was built from.
    this.rootView = rootView;
    this.authsmsLabel = authsmsLabel;
    this.autoLockLayout = autoLockLayout;
    this.autoblockLabel = autoblockLabel;
    this.changePinLayout = changePinLayout;
    this.changenumLabel = changenumLabel;
    this.changepassLabel = changepassLabel;
    this.changepinLabel = changepinLabel;
    this.deactiveLabel = deactiveLabel;
    this.emailEnableLabel = emailEnableLabel;
    this.emailVerifyLabel = emailVerifyLabel;
    this.exitLabel = exitLabel;
    this.fingerPrintLabel = fingerPrintLabel;
    this.fingerPrintSwitch = fingerPrintSwitch;
    this.langLabel = langLabel;
    this.llBalanceVisible = llBalanceVisible;
    this.llChangePass = llChangePass;
    this.llEmailEnable = llEmailEnable;
    this.llEmailVerify = llEmailVerify;
    this.llFingerprint = llFingerprint;
    this.operationsmsLabel = operationsmsLabel;
    this.pinLabel = pinLabel;
    this.pinSwitch = pinSwitch;
    this.profileLabel = profileLabel;
    this.razdel1 = razdel1;
    this.razdel2 = razdel2;
    this.razdel3 = razdel3;
    this.secundLabel = secundLabel;
    this.selectedLang = selectedLang;
    this.smsOperationSwitch = smsOperationSwitch;
    this.smsauthSwitch = smsauthSwitch;
    this.swBalanceVisible = swBalanceVisible;
    this.swEnableEmail = swEnableEmail;
    this.toolbarBinding = toolbarBinding;
    this.tvBalanceVisible = tvBalanceVisible;
    this.tvEmail = tvEmail;
    this.viewBalance = viewBalance;
    this.viewChangePass = viewChangePass;
    this.viewEmail = viewEmail;
    this.viewEmailEnable = viewEmailEnable;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView root, which is the view to set as content or add to a parent when
    // inflated without attaching.
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching; the root's XML layout parameters then
    // have no parent to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so a non-null parent only lends layout parameters;
    // attaching happens in the check below.
    View root = inflater.inflate(R.layout.activity_new_settings, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this throws NullPointerException, so attaching
      // requires a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in ascending order of id name, comparing by character code so an underscore sorts
   * before a letter and a capital before a lowercase letter, for example auto_lock before
   * autoblock and smsOperation before smsauth. That order decides which id is reported when
   * several are missing: with pinSwitch and tv_email both absent, the message names pinSwitch.
   */
  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which goes into the error message.
    int id;
    missingId: {
      id = R.id.authsmsLabel;
      TextView authsmsLabel = ViewBindings.findChildViewById(rootView, id);
      if (authsmsLabel == null) {
        break missingId;
      }

      // The field autoLockLayout reads the id auto_lock; the field names also differ from their
      // ids for change_pin, autoblock, secund, smsOperation and smsauth, so renaming an id in the
      // layout means editing its line here, not a same-named field.
      id = R.id.auto_lock;
      LinearLayout autoLockLayout = ViewBindings.findChildViewById(rootView, id);
      if (autoLockLayout == null) {
        break missingId;
      }

      id = R.id.autoblock;
      TextView autoblockLabel = ViewBindings.findChildViewById(rootView, id);
      if (autoblockLabel == null) {
        break missingId;
      }

      id = R.id.change_pin;
      LinearLayout changePinLayout = ViewBindings.findChildViewById(rootView, id);
      if (changePinLayout == null) {
        break missingId;
      }

      id = R.id.changenumLabel;
      TextView changenumLabel = ViewBindings.findChildViewById(rootView, id);
      if (changenumLabel == null) {
        break missingId;
      }

      id = R.id.changepassLabel;
      TextView changepassLabel = ViewBindings.findChildViewById(rootView, id);
      if (changepassLabel == null) {
        break missingId;
      }

      id = R.id.changepinLabel;
      TextView changepinLabel = ViewBindings.findChildViewById(rootView, id);
      if (changepinLabel == null) {
        break missingId;
      }

      id = R.id.deactiveLabel;
      TextView deactiveLabel = ViewBindings.findChildViewById(rootView, id);
      if (deactiveLabel == null) {
        break missingId;
      }

      id = R.id.emailEnableLabel;
      TextView emailEnableLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailEnableLabel == null) {
        break missingId;
      }

      id = R.id.emailVerifyLabel;
      TextView emailVerifyLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailVerifyLabel == null) {
        break missingId;
      }

      id = R.id.exitLabel;
      TextView exitLabel = ViewBindings.findChildViewById(rootView, id);
      if (exitLabel == null) {
        break missingId;
      }

      id = R.id.fingerPrintLabel;
      TextView fingerPrintLabel = ViewBindings.findChildViewById(rootView, id);
      if (fingerPrintLabel == null) {
        break missingId;
      }

      id = R.id.fingerPrintSwitch;
      // The lookup casts on assignment: a view at this id that is not a Switch throws
      // ClassCastException here instead of reaching the missing-id branch.
      Switch fingerPrintSwitch = ViewBindings.findChildViewById(rootView, id);
      if (fingerPrintSwitch == null) {
        break missingId;
      }

      id = R.id.langLabel;
      TextView langLabel = ViewBindings.findChildViewById(rootView, id);
      if (langLabel == null) {
        break missingId;
      }

      id = R.id.ll_balance_visible;
      // The five ll_ ids must each be a LinearLayout or subclass; a view of another class at one
      // of them fails with ClassCastException, not with the missing-view message.
      LinearLayout llBalanceVisible = ViewBindings.findChildViewById(rootView, id);
      if (llBalanceVisible == null) {
        break missingId;
      }

      id = R.id.ll_change_pass;
      LinearLayout llChangePass = ViewBindings.findChildViewById(rootView, id);
      if (llChangePass == null) {
        break missingId;
      }

      id = R.id.ll_email_enable;
      LinearLayout llEmailEnable = ViewBindings.findChildViewById(rootView, id);
      if (llEmailEnable == null) {
        break missingId;
      }

      id = R.id.ll_email_verify;
      LinearLayout llEmailVerify = ViewBindings.findChildViewById(rootView, id);
      if (llEmailVerify == null) {
        break missingId;
      }

      id = R.id.ll_fingerprint;
      LinearLayout llFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (llFingerprint == null) {
        break missingId;
      }

      id = R.id.operationsmsLabel;
      TextView operationsmsLabel = ViewBindings.findChildViewById(rootView, id);
      if (operationsmsLabel == null) {
        break missingId;
      }

      id = R.id.pinLabel;
      TextView pinLabel = ViewBindings.findChildViewById(rootView, id);
      if (pinLabel == null) {
        break missingId;
      }

      id = R.id.pinSwitch;
      Switch pinSwitch = ViewBindings.findChildViewById(rootView, id);
      if (pinSwitch == null) {
        break missingId;
      }

      id = R.id.profileLabel;
      TextView profileLabel = ViewBindings.findChildViewById(rootView, id);
      if (profileLabel == null) {
        break missingId;
      }

      id = R.id.razdel1;
      // Any view class satisfies this and the next two lookups, so only a missing id can stop bind
      // here.
      View razdel1 = ViewBindings.findChildViewById(rootView, id);
      if (razdel1 == null) {
        break missingId;
      }

      id = R.id.razdel2;
      View razdel2 = ViewBindings.findChildViewById(rootView, id);
      if (razdel2 == null) {
        break missingId;
      }

      id = R.id.razdel3;
      View razdel3 = ViewBindings.findChildViewById(rootView, id);
      if (razdel3 == null) {
        break missingId;
      }

      // The id secund feeds the field secundLabel; the names do not match.
      id = R.id.secund;
      TextView secundLabel = ViewBindings.findChildViewById(rootView, id);
      if (secundLabel == null) {
        break missingId;
      }

      id = R.id.selectedLang;
      TextView selectedLang = ViewBindings.findChildViewById(rootView, id);
      if (selectedLang == null) {
        break missingId;
      }

      // The id smsOperation is stored as smsOperationSwitch, and the next lookup's smsauth as
      // smsauthSwitch.
      id = R.id.smsOperation;
      Switch smsOperationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (smsOperationSwitch == null) {
        break missingId;
      }

      id = R.id.smsauth;
      Switch smsauthSwitch = ViewBindings.findChildViewById(rootView, id);
      if (smsauthSwitch == null) {
        break missingId;
      }

      id = R.id.sw_balance_visible;
      Switch swBalanceVisible = ViewBindings.findChildViewById(rootView, id);
      if (swBalanceVisible == null) {
        break missingId;
      }

      id = R.id.sw_enable_email;
      Switch swEnableEmail = ViewBindings.findChildViewById(rootView, id);
      if (swEnableEmail == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested binding is built before the five lookups that follow; if any of them fails, it
      // is discarded along with the thrown exception.
      ToolBarBinding toolbarBinding = ToolBarBinding.bind(toolbar);

      id = R.id.tv_balance_visible;
      TextView tvBalanceVisible = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceVisible == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.view_balance;
      // The four view_ lookups are typed as plain View, so like the razdel ones they can fail only
      // by being absent.
      View viewBalance = ViewBindings.findChildViewById(rootView, id);
      if (viewBalance == null) {
        break missingId;
      }

      id = R.id.view_change_pass;
      View viewChangePass = ViewBindings.findChildViewById(rootView, id);
      if (viewChangePass == null) {
        break missingId;
      }

      id = R.id.view_email;
      View viewEmail = ViewBindings.findChildViewById(rootView, id);
      if (viewEmail == null) {
        break missingId;
      }

      id = R.id.view_email_enable;
      View viewEmailEnable = ViewBindings.findChildViewById(rootView, id);
      if (viewEmailEnable == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a ScrollView; the arguments
      // must stay in the constructor's positional order.
      return new SettingsBinding((ScrollView) rootView, authsmsLabel, autoLockLayout, autoblockLabel,
          changePinLayout, changenumLabel, changepassLabel, changepinLabel, deactiveLabel, emailEnableLabel,
          emailVerifyLabel, exitLabel, fingerPrintLabel, fingerPrintSwitch, langLabel, llBalanceVisible,
          llChangePass, llEmailEnable, llEmailVerify, llFingerprint, operationsmsLabel, pinLabel, pinSwitch,
          profileLabel, razdel1, razdel2, razdel3, secundLabel, selectedLang, smsOperationSwitch, smsauthSwitch,
          swBalanceVisible, swEnableEmail, toolbarBinding, tvBalanceVisible, tvEmail, viewBalance,
          viewChangePass, viewEmail, viewEmailEnable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than a binding returned, so callers never receive an
    // instance with a missing view; the message holds the full resource name of the first failed
    // id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
