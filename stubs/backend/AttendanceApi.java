// Stand-in for the school's REST backend, attendance and student information calls: the teacher's
// schedule (by weekday and unique weekly), the class roster, posting and updating a period's
// attendance, the recorded list, the day's summary, the class history between dates, one
// student's history and the student's profile. Posted attendance lives in the store as one
// record per student ("attendance"), seeded with some November 2025 records from
// seed-attendance.json; its "lessons" add weekend slots to the timetable, so that the teacher has
// a period today whatever day it is. One method per AppApi path; every answer is computed from the
// store and the request.
package backend;

import backend.Router.Auth;
import backend.Router.Call;
import backend.Router.Reply;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.function.Predicate;

final class AttendanceApi {

    private final Store store;

    AttendanceApi(Backend backend) {
        this.store = backend.store();
    }

    void register(Router r) {
        r.get("/classservices/rest/classchedule/staffschedulebyweekday/", Auth.TOKEN, this::getTeacherClassSchedule);          // AppApi.getTeacherClassSchedule
        r.get("/classservices/rest/classchedule/uniquestaffweeklyschedule/", Auth.TOKEN, this::getUniqueTeacherTimingsSchedule); // AppApi.getUniqueTeacherTimingsSchedule
        r.get("/studentservice/rest/studentlistbygradeandclass/", Auth.TOKEN, this::getStudentList);                           // AppApi.getStudentList
        r.post("/classservices/rest/postattendancedetailslist/", Auth.TOKEN, this::submitAttendance);                          // AppApi.submitAttendance
        r.post("/classservices/rest/udpatesubjectattendancelist/", Auth.TOKEN, this::updateAttendance);                        // AppApi.updateAttendance
        r.get("/classservices/rest/getattendancedetailswithsubjectstarttimeandpaticulardate/", Auth.TOKEN, this::getPreviousAttendance); // AppApi.getPreviousAttendance
        r.get("/classservices/rest/getattendancesummaryandpaticulardate/", Auth.TOKEN, this::getAttendanceSummary);            // AppApi.getAttendenceByParticularDate
        r.get("/classservices/rest/getgrpattendancebtwdates/", Auth.TOKEN, this::getAttendanceHistory);                        // AppApi.getAttendanceHistory
        r.get("/classservices/rest/studentAttendancebyschoolIdanddates/", Auth.TOKEN, this::getAttendanceHistoryOfStudent);    // AppApi.getAttendanceHistoryOfStudent
        r.get("/studentservice/rest/getstudentprofile/", Auth.TOKEN, this::getStudentsInfo);                                   // AppApi.getStudentsInfo
    }

    // ----- schedule -----

    /** ?attendanceDate (yyyy-MM-dd)&schoolId&schoolYear&staffId: the staff's slots on that weekday. */
    private Reply getTeacherClassSchedule(Call c) {
        String refused = checkSchool(c);
        if (refused != null) return refusal(c, refused);
        LocalDate day = date(c.query("attendanceDate"));
        if (day == null) return refusal(c, "attendanceDate (yyyy-MM-dd) is required");
        String weekDay = day.getDayOfWeek().name();
        JsonArray result = new JsonArray();
        for (Store.Lesson l : lessons()) {
            if (l.staffId.equals(c.query("staffId")) && l.days.contains(weekDay)) result.add(slot(l, weekDay));
        }
        return list(c, "Teacher schedule", result, weekDay + ": " + result.size() + " slots");
    }

    /** ?endDate&schoolId&schoolYear&staffId: each distinct weekly slot of the staff once. */
    private Reply getUniqueTeacherTimingsSchedule(Call c) {
        String refused = checkSchool(c);
        if (refused != null) return refusal(c, refused);
        Map<String, JsonObject> unique = new LinkedHashMap<>();
        for (Store.Lesson l : lessons()) {
            if (!l.staffId.equals(c.query("staffId"))) continue;
            unique.putIfAbsent(l.gradeId + "|" + l.sectionId + "|" + l.courseName + "|" + l.startTime + "|" + l.endTime,
                    slot(l, l.days.isEmpty() ? null : l.days.get(0)));
        }
        JsonArray result = new JsonArray();
        unique.values().forEach(result::add);
        return list(c, "Teacher weekly schedule", result, result.size() + " slots");
    }

