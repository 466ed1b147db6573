/*
 * Holds the data for one row of a weekly timetable: a period name, its time range, and a SlotBean
 * with per-day values for Monday through Sunday. Both classes are plain field holders whose
 * getters return what the matching setter last stored, with no checks and no defaults beyond
 * Java's null and false. TeacherTimeTableAdapter reads the period name, the time range, and each
 * day's slot, grade and class. A null slot for a day makes that day's cell show as free.
 */
package ca.elvenix.smartclass.ScheduleTimings;

/**
 * One timetable row. The adapter shows its period name and time range together in the first cell
 * of the row.
 */
public class TimeTableModel {
    private String periodName;
    private String timePeriod;
    /**
     * Null until setSlotBean is called. The adapter dereferences it without a check, so every row
     * handed to it needs a SlotBean.
     */
    private SlotBean slotBean;

    public String getPeriodName() {
        return periodName;
    }

    public void setPeriodName(String periodName) {
        this.periodName = periodName;
    }

    public String getTimePeriod() {
        return timePeriod;
    }

    public void setTimePeriod(String timePeriod) {
        this.timePeriod = timePeriod;
    }

    public SlotBean getSlotBean() {
        return slotBean;
    }

    public void setSlotBean(SlotBean slotBean) {
        this.slotBean = slotBean;
    }

    /**
     * Keeps each day's values in separate fields that are linked only by the day suffix. A day's
     * slot, grade, class and teacher name must therefore each be set through their matching
     * setters.
     */
    public static class SlotBean {
        /**
         * Read through isAttendance and written through setAttendance; false unless set.
         */
        private boolean isAttendance;
        private String id;
        /**
         * A non-null slot marks the day as taken and becomes the first line of that day's cell.
         * Null or unset means free, and an empty string still counts as taken.
         */
        private String slotOnMon;
        private String slotOnTue;
        private String slotOnWed;
        private String slotOnThu;
        private String slotOnFri;
        private String slotOnSat;

        /**
         * The grade appears before the hyphen on the cell's second line, for example grade 5 and
         * class B give 5-B.
         */
        private String gradeIdOnMon;
        private String gradeIdOnTue;
        private String gradeIdOnWed;
        private String gradeIdOnThu;
        private String gradeIdOnFri;
        private String gradeIdOnSat;

        /**
         * The class appears after that hyphen. Nothing ties it to the slot, so a busy day with no
         * class shows null there.
         */
        private String classIdOnMon;
        private String classIdOnTue;
        private String classIdOnWed;
        private String classIdOnThu;
        private String classIdOnFri;
        private String classIdOnSat;

        /**
         * Sunday's slot, grade and class, declared apart from the other days but read the same
         * way.
         */
        private String slotOnSun;
        private String gradeIdOnSun;
        private String classIdOnSun;

        /**
         * Per-day teacher names. TeacherTimeTableAdapter does not display them.
         */
        private String teacherNameOnSun;
        private String teacherNameOnMon;
        private String teacherNameOnTue;
        private String teacherNameOnWed;
        private String teacherNameOnThu;
        private String teacherNameOnFri;
        private String teacherNameOnSat;



        /**
         * Grade and class accessors store and return the reference as given, without trimming or
         * defaulting.
         */
        public String getGradeIdOnMon() {
            return gradeIdOnMon;
        }

        public void setGradeIdOnMon(String gradeIdOnMon) {
            this.gradeIdOnMon = gradeIdOnMon;
        }

        public String getGradeIdOnTue() {
            return gradeIdOnTue;
        }

        public void setGradeIdOnTue(String gradeIdOnTue) {
            this.gradeIdOnTue = gradeIdOnTue;
        }

        public String getGradeIdOnWed() {
            return gradeIdOnWed;
        }

        public void setGradeIdOnWed(String gradeIdOnWed) {
            this.gradeIdOnWed = gradeIdOnWed;
        }

        public String getGradeIdOnThu() {
            return gradeIdOnThu;
        }

        public void setGradeIdOnThu(String gradeIdOnThu) {
            this.gradeIdOnThu = gradeIdOnThu;
        }

        public String getGradeIdOnFri() {
            return gradeIdOnFri;
        }

        public void setGradeIdOnFri(String gradeIdOnFri) {
            this.gradeIdOnFri = gradeIdOnFri;
        }

        public String getGradeIdOnSat() {
            return gradeIdOnSat;
        }

        public void setGradeIdOnSat(String gradeIdOnSat) {
            this.gradeIdOnSat = gradeIdOnSat;
        }

        public String getGradeIdOnSun() {
            return gradeIdOnSun;
        }

