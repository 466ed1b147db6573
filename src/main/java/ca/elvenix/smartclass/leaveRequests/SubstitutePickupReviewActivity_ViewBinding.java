/*
 * Connects the activity's view fields to the views in its layout and sends clicks from two of them
 * to the activity, then undoes both on unbind. The one-argument constructor passes the window's
 * decor view as the root, and the two-argument constructor looks up each id under that root,
 * casting it to the field's type. The send button and the capture-image layout both call
 * target.onViewClicked. Their views are also kept in fields of this class so that unbind can still
 * reach them. unbind works once per instance; a second call throws IllegalStateException.
 */
package ca.elvenix.smartclass.leaveRequests;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

import com.mikhaellopez.circularimageview.CircularImageView;

public class SubstitutePickupReviewActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private SubstitutePickupReviewActivity target;

  /**
   * Kept separately from target.btn_send because unbind nulls the activity's field before it
   * detaches this view's click listener.
   */
  private View btnSendView;

  /**
   * Plays the same role for the capture-image layout that btnSendView plays for the send button.
   */
  private View linaerCaptureImageView;

  /**
   * Searches the activity's whole window, so the activity's content view must already be set when
   * this runs.
   */
  public SubstitutePickupReviewActivity_ViewBinding(SubstitutePickupReviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SubstitutePickupReviewActivity_ViewBinding(final SubstitutePickupReviewActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not under source or the view is not of the given
    // class; the quoted text names the field in that error.
    target.iv_student_image = Utils.findRequiredViewAsType(source, R.id.iv_student_image, "field 'iv_student_image'", CircularImageView.class);
    target.txt_student_name = Utils.findRequiredViewAsType(source, R.id.txt_student_name, "field 'txt_student_name'", TextView.class);
    target.grade_id = Utils.findRequiredViewAsType(source, R.id.grade_id, "field 'grade_id'", TextView.class);
    target.section_id = Utils.findRequiredViewAsType(source, R.id.section_id, "field 'section_id'", TextView.class);
    target.student_id = Utils.findRequiredViewAsType(source, R.id.student_id, "field 'student_id'", TextView.class);
    target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btn_cancel'", TextView.class);
    // The view is looked up once and then used three times: cast into the field, given the
    // listener, and saved for unbind.
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btn_send' and method 'onViewClicked'");
    target.btn_send = Utils.castView(view, R.id.btn_send, "field 'btn_send'", TextView.class);
    btnSendView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks, so a fast double tap on send
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.cardv_send = Utils.findRequiredViewAsType(source, R.id.cardv_send, "field 'cardv_send'", CardView.class);
    target.iv_substitute_image = Utils.findRequiredViewAsType(source, R.id.iv_substitute_image, "field 'iv_substitute_image'", CircularImageView.class);
    target.substitute_name = Utils.findRequiredViewAsType(source, R.id.substitute_name, "field 'substitute_name'", TextView.class);
    target.substitute_phone = Utils.findRequiredViewAsType(source, R.id.substitute_phone, "field 'substitute_phone'", TextView.class);
    target.relation_name = Utils.findRequiredViewAsType(source, R.id.relation_name, "field 'relation_name'", TextView.class);
    target.et_comments_trans = Utils.findRequiredViewAsType(source, R.id.et_comments_trans, "field 'et_comments_trans'", EditText.class);
    // Both clickable views share one handler, which gets the clicked view and can tell the two
    // apart by its id.
    view = Utils.findRequiredView(source, R.id.linaer_capture_image, "field 'linaerCaptureImage' and method 'onViewClicked'");
    target.linaerCaptureImage = Utils.castView(view, R.id.linaer_capture_image, "field 'linaerCaptureImage'", LinearLayout.class);
    linaerCaptureImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.newSubsitutePic = Utils.findRequiredViewAsType(source, R.id.new_subsitute_pic, "field 'newSubsitutePic'", ImageView.class);
    target.txt_date = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txt_date'", TextView.class);
  }

  @Override
  public void unbind() {
    SubstitutePickupReviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so any later unbind call fails at the check above.
    this.target = null;

    target.iv_student_image = null;
    target.txt_student_name = null;
    target.grade_id = null;
    target.section_id = null;
    target.student_id = null;
    target.btn_cancel = null;
    target.btn_send = null;
    target.cardv_send = null;
    target.iv_substitute_image = null;
    target.substitute_name = null;
    target.substitute_phone = null;
    target.relation_name = null;
    target.et_comments_trans = null;
    target.linaerCaptureImage = null;
    target.newSubsitutePic = null;
    target.txt_date = null;

    // Removing the listeners drops the anonymous classes, which hold a reference to the activity.
    btnSendView.setOnClickListener(null);
    btnSendView = null;
    linaerCaptureImageView.setOnClickListener(null);
    linaerCaptureImageView = null;
  }
}
