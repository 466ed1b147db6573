/*
 * Binds a HomeWorkFragment to the views of its inflated layout. The constructor looks up each
 * required view by resource id, casts it to the widget type the fragment declares, and stores it
 * in the fragment's matching field. For thirteen of those views it also installs a click listener
 * that forwards the click to the fragment's one onViewClicked(View) handler. Views with listeners
 * are also kept in private fields here, so unbind can detach them later. Create one instance once
 * the layout exists, then call unbind exactly once when the views are torn down; a second call
 * throws.
 */
package ca.elvenix.smartclass.homework;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public class HomeWorkFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields this binding fills. It stays non-null until unbind runs, and
     * unbind uses a null value to detect a repeated call.
     */
    private HomeWorkFragment target;

    /**
     * This field and the twelve below keep each view that received a click listener, so unbind can
     * remove that listener. Views bound without a listener are not kept here.
     */
    private View gradeView;
    private View sectionView;
    private View subjectView;
    private View speechToTextView;
    private View attachFileView;
    private View cancelView;
    private View assignView;
    private View editView;
    private View dateView;
    private View startDateView;
    private View endDateView;
    private View showMoreView;
    private View cameraAttachView;

    /**
     * source is the root view to search. If a required id is missing, findRequiredView fails with
     * an exception whose message includes the quoted description. castView fails the same way if
     * the view is not of the requested class. Either failure stops binding partway, leaving
     * earlier fragment fields set and later ones untouched.
     */
    public HomeWorkFragment_ViewBinding(final HomeWorkFragment target, View source) {
        this.target = target;

        // Scratch reference reused for every view that needs both a fragment field and a listener,
        // so the same View object serves both roles.
        View view;
        target.rbAssign = Utils.findRequiredViewAsType(source, R.id.rb_assign, "field 'rbAssign'", RadioButton.class);
        target.rbPrevious = Utils.findRequiredViewAsType(source, R.id.rb_previous, "field 'rbPrevious'", RadioButton.class);
        target.sgHomeWork = Utils.findRequiredViewAsType(source, R.id.sgHomeWork, "field 'sgHomeWork'", SegmentedGroup.class);
        target.txtGrade = Utils.findRequiredViewAsType(source, R.id.txt_Grade, "field 'txtGrade'", TextView.class);
        // The view is fetched uncast first and then cast, because the listener is attached to the
        // plain View while the fragment field needs the RelativeLayout type.
        view = Utils.findRequiredView(source, R.id.linear_Grade, "field 'linearGrade' and method 'onViewClicked'");
        target.linearGrade = Utils.castView(view, R.id.linear_Grade, "field 'linearGrade'", RelativeLayout.class);
        gradeView = view;
        // The debouncing listener ignores a second click that arrives before the re-enable
        // scheduled by the first click has run. The flag behind this is shared, so one quick click
        // can also suppress a click on any other debounced view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener in this constructor calls the same method, so the fragment must
                // tell the views apart from the p0 argument, typically by its id.
                target.onViewClicked(p0);
            }
        });
        target.txtSection = Utils.findRequiredViewAsType(source, R.id.txt_Section, "field 'txtSection'", TextView.class);
        view = Utils.findRequiredView(source, R.id.linear_Section, "field 'linearSection' and method 'onViewClicked'");
        target.linearSection = Utils.castView(view, R.id.linear_Section, "field 'linearSection'", RelativeLayout.class);
        sectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The due-date row is bound as a field only. Unlike the grade, section and subject rows
        // around it, it gets no listener, so its clicks never reach onViewClicked through this
        // class.
        target.linearDueDate = Utils.findRequiredViewAsType(source, R.id.linear_due_date, "field 'linearDueDate'", RelativeLayout.class);
        target.txtDueDate = Utils.findRequiredViewAsType(source, R.id.txt_due_date, "field 'txtDueDate'", TextView.class);
        target.txtSubject = Utils.findRequiredViewAsType(source, R.id.txt_subject, "field 'txtSubject'", TextView.class);
        view = Utils.findRequiredView(source, R.id.linear_subject, "field 'linearSubject' and method 'onViewClicked'");
        target.linearSubject = Utils.castView(view, R.id.linear_subject, "field 'linearSubject'", RelativeLayout.class);
        subjectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rbClass = Utils.findRequiredViewAsType(source, R.id.rb_class, "field 'rbClass'", RadioButton.class);
        target.rbGroup = Utils.findRequiredViewAsType(source, R.id.rb_group, "field 'rbGroup'", RadioButton.class);
        target.sgType = Utils.findRequiredViewAsType(source, R.id.sg_type, "field 'sgType'", SegmentedGroup.class);
        target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txt_no_data, "field 'txtNoData'", TextView.class);
        target.rvStudents = Utils.findRequiredViewAsType(source, R.id.rv_Students, "field 'rvStudents'", RecyclerView.class);
        // groupViewAnimator is one of four ViewAnimator fields (with childViewAnimator,
        // parentViewAnimator and previousViewAnimator below). The fragment presumably uses them to
        // switch between child views, but that switching is not done here.
        target.groupViewAnimator = Utils.findRequiredViewAsType(source, R.id.groupViewAnimator, "field 'groupViewAnimator'", ViewAnimator.class);
        target.etAssignmentTitle = Utils.findRequiredViewAsType(source, R.id.et_AssignmentTitle, "field 'etAssignmentTitle'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_SpeechToText, "field 'ivSpeechToText' and method 'onViewClicked'");
        target.ivSpeechToText = Utils.castView(view, R.id.iv_SpeechToText, "field 'ivSpeechToText'", ImageView.class);
        speechToTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_AttachFile, "field 'ivAttachFile' and method 'onViewClicked'");
        target.ivAttachFile = Utils.castView(view, R.id.iv_AttachFile, "field 'ivAttachFile'", ImageView.class);
        attachFileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txtFileName = Utils.findRequiredViewAsType(source, R.id.txt_file_name, "field 'txtFileName'", TextView.class);
        // The Cancel and Assign buttons both route to onViewClicked, exactly like the image icons
        // and layout rows, so the action they take depends entirely on how the fragment branches
        // on the view.
        view = Utils.findRequiredView(source, R.id.btn_Cancel, "field 'btnCancel' and method 'onViewClicked'");
        target.btnCancel = Utils.castView(view, R.id.btn_Cancel, "field 'btnCancel'", Button.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_Assign, "field 'btnAssign' and method 'onViewClicked'");
        target.btnAssign = Utils.castView(view, R.id.btn_Assign, "field 'btnAssign'", Button.class);
        assignView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvPreviousHomework = Utils.findRequiredViewAsType(source, R.id.rv_previous_homework, "field 'rvPreviousHomework'", RecyclerView.class);
        target.childViewAnimator = Utils.findRequiredViewAsType(source, R.id.childViewAnimator, "field 'childViewAnimator'", ViewAnimator.class);
        target.parentViewAnimator = Utils.findRequiredViewAsType(source, R.id.parent_viewAnimator, "field 'parentViewAnimator'", ViewAnimator.class);
        target.previousViewAnimator = Utils.findRequiredViewAsType(source, R.id.previousViewAnimator, "field 'previousViewAnimator'", ViewAnimator.class);
        target.txtNoPreviousData = Utils.findRequiredViewAsType(source, R.id.txt_no_previous_data, "field 'txtNoPreviousData'", TextView.class);
        target.txtDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txtDate'", TextView.class);
        // The quoted name must match the fragment's field exactly, underscores included. It is
        // used only in error messages, not to locate the field.
        target.txt_start_date = Utils.findRequiredViewAsType(source, R.id.txt_start_date, "field 'txt_start_date'", TextView.class);
        target.txt_end_date = Utils.findRequiredViewAsType(source, R.id.txt_end_date, "field 'txt_end_date'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txt_edit, "field 'txtEdit' and method 'onViewClicked'");
        target.txtEdit = Utils.castView(view, R.id.txt_edit, "field 'txtEdit'", TextView.class);
        editView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_date, "field 'linearDate' and method 'onViewClicked'");
        target.linearDate = Utils.castView(view, R.id.linear_date, "field 'linearDate'", RelativeLayout.class);
        dateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_start_date, "field 'linear_start_date' and method 'onViewClicked'");
        target.linear_start_date = Utils.castView(view, R.id.linear_start_date, "field 'linear_start_date'", RelativeLayout.class);
        startDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_end_date, "field 'linear_end_date' and method 'onViewClicked'");
        target.linear_end_date = Utils.castView(view, R.id.linear_end_date, "field 'linear_end_date'", RelativeLayout.class);
        endDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_show_more, "field 'txtShowMore' and method 'onViewClicked'");
        target.txtShowMore = Utils.castView(view, R.id.txt_show_more, "field 'txtShowMore'", TextView.class);
        showMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // title is a second EditText, separate from etAssignmentTitle above; both must exist in
        // the layout, or binding fails.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", EditText.class);
        target.recyclerviewAttachments = Utils.findRequiredViewAsType(source, R.id.recyclerviewAttachments, "field 'recyclerviewAttachments'", RecyclerView.class);
        target.linearAttachments = Utils.findRequiredViewAsType(source, R.id.linear_attachments, "field 'linearAttachments'", LinearLayout.class);
        // The camera attach icon gets a listener but no fragment field, so cameraAttachView is the
        // only reference to it. The fragment sees it only as the p0 argument of a click.
        view = Utils.findRequiredView(source, R.id.iv_camera_AttachFile, "method 'onViewClicked'");
        cameraAttachView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Reverses the constructor's work: it releases the fragment's view fields and then detaches
     * every listener. It is meant to run once, when the fragment's views are being destroyed.
     */
    @Override
    public void unbind() {
        HomeWorkFragment target = this.target;
        // A second call finds target already null and throws, so double unbinding is reported
        // rather than silently ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are touched. If a later step throws, a retry still
        // hits the guard above instead of running half-done cleanup again.
        this.target = null;

        // Setting these fields to null stops the fragment from holding destroyed views. Any
        // fragment code that uses one of them after unbind will get a NullPointerException.
        target.rbAssign = null;
        target.rbPrevious = null;
        target.sgHomeWork = null;
        target.txtGrade = null;
        target.linearGrade = null;
        target.txtSection = null;
        target.linearSection = null;
        target.linearDueDate = null;
        target.txtDueDate = null;
        target.txtSubject = null;
        target.linearSubject = null;
        target.rbClass = null;
        target.rbGroup = null;
        target.sgType = null;
        target.txtNoData = null;
        target.rvStudents = null;
        target.groupViewAnimator = null;
        target.etAssignmentTitle = null;
        target.ivSpeechToText = null;
        target.ivAttachFile = null;
        target.txtFileName = null;
        target.btnCancel = null;
        target.btnAssign = null;
        target.rvPreviousHomework = null;
        target.childViewAnimator = null;
        target.parentViewAnimator = null;
        target.previousViewAnimator = null;
        target.txtNoPreviousData = null;
        target.txtDate = null;
        target.txt_start_date = null;
        target.txt_end_date = null;
        target.txtEdit = null;
        target.linearDate = null;
        target.linear_start_date = null;
        target.linear_end_date = null;
        target.txtShowMore = null;
        target.title = null;
        target.recyclerviewAttachments = null;
        target.linearAttachments = null;

        // Each anonymous listener captures target. Removing the listeners drops the views'
        // references back to the fragment, and nulling the field drops this binding's reference to
        // the view. Every view saved in the constructor is non-null here, because a missing one
        // would have made the constructor fail.
        gradeView.setOnClickListener(null);
        gradeView = null;
        sectionView.setOnClickListener(null);
        sectionView = null;
        subjectView.setOnClickListener(null);
        subjectView = null;
        speechToTextView.setOnClickListener(null);
        speechToTextView = null;
        attachFileView.setOnClickListener(null);
        attachFileView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        assignView.setOnClickListener(null);
        assignView = null;
        editView.setOnClickListener(null);
        editView = null;
        dateView.setOnClickListener(null);
        dateView = null;
        startDateView.setOnClickListener(null);
        startDateView = null;
        endDateView.setOnClickListener(null);
        endDateView = null;
        showMoreView.setOnClickListener(null);
        showMoreView = null;
        // The camera icon is detached last, in the same way as the others, even though no fragment
        // field points at it.
        cameraAttachView.setOnClickListener(null);
        cameraAttachView = null;
    }
}
