/*
 * Binds LoginScreen's annotated view fields to views in its layout and clears them again. The
 * one-argument constructor searches the window's decor view; the two-argument one looks up each id
 * under the given root. unbind nulls the same fields and can run only once per binding.
 */
package ca.elvenix.smartclass.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

import com.scottyab.showhidepasswordedittext.ShowHidePasswordEditText;

public class LoginScreen_ViewBinding implements Unbinder {
  private LoginScreen target;

  @UiThread
  public LoginScreen_ViewBinding(LoginScreen target) {
    // Uses the whole window as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginScreen_ViewBinding(LoginScreen target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the description string
    // names the field in that error.
    target.txtVersion = Utils.findRequiredViewAsType(source, R.id.txt_version, "field 'txtVersion'", TextView.class);
    target.txtEnv = Utils.findRequiredViewAsType(source, R.id.txt_env, "field 'txtEnv'", TextView.class);
    target.txtRegion = Utils.findRequiredViewAsType(source, R.id.txt_region, "field 'txtRegion'", TextView.class);
    target.app_info = Utils.findRequiredViewAsType(source, R.id.app_info, "field 'app_info'", TextView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_Password, "field 'etPassword'", ShowHidePasswordEditText.class);
    target.txt_SignIn = Utils.findRequiredViewAsType(source, R.id.txt_SignIn, "field 'txt_SignIn'", Button.class);
    target.txt_ForgotPass = Utils.findRequiredViewAsType(source, R.id.txt_ForgotPass, "field 'txt_ForgotPass'", TextView.class);
    target.et_Email = Utils.findRequiredViewAsType(source, R.id.et_Email, "field 'et_Email'", EditText.class);
    target.cb_Remember = Utils.findRequiredViewAsType(source, R.id.cb_Remember, "field 'cb_Remember'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginScreen target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer refers to the activity.
    this.target = null;

    target.txtVersion = null;
    target.txtEnv = null;
    target.txtRegion = null;
    target.app_info = null;
    target.etPassword = null;
    target.txt_SignIn = null;
    target.txt_ForgotPass = null;
    target.et_Email = null;
    target.cb_Remember = null;
  }
}