    // ----- students -----

    /** ?schoolId&gradeId&classId&schoolYear: the section's students (StudentAcademicBean). */
    private Reply getStudentList(Call c) {
        String refused = checkSchool(c);
        if (refused != null) return refusal(c, refused);
        if (c.query("gradeId") == null || c.query("classId") == null) return refusal(c, "gradeId and classId are required");
        JsonArray result = new JsonArray();
        for (Store.Student s : store.students()) {
            if (!s.gradeId.equals(c.query("gradeId")) || !s.sectionId.equals(c.query("classId"))) continue;
            JsonObject o = StartApi.academic(store, s);
            o.addProperty("schoolYear", c.query("schoolYear"));
            Store.Parent p = s.parents.stream().filter(x -> x.primary).findFirst().orElse(null);
            if (p != null) {
                o.addProperty("emailId", p.emailId);
                o.addProperty("phoneNo", p.phoneNo);
                o.addProperty("primaryContact", p.parentId);
                o.add("primaryContactInfo", StartApi.parentDetails(p));
            }
            result.add(o);
        }
        return list(c, "Student list", result, c.query("gradeId") + "/" + c.query("classId") + ": " + result.size() + " students");
    }

    /** ?schoolId&studentId: StudentCompleteDetailBean with parent1 (father), parent2 (mother), guardian. */
    private Reply getStudentsInfo(Call c) {
        String refused = checkSchool(c);
        if (refused != null) return refusal(c, refused);
        Store.Student s = student(c.query("studentId"));
        if (s == null) return refusal(c, "No student with id " + c.query("studentId"));
        JsonObject r = new JsonObject();
        r.addProperty("id", s.studentId);
        r.addProperty("studentId", s.studentId);
        r.addProperty("schoolId", c.session.schoolId);
        r.addProperty("firstName", s.firstName);
        r.addProperty("lastName", s.lastName);
        r.addProperty("gender", s.gender);
        r.addProperty("dob", s.dob);
        r.addProperty("profilePic", s.profilePic == null ? "" : s.profilePic);
        // The profile always names both parents' slots; one the school has no record of is empty.
        r.add("parent1", parent(s, "Father"));
        r.add("parent2", parent(s, "Mother"));
        for (Store.Parent p : s.parents) {
            if (!"Father".equals(p.relation) && !"Mother".equals(p.relation)) {
                JsonObject g = parentJson(p);
                g.add("address", new JsonObject());
                r.add("guardian", g);
                break;
            }
        }
        return StartApi.answer("Student profile", c.session, r, s.studentId);
    }

    // ----- attendance -----

