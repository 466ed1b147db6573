package ca.elvenix.smartclass.server.sharedmodels;

import java.io.Serializable;

import lombok.Data;

/**
 * A timetable period. Serializable because TeacherClassScheduleModel.ResultBean holds it.
 */
@Data
public class PeriodsBean implements Serializable {
    private String periodStartTime;
    private String periodEndTime;
    /**
     * Lombok gives isAttendanceRequire().
     */
    private boolean attendanceRequire;
}
