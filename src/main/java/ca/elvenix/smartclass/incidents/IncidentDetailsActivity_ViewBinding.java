/*
 * Binds the views of an incident details screen to fields of IncidentDetailsActivity, wires click
 * handling for the date and time values, and later undoes all of it. The constructor looks up each
 * required view by resource id under a source view, casts it to the field's declared type and
 * stores it on the target. The date and time value views also get debouncing click listeners that
 * forward to target.onClick. unbind must follow binding exactly once: it nulls every field and
 * detaches both listeners, and a second call throws.
 */
package ca.elvenix.smartclass.incidents;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

import com.hbb20.CountryCodePicker;

import info.hoang8f.android.segmented.SegmentedGroup;

public class IncidentDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; set to null by unbind, which is how a repeated
   * unbind is detected.
   */
  private IncidentDetailsActivity target;

  /**
   * The date value view, kept only so unbind can detach its click listener.
   */
  private View view7f0a05b7;

  /**
   * The time value view, kept for the same reason as the date view.
   */
  private View view7f0a05c6;

  public IncidentDetailsActivity_ViewBinding(IncidentDetailsActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public IncidentDetailsActivity_ViewBinding(final IncidentDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each quoted description names the field, so a missing view or a type mismatch produces an
    // error that points at that field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtDateHeading = Utils.findRequiredViewAsType(source, R.id.txt_incident_date_heading, "field 'txtDateHeading'", TextView.class);
    // Looked up untyped first because the same view is needed both as a typed field and as the
    // host of a click listener.
    view = Utils.findRequiredView(source, R.id.txt_incident_date_value, "field 'txtDateValue' and method 'onClick'");
    target.txtDateValue = Utils.castView(view, R.id.txt_incident_date_value, "field 'txtDateValue'", TextView.class);
    view7f0a05b7 = view;
    // Rapid repeat taps are suppressed by the debouncing listener, so a double tap yields one
    // onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Date and time both call the same onClick, so the activity must tell them apart by the
        // view it receives.
        target.onClick(p0);
      }
    });
    // The local variable is reused; the date view is already saved in view7f0a05b7, so unbind can
    // still reach it.
    view = Utils.findRequiredView(source, R.id.txt_incident_time_value, "field 'txtTimeValue' and method 'onClick'");
    target.txtTimeValue = Utils.castView(view, R.id.txt_incident_time_value, "field 'txtTimeValue'", TextView.class);
    view7f0a05c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtTitleHeading = Utils.findRequiredViewAsType(source, R.id.txt_incident_title_heading, "field 'txtTitleHeading'", TextView.class);
    target.txtTitleValue = Utils.findRequiredViewAsType(source, R.id.txt_incident_title_value, "field 'txtTitleValue'", TextView.class);
    target.txtMessageValue = Utils.findRequiredViewAsType(source, R.id.txt_incident_message_value, "field 'txtMessageValue'", TextView.class);
    target.rvAttachments = Utils.findRequiredViewAsType(source, R.id.rvAttachments_incident, "field 'rvAttachments'", RecyclerView.class);
    target.llAttachment = Utils.findRequiredViewAsType(source, R.id.llAttachment_incident, "field 'llAttachment'", LinearLayout.class);
    target.txtEmpty = Utils.findRequiredViewAsType(source, R.id.txt_empty, "field 'txtEmpty'", TextView.class);
    target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
    target.rb_student_details_hist = Utils.findRequiredViewAsType(source, R.id.rb_student_details_hist, "field 'rb_student_details_hist'", RadioButton.class);
    target.sgStudentHistory = Utils.findRequiredViewAsType(source, R.id.sgStudentHistory, "field 'sgStudentHistory'", SegmentedGroup.class);
    target.viewanim_studenthist = Utils.findRequiredViewAsType(source, R.id.viewanim_studenthist, "field 'viewanim_studenthist'", ViewAnimator.class);
    // These fields are bound as TextView, so the cast succeeds for any TextView subclass the
    // layout uses at these ids.
    target.etPciFirstName = Utils.findRequiredViewAsType(source, R.id.et_pci_first_name, "field 'etPciFirstName'", TextView.class);
    target.etPciLastName = Utils.findRequiredViewAsType(source, R.id.et_pci_last_name, "field 'etPciLastName'", TextView.class);
    target.etPciPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_pci_phone_number, "field 'etPciPhoneNumber'", TextView.class);
    target.etPciFaxNumber = Utils.findRequiredViewAsType(source, R.id.et_pci_fax_number, "field 'etPciFaxNumber'", TextView.class);
    target.etPciAddress = Utils.findRequiredViewAsType(source, R.id.et_pci_address, "field 'etPciAddress'", TextView.class);
    target.txtNameValue = Utils.findRequiredViewAsType(source, R.id.txt_incident_name_value, "field 'txtNameValue'", TextView.class);
    target.txtSectionValues = Utils.findRequiredViewAsType(source, R.id.txt_incident_section_value, "field 'txtSectionValues'", TextView.class);
    target.txtGradeValue = Utils.findRequiredViewAsType(source, R.id.txt_incident_grade_value, "field 'txtGradeValue'", TextView.class);
    target.txtstudentidvalue = Utils.findRequiredViewAsType(source, R.id.txt_incident_studentid_value, "field 'txtstudentidvalue'", TextView.class);
    // Two separate CountryCodePicker instances are bound, this one and countryCodeEc, one per
    // contact block.
    target.countryCodePci = Utils.findRequiredViewAsType(source, R.id.country_code_pci, "field 'countryCodePci'", CountryCodePicker.class);
    target.etEcFirstName = Utils.findRequiredViewAsType(source, R.id.et_ec_first_name, "field 'etEcFirstName'", EditText.class);
    target.etEcLastName = Utils.findRequiredViewAsType(source, R.id.et_ec_last_name, "field 'etEcLastName'", EditText.class);
    target.etEcRelation = Utils.findRequiredViewAsType(source, R.id.et_ec_relation, "field 'etEcRelation'", EditText.class);
    target.etEcPhone = Utils.findRequiredViewAsType(source, R.id.et_ec_phone, "field 'etEcPhone'", EditText.class);
    target.etEcEmail = Utils.findRequiredViewAsType(source, R.id.et_ec_email, "field 'etEcEmail'", EditText.class);
    // Unlike its neighbours, this field requires an AutoCompleteTextView, so a plain EditText at
    // this id would fail the cast.
    target.etEcAddress = Utils.findRequiredViewAsType(source, R.id.et_ec_address, "field 'etEcAddress'", AutoCompleteTextView.class);
    target.countryCodeEc = Utils.findRequiredViewAsType(source, R.id.country_code_ec, "field 'countryCodeEc'", CountryCodePicker.class);
  }

  @Override
  public void unbind() {
    // A local copy lets the fields still be cleared after the instance reference is dropped.
    IncidentDetailsActivity target = this.target;
    // Guards against double unbinding, since after the first call there is no target left to
    // clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the view objects be released while the activity instance itself may
    // still be alive.
    target.toolbar = null;
    target.txtDateHeading = null;
    target.txtDateValue = null;
    target.txtTimeValue = null;
    target.txtTitleHeading = null;
    target.txtTitleValue = null;
    target.txtMessageValue = null;
    target.rvAttachments = null;
    target.llAttachment = null;
    target.txtEmpty = null;
    target.viewAnimator = null;
    target.rb_student_details_hist = null;
    target.sgStudentHistory = null;
    target.viewanim_studenthist = null;
    target.etPciFirstName = null;
    target.etPciLastName = null;
    target.etPciPhoneNumber = null;
    target.etPciFaxNumber = null;
    target.etPciAddress = null;
    target.txtNameValue = null;
    target.txtSectionValues = null;
    target.txtGradeValue = null;
    target.txtstudentidvalue = null;
    target.countryCodePci = null;
    target.etEcFirstName = null;
    target.etEcLastName = null;
    target.etEcRelation = null;
    target.etEcPhone = null;
    target.etEcEmail = null;
    target.etEcAddress = null;
    target.countryCodeEc = null;

    // Removing the listeners breaks the link from each view to the anonymous listener, which
    // captures the target.
    view7f0a05b7.setOnClickListener(null);
    view7f0a05b7 = null;
    view7f0a05c6.setOnClickListener(null);
    view7f0a05c6 = null;
  }
}
