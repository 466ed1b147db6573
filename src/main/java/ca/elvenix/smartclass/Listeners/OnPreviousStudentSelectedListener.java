/*
 * Delivers an all-selected flag together with the chosen attendance student info beans.
 */
package ca.elvenix.smartclass.Listeners;

import ca.elvenix.smartclass.attendance.model.PostAttendanceParams;

import java.util.List;

public interface OnPreviousStudentSelectedListener {
    public void onPreviousStudentSelected(boolean isAllSelected, List<PostAttendanceParams.StudentInfoLIstBean> slBeanList);
}
