/*
 * Finds the fragment's views inside a given root view by resource id, stores each in a field of
 * the fragment, and sends clicks on the close icon and the transparent frame to the fragment's one
 * onViewClicked handler. The constructor does every lookup and registers both listeners. unbind
 * undoes this by clearing the fragment's fields and removing the listeners. Each instance can be
 * unbound once, because a second unbind finds target already null and throws.
 */
package ca.elvenix.smartclass.teacher_diary.student_notes;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

public class StudentsNotesFragment_ViewBinding implements Unbinder {
  /**
   * Needed by unbind to reach the fragment's fields; it is nulled there and doubles as the marker
   * that the bindings were already cleared.
   */
  private StudentsNotesFragment target;

  /**
   * Kept apart from target.imgClose so its listener can still be removed in unbind after the
   * fragment's field has been nulled.
   */
  private View imgCloseView;

  private View transparentFrameView;

  /**
   * Every id below must exist in source with a compatible type; a missing or mistyped view makes
   * the lookup throw, so the layout and these ids have to change together.
   */
  public StudentsNotesFragment_ViewBinding(final StudentsNotesFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.txt_empty_top = Utils.findRequiredViewAsType(source, R.id.txt_empty_top, "field 'txt_empty_top'", TextView.class);
    target.txt_empty = Utils.findRequiredViewAsType(source, R.id.txt_empty, "field 'txt_empty'", TextView.class);
    target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottomSheet'", NestedScrollView.class);
    target.recyclerViewFeedback = Utils.findRequiredViewAsType(source, R.id.recyclerViewFeedback, "field 'recyclerViewFeedback'", RecyclerView.class);
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
    target.studentName = Utils.findRequiredViewAsType(source, R.id.student_name, "field 'studentName'", TextView.class);
    View view;
    // Fetched as a plain View first so the one reference serves both the typed field and the
    // listener registration.
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onViewClicked'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    imgCloseView = view;
    // Both clickable views call the same onViewClicked with the clicked view, so the fragment has
    // to tell them apart itself, for example by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.transparent_frame, "field 'transparentFrame' and method 'onViewClicked'");
    target.transparentFrame = Utils.castView(view, R.id.transparent_frame, "field 'transparentFrame'", FrameLayout.class);
    transparentFrameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    StudentsNotesFragment target = this.target;
    // A second unbind, or an unbind on a binding whose target was never set, fails here before any
    // field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.txt_empty_top = null;
    target.txt_empty = null;
    target.bottomSheet = null;
    target.recyclerViewFeedback = null;
    target.mainContent = null;
    target.studentName = null;
    target.imgClose = null;
    target.transparentFrame = null;

    // Removing the listeners drops the anonymous classes that capture the fragment, so the views
    // no longer reference it.
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    transparentFrameView.setOnClickListener(null);
    transparentFrameView = null;
  }
}
