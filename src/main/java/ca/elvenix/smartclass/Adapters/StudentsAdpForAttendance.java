/*
 * Shows students as tiles for taking attendance, with a search filter and a submit control that
 * follows the selection. studentLists holds every student, while filterList holds the rows on
 * screen, and all adapter positions index filterList. Tapping a tile flips the student's entry in
 * the shared isChecked map, then enables the submit text at full opacity if any student is
 * checked, or disables it and dims it to half if none is. filter builds its matches on a worker
 * thread and swaps them into filterList on the UI thread. The seven-argument constructor is the
 * one that sets the lists, map and submit view these steps read.
 */
package ca.elvenix.smartclass.Adapters;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.Utilities.Utility;
import ca.elvenix.smartclass.ws.model.StudentList;

import java.util.ArrayList;
import java.util.HashMap;

public class StudentsAdpForAttendance extends RecyclerView.Adapter<StudentsAdpForAttendance.MyViewHolder> {
    int w, h;
    /**
     * Display density, used to turn the 10dp tile margin into pixels.
     */
    float scale;
    double multiplier;
    /**
     * The list on screen, kept apart from studentLists so that filtering never changes the full
     * list.
     */
    ArrayList<StudentList> filterList = new ArrayList<>();
    ArrayList<StudentList> studentLists;
    HashMap<String, Boolean> isChecked;
    Activity ctx;
    /**
     * isVisible and isClick are read only when a holder is constructed. A setClick call therefore
     * affects tiles created afterwards, not tiles already built.
     */
    boolean isVisible;
    boolean isClick = true;

    TextView txt_SubmitAttendance;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        CoordinatorLayout main_Coordinate;
        LinearLayout main_Linear;
        ImageView iv_Selection, iv_StudentImg;
        ProgressBar pb_Student_Image;
        TextView txt_StudentName;

