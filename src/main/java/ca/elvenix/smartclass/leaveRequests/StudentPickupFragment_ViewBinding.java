/*
 * Binds the student pickup screen: grade and section pickers, a search field, the pickup and
 * substitute lists, and a card with parent and guardian photos, check boxes, a picked-up person
 * summary and an approve button. Six views send clicks to the fragment's one onViewClicked
 * handler, which receives the tapped view: the two picker rows, the clear-all text and the three
 * check boxes. The constructor throws IllegalStateException on the first id that is missing or of
 * another class. unbind clears every field and detaches those six listeners, and it throws if
 * called again.
 */
package ca.elvenix.smartclass.leaveRequests;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ca.elvenix.smartclass.R;

import com.mikhaellopez.circularimageview.CircularImageView;

import info.hoang8f.android.segmented.SegmentedGroup;

public class StudentPickupFragment_ViewBinding implements Unbinder {
    /**
     * This is nulled at the start of unbind, and that null makes a second unbind fail.
     */
    private StudentPickupFragment target;

    /**
     * These are the six click sources; they are held only so that unbind can take their listeners
     * off.
     */
    private View view880;
    private View view912;
    private View view2116;
    private View view1398;
    private View view1403;
    private View view1347;

    /**
     * Every listener below captures the final target parameter rather than this.target, so it
     * keeps calling the fragment until unbind removes it.
     */
    public StudentPickupFragment_ViewBinding(final StudentPickupFragment target, View source) {
        this.target = target;

        View view;
        // The segmented group and its two radio buttons are bound without listeners, so no
        // selection change reaches the fragment through this class.
        target.sgSchoolStudentPickup = Utils.findRequiredViewAsType(source, R.id.sgSchoolStudentPickup, "field 'sgSchoolStudentPickup'", SegmentedGroup.class);
        target.rbPickup = Utils.findRequiredViewAsType(source, R.id.rb_pickup, "field 'rbPickup'", RadioButton.class);
        target.rbSubstitutePickup = Utils.findRequiredViewAsType(source, R.id.rb_substitute_pickup, "field 'rbSubstitutePickup'", RadioButton.class);
        // Lookup then cast, so a missing row reports both the field and onViewClicked in its
        // message, and a view that is not a RelativeLayout fails in castView.
        view = Utils.findRequiredView(source, R.id.linear_Grade, "field 'linearGrade' and method 'onViewClicked'");
        target.linearGrade = Utils.castView(view, R.id.linear_Grade, "field 'linearGrade'", RelativeLayout.class);
        view912 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_Section, "field 'linearSection' and method 'onViewClicked'");
        target.linearSection = Utils.castView(view, R.id.linear_Section, "field 'linearSection'", RelativeLayout.class);
        view880 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txtGrade = Utils.findRequiredViewAsType(source, R.id.txt_Grade, "field 'txtGrade'", TextView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.searchImg = Utils.findRequiredViewAsType(source, R.id.search_img, "field 'searchImg'", ImageView.class);
        // A plain TextView acts as a button here; setting a click listener on a view also makes it
        // clickable.
        view = Utils.findRequiredView(source, R.id.txt_clear_all, "field 'txtClearAll' and method 'onViewClicked'");
        target.txtClearAll = Utils.castView(view, R.id.txt_clear_all, "field 'txtClearAll'", TextView.class);
        view2116 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The views in this block are display only and get no listener.
        target.card_pick_up_parent = Utils.findRequiredViewAsType(source, R.id.card_pick_up_parent, "field 'card_pick_up_parent'", CardView.class);
        target.txtClass = Utils.findRequiredViewAsType(source, R.id.txt_Class, "field 'txtClass'", TextView.class);
        target.pickupRecyclerView = Utils.findRequiredViewAsType(source, R.id.pick_up_recyclerView, "field 'pickupRecyclerView'", RecyclerView.class);
        target.recyclerSubstitute_pickup = Utils.findRequiredViewAsType(source, R.id.recyclerSubstitute_pickup, "field 'recyclerSubstitute_pickup'", RecyclerView.class);
        target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
        target.pick_up_parent = Utils.findRequiredViewAsType(source, R.id.pick_up_parent, "field 'pick_up_parent'", LinearLayout.class);
        target.iv_parent1_image = Utils.findRequiredViewAsType(source, R.id.iv_parent1_image, "field 'iv_parent1_image'", CircularImageView.class);
        target.iv_parent2_image = Utils.findRequiredViewAsType(source, R.id.iv_parent2_image, "field 'iv_parent2_image'", CircularImageView.class);
        target.iv_guardian_image = Utils.findRequiredViewAsType(source, R.id.iv_guardian_image, "field 'iv_guardian_image'", CircularImageView.class);
        // A CheckBox toggles its checked state before its click listener runs, so tapping an
        // unchecked rb_parent_1 reaches onViewClicked with isChecked() already true.
        view = Utils.findRequiredView(source, R.id.rb_parent_1, "field 'rb_parent_1' and method 'onViewClicked'");
        target.rb_parent_1 = Utils.castView(view, R.id.rb_parent_1, "field 'rb_parent_1'", CheckBox.class);
        view1398 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The second parent box follows the same pattern and shares the handler, which tells it
        // apart by the view passed in.
        view = Utils.findRequiredView(source, R.id.rb_parent_2, "field 'rb_parent_2' and method 'onViewClicked'");
        target.rb_parent_2 = Utils.castView(view, R.id.rb_parent_2, "field 'rb_parent_2'", CheckBox.class);
        view1403 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The guardian box is the third check box on this handler, so onViewClicked gets one of
        // three boxes and, from above, three other views.
        view = Utils.findRequiredView(source, R.id.rb_guardian, "field 'rb_guardian' and method 'onViewClicked'");
        target.rb_guardian = Utils.castView(view, R.id.rb_guardian, "field 'rb_guardian'", CheckBox.class);
        view1347 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The picked-up person's details and the approve button finish the binding; btn_approve
        // gets no listener here.
        target.iv_person_pickup_image = Utils.findRequiredViewAsType(source, R.id.iv_person_pickup_image, "field 'iv_person_pickup_image'", CircularImageView.class);
        target.txt_picked_up_name = Utils.findRequiredViewAsType(source, R.id.txt_picked_up_name, "field 'txt_picked_up_name'", TextView.class);
        target.txt_phone_no = Utils.findRequiredViewAsType(source, R.id.txt_phone_no, "field 'txt_phone_no'", TextView.class);
        target.txt_relation = Utils.findRequiredViewAsType(source, R.id.txt_relation, "field 'txt_relation'", TextView.class);
        target.txt_no_history_data = Utils.findRequiredViewAsType(source, R.id.txt_no_history_data, "field 'txt_no_history_data'", TextView.class);
        target.btn_approve = Utils.findRequiredViewAsType(source, R.id.btn_approve, "field 'btn_approve'", Button.class);
    }

