/*
 * Connects AddPhotosActivity to its layout. The constructor finds each required view by id under
 * source, casts it to the field's type and stores it in the activity's field. Four of those views
 * also get debounced click listeners that forward to onViewClicked. The binding must be built
 * after the content view is set and unbound at most once. unbind() empties every field and
 * detaches the four listeners, so the activity no longer refers to its views.
 */
package ca.elvenix.smartclass.photo_album.add;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

/**
 * Binds AddPhotosActivity's views to its fields and routes clicks on the grade and class rows and
 * on the select and upload buttons to onViewClicked(View); unbind() reverses both.
 */
public class AddPhotosActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); null marks the binding as cleared.
   */
  private AddPhotosActivity target;

  /**
   * The clickable views are kept apart from the typed fields so unbind() can still detach their
   * listeners after the fields are nulled.
   */
  private View btnSelectView;

  private View btnUploadView;

  private View linearGradeView;

  private View linearClassView;

  public AddPhotosActivity_ViewBinding(AddPhotosActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AddPhotosActivity_ViewBinding(final AddPhotosActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException, naming the field and method in the message, if the layout has
    // no view with this id.
    view = Utils.findRequiredView(source, R.id.btn_select, "field 'btnSelect' and method 'onViewClicked'");
    // Also throws if the found view is not a Button, so a layout change that swaps the widget type
    // fails at bind time rather than later.
    target.btnSelect = Utils.castView(view, R.id.btn_select, "field 'btnSelect'", Button.class);
    btnSelectView = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled on
    // the main thread, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onViewClicked can tell the four views apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_upload, "field 'btnUpload' and method 'onViewClicked'");
    target.btnUpload = Utils.castView(view, R.id.btn_upload, "field 'btnUpload'", Button.class);
    btnUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views get no listener, so findRequiredViewAsType finds and casts them in one step, and
    // no extra reference is kept for unbind().
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.txt_empty = Utils.findRequiredViewAsType(source, R.id.txt_empty, "field 'txt_empty'", TextView.class);
    target.txtError = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txtError'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etDescription = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'etDescription'", EditText.class);
    // The grade row is bound as a RelativeLayout field and also forwards clicks to onViewClicked.
    view = Utils.findRequiredView(source, R.id.linear_grade, "field 'linearGrade' and method 'onViewClicked'");
    target.linearGrade = Utils.castView(view, R.id.linear_grade, "field 'linearGrade'", RelativeLayout.class);
    linearGradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The mixed-case id linear_Class must match the layout exactly; a mismatch makes
    // findRequiredView throw.
    view = Utils.findRequiredView(source, R.id.linear_Class, "field 'linearClass' and method 'onViewClicked'");
    target.linearClass = Utils.castView(view, R.id.linear_Class, "field 'linearClass'", RelativeLayout.class);
    linearClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtEdit = Utils.findRequiredViewAsType(source, R.id.txt_edit, "field 'txtEdit'", TextView.class);
    target.cardUploadPhotos = Utils.findRequiredViewAsType(source, R.id.card_upload_photos, "field 'cardUploadPhotos'", CardView.class);
    // Bound as a CardView, like cardUploadPhotos; castView fails if the layout uses another type.
    target.layoutUploadPhotos = Utils.findRequiredViewAsType(source, R.id.layout_upload_photos, "field 'layoutUploadPhotos'", CardView.class);
    target.txtUploadPhotos = Utils.findRequiredViewAsType(source, R.id.txtUploadPhotos, "field 'txtUploadPhotos'", TextView.class);
    target.txtClass = Utils.findRequiredViewAsType(source, R.id.txt_Class, "field 'txtClass'", TextView.class);
    target.txtGrade = Utils.findRequiredViewAsType(source, R.id.txt_grade, "field 'txtGrade'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.gradeImg = Utils.findRequiredViewAsType(source, R.id.grade_img, "field 'gradeImg'", ImageView.class);
    target.classImg = Utils.findRequiredViewAsType(source, R.id.class_img, "field 'classImg'", ImageView.class);
    target.linearGradeClass = Utils.findRequiredViewAsType(source, R.id.linear_grade_class, "field 'linearGradeClass'", LinearLayout.class);
    // Last lookup; any missing id above stops the constructor with an exception before this line.
    target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
  }

  @Override
  public void unbind() {
    // A local copy lets the field be cleared first while the fields are still emptied through this
    // reference.
    AddPhotosActivity target = this.target;
    // A second unbind() throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before anything else makes any later call stop at the check above.
    this.target = null;

    // Releases the activity's references to the views, so the view tree is no longer held through
    // these fields.
    target.btnSelect = null;
    target.btnUpload = null;
    target.recyclerView = null;
    target.txt_empty = null;
    target.txtError = null;
    target.scrollView = null;
    target.etTitle = null;
    target.etDescription = null;
    target.linearGrade = null;
    target.linearClass = null;
    target.txtEdit = null;
    target.cardUploadPhotos = null;
    target.layoutUploadPhotos = null;
    target.txtUploadPhotos = null;
    target.txtClass = null;
    target.txtGrade = null;
    target.toolbar = null;
    target.gradeImg = null;
    target.classImg = null;
    target.linearGradeClass = null;
    target.viewAnimator = null;

    // Detaching the listeners matters because each anonymous listener holds the activity through
    // target. These four views were kept in their own fields so this step still works after the
    // typed fields have been nulled.
    btnSelectView.setOnClickListener(null);
    btnSelectView = null;
    btnUploadView.setOnClickListener(null);
    btnUploadView = null;
    linearGradeView.setOnClickListener(null);
    linearGradeView = null;
    linearClassView.setOnClickListener(null);
    linearClassView = null;
  }
}