    /** PostAttendanceParams: stores one record per student of studentIds; refuses a period already taken. */
    private Reply submitAttendance(Call c) {
        if (c.body == null) return refusal(c, "a PostAttendanceParams body is required");
        String missing = missing(c, "attendanceDate", "schoolId", "gradeId", "classId");
        if (missing != null) return refusal(c, missing + " is required");
        if (!c.session.schoolId.equals(c.bodyString("schoolId"))) return refusal(c, "Not allowed for school " + c.bodyString("schoolId"));
        JsonArray students = studentIds(c.body);
        if (students.size() == 0) return refusal(c, "studentIds is empty");
        if (!records(period(c.bodyString("gradeId"), c.bodyString("classId"), c.bodyString("attendanceDate"),
                c.bodyString("subjectName"), c.bodyString("subjectStartTime"))).isEmpty()) {
            return refusal(c, "Attendance is already taken for this period");
        }
        String repeatId = UUID.randomUUID().toString();
        JsonArray result = new JsonArray();
        for (JsonElement e : students) {
            JsonObject rec = c.body.deepCopy();
            rec.remove("studentIds");
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) rec.add(f.getKey(), f.getValue());
            rec.addProperty("id", UUID.randomUUID().toString());
            rec.addProperty("repeatId", repeatId);
            store.collection("attendance").add(rec);
            result.add(rec.deepCopy());
        }
        return StartApi.answer("Attendance submitted", c.session, result, result.size() + " records for " + c.bodyString("gradeId")
                + "/" + c.bodyString("classId") + " " + c.bodyString("attendanceDate") + " " + c.bodyString("subjectStartTime"));
    }

    /** PostAttendanceParams: changes the status, late time and comment of each listed student's record of the period. */
    private Reply updateAttendance(Call c) {
        if (c.body == null) return refusal(c, "a PostAttendanceParams body is required");
        String missing = missing(c, "attendanceDate", "gradeId", "classId");
        if (missing != null) return refusal(c, missing + " is required");
        List<JsonObject> taken = records(period(c.bodyString("gradeId"), c.bodyString("classId"), c.bodyString("attendanceDate"),
                c.bodyString("subjectName"), c.bodyString("subjectStartTime")));
        if (taken.isEmpty()) return refusal(c, "No attendance is recorded for this period");
        JsonArray result = new JsonArray();
        for (JsonElement e : studentIds(c.body)) {
            JsonObject sent = e.getAsJsonObject();
            for (JsonObject rec : taken) {
                if (!Objects.equals(str(rec, "studentId"), str(sent, "studentId"))) continue;
                for (String f : new String[] {"attendanceStatus", "lateTime", "comment"}) {
                    if (sent.has(f)) rec.add(f, sent.get(f));
                }
                rec.addProperty("updatedBy", c.bodyString("updatedBy"));
                result.add(rec.deepCopy());
            }
        }
        return StartApi.answer("Attendance updated", c.session, result, result.size() + " records updated");
    }

    /** ?classId&gradeId&schoolId&schoolYear&startDate&subjectName[&subjectStartTime]: the period's records (AttendanceBean). */
    private Reply getPreviousAttendance(Call c) {
        String refused = checkSchool(c);
        if (refused != null) return refusal(c, refused);
        JsonArray result = new JsonArray();
        for (JsonObject rec : records(period(c.query("gradeId"), c.query("classId"), c.query("startDate"),
                c.query("subjectName"), c.query("subjectStartTime")))) {
            result.add(rec.deepCopy());
        }
        return list(c, "Attendance details", result, result.size() + " records");
    }

    /** ?classId&gradeId&schoolId&schoolYear&startDate&subjectName: present, absent and late counts of that day. */
    private Reply getAttendanceSummary(Call c) {
        String refused = checkSchool(c);
        if (refused != null) return refusal(c, refused);
        int present = 0, absent = 0, late = 0;
        for (JsonObject rec : records(period(c.query("gradeId"), c.query("classId"), c.query("startDate"), c.query("subjectName"), null))) {
            String st = String.valueOf(str(rec, "attendanceStatus"));
            if (st.equalsIgnoreCase("PRESENT")) present++;
            else if (st.equalsIgnoreCase("ABSENT")) absent++;
            else if (st.equalsIgnoreCase("LATE")) late++;
        }
        JsonObject r = new JsonObject();
        r.addProperty("present", present);
        r.addProperty("absent", absent);
        r.addProperty("late", late);
        r.addProperty("onleave", 0);
        r.addProperty("analyticsDate", c.query("startDate"));
        return StartApi.answer("Attendance summary", c.session, r, present + " present, " + absent + " absent, " + late + " late");
    }

    /** ?classId&gradeId&schoolId&schoolYear&startDate&endDate[&subjectName&subjectStartTime]: every record in the range. */
    private Reply getAttendanceHistory(Call c) {
        String refused = checkSchool(c);
        if (refused != null) return refusal(c, refused);
        LocalDate from = date(c.query("startDate")), to = date(c.query("endDate"));
        if (from == null || to == null) return refusal(c, "startDate and endDate (yyyy-MM-dd) are required");
        JsonArray result = new JsonArray();
        for (JsonObject rec : records(between(c.query("gradeId"), c.query("classId"), from, to)
                .and(matches("subjectName", c.query("subjectName"))).and(matches("subjectStartTime", c.query("subjectStartTime"))))) {
            result.add(rec.deepCopy());
        }
        return list(c, "Attendance history", result, result.size() + " records");
    }

    /**
     * ?schoolId&schoolYear&gradeId&classId&attendanceStartDate&attendanceEndDate&studentId: first the
     * totals (present, absent, late as counts, no date), then one entry per recorded period with
     * present, absent and late as "1" or "0" and its analyticsDate.
     */
    private Reply getAttendanceHistoryOfStudent(Call c) {
        String refused = checkSchool(c);
        if (refused != null) return refusal(c, refused);
        LocalDate from = date(c.query("attendanceStartDate")), to = date(c.query("attendanceEndDate"));
        if (from == null || to == null) return refusal(c, "attendanceStartDate and attendanceEndDate (yyyy-MM-dd) are required");
        String studentId = c.query("studentId");
        List<JsonObject> recs = records(between(c.query("gradeId"), c.query("classId"), from, to).and(matches("studentId", studentId)));
        recs.sort((a, b) -> String.valueOf(str(a, "attendanceDate")).compareTo(String.valueOf(str(b, "attendanceDate"))));
        int present = 0, absent = 0, late = 0;
        JsonArray days = new JsonArray();
        for (JsonObject rec : recs) {
            String st = String.valueOf(str(rec, "attendanceStatus")).toUpperCase();
            boolean p = st.equals("PRESENT") || st.equals("LATE"), l = st.equals("LATE"), a = st.equals("ABSENT");
            if (l) late++;
            else if (p) present++;
            else if (a) absent++;
            JsonObject d = studentEntry(rec, studentId);
            d.addProperty("present", p ? "1" : "0");
            d.addProperty("late", l ? "1" : "0");
            d.addProperty("absent", a ? "1" : "0");
            d.addProperty("analyticsDate", str(rec, "attendanceDate"));
            days.add(d);
        }
        JsonArray result = new JsonArray();
        if (!recs.isEmpty()) {
            JsonObject totals = studentEntry(recs.get(0), studentId);
            totals.addProperty("present", String.valueOf(present));
            totals.addProperty("absent", String.valueOf(absent));
            totals.addProperty("late", String.valueOf(late));
            result.add(totals);
            result.addAll(days);
        }
        return list(c, "Student attendance", result, studentId + ": " + present + " present, " + absent + " absent, " + late + " late");
    }

    // ----- helpers -----

    private List<Store.Lesson> lessons() {
        List<Store.Lesson> all = new ArrayList<>(store.timetable());
        for (JsonObject o : store.snapshot("lessons")) all.add(Router.GSON.fromJson(o, Store.Lesson.class));
        return all;
    }

    /** TeacherClassScheduleModel.ResultBean for one lesson. */
    private JsonObject slot(Store.Lesson l, String weekDay) {
        Store.Teacher t = store.teacherByStaffId(l.staffId);
        JsonObject o = new JsonObject();
        String id = l.gradeId + "-" + l.sectionId + "-" + l.courseCode + "-" + l.startTime;
        o.addProperty("id", id);
        o.addProperty("scheduleId", id);
        o.addProperty("schoolId", store.school().schoolId);
        o.addProperty("schoolYear", store.school().schoolYear);
        o.addProperty("gradeId", l.gradeId);
        o.addProperty("sectionId", l.sectionId);
        o.addProperty("staffId", l.staffId);
        o.addProperty("courseCode", l.courseCode);
        o.addProperty("courseName", l.courseName);
        o.addProperty("weekDay", weekDay);
        if (t != null) {
            o.addProperty("staffFirstName", t.firstName);
            o.addProperty("staffLastName", t.lastName);
            o.addProperty("staffEmailId", t.userId);
            o.addProperty("staffMobileNo", t.phoneNo);
        }
        JsonObject period = new JsonObject();
        period.addProperty("periodStartTime", l.startTime);
        period.addProperty("periodEndTime", l.endTime);
        period.addProperty("attendanceRequire", true);
        o.add("period", period);
        return o;
    }

    private JsonObject parent(Store.Student s, String relation) {
        for (Store.Parent p : s.parents) {
            if (relation.equals(p.relation)) return parentJson(p);
        }
        return new JsonObject();
    }

    private static JsonObject parentJson(Store.Parent p) {
        JsonObject o = StartApi.parentDetails(p);
        o.addProperty("profilePic", "");
        return o;
    }

    private JsonObject studentEntry(JsonObject rec, String studentId) {
        Store.Student s = student(studentId);
        JsonObject d = new JsonObject();
        d.addProperty("id", str(rec, "id"));
        d.addProperty("rollNo", str(rec, "rollNo"));
        d.addProperty("staffEmailId", str(rec, "teacherEmailId"));
        d.addProperty("firstname", s == null ? str(rec, "firstName") : s.firstName);
        d.addProperty("lastname", s == null ? str(rec, "lastName") : s.lastName);
        d.addProperty("profilepic", s == null || s.profilePic == null ? "" : s.profilePic);
        return d;
    }

    private Store.Student student(String studentId) {
        for (Store.Student s : store.students()) {
            if (s.studentId.equals(studentId)) return s;
        }
        return null;
    }

    /** One period's records: subjectName and subjectStartTime filter only when given. */
    private static Predicate<JsonObject> period(String gradeId, String classId, String date, String subjectName, String startTime) {
        return matches("gradeId", gradeId).and(matches("classId", classId)).and(r -> date != null && date.equals(str(r, "attendanceDate")))
                .and(matches("subjectName", subjectName)).and(matches("subjectStartTime", startTime));
    }

    private static Predicate<JsonObject> between(String gradeId, String classId, LocalDate from, LocalDate to) {
        return matches("gradeId", gradeId).and(matches("classId", classId)).and(r -> {
            LocalDate d = date(str(r, "attendanceDate"));
            return d != null && !d.isBefore(from) && !d.isAfter(to);
        });
    }

    /** Matches the field when a value is given; a missing value does not filter. */
    private static Predicate<JsonObject> matches(String field, String value) {
        return r -> value == null || value.equals(str(r, field));
    }

    private List<JsonObject> records(Predicate<JsonObject> which) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : store.snapshot("attendance")) {
            if (which.test(r)) out.add(r);
        }
        return out;
    }

    private static JsonArray studentIds(JsonObject body) {
        JsonElement e = body.get("studentIds");
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static String missing(Call c, String... names) {
        for (String n : names) {
            if (c.bodyString(n) == null) return n;
        }
        return null;
    }

    /** Null when the query's schoolId is the caller's school, else the reason to refuse. */
    private static String checkSchool(Call c) {
        String schoolId = c.query("schoolId");
        if (schoolId == null) return "schoolId is required";
        return schoolId.equals(c.session.schoolId) ? null : "Not allowed for school " + schoolId;
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static LocalDate date(String s) {
        if (s == null) return null;
        try {
            return LocalDate.parse(s);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static Reply list(Call c, String message, JsonArray result, String note) {
        return StartApi.answer(message, c.session, result, note);
    }

    private static Reply refusal(Call c, String message) {
        return Reply.ok(StartApi.envelope(false, message, c.session), "refused: " + message);
    }
}
