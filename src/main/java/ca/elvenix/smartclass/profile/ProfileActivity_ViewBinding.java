/*
 * Wires the profile screen's views into a ProfileActivity's fields and sends clicks on three
 * controls to the activity's single onViewClicked handler. The constructor looks up each view by
 * resource id through ButterKnife's Utils, which throws if a required view is missing or has the
 * wrong type. The three clickable views are also kept in this object's own fields, so unbind can
 * still reach them after it has nulled the activity's fields. unbind clears everything and may run
 * only once per binding.
 */
package ca.elvenix.smartclass.profile;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mikhaellopez.circularimageview.CircularImageView;

public class ProfileActivity_ViewBinding implements Unbinder {
  private ProfileActivity target;

  /**
   * Private copy of the save button kept only for unbind, because target.btnSave is set to null
   * before the listeners are removed.
   */
  private View btnSaveView;

  private View btnChangePasswordView;

  private View fabSelectImageView;

  /**
   * Uses the window's decor view as the search root, so ids are found anywhere in the activity's
   * window. The activity must already have set its content view, or every lookup throws.
   */
  public ProfileActivity_ViewBinding(ProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.myImageView = Utils.findRequiredViewAsType(source, R.id.my_image_view, "field 'myImageView'", CircularImageView.class);
    target.etFirstName = Utils.findRequiredViewAsType(source, R.id.et_firstName, "field 'etFirstName'", TextView.class);
    target.etLastName = Utils.findRequiredViewAsType(source, R.id.et_lastName, "field 'etLastName'", TextView.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", TextView.class);
    target.etContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'etContact'", TextView.class);
    target.rbMale = Utils.findRequiredViewAsType(source, R.id.rbMale, "field 'rbMale'", RadioButton.class);
    target.rbFemale = Utils.findRequiredViewAsType(source, R.id.rbFemale, "field 'rbFemale'", RadioButton.class);
    target.rgGender = Utils.findRequiredViewAsType(source, R.id.rgGender, "field 'rgGender'", RadioGroup.class);
    // findRequiredView followed by castView, rather than findRequiredViewAsType, keeps the plain
    // View so the listener can be attached to it. The message names both the field and the method
    // so a lookup failure points at both.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    // The debouncing listener filters quick repeated taps, so onViewClicked does not run twice for
    // one burst of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three controls call the same handler, and the activity tells them apart by the
        // clicked view p0.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change_password, "field 'btnChangePassword' and method 'onViewClicked'");
    target.btnChangePassword = Utils.castView(view, R.id.btn_change_password, "field 'btnChangePassword'", TextView.class);
    btnChangePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_select_image, "field 'fabSelectImage' and method 'onViewClicked'");
    target.fabSelectImage = Utils.castView(view, R.id.fab_select_image, "field 'fabSelectImage'", FloatingActionButton.class);
    fabSelectImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProfileActivity target = this.target;
    // Reading target into a local and then nulling the field makes a second unbind fail with this
    // exception instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.myImageView = null;
    target.etFirstName = null;
    target.etLastName = null;
    target.etEmail = null;
    target.etContact = null;
    target.rbMale = null;
    target.rbFemale = null;
    target.rgGender = null;
    target.btnSave = null;
    target.btnChangePassword = null;
    target.fabSelectImage = null;

    // Listeners are removed so the views no longer hold the anonymous listeners, each of which
    // captures the activity.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    btnChangePasswordView.setOnClickListener(null);
    btnChangePasswordView = null;
    fabSelectImageView.setOnClickListener(null);
    fabSelectImageView = null;
  }
}
