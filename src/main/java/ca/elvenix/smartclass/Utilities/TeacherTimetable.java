/*
 * The teacher's timetable of the day (getUniqueTeacherTimingsSchedule) as the grade and section
 * pickers of the class channel post, the class event and the group request use it: Answer takes
 * the server's answer, grades and sections build the pickers' lists from its rows.
 */
package ca.elvenix.smartclass.Utilities;

import android.app.Activity;
import android.view.View;

import ca.elvenix.smartclass.Constants.App_Constants;
import ca.elvenix.smartclass.Fragments.model.TeacherClassScheduleModel;
import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.server.APIError;

import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeacherTimetable {

    /**
     * Fills grades with the grade ids of the rows, each once, in the timetable's order, and
     * returns it.
     */
    public static List<String> grades(List<TeacherClassScheduleModel.ResultBean> rows, List<String> grades) {
        grades.clear();
        for (TeacherClassScheduleModel.ResultBean row : rows) {
            if (row.getGradeId() != null && !grades.contains(row.getGradeId())) {
                grades.add(row.getGradeId());
            }
        }
        return grades;
    }

    /**
     * Fills sections with the section ids of the rows of the given grade, each once, sorted
     * ignoring case, and returns it.
     */
    public static List<String> sections(List<TeacherClassScheduleModel.ResultBean> rows, String grade, List<String> sections) {
        sections.clear();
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
