/*
 * Binds the views of ClassChannelFragment and sends clicks on its add button and on its grade and
 * section rows to the fragment's onViewClicked(View). The constructor finds each view by id, casts
 * it into the fragment's field, and for the three clickable views also stores the view and
 * attaches a debouncing listener. unbind() sets this.target and every bound field back to null and
 * then detaches the three listeners. This order means unbind must run once, after the fragment is
 * done with its views.
 */
package ca.elvenix.smartclass.channel.class_chanel;

import android.view.View;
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import info.hoang8f.android.segmented.SegmentedGroup;

/**
 * Binds ClassChannelFragment's views and forwards clicks on the add button and on the grade and
 * section rows to its onViewClicked(View); unbind() undoes both and may run only once.
 */
public class ClassChannelFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a second unbind() is detected.
   */
  private ClassChannelFragment target;

  /**
   * The clickable views are kept so unbind() can detach their listeners after the fragment's
   * fields are cleared.
   */
  private View favAddView;

  private View linearGradeView;

  private View linearSectionView;

  /**
   * Every lookup is required. The description string passed with each one names the field and
   * method in the error raised when the id is missing or the view has the wrong type.
   */
  public ClassChannelFragment_ViewBinding(final ClassChannelFragment target, View source) {
    this.target = target;

    // Holds each clickable view between lookup and cast, so that the same instance gets the
    // listener and is kept for unbind().
    View view;
    target.llheader = Utils.findRequiredViewAsType(source, R.id.llheader, "field 'llheader'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fav_add, "field 'favAdd' and method 'onViewClicked'");
    target.favAdd = Utils.castView(view, R.id.fav_add, "field 'favAdd'", FloatingActionButton.class);
    favAddView = view;
    // DebouncingOnClickListener drops a repeated tap that arrives while one click is being
    // handled, so the fragment does not open its screen or pop-up twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txt_empty = Utils.findRequiredViewAsType(source, R.id.txt_empty, "field 'txt_empty'", TextView.class);
    target.viewanim_clas_channel = Utils.findRequiredViewAsType(source, R.id.viewanim_clas_channel, "field 'viewanim_clas_channel'", ViewAnimator.class);
    view = Utils.findRequiredView(source, R.id.linear_Grade, "field 'linearGrade' and method 'onViewClicked'");
    target.linearGrade = Utils.castView(view, R.id.linear_Grade, "field 'linearGrade'", RelativeLayout.class);
    linearGradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtGrade = Utils.findRequiredViewAsType(source, R.id.txt_Grade, "field 'txtGrade'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_Section, "field 'linearSection' and method 'onViewClicked'");
    target.linearSection = Utils.castView(view, R.id.linear_Section, "field 'linearSection'", RelativeLayout.class);
    linearSectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtClass = Utils.findRequiredViewAsType(source, R.id.txt_Class, "field 'txtClass'", TextView.class);
    target.gradeImg = Utils.findRequiredViewAsType(source, R.id.grade_img, "field 'gradeImg'", ImageView.class);
    target.classImg = Utils.findRequiredViewAsType(source, R.id.class_img, "field 'classImg'", ImageView.class);
    target.recyclerView_my_message = Utils.findRequiredViewAsType(source, R.id.recyclerView_my_message, "field 'recyclerView_my_message'", RecyclerView.class);
    target.recyclerView_others = Utils.findRequiredViewAsType(source, R.id.recyclerView_others, "field 'recyclerView_others'", RecyclerView.class);
    target.rb_mymsgs = Utils.findRequiredViewAsType(source, R.id.rb_mymsgs, "field 'rb_mymsgs'", RadioButton.class);
    target.rb_othersMsgs = Utils.findRequiredViewAsType(source, R.id.rb_othersMsgs, "field 'rb_othersMsgs'", RadioButton.class);
    target.sgClassEvents = Utils.findRequiredViewAsType(source, R.id.sgClassEvents, "field 'sgClassEvents'", SegmentedGroup.class);
  }

  /**
   * Called when the fragment's view is torn down; after this the fragment's view fields are null
   * and must not be used.
   */
  @Override
  public void unbind() {
    ClassChannelFragment target = this.target;
    // A second unbind() throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the destroyed view hierarchy be collected while the fragment itself
    // stays alive.
    target.llheader = null;
    target.favAdd = null;
    target.txt_empty = null;
    target.viewanim_clas_channel = null;
    target.linearGrade = null;
    target.txtGrade = null;
    target.linearSection = null;
    target.txtClass = null;
    target.gradeImg = null;
    target.classImg = null;
    target.recyclerView_my_message = null;
    target.recyclerView_others = null;
    target.rb_mymsgs = null;
    target.rb_othersMsgs = null;
    target.sgClassEvents = null;

    // The listeners hold the fragment, so they are detached; the stored views are needed here
    // because the fragment fields were already cleared.
    favAddView.setOnClickListener(null);
    favAddView = null;
    linearGradeView.setOnClickListener(null);
    linearGradeView = null;
    linearSectionView.setOnClickListener(null);
    linearSectionView = null;
  }
}