        public void setGradeIdOnSun(String gradeIdOnSun) {
            this.gradeIdOnSun = gradeIdOnSun;
        }


        public String getClassIdOnMon() {
            return classIdOnMon;
        }

        public void setClassIdOnMon(String classIdOnMon) {
            this.classIdOnMon = classIdOnMon;
        }

        public String getClassIdOnTue() {
            return classIdOnTue;
        }

        public void setClassIdOnTue(String classIdOnTue) {
            this.classIdOnTue = classIdOnTue;
        }

        public String getClassIdOnWed() {
            return classIdOnWed;
        }

        public void setClassIdOnWed(String classIdOnWed) {
            this.classIdOnWed = classIdOnWed;
        }

        public String getClassIdOnThu() {
            return classIdOnThu;
        }

        public void setClassIdOnThu(String classIdOnThu) {
            this.classIdOnThu = classIdOnThu;
        }

        public String getClassIdOnFri() {
            return classIdOnFri;
        }

        public void setClassIdOnFri(String classIdOnFri) {
            this.classIdOnFri = classIdOnFri;
        }

        public String getClassIdOnSat() {
            return classIdOnSat;
        }

        public void setClassIdOnSat(String classIdOnSat) {
            this.classIdOnSat = classIdOnSat;
        }

        public String getClassIdOnSun() {
            return classIdOnSun;
        }

        public void setClassIdOnSun(String classIdOnSun) {
            this.classIdOnSun = classIdOnSun;
        }

        /**
         * Sunday slot. As with the other days, null here leaves the Sunday cell empty and grey.
         */
        public String getSlotOnSun() {
            return slotOnSun;
        }

        public void setSlotOnSun(String slotOnSun) {
            this.slotOnSun = slotOnSun;
        }

        public String getTeacherNameOnSun() {
            return teacherNameOnSun;
        }

        public void setTeacherNameOnSun(String teacherNameOnSun) {
            this.teacherNameOnSun = teacherNameOnSun;
        }

        public String getTeacherNameOnMon() {
            return teacherNameOnMon;
        }

        public void setTeacherNameOnMon(String teacherNameOnMon) {
            this.teacherNameOnMon = teacherNameOnMon;
        }

        public String getTeacherNameOnTue() {
            return teacherNameOnTue;
        }

        public void setTeacherNameOnTue(String teacherNameOnTue) {
            this.teacherNameOnTue = teacherNameOnTue;
        }

        public String getTeacherNameOnWed() {
            return teacherNameOnWed;
        }

        public void setTeacherNameOnWed(String teacherNameOnWed) {
            this.teacherNameOnWed = teacherNameOnWed;
        }

        public String getTeacherNameOnThu() {
            return teacherNameOnThu;
        }

        public void setTeacherNameOnThu(String teacherNameOnThu) {
            this.teacherNameOnThu = teacherNameOnThu;
        }

        public String getTeacherNameOnFri() {
            return teacherNameOnFri;
        }

        public void setTeacherNameOnFri(String teacherNameOnFri) {
            this.teacherNameOnFri = teacherNameOnFri;
        }

        public String getTeacherNameOnSat() {
            return teacherNameOnSat;
        }

        public void setTeacherNameOnSat(String teacherNameOnSat) {
            this.teacherNameOnSat = teacherNameOnSat;
        }

        public boolean isAttendance() {
            return isAttendance;
        }

        public void setAttendance(boolean attendance) {
            isAttendance = attendance;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Monday slot. The adapter tests this for null to choose between the busy and free display
         * of the Monday cell.
         */
        public String getSlotOnMon() {
            return slotOnMon;
        }

        public void setSlotOnMon(String slotOnMon) {
            this.slotOnMon = slotOnMon;
        }

        public String getSlotOnTue() {
            return slotOnTue;
        }

        public void setSlotOnTue(String slotOnTue) {
            this.slotOnTue = slotOnTue;
        }

        public String getSlotOnWed() {
            return slotOnWed;
        }

        public void setSlotOnWed(String slotOnWed) {
            this.slotOnWed = slotOnWed;
        }

        public String getSlotOnThu() {
            return slotOnThu;
        }

        public void setSlotOnThu(String slotOnThu) {
            this.slotOnThu = slotOnThu;
        }

        public String getSlotOnFri() {
            return slotOnFri;
        }

        public void setSlotOnFri(String slotOnFri) {
            this.slotOnFri = slotOnFri;
        }

        public String getSlotOnSat() {
            return slotOnSat;
        }

        public void setSlotOnSat(String slotOnSat) {
            this.slotOnSat = slotOnSat;
        }
    }
}
