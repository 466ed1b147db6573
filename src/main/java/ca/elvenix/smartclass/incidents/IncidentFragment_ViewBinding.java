/*
 * Connects an IncidentFragment to the views of its inflated layout. The constructor looks up each
 * view by resource id under a root view, casts it to the expected widget type and stores it in a
 * field of the fragment. For ten clickable views it also attaches a debounced click listener that
 * forwards to the fragment's single onViewClicked method. References to those ten clickable views
 * are kept here so that unbind can later detach their listeners. The binding is constructed once
 * the layout exists, and unbind may be called at most once; afterwards the fragment's widget
 * fields are null and the listeners no longer reference the fragment.
 */
package ca.elvenix.smartclass.incidents;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

import com.hbb20.CountryCodePicker;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * Implements the Unbinder contract, so whoever creates it keeps the instance and calls unbind when
 * the views go away.
 */
public class IncidentFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being filled in. Unbind sets it to null, and that null is also the marker that
     * the bindings were already cleared.
     */
    private IncidentFragment target;

    /**
     * Each of these holds one view that received a click listener, kept only so unbind can remove
     * that listener. The fragment's own fields cannot serve for this, because linear_date has no
     * fragment field.
     */
    private View linearGradeView;
    private View linearClassView;
    private View imgAttachmentView;
    private View ivCameraAttachFileView;
    private View ivSpeechToTextBroadView;
    private View linearTimeView;
    private View imgEditView;
    private View btnCancelView;
    private View btnAssignView;
    private View linearDateView;

    /**
     * Every lookup is required: if an id is absent from source, or the view found is not of the
     * requested class, the Utils call throws, and the quoted description such as "field
     * 'txtGrade'" names the binding in the error message. Any layout used with this fragment must
     * therefore contain all of these ids. A failure partway leaves earlier fields assigned and
     * later ones untouched.
     */
    public IncidentFragment_ViewBinding(final IncidentFragment target, View source) {
        this.target = target;

        // Reused scratch variable for the views that need both a field and a listener; each one is
        // copied into its own member field before the next lookup overwrites it.
        View view;
        target.et_incident_subject = Utils.findRequiredViewAsType(source, R.id.et_incident_subject, "field 'et_incident_subject'", EditText.class);
        target.txtGrade = Utils.findRequiredViewAsType(source, R.id.txt_grade, "field 'txtGrade'", TextView.class);
        target.gradeImg = Utils.findRequiredViewAsType(source, R.id.grade_img, "field 'gradeImg'", ImageView.class);
        // Looked up as a plain View first and cast separately, because the same object is also
        // needed for the listener and for the linearGradeView reference.
        view = Utils.findRequiredView(source, R.id.linear_grade, "field 'linearGrade' and method 'onViewClicked'");
        target.linearGrade = Utils.castView(view, R.id.linear_grade, "field 'linearGrade'", RelativeLayout.class);
        linearGradeView = view;
        // DebouncingOnClickListener calls doClick instead of onClick and drops repeat clicks that
        // arrive before it re-enables itself, so a quick double tap reaches onViewClicked once.
        // The clicked view is passed through as p0. Since all ten listeners call the same method,
        // that view is what lets the fragment tell them apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The target here is the constructor's final parameter captured by the anonymous
                // class, not this.target. Clearing this.target in unbind alone would therefore not
                // release the fragment, which is why unbind also removes the listeners.
                target.onViewClicked(p0);
            }
        });
        target.txtClass = Utils.findRequiredViewAsType(source, R.id.txt_class, "field 'txtClass'", TextView.class);
        target.classImg = Utils.findRequiredViewAsType(source, R.id.class_img, "field 'classImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.linear_class, "field 'linearClass' and method 'onViewClicked'");
        target.linearClass = Utils.castView(view, R.id.linear_class, "field 'linearClass'", RelativeLayout.class);
        linearClassView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
        target.timeImg = Utils.findRequiredViewAsType(source, R.id.time_img, "field 'timeImg'", ImageView.class);
        // The attachment, camera and speech-to-text icons follow the same pattern as the grade
        // row: a field assignment plus a listener forwarding to onViewClicked.
        view = Utils.findRequiredView(source, R.id.img_attachment, "field 'img_attachment' and method 'onViewClicked'");
        target.img_attachment = Utils.castView(view, R.id.img_attachment, "field 'img_attachment'", ImageView.class);
        imgAttachmentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_camera_AttachFile, "field 'iv_camera_AttachFile' and method 'onViewClicked'");
        target.iv_camera_AttachFile = Utils.castView(view, R.id.iv_camera_AttachFile, "field 'iv_camera_AttachFile'", ImageView.class);
        ivCameraAttachFileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_SpeechToText_broad, "field 'iv_SpeechToText_broad' and method 'onViewClicked'");
        target.iv_SpeechToText_broad = Utils.castView(view, R.id.iv_SpeechToText_broad, "field 'iv_SpeechToText_broad'", ImageView.class);
        ivSpeechToTextBroadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_Time, "field 'linearTime' and method 'onViewClicked'");
        target.linearTime = Utils.castView(view, R.id.linear_Time, "field 'linearTime'", RelativeLayout.class);
        linearTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txt_date = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txt_date'", TextView.class);
        target.durationImg = Utils.findRequiredViewAsType(source, R.id.duration_img, "field 'durationImg'", ImageView.class);
        target.card_emergency = Utils.findRequiredViewAsType(source, R.id.card_emergency, "field 'card_emergency'", CardView.class);
        // imgEdit gets a listener, while its container rlEdit below is bound only as a field and
        // is not clickable through this binding.
        view = Utils.findRequiredView(source, R.id.img_edit, "field 'imgEdit' and method 'onViewClicked'");
        target.imgEdit = Utils.castView(view, R.id.img_edit, "field 'imgEdit'", ImageView.class);
        imgEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlEdit = Utils.findRequiredViewAsType(source, R.id.rl_edit, "field 'rlEdit'", RelativeLayout.class);
        target.rvStudents = Utils.findRequiredViewAsType(source, R.id.rv_Students, "field 'rvStudents'", RecyclerView.class);
        // Both buttons route to the same onViewClicked as the rows and icons above; only the view
        // passed in distinguishes cancel from assign.
        view = Utils.findRequiredView(source, R.id.btn_Cancel, "field 'btnCancel' and method 'onViewClicked'");
        target.btnCancel = Utils.castView(view, R.id.btn_Cancel, "field 'btnCancel'", Button.class);
        btnCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_Assign, "field 'btnAssign' and method 'onViewClicked'");
        target.btnAssign = Utils.castView(view, R.id.btn_Assign, "field 'btnAssign'", Button.class);
        btnAssignView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // From here on the views are bound as fields only, with no listeners, so none of them
        // needs a reference kept for unbind.
        target.linearArea = Utils.findRequiredViewAsType(source, R.id.linear_area, "field 'linearArea'", LinearLayout.class);
        target.scheduleInnerViewAnimator = Utils.findRequiredViewAsType(source, R.id.schedule_inner_viewAnimator, "field 'scheduleInnerViewAnimator'", ViewAnimator.class);
        target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
        target.et_incident_desc = Utils.findRequiredViewAsType(source, R.id.et_incident_desc, "field 'et_incident_desc'", EditText.class);
        target.txtAttachment = Utils.findRequiredViewAsType(source, R.id.txt_attachment, "field 'txtAttachment'", TextView.class);
        target.rvAttachments = Utils.findRequiredViewAsType(source, R.id.rvAttachments, "field 'rvAttachments'", RecyclerView.class);
        target.llAttachments = Utils.findRequiredViewAsType(source, R.id.llAttachments, "field 'llAttachments'", LinearLayout.class);
        target.sgIncidents = Utils.findRequiredViewAsType(source, R.id.sgIncidents, "field 'sgIncidents'", SegmentedGroup.class);
        target.rb_create_incident = Utils.findRequiredViewAsType(source, R.id.rb_create_incident, "field 'rb_create_incident'", RadioButton.class);
        target.rb_past_incident = Utils.findRequiredViewAsType(source, R.id.rb_past_incident, "field 'rb_past_incident'", RadioButton.class);
        target.rv_history_incident = Utils.findRequiredViewAsType(source, R.id.rv_history_incident, "field 'rv_history_incident'", RecyclerView.class);
        target.history_viewAnimator_inc = Utils.findRequiredViewAsType(source, R.id.history_viewAnimator_inc, "field 'history_viewAnimator_inc'", ViewAnimator.class);
        target.recyclerView_medicalCondition = Utils.findRequiredViewAsType(source, R.id.recyclerView_medicalCondition, "field 'recyclerView_medicalCondition'", RecyclerView.class);
        target.recyclerView_incidenthist = Utils.findRequiredViewAsType(source, R.id.recyclerView_incidenthist, "field 'recyclerView_incidenthist'", RecyclerView.class);
        target.rb_incident_hist = Utils.findRequiredViewAsType(source, R.id.rb_incident_hist, "field 'rb_incident_hist'", RadioButton.class);
        target.rb_med_hist = Utils.findRequiredViewAsType(source, R.id.rb_med_hist, "field 'rb_med_hist'", RadioButton.class);
        target.sgStudentHistory = Utils.findRequiredViewAsType(source, R.id.sgStudentHistory, "field 'sgStudentHistory'", SegmentedGroup.class);
        target.layout_medical_history_info = Utils.findRequiredViewAsType(source, R.id.layout_medical_history_info, "field 'layout_medical_history_info'", LinearLayout.class);
        target.viewanim_studenthist = Utils.findRequiredViewAsType(source, R.id.viewanim_studenthist, "field 'viewanim_studenthist'", ViewAnimator.class);
        // The five pci views are bound as TextView, while the matching ec views below are bound as
        // EditText. The cast only checks that the layout's widget is at least the requested type,
        // so an EditText in the layout also satisfies TextView.
        target.etPciFirstName = Utils.findRequiredViewAsType(source, R.id.et_pci_first_name, "field 'etPciFirstName'", TextView.class);
        target.etPciLastName = Utils.findRequiredViewAsType(source, R.id.et_pci_last_name, "field 'etPciLastName'", TextView.class);
        target.etPciPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_pci_phone_number, "field 'etPciPhoneNumber'", TextView.class);
        target.etPciFaxNumber = Utils.findRequiredViewAsType(source, R.id.et_pci_fax_number, "field 'etPciFaxNumber'", TextView.class);
        target.etPciAddress = Utils.findRequiredViewAsType(source, R.id.et_pci_address, "field 'etPciAddress'", TextView.class);
        target.countryCodePci = Utils.findRequiredViewAsType(source, R.id.country_code_pci, "field 'countryCodePci'", CountryCodePicker.class);
        target.etEcFirstName = Utils.findRequiredViewAsType(source, R.id.et_ec_first_name, "field 'etEcFirstName'", EditText.class);
        target.etEcLastName = Utils.findRequiredViewAsType(source, R.id.et_ec_last_name, "field 'etEcLastName'", EditText.class);
        target.etEcRelation = Utils.findRequiredViewAsType(source, R.id.et_ec_relation, "field 'etEcRelation'", EditText.class);
        target.etEcPhone = Utils.findRequiredViewAsType(source, R.id.et_ec_phone, "field 'etEcPhone'", EditText.class);
        target.etEcEmail = Utils.findRequiredViewAsType(source, R.id.et_ec_email, "field 'etEcEmail'", EditText.class);
        // The ec address is bound as AutoCompleteTextView, unlike the other ec fields, so the
        // layout must declare that widget or a subclass of it for this id.
        target.etEcAddress = Utils.findRequiredViewAsType(source, R.id.et_ec_address, "field 'etEcAddress'", AutoCompleteTextView.class);
        target.countryCodeEc = Utils.findRequiredViewAsType(source, R.id.country_code_ec, "field 'countryCodeEc'", CountryCodePicker.class);
        target.txt_no_data_available_hist = Utils.findRequiredViewAsType(source, R.id.txt_no_data_available_hist, "field 'txt_no_data_available_hist'", TextView.class);
        target.rb_student_details_hist = Utils.findRequiredViewAsType(source, R.id.rb_student_details_hist, "field 'rb_student_details_hist'", RadioButton.class);
        target.swipeRefreshHistoryinc = Utils.findRequiredViewAsType(source, R.id.swipeRefreshHistoryinc, "field 'swipeRefreshHistoryinc'", SwipeRefreshLayout.class);
        // linear_date is bound for its click only: the description names just the method, no
        // fragment field is assigned, and linearDateView is the only reference to it outside the
        // view hierarchy.
        view = Utils.findRequiredView(source, R.id.linear_date, "method 'onViewClicked'");
        linearDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Releases the bindings; calling it a second time throws IllegalStateException because target
     * is already null.
     */
    @Override
    public void unbind() {
        // The fragment is read into a local and this.target is cleared before any other work, so
        // the guard trips on a repeat call even if something below fails.
        IncidentFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing each widget field stops the fragment from keeping the old view hierarchy
        // reachable after its views are destroyed. Code in the fragment that touches these fields
        // after unbind will see null.
        target.et_incident_subject = null;
        target.txtGrade = null;
        target.gradeImg = null;
        target.linearGrade = null;
        target.txtClass = null;
        target.classImg = null;
        target.linearClass = null;
        target.txtTime = null;
        target.timeImg = null;
        target.img_attachment = null;
        target.iv_camera_AttachFile = null;
        target.iv_SpeechToText_broad = null;
        target.linearTime = null;
        target.txt_date = null;
        target.durationImg = null;
        target.card_emergency = null;
        target.imgEdit = null;
        target.rlEdit = null;
        target.rvStudents = null;
        target.btnCancel = null;
        target.btnAssign = null;
        target.linearArea = null;
        target.scheduleInnerViewAnimator = null;
        target.viewAnimator = null;
        target.et_incident_desc = null;
        target.txtAttachment = null;
        target.rvAttachments = null;
        target.llAttachments = null;
        target.sgIncidents = null;
        target.rb_create_incident = null;
        target.rb_past_incident = null;
        target.rv_history_incident = null;
        target.history_viewAnimator_inc = null;
        target.recyclerView_medicalCondition = null;
        target.recyclerView_incidenthist = null;
        target.rb_incident_hist = null;
        target.rb_med_hist = null;
        target.sgStudentHistory = null;
        target.layout_medical_history_info = null;
        target.viewanim_studenthist = null;
        target.etPciFirstName = null;
        target.etPciLastName = null;
        target.etPciPhoneNumber = null;
        target.etPciFaxNumber = null;
        target.etPciAddress = null;
        target.countryCodePci = null;
        target.etEcFirstName = null;
        target.etEcLastName = null;
        target.etEcRelation = null;
        target.etEcPhone = null;
        target.etEcEmail = null;
        target.etEcAddress = null;
        target.countryCodeEc = null;
        target.txt_no_data_available_hist = null;
        target.rb_student_details_hist = null;
        target.swipeRefreshHistoryinc = null;

        // Removing each listener breaks the path from the view to the fragment captured by the
        // anonymous listener; the member reference is then dropped too.
        linearGradeView.setOnClickListener(null);
        linearGradeView = null;
        linearClassView.setOnClickListener(null);
        linearClassView = null;
        imgAttachmentView.setOnClickListener(null);
        imgAttachmentView = null;
        ivCameraAttachFileView.setOnClickListener(null);
        ivCameraAttachFileView = null;
        ivSpeechToTextBroadView.setOnClickListener(null);
        ivSpeechToTextBroadView = null;
        linearTimeView.setOnClickListener(null);
        linearTimeView = null;
        imgEditView.setOnClickListener(null);
        imgEditView = null;
        btnCancelView.setOnClickListener(null);
        btnCancelView = null;
        btnAssignView.setOnClickListener(null);
        btnAssignView = null;
        // linear_date is handled the same way, and this is the only place its listener is removed,
        // because the fragment holds no field for it.
        linearDateView.setOnClickListener(null);
        linearDateView = null;
    }
}
