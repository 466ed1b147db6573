/*
 * Binds views of the activity's layout to the activity's fields by resource id. Every click
 * listener sends the clicked view to the activity's onViewClicked, and the msg field sends its
 * touch events to handleNoteFieldTouch. Construction must come after the activity's content view
 * is set. unbind reverses everything once: it clears the activity's fields and detaches every
 * listener it attached.
 */
package ca.elvenix.smartclass.parentcommunication;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

public class ParentTeacherCommActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, which is how a second unbind call is detected.
     */
    private ParentTeacherCommActivity target;

    /**
     * Each view that gets a listener is kept here so unbind can remove the listener. Three of them
     * have no matching field on the activity.
     */
    private View linearGradeView;
    private View linearSectionView;
    private View msgView;
    private View btnCancelView;
    private View btnDoneView;
    private View txtShowMoreView;
    private View txtEditView;
    private View attachFileView;
    private View imgAttachmentView;
    private View speechToTextView;

    @UiThread
    public ParentTeacherCommActivity_ViewBinding(ParentTeacherCommActivity target) {
        // Searches the window's decor view, so the layout must already be inflated. Otherwise the
        // lookups below throw for the missing ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ParentTeacherCommActivity_ViewBinding(final ParentTeacherCommActivity target, View source) {
        this.target = target;

        // Reused for every id that needs both a field and a listener. findRequiredView fetches the
        // view, castView checks its type, and the view is then kept in its own field.
        View view;
        // Looks up and casts in one step. The quoted text only appears in the exception thrown
        // when the id is absent or the view has the wrong type.
        target.txtGrade = Utils.findRequiredViewAsType(source, R.id.txt_Grade, "field 'txtGrade'", TextView.class);
        target.gradeImg = Utils.findRequiredViewAsType(source, R.id.grade_img, "field 'gradeImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.linear_Grade, "field 'linearGrade' and method 'onViewClicked'");
        target.linearGrade = Utils.castView(view, R.id.linear_Grade, "field 'linearGrade'", RelativeLayout.class);
        linearGradeView = view;
        // The debouncing listener ignores a second tap that arrives before clicks are re-enabled
        // on the main thread, so a double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the tapped view. Since eight sources share one handler, this view is the
                // only thing onViewClicked has to tell them apart.
                target.onViewClicked(p0);
            }
        });
        target.txtClass = Utils.findRequiredViewAsType(source, R.id.txt_Class, "field 'txtClass'", TextView.class);
        target.classImg = Utils.findRequiredViewAsType(source, R.id.class_img, "field 'classImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.linear_Section, "field 'linearSection' and method 'onViewClicked'");
        target.linearSection = Utils.castView(view, R.id.linear_Section, "field 'linearSection'", RelativeLayout.class);
        linearSectionView = view;
        // Same pattern as the grade row: the section row's clicks also go to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvStudents = Utils.findRequiredViewAsType(source, R.id.rv_Students, "field 'rvStudents'", RecyclerView.class);
        target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txt_NoData, "field 'txtNoData'", TextView.class);
        target.studentListViewAnimator = Utils.findRequiredViewAsType(source, R.id.student_list_viewAnimator, "field 'studentListViewAnimator'", ViewAnimator.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", EditText.class);
        view = Utils.findRequiredView(source, R.id.msg, "field 'msg' and method 'handleNoteFieldTouch'");
        target.msg = Utils.castView(view, R.id.msg, "field 'msg'", EditText.class);
        msgView = view;
        // Touch events are not debounced. The boolean from handleNoteFieldTouch is returned as is,
        // and true consumes the event so the EditText does not handle it itself.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                return target.handleNoteFieldTouch(p0, p1);
            }
        });
        // The cancel and done buttons are bound the same way as the two rows above.
        view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel' and method 'onViewClicked'");
        target.btn_cancel = Utils.castView(view, R.id.btn_cancel, "field 'btn_cancel'", Button.class);
        btnCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_done, "field 'btn_done' and method 'onViewClicked'");
        target.btn_done = Utils.castView(view, R.id.btn_done, "field 'btn_done'", Button.class);
        btnDoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.llheader = Utils.findRequiredViewAsType(source, R.id.llheader, "field 'llheader'", LinearLayout.class);
        target.llTextArea = Utils.findRequiredViewAsType(source, R.id.llTextArea, "field 'llTextArea'", LinearLayout.class);
        target.parentViewAnimator = Utils.findRequiredViewAsType(source, R.id.parent_viewAnimator, "field 'parentViewAnimator'", ViewAnimator.class);
        // Show more and edit follow the field-plus-click pattern, so both need a field here and a
        // listener cleared in unbind.
        view = Utils.findRequiredView(source, R.id.txt_show_more, "field 'txtShowMore' and method 'onViewClicked'");
        target.txtShowMore = Utils.castView(view, R.id.txt_show_more, "field 'txtShowMore'", TextView.class);
        txtShowMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_edit, "field 'txtEdit' and method 'onViewClicked'");
        target.txtEdit = Utils.castView(view, R.id.txt_edit, "field 'txtEdit'", TextView.class);
        txtEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txtAttachment = Utils.findRequiredViewAsType(source, R.id.txt_attachment, "field 'txtAttachment'", TextView.class);
        target.rvAttachments = Utils.findRequiredViewAsType(source, R.id.rvAttachments, "field 'rvAttachments'", RecyclerView.class);
        target.llAttachments = Utils.findRequiredViewAsType(source, R.id.llAttachments, "field 'llAttachments'", LinearLayout.class);
        // Bound by method only: the activity gets no field for this view, and it is kept only so
        // its listener can be cleared.
        view = Utils.findRequiredView(source, R.id.iv_camera_AttachFile, "method 'onViewClicked'");
        attachFileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_attachment, "method 'onViewClicked'");
        imgAttachmentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The last listener bound. Any view added to the layout and handled in onViewClicked needs
        // the same three steps here and a matching clear in unbind.
        view = Utils.findRequiredView(source, R.id.iv_SpeechToText, "method 'onViewClicked'");
        speechToTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ParentTeacherCommActivity target = this.target;
        // The target is read and nulled before any clearing, so calling unbind twice throws
        // instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, and any later code that uses them gets a
        // NullPointerException.
        target.txtGrade = null;
        target.gradeImg = null;
        target.linearGrade = null;
        target.txtClass = null;
        target.classImg = null;
        target.linearSection = null;
        target.rvStudents = null;
        target.txtNoData = null;
        target.studentListViewAnimator = null;
        target.title = null;
        target.msg = null;
        target.btn_cancel = null;
        target.btn_done = null;
        target.toolbar = null;
        target.llheader = null;
        target.llTextArea = null;
        target.parentViewAnimator = null;
        target.txtShowMore = null;
        target.txtEdit = null;
        target.txtAttachment = null;
        target.rvAttachments = null;
        target.llAttachments = null;

        // Removing each listener breaks the link from the view to the anonymous class that
        // captured the activity. Each of these fields must be set by the constructor, or this
        // throws.
        linearGradeView.setOnClickListener(null);
        linearGradeView = null;
        linearSectionView.setOnClickListener(null);
        linearSectionView = null;
        msgView.setOnTouchListener(null);
        msgView = null;
        btnCancelView.setOnClickListener(null);
        btnCancelView = null;
        btnDoneView.setOnClickListener(null);
        btnDoneView = null;
        txtShowMoreView.setOnClickListener(null);
        txtShowMoreView = null;
        txtEditView.setOnClickListener(null);
        txtEditView = null;
        attachFileView.setOnClickListener(null);
        attachFileView = null;
        imgAttachmentView.setOnClickListener(null);
        imgAttachmentView = null;
        // The speech view is cleared last, which matches the binding order. The binder holds no
        // view references after this.
        speechToTextView.setOnClickListener(null);
        speechToTextView = null;
    }
}
