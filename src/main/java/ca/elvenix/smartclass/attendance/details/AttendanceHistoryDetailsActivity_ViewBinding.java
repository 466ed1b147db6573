/*
 * Connects the activity's fields to views in its layout, wires the back arrow's click to
 * onViewClicked, and undoes both in unbind. Binding must happen after the content view is set,
 * since each lookup searches the given root view.
 */
package ca.elvenix.smartclass.attendance.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

import com.applandeo.materialcalendarview.CalendarView;
import com.facebook.drawee.view.SimpleDraweeView;

public class AttendanceHistoryDetailsActivity_ViewBinding implements Unbinder {
  private AttendanceHistoryDetailsActivity target;

  private View btnBackArrowView;

  public AttendanceHistoryDetailsActivity_ViewBinding(AttendanceHistoryDetailsActivity target) {
    // Uses the window's decor view as the search root, so the whole activity layout is covered.
    this(target, target.getWindow().getDecorView());
  }

  public AttendanceHistoryDetailsActivity_ViewBinding(final AttendanceHistoryDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the field when the id is absent or the view has
    // the wrong type, rather than leaving the field null.
    view = Utils.findRequiredView(source, R.id.btn_back_arrow, "field 'btnBackArrow' and method 'onViewClicked'");
    target.btnBackArrow = Utils.castView(view, R.id.btn_back_arrow, "field 'btnBackArrow'", ImageView.class);
    // The clicked view is kept so unbind can detach its listener.
    btnBackArrowView = view;
    // DebouncingOnClickListener drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.myImageView = Utils.findRequiredViewAsType(source, R.id.my_image_view, "field 'myImageView'", SimpleDraweeView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.txtNoData = Utils.findRequiredViewAsType(source, R.id.txt_no_data, "field 'txtNoData'", TextView.class);
    target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
  }

  @Override
  public void unbind() {
    AttendanceHistoryDetailsActivity target = this.target;
    // unbind may run only once; a second call throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBackArrow = null;
    target.myImageView = null;
    target.txtTitle = null;
    target.calendarView = null;
    target.txtNoData = null;
    target.viewAnimator = null;

    // Removing the listener ends the view's reference to the activity.
    btnBackArrowView.setOnClickListener(null);
    btnBackArrowView = null;
  }
}
