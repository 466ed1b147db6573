/*
 * Connects StudentPersonalInfoFragment's view fields and email click handler to the views under a
 * given root, and undoes that on unbind. The constructor looks up each required id in source,
 * casts it to the field's type and stores it on target. The three email rows also get click
 * listeners that forward to target.onViewClicked. Those row views are kept in private fields so
 * unbind can remove their listeners after setting every view field on target to null.
 */
package ca.elvenix.smartclass.student.personal_info;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mikhaellopez.circularimageview.CircularImageView;

public class StudentPersonalInfoFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private StudentPersonalInfoFragment target;

  /**
   * Holds the father email row so unbind can detach its click listener.
   */
  private View view2131362556;

  /**
   * Holds the mother email row so unbind can detach its click listener.
   */
  private View view2131362563;

  /**
   * Holds the guardian email row so unbind can detach its click listener.
   */
  private View view2131362560;

  public StudentPersonalInfoFragment_ViewBinding(StudentPersonalInfoFragment target, View source) {
    this.target = target;

    View view;
    // A lookup fails with an exception when the id is missing from source or the view has another
    // type, and the quoted text names the field in that message.
    target.myImageView = Utils.findRequiredViewAsType(source, R.id.my_image_view, "field 'myImageView'", CircularImageView.class);
    target.txtStudentName = Utils.findRequiredViewAsType(source, R.id.txt_student_name, "field 'txtStudentName'", TextView.class);
    target.txtStudentId = Utils.findRequiredViewAsType(source, R.id.txt_student_id, "field 'txtStudentId'", TextView.class);
    target.txtDob = Utils.findRequiredViewAsType(source, R.id.txt_dob, "field 'txtDob'", TextView.class);
    target.txtGradeId = Utils.findRequiredViewAsType(source, R.id.txt_grade_id, "field 'txtGradeId'", TextView.class);
    target.txtClassId = Utils.findRequiredViewAsType(source, R.id.txt_class_id, "field 'txtClassId'", TextView.class);
    target.fatherImageView = Utils.findRequiredViewAsType(source, R.id.father_image_view, "field 'fatherImageView'", SimpleDraweeView.class);
    target.txtFatherName = Utils.findRequiredViewAsType(source, R.id.txt_father_name, "field 'txtFatherName'", TextView.class);
    target.txtFatherEmail = Utils.findRequiredViewAsType(source, R.id.txt_father_email, "field 'txtFatherEmail'", TextView.class);
    target.txtFatherPhone = Utils.findRequiredViewAsType(source, R.id.txt_father_phone, "field 'txtFatherPhone'", TextView.class);
    target.motherImageView = Utils.findRequiredViewAsType(source, R.id.mother_image_view, "field 'motherImageView'", SimpleDraweeView.class);
    target.txtMotherName = Utils.findRequiredViewAsType(source, R.id.txt_mother_name, "field 'txtMotherName'", TextView.class);
    target.txtMotherEmail = Utils.findRequiredViewAsType(source, R.id.txt_mother_email, "field 'txtMotherEmail'", TextView.class);
    target.txtMotherPhone = Utils.findRequiredViewAsType(source, R.id.txt_mother_phone, "field 'txtMotherPhone'", TextView.class);
    target.txtGuardianName = Utils.findRequiredViewAsType(source, R.id.txt_guardian_name, "field 'txtGuardianName'", TextView.class);
    target.txtGaurdianEmail = Utils.findRequiredViewAsType(source, R.id.txt_gaurdian_email, "field 'txtGaurdianEmail'", TextView.class);
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'txtPhone'", TextView.class);
    target.txtRelation = Utils.findRequiredViewAsType(source, R.id.txt_relation, "field 'txtRelation'", TextView.class);
    target.txtGuardianAddress = Utils.findRequiredViewAsType(source, R.id.txt_guardian_address, "field 'txtGuardianAddress'", TextView.class);
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txtError'", TextView.class);
    target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
    target.txtStudentAdress = Utils.findRequiredViewAsType(source, R.id.txt_student_adress, "field 'txtStudentAdress'", TextView.class);
    target.txtNote = Utils.findRequiredViewAsType(source, R.id.txt_note, "field 'txtNote'", TextView.class);
    target.imgFatherEmail = Utils.findRequiredViewAsType(source, R.id.img_father_email, "field 'imgFatherEmail'", ImageView.class);
    // The row is looked up once, cast for the field, kept for unbind and given a listener; the
    // description names both the field and the method for any error.
    view = Utils.findRequiredView(source, R.id.ll_father_email, "field 'llFatherEmail' and method 'onViewClicked'");
    target.llFatherEmail = Utils.castView(view, R.id.ll_father_email, "field 'llFatherEmail'", LinearLayout.class);
    view2131362556 = view;
    // DebouncingOnClickListener drops clicks that arrive before its posted re-enable runs, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.imgMotherEmail = Utils.findRequiredViewAsType(source, R.id.img_mother_email, "field 'imgMotherEmail'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_mother_email, "field 'llMotherEmail' and method 'onViewClicked'");
    target.llMotherEmail = Utils.castView(view, R.id.ll_mother_email, "field 'llMotherEmail'", LinearLayout.class);
    view2131362563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.imgGuardianEmail = Utils.findRequiredViewAsType(source, R.id.img_guardian_email, "field 'imgGuardianEmail'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_guardian_email, "field 'llGuardianEmail' and method 'onViewClicked'");
    target.llGuardianEmail = Utils.castView(view, R.id.ll_guardian_email, "field 'llGuardianEmail'", LinearLayout.class);
    view2131362560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // This is the last lookup, so every view field the fragment reads is set before the
    // constructor returns.
    target.recyclerView_medicalCondition = Utils.findRequiredViewAsType(source, R.id.recyclerView_medicalCondition, "field 'recyclerView_medicalCondition'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Target is copied to a local and the field cleared first, so a second unbind throws instead
    // of clearing the fragment again.
    StudentPersonalInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field on the fragment becomes null, so any later use of these views from the
    // fragment throws NullPointerException.
    target.myImageView = null;
    target.txtStudentName = null;
    target.txtStudentId = null;
    target.txtDob = null;
    target.txtGradeId = null;
    target.txtClassId = null;
    target.fatherImageView = null;
    target.txtFatherName = null;
    target.txtFatherEmail = null;
    target.txtFatherPhone = null;
    target.motherImageView = null;
    target.txtMotherName = null;
    target.txtMotherEmail = null;
    target.txtMotherPhone = null;
    target.txtGuardianName = null;
    target.txtGaurdianEmail = null;
    target.txtPhone = null;
    target.txtRelation = null;
    target.txtGuardianAddress = null;
    target.txtError = null;
    target.viewAnimator = null;
    target.txtStudentAdress = null;
    target.txtNote = null;
    target.imgFatherEmail = null;
    target.llFatherEmail = null;
    target.imgMotherEmail = null;
    target.llMotherEmail = null;
    target.imgGuardianEmail = null;
    target.llGuardianEmail = null;
    target.recyclerView_medicalCondition = null;

    // Removing each row's listener stops clicks from reaching the fragment after unbinding, and
    // the row references are then dropped.
    view2131362556.setOnClickListener(null);
    view2131362556 = null;
    view2131362563.setOnClickListener(null);
    view2131362563 = null;
    view2131362560.setOnClickListener(null);
    view2131362560 = null;
  }
}
