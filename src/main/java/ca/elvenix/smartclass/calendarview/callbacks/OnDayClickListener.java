/*
 * Callback contract that receives a chosen date, either alone or with the school or class activity
 * results for it.
 */
package ca.elvenix.smartclass.calendarview.callbacks;

import ca.elvenix.smartclass.server.ClassActivityResponse;
import ca.elvenix.smartclass.server.SchoolActivityResponse;

import java.util.Date;
import java.util.List;

public interface OnDayClickListener {
    void setSchoolEvents(List<SchoolActivityResponse.ResultBean> event, Date mDate);

    void setDay(Date mDate);

    void setClassEvents(List<ClassActivityResponse.ResultBean> event, Date mDate);
}