        public MyViewHolder(View view) {
            super(view);
            int padding_10 = Utility.dpAsPixels(scale, 10);

            main_Coordinate = view.findViewById(R.id.main_Coordinate);
            main_Linear = view.findViewById(R.id.main_Linear);
            iv_Selection = view.findViewById(R.id.iv_Selection);
            iv_StudentImg = view.findViewById(R.id.iv_StudentImg);
            txt_StudentName = view.findViewById(R.id.txt_StudentName);
            pb_Student_Image = view.findViewById(R.id.pb_Student_Image);

            // The tile is fixed at w by h pixels, with a 10dp margin on every side.
            CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(w, h);
            params.setMargins(padding_10,padding_10,padding_10,padding_10);
            main_Coordinate.setLayoutParams(params);
            if (isVisible) {
                iv_Selection.setVisibility(View.VISIBLE);
            } else {
                // GONE removes the selection icon from the layout altogether, rather than leaving
                // a blank space.
                iv_Selection.setVisibility(View.GONE);
            }
            iv_Selection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position indexes filterList, so while a search is active the toggle
                    // still hits the student shown in this tile.
                    if (isChecked.get(filterList.get(getAdapterPosition()).getStudentId())) {
                        isChecked.put(filterList.get(getAdapterPosition()).getStudentId(), false);
                        // The submit state is updated right after the map changes, so it reflects
                        // the new selection.
                        setSubmitEnable();
                    } else {
                        isChecked.put(filterList.get(getAdapterPosition()).getStudentId(), true);
                        setSubmitEnable();
                    }
                    notifyDataSetChanged();
                }
            });
            if (isClick) {
                iv_Selection.setClickable(true);
            } else {
                iv_Selection.setClickable(false);
            }

            pb_Student_Image.getIndeterminateDrawable()
                    .setColorFilter(ContextCompat.getColor(ctx, R.color.colorPrimary), android.graphics.PorterDuff.Mode.MULTIPLY);
        }


    }

    public StudentsAdpForAttendance(Activity ctx, TextView txt_SubmitAttendance, ArrayList<StudentList> students, int w, int h, boolean isVisible, HashMap<String, Boolean> isChecked) {
        this.ctx = ctx;
        this.studentLists = students;
        this.w = w;
        this.h = h;
        this.txt_SubmitAttendance = txt_SubmitAttendance;
        this.isVisible = isVisible;
        this.isChecked = isChecked;
        multiplier = (double) h / w;

        // Density is read once here. The filter list then starts out holding every student.
        scale = ctx.getResources().getDisplayMetrics().density;
        addAllDataToFilterList();
    }

    public StudentsAdpForAttendance(Activity ctx, int w, int h, boolean isVisible) {
        this.ctx = ctx;
        this.w = w;
        this.h = h;
        this.isVisible = isVisible;
    }

    public StudentsAdpForAttendance(Activity ctx) {
        this.ctx = ctx;
    }

    /**
     * Returns 1 as soon as any student is checked and 0 otherwise, so it answers "any selected?"
     * rather than counting. It scans studentLists, not filterList, so checked students hidden by a
     * search still count. Example: with three students and only the third checked, it returns 1
     * after three lookups.
     */
    public int getCount() {
        for (StudentList item : studentLists) {
            if (isChecked.get(item.getStudentId())) {
                return 1;
            }
        }

        return 0;
    }

    public void setClick(boolean x) {
        this.isClick = x;
    }

    /**
     * The submit control is disabled and set to 0.5 alpha while nothing is checked, and enabled at
     * full alpha otherwise.
     */
    private void setSubmitEnable() {
        if (getCount() == 0) {
            txt_SubmitAttendance.setClickable(false);
            txt_SubmitAttendance.setAlpha(.5f);
        } else {
            txt_SubmitAttendance.setClickable(true);
            txt_SubmitAttendance.setAlpha(1);
        }
    }

    /**
     * Resets the view to the full student list and redraws it.
     */
    public void addAllDataToFilterList() {
        filterList.clear();
        filterList.addAll(studentLists);
        notifyDataSetChanged();
    }

    @Override
    public StudentsAdpForAttendance.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_students_for_attendance, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The progress bar is made visible on every bind; nothing in this adapter hides it.
        holder.pb_Student_Image.setVisibility(View.VISIBLE);
        holder.txt_StudentName.setText(filterList.get(position).firstName + " " + filterList.get(position).lastName);
        if (isChecked.get(filterList.get(position).getStudentId())) {
            holder.iv_Selection.setImageResource(R.drawable.student_marked);
        } else {
            holder.iv_Selection.setImageResource(R.drawable.student_unmarked);
        }
    }

    @Override
    public int getItemCount() {
        return (filterList != null) ? filterList.size() : 0;
    }

    /**
     * Collects matches off the UI thread, then replaces filterList and notifies on the UI thread; an empty text restores
     * every student, otherwise a case-insensitive match on first name, last name or both joined
     * without a space.
     */
    public void filter(final String text) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<StudentList> result = new ArrayList<>();
                if (TextUtils.isEmpty(text)) {
                    result.addAll(studentLists);
                } else {
                    for (StudentList item : studentLists) {
                        // Matching is case-insensitive, and trim applies only to the joined-name
                        // test. Example: for Ann Lee, the text "nle" matches only through the
                        // joined "annlee", and " ann" fails the first-name test because of its
                        // leading space, but its trimmed form matches "annlee".
                        if (item.firstName.toLowerCase().contains(text.toLowerCase())
                                || item.lastName.toLowerCase().contains(text.toLowerCase())
                                || (item.firstName.toLowerCase() + item.lastName.toLowerCase()).contains(text.toLowerCase().trim())) {
                            result.add(item);
                        }
                    }
                }
                // filterList is changed only on the UI thread, together with the notify call, so
                // the RecyclerView never sees its size change between layout passes.
                ctx.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        filterList.clear();
                        filterList.addAll(result);
                        notifyDataSetChanged();
                    }
                });
            }
        }).start();
    }


}
