/*
 * The teacher's timetable of the day (getUniqueTeacherTimingsSchedule) as the grade and section
 * pickers of the class channel post, the class event and the group request use it: Answer takes
 * the server's answer, choices builds from its rows the list a tapped grade or section picker
 * shows and popup shows it (and the screens' other pick lists).
 */
package ca.elvenix.smartclass.Utilities;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.widget.ListPopupWindow;

import ca.elvenix.smartclass.Constants.App_Constants;
import ca.elvenix.smartclass.Fragments.model.TeacherClassScheduleModel;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.server.APIError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeacherTimetable {

    /**
     * The grade ids of the rows, each once, in the timetable's order.
     */
    private static List<String> grades(List<TeacherClassScheduleModel.ResultBean> rows) {
        List<String> grades = new ArrayList<>();
        for (TeacherClassScheduleModel.ResultBean row : rows) {
            if (row.getGradeId() != null && !grades.contains(row.getGradeId())) {
                grades.add(row.getGradeId());
            }
        }
        return grades;
    }

    /**
     * The section ids of the rows of the given grade, each once, sorted ignoring case.
     */
    private static List<String> sections(List<TeacherClassScheduleModel.ResultBean> rows, String grade) {
        List<String> sections = new ArrayList<>();
        for (TeacherClassScheduleModel.ResultBean row : rows) {
            if (grade.equals(row.getGradeId()) && row.getSectionId() != null
                    && !sections.contains(row.getSectionId())) {
                sections.add(row.getSectionId());
            }
        }
        Collections.sort(sections, String.CASE_INSENSITIVE_ORDER);
        return sections;
    }

    /**
     * What the grade picker (grade true) or the section picker shows: the grades of the rows, or
     * the sections of gradeName. Null once a toast has said why nothing opens: the timetable has
     * no rows (no_data), or no grade is chosen yet (gradeId null) for the sections (select_grade).
     */
    public static List<String> choices(Activity activity, List<TeacherClassScheduleModel.ResultBean> rows,
                                       boolean grade, String gradeId, String gradeName) {
        if (rows == null || rows.isEmpty()) {
            Toast.makeText(activity, activity.getString(R.string.no_data), Toast.LENGTH_SHORT).show();
            return null;
        }
        if (grade) {
            return grades(rows);
        }
        if (gradeId == null) {
            Toast.makeText(activity, activity.getString(R.string.select_grade), Toast.LENGTH_SHORT).show();
            return null;
        }
        return sections(rows, gradeName);
    }

    /**
     * Shows items in a modal pop-up under anchor, one row of the given layout each; a tapped item
     * goes to pick, then the pop-up closes.
     */
    public static void popup(Activity activity, View anchor, int layout, final List<String> items, final Pick pick) {
        final ListPopupWindow popup = new ListPopupWindow(activity);
        popup.setAdapter(new ArrayAdapter<>(activity, layout, items));
        popup.setAnchorView(anchor);
        popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setModal(true);
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pick.onPick(items.get(position));
                popup.dismiss();
            }
        });
        popup.show();
    }

    /**
     * What a screen does with the item tapped in its popup.
     */
    public interface Pick {
        void onPick(String picked);
    }

    /**
     * Answer of getUniqueTeacherTimingsSchedule: onLoaded ends the screen's wait, then a taken
     * answer hands its rows to onRows and a refused one shows the server's message on
     * messageView; an HTTP error goes to APIError, and a failed call that was not cancelled
     * shows the no-internet message.
     */
    public abstract static class Answer implements Callback<TeacherClassScheduleModel> {
        private final Activity activity;
        private final View messageView;

        public Answer(Activity activity, View messageView) {
            this.activity = activity;
            this.messageView = messageView;
        }

        protected abstract void onLoaded();

        protected abstract void onRows(List<TeacherClassScheduleModel.ResultBean> rows);

        @Override
        public void onResponse(Call<TeacherClassScheduleModel> call, Response<TeacherClassScheduleModel> response) {
            onLoaded();
            try {
                if (response.isSuccessful()) {
                    if (response.body().isStatus()) {
                        onRows(response.body().getResult());
                    } else {
                        Utility.showSnackBar(messageView, response.body().getMessage());
                    }
                } else {
                    APIError error = APIError.parseError(response, activity, App_Constants.API_TEACHER_CLASS_SCHEDULE);
                    Utility.error(activity, error.message());
                }
            } catch (Exception e) {
                e.printStackTrace();
                Utility.showSnackBar(messageView, activity.getString(R.string.somethingwrong));
            }
        }

        @Override
        public void onFailure(Call<TeacherClassScheduleModel> call, Throwable t) {
            if (!call.isCanceled()) {
                onLoaded();
                Utility.showSnackBar(messageView, App_Constants.NO_INTERNET);
            }
        }
    }
}