    @Override
    public void unbind() {
        // The reference is copied and then nulled first, so a repeated call throws before any
        // field is touched.
        StudentPickupFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field the constructor set is cleared, so the fragment keeps no view references once
        // unbind returns.
        target.sgSchoolStudentPickup = null;
        target.rbPickup = null;
        target.rbSubstitutePickup = null;
        target.linearGrade = null;
        target.linearSection = null;
        target.txtGrade = null;
        target.etSearch = null;
        target.searchImg = null;
        target.txtClearAll = null;
        target.card_pick_up_parent = null;
        target.txtClass = null;
        target.pickupRecyclerView = null;
        target.recyclerSubstitute_pickup = null;
        target.viewAnimator = null;
        target.pick_up_parent = null;
        target.iv_parent1_image = null;
        target.iv_parent2_image = null;
        target.iv_guardian_image = null;
        target.rb_parent_1 = null;
        target.rb_parent_2 = null;
        target.rb_guardian = null;
        target.iv_person_pickup_image = null;
        target.txt_picked_up_name = null;
        target.txt_phone_no = null;
        target.txt_relation = null;
        target.txt_no_history_data = null;
        target.btn_approve = null;

        // Listeners are detached last; each anonymous listener holds the fragment, so leaving one
        // in place would keep the fragment reachable from its view.
        view880.setOnClickListener(null);
        view880 = null;
        view912.setOnClickListener(null);
        view912 = null;
        view2116.setOnClickListener(null);
        view2116 = null;
        view1398.setOnClickListener(null);
        view1398 = null;
        view1403.setOnClickListener(null);
        view1403 = null;
        view1347.setOnClickListener(null);
        view1347 = null;
    }
}
