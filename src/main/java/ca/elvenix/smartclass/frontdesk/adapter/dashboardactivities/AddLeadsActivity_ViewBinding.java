/*
 * Binds the lead-entry screen's views to AddLeadsActivity fields and sends clicks on five of them,
 * plus a cancel button kept only as a click target, to the single onViewClick handler. The
 * constructor looks up every view by id inside a source view, failing if one is missing or of the
 * wrong type, and keeps each clickable view in its own field. unbind reverses this: it nulls the
 * activity's fields, detaches each stored listener, and may be called only once.
 */
package ca.elvenix.smartclass.frontdesk.adapter.dashboardactivities;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public class AddLeadsActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; it becomes null after unbind, which is how a second unbind is detected.
     */
    private AddLeadsActivity target;

    /**
     * Clickable views are held here as well as in the activity, so unbind can remove their
     * listeners even for btn_cancel, which has no activity field.
     */
    private View view7f0a01d6;

    private View view7f0a01cf;

    private View view7f0a01da;

    private View view7f0a01cd;

    private View view7f0a00f8;

    private View view7f0a00d7;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must already
     * be set or every required lookup fails.
     */
    public AddLeadsActivity_ViewBinding(AddLeadsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source may be any view that contains the layout; target is final because each anonymous
     * listener below captures it and calls back into it.
     */
    public AddLeadsActivity_ViewBinding(final AddLeadsActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.et_ec_first_name = Utils.findRequiredViewAsType(source, R.id.et_ec_first_name, "field 'et_ec_first_name'", EditText.class);
        target.etEcLastName = Utils.findRequiredViewAsType(source, R.id.et_ec_last_name, "field 'etEcLastName'", EditText.class);
        // Clickable views are fetched as a plain View first so the same reference can be cast into
        // the field and also kept for listener removal; the description string appears only in the
        // error raised when the id is absent.
        view = Utils.findRequiredView(source, R.id.et_ec_relation, "field 'etEcRelation' and method 'onViewClick'");
        target.etEcRelation = Utils.castView(view, R.id.et_ec_relation, "field 'etEcRelation'", EditText.class);
        view7f0a01d6 = view;
        // Every listener here forwards to the same onViewClick, which must tell the views apart by
        // the view it receives; the debouncing base class ignores further clicks on any such
        // listener until the first click has been handled and clicks are re-enabled on the main
        // thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.etEcPhone = Utils.findRequiredViewAsType(source, R.id.et_ec_phone, "field 'etEcPhone'", EditText.class);
        target.etEcEmail = Utils.findRequiredViewAsType(source, R.id.et_ec_email, "field 'etEcEmail'", EditText.class);
        // The address field is bound as AutoCompleteTextView and the two date-of-birth fields as
        // TextView, so changing these widgets to another type in the layout makes the typed lookup
        // fail when binding.
        target.etEcAddress = Utils.findRequiredViewAsType(source, R.id.et_ec_address, "field 'etEcAddress'", AutoCompleteTextView.class);
        target.imgEcAddress = Utils.findRequiredViewAsType(source, R.id.img_ec_address, "field 'imgEcAddress'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.et_ec_dob, "field 'etEcDob' and method 'onViewClick'");
        target.etEcDob = Utils.castView(view, R.id.et_ec_dob, "field 'etEcDob'", TextView.class);
        view7f0a01cf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.etEcEducation = Utils.findRequiredViewAsType(source, R.id.et_ec_education, "field 'etEcEducation'", EditText.class);
        target.etEcOccupation = Utils.findRequiredViewAsType(source, R.id.et_ec_occupation, "field 'etEcOccupation'", EditText.class);
        target.btn_add_geopoints = Utils.findRequiredViewAsType(source, R.id.btn_add_geopoints, "field 'btn_add_geopoints'", Button.class);
        target.et_student_first_name = Utils.findRequiredViewAsType(source, R.id.et_student_first_name, "field 'et_student_first_name'", EditText.class);
        target.et_student_last_name = Utils.findRequiredViewAsType(source, R.id.et_student_last_name, "field 'et_student_last_name'", EditText.class);
        view = Utils.findRequiredView(source, R.id.et_grade, "field 'et_grade' and method 'onViewClick'");
        target.et_grade = Utils.castView(view, R.id.et_grade, "field 'et_grade'", EditText.class);
        view7f0a01da = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.chkTransportation = Utils.findRequiredViewAsType(source, R.id.chk_transportation, "field 'chkTransportation'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.et_dob, "field 'et_dob' and method 'onViewClick'");
        target.et_dob = Utils.castView(view, R.id.et_dob, "field 'et_dob'", TextView.class);
        view7f0a01cd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.sgGender = Utils.findRequiredViewAsType(source, R.id.sgGender, "field 'sgGender'", SegmentedGroup.class);
        target.rb_male = Utils.findRequiredViewAsType(source, R.id.rb_male, "field 'rb_male'", RadioButton.class);
        target.rb_female = Utils.findRequiredViewAsType(source, R.id.rb_female, "field 'rb_female'", RadioButton.class);
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'onViewClick'");
        target.btn_save = Utils.castView(view, R.id.btn_save, "field 'btn_save'", Button.class);
        view7f0a00f8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.et_geopoint_leads = Utils.findRequiredViewAsType(source, R.id.et_geopoint_leads, "field 'et_geopoint_leads'", EditText.class);
        // btn_cancel has no activity field, so it is looked up only to attach the click handler,
        // and its view is kept only so unbind can detach it.
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClick'");
        view7f0a00d7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddLeadsActivity target = this.target;
        // Because target is cleared on the first call, a second unbind throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from referencing these views after unbind.
        target.toolbar = null;
        target.et_ec_first_name = null;
        target.etEcLastName = null;
        target.etEcRelation = null;
        target.etEcPhone = null;
        target.etEcEmail = null;
        target.etEcAddress = null;
        target.imgEcAddress = null;
        target.etEcDob = null;
        target.etEcEducation = null;
        target.etEcOccupation = null;
        target.btn_add_geopoints = null;
        target.et_student_first_name = null;
        target.et_student_last_name = null;
        target.et_grade = null;
        target.chkTransportation = null;
        target.et_dob = null;
        target.sgGender = null;
        target.rb_male = null;
        target.rb_female = null;
        target.btn_save = null;
        target.et_geopoint_leads = null;

        // Removing the listeners breaks the link each anonymous callback holds to the activity
        // through the captured target; the view fields are then nulled so this binder keeps no
        // views either.
        view7f0a01d6.setOnClickListener(null);
        view7f0a01d6 = null;
        view7f0a01cf.setOnClickListener(null);
        view7f0a01cf = null;
        view7f0a01da.setOnClickListener(null);
        view7f0a01da = null;
        view7f0a01cd.setOnClickListener(null);
        view7f0a01cd = null;
        view7f0a00f8.setOnClickListener(null);
        view7f0a00f8 = null;
        view7f0a00d7.setOnClickListener(null);
        view7f0a00d7 = null;
    }
}
