// Stand-in for the school's REST backend, records area: the teacher's timetable, report cards
// (gradings, assessments, skill sets, marks, report-card definitions, generated course and final
// report cards) and student alerts (absent, late arrival, early release, pickups, staff leave).
// One method per AppApi path; every answer is computed from the store (seed.json, seed-records.json
// and what the calls saved) and the request. An alert seeded with the alertDate "today" (the gate
// pickups) is dated today.
package backend;

import backend.Router.Auth;
import backend.Router.Call;
import backend.Router.Reply;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Registers token-checked routes for timetable, report-card and alert paths, and answers each one
 * from the Store's collections plus the call's query and body. Reads return deep copies of
 * snapshot rows that match a predicate, often one on schoolId and schoolYear. Writes either add a
 * row under a fresh UUID or replace the row with the same id. Generating course report cards sums
 * each student's weighted marks, then grades and ranks them, and locks the definition so that
 * later updates or regeneration are refused. Alerts keep approvalStatus in alertAttributes and are
 * answered with an attributeMap built from those attributes.
 */
final class RecordsApi {

    private final Store store;

    RecordsApi(Backend backend) {
        this.store = backend.store();
    }

    void register(Router r) {
        r.get("/classservices/rest/classchedule/staffweeklyschedule/", Auth.TOKEN, this::getTeacherTimingsSchedule);
        r.get("/schoolservices/rest/getschoolschedulelist/", Auth.TOKEN, this::getSchoolTiming);
        r.get("/classservices/rest/schoolgradingbyschoolidandschoolyear/", Auth.TOKEN, c -> list(c, "gradings", yearOf(c)));
        r.get("/classservices/rest/assessmentnamebyschoolidandschoolyear/", Auth.TOKEN, c -> list(c, "assessmentNames", x -> true));
        r.get("/classservices/rest/newassessmentnamebyschoolidandyearandcourseandgrade/", Auth.TOKEN, this::getAssessmentNewNamesbyYear);
        r.get("/classservices/rest/courseskillsetbyschoolidandschoolyear/", Auth.TOKEN, c -> list(c, "courseSkillSets", yearOf(c)));
        r.get("/classservices/rest/assessmentbyschoolidandschoolyear", Auth.TOKEN, c -> list(c, "assessments", yearOf(c)));
        r.post("/classservices/rest/saveassessment", Auth.TOKEN, c -> save(c, "assessments"));
        r.post("/classservices/rest/updateassessment", Auth.TOKEN, c -> update(c, "assessments"));
        r.get("/classservices/rest/courseassessmentbyschoolidandschoolyearandgradeid/", Auth.TOKEN, this::getCourseAssessmentsbyYearndGrade);
        r.post("/classservices/rest/savemultiplecourseassessment", Auth.TOKEN, c -> saveMarks(c, false));
        r.post("/classservices/rest/updatemultiplecourseassessment", Auth.TOKEN, c -> saveMarks(c, true));
        r.get("/classservices/rest/reportcardcardnamebyschoolidandschoolyear/", Auth.TOKEN, c -> list(c, "reportCardNames", x -> true));
        r.get("/classservices/rest/newreportcardcardnamebyschoolidandyearandcourseandgrade/", Auth.TOKEN, this::getNewReportCardNamesbyYear);
        r.get("/classservices/rest/reportcardbyschoolidandschoolyearandgrade", Auth.TOKEN,
                c -> list(c, "reportCards", yearOf(c).and(x -> is(x, "gradeId", c.query("gradeId")))));
        r.post("/classservices/rest/savereportcard", Auth.TOKEN, c -> save(c, "reportCards"));
        r.post("/classservices/rest/updatereportcard", Auth.TOKEN, this::updateReportCard);
        r.post("/classservices/rest/generatemultiplecourseassessmentreportcards", Auth.TOKEN, this::generateCourseReportcard);
        r.get("/classservices/rest/coursereportcardbyschoolidandyearandgradeandcourseandreportcard", Auth.TOKEN, this::getCourseReportCards);
        r.get("/classservices/rest/studentreportcardbyschoolandsectionandreportname", Auth.TOKEN, this::getStudentFinalReport);
        r.get("/schoolservices/rest/listinitiatedalertsbyschoolandyearandeventtype/", Auth.TOKEN, this::getStudentAddresAlert);
        r.get("/schoolservices/rest/listalertsbyschoolandyearandeventtypeandgrade/", Auth.TOKEN, this::getAlertsByGradeAndDates);
        r.get("/schoolservices/rest/listalertsbyschoolandyearandeventtype/", Auth.TOKEN, this::getAlertsByDates);
        r.put("/schoolservices/rest/approverequest/", Auth.TOKEN, c -> changeAlert(c, "APPROVED"));
        r.put("/schoolservices/rest/rejectrequest/", Auth.TOKEN, c -> changeAlert(c, "REJECTED"));
        r.put("/schoolservices/rest/updatealert/", Auth.TOKEN, c -> changeAlert(c, null));
        r.post("/schoolservices/rest/createalert/", Auth.TOKEN, this::createAlert);
    }

    // ----- schedule -----

    /** One row per weekday lesson of the teacher, with its period and the school schedule it falls in. */
    private Reply getTeacherTimingsSchedule(Call c) {
        JsonArray out = new JsonArray();
        for (Store.Lesson l : store.timetable()) {
            if (!l.staffId.equals(c.query("staffId"))) continue;
            for (String day : l.days) out.add(lessonRow(l, day));
        }
        return answer(c, out, out.size() + " weekly lessons of " + c.query("staffId"));
    }

    private JsonObject lessonRow(Store.Lesson l, String day) {
        JsonObject o = new JsonObject();
        o.addProperty("id", l.sectionId + "-" + l.courseCode + "-" + day);
        o.addProperty("gradeId", l.gradeId);
        o.addProperty("sectionId", l.sectionId);
        o.addProperty("staffId", l.staffId);
        o.addProperty("courseName", l.courseName);
        o.addProperty("courseCode", l.courseCode);
        o.addProperty("weekDay", day);
        o.addProperty("schoolId", store.school().schoolId);
        o.addProperty("schoolYear", store.school().schoolYear);
        JsonObject period = new JsonObject();
        period.addProperty("periodStartTime", l.startTime);
        period.addProperty("periodEndTime", l.endTime);
        o.add("period", period);
        for (JsonObject s : store.collection("schoolSchedules")) {
            for (JsonElement p : s.getAsJsonArray("daySchedule")) {
                JsonObject po = p.getAsJsonObject();
                if (l.startTime.equals(str(po, "periodStartTime")) && l.endTime.equals(str(po, "periodEndTime"))) {
                    o.addProperty("scheduleId", str(s, "id"));
                }
            }
        }
        return o;
    }

    private Reply getSchoolTiming(Call c) {
        return list(c, "schoolSchedules", x -> true);
    }

    // ----- report cards -----

    /** The year's assessment names not yet used by an assessment of that course, grade and section. */
    private Reply getAssessmentNewNamesbyYear(Call c) {
        return unusedNames(c, "assessmentNames", "assessmentName", "assessments", "assessmentName");
    }

    private Reply getNewReportCardNamesbyYear(Call c) {
        return unusedNames(c, "reportCardNames", "reportcardName", "reportCards", "reportCardName");
    }

    private Reply unusedNames(Call c, String namesKind, String nameField, String usedKind, String usedField) {
        JsonArray out = new JsonArray();
        for (JsonObject n : store.collection(namesKind)) {
            boolean used = false;
            for (JsonObject a : store.collection(usedKind)) {
                used |= is(a, usedField, str(n, nameField)) && is(a, "gradeId", c.query("gradeId"))
                        && is(a, "sectionId", c.query("sectionId")) && a.has("course")
                        && is(a.getAsJsonObject("course"), "courseCode", c.query("courseCode"));
            }
            if (!used) out.add(n.deepCopy());
        }
        return answer(c, out, out.size() + " unused names");
    }

    /** Marks of one assessment (name and date) in a grade and section. */
    private Reply getCourseAssessmentsbyYearndGrade(Call c) {
        return list(c, "courseAssessments", x -> is(x, "gradeId", c.query("gradeId")) && is(x, "sectionId", c.query("sectionId"))
                && is(x, "dateOfAssessment", c.query("dateOfAssessment"))
                && x.has("assessment") && is(x.getAsJsonObject("assessment"), "assessmentName", c.query("assessmentName")));
    }

    /** A list of CourseAssessmentBean: saved as new rows, or (update) put in place of the rows of the same id. */
    private Reply saveMarks(Call c, boolean update) {
        if (c.bodyArray == null || c.bodyArray.size() == 0) return answer(c, null, false, "no marks sent");
        List<JsonObject> rows = store.collection("courseAssessments");
        for (JsonElement e : c.bodyArray) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            if (update && str(m, "id") != null) rows.removeIf(x -> is(x, "id", str(m, "id")));
            else m.addProperty("id", UUID.randomUUID().toString());
            rows.add(m);
        }
        return answer(c, null, true, c.bodyArray.size() + " marks " + (update ? "updated" : "saved"));
    }

    /** A locked definition (its course report cards are generated) is not changed. */
    private Reply updateReportCard(Call c) {
        JsonObject old = find("reportCards", str(c.body, "id"));
        if (old != null && bool(old, "locked")) return answer(c, new JsonArray(), false, "Report card is locked");
        return update(c, "reportCards");
    }

    /**
     * Computes each student's course report card of a definition from the saved marks: the final
     * marks are the sum over its assessments of the marks scored / the assessment's maximum times
     * the assessment's weightage; grade and points from the course grading by percentage; ranks by
     * final marks. Locks the definition; a locked one is refused.
     */
    private Reply generateCourseReportcard(Call c) {
        JsonObject def = find("reportCards", str(c.body, "id"));
        if (def == null) return answer(c, null, false, "No such report card");
        if (bool(def, "locked")) return answer(c, null, false, "Report card is already generated");
        JsonObject course = def.getAsJsonObject("course");
        double totalWeight = 0;
        for (JsonElement a : def.getAsJsonArray("assessments")) totalWeight += num(a.getAsJsonObject(), "weightage");
        List<JsonObject> cards = new ArrayList<>();
        for (Store.Student s : store.students()) {
            if (!s.gradeId.equals(str(def, "gradeId")) || !s.sectionId.equals(str(def, "sectionId"))) continue;
            double marks = 0;
            JsonArray used = new JsonArray();
            for (JsonElement ae : def.getAsJsonArray("assessments")) {
                JsonObject a = ae.getAsJsonObject();
                for (JsonObject m : store.collection("courseAssessments")) {
                    if (is(m, "studentId", s.studentId) && m.has("assessment") && is(m.getAsJsonObject("assessment"), "id", str(a, "id"))) {
                        double max = num(a, "maxMarks");
                        marks += max > 0 ? num(m, "totalMarks") / max * num(a, "weightage") : 0;
                        used.add(m.deepCopy());
                    }
                }
            }
            double pct = totalWeight > 0 ? marks / totalWeight * 100 : 0;
            JsonObject card = new JsonObject();
            card.addProperty("id", UUID.randomUUID().toString());
            card.add("course", course.deepCopy());
            card.add("courseAssessments", used);
            card.addProperty("reportCardName", str(def, "reportCardName"));
            card.addProperty("schoolId", str(def, "schoolId"));
            card.addProperty("schoolYear", str(def, "schoolYear"));
            card.addProperty("gradeId", s.gradeId);
            card.addProperty("sectionId", s.sectionId);
            card.addProperty("studentId", s.studentId);
            card.addProperty("firstName", s.firstName);
            card.addProperty("lastName", s.lastName);
            card.addProperty("rollNo", s.rollNumber);
            card.addProperty("finalMarks", round(marks));
            card.addProperty("totalMarks", String.valueOf(round(totalWeight)));
            card.addProperty("avgMarks", round(pct));
            JsonObject line = gradeFor(course.getAsJsonObject("grading"), pct);
            card.addProperty("finalGrade", line == null ? "" : str(line, "scoreGrade"));
            card.addProperty("finalGradePoint", line == null ? 0 : num(line, "scoreGradePoints"));
            cards.add(card);
        }
        rank(cards, "finalMarks", "finalRank");
        store.collection("courseReportCards").removeIf(x -> is(x, "reportCardName", str(def, "reportCardName"))
                && is(x, "sectionId", str(def, "sectionId")) && is(x.getAsJsonObject("course"), "courseCode", str(course, "courseCode")));
        store.collection("courseReportCards").addAll(cards);
        def.addProperty("locked", true);
        return answer(c, null, true, cards.size() + " course report cards generated");
    }

    private Reply getCourseReportCards(Call c) {
        return list(c, "courseReportCards", x -> is(x, "gradeId", c.query("gradeId")) && is(x, "sectionId", c.query("sectionId"))
                && is(x, "reportCardName", c.query("reportCardName")) && is(x.getAsJsonObject("course"), "courseCode", c.query("courseCode")));
    }

    /** Each student's course report cards of one report-card name, totalled and ranked over the section. */
    private Reply getStudentFinalReport(Call c) {
        Map<String, JsonObject> byStudent = new LinkedHashMap<>();
        for (JsonObject card : store.collection("courseReportCards")) {
            if (!is(card, "gradeId", c.query("gradeId")) || !is(card, "sectionId", c.query("sectionId"))
                    || !is(card, "reportCardName", c.query("reportCardName"))) continue;
            JsonObject f = byStudent.computeIfAbsent(str(card, "studentId"), id -> {
                JsonObject o = new JsonObject();
                o.addProperty("id", UUID.randomUUID().toString());
                for (String k : new String[]{"studentId", "firstName", "lastName", "rollNo", "gradeId", "sectionId", "reportCardName", "schoolId", "schoolYear"}) {
                    o.addProperty(k, str(card, k));
                }
                o.add("courseReportCards", new JsonArray());
                o.add("gradingLineItems", card.getAsJsonObject("course").getAsJsonObject("grading").getAsJsonArray("gradingLineItems").deepCopy());
                return o;
            });
            f.getAsJsonArray("courseReportCards").add(card.deepCopy());
            f.addProperty("finalMarks", round(num(f, "finalMarks") + num(card, "finalMarks")));
            f.addProperty("total", num(f, "total") + Double.parseDouble(str(card, "totalMarks")));
            f.addProperty("noOfCourses", num(f, "noOfCourses") + 1);
        }
        List<JsonObject> out = new ArrayList<>(byStudent.values());
        for (JsonObject f : out) {
            double pct = num(f, "total") > 0 ? num(f, "finalMarks") / num(f, "total") * 100 : 0;
            f.remove("total");
            f.addProperty("finalPercentage", round(pct));
            JsonObject grading = new JsonObject();
            grading.add("gradingLineItems", f.getAsJsonArray("gradingLineItems"));
            JsonObject line = gradeFor(grading, pct);
            f.addProperty("finalGrade", line == null ? "" : str(line, "scoreGrade"));
            f.addProperty("finalGradePoint", line == null ? 0 : num(line, "scoreGradePoints"));
        }
        rank(out, "finalPercentage", "finalRank");
        JsonArray arr = new JsonArray();
        out.forEach(arr::add);
        return answer(c, arr, arr.size() + " final report cards");
    }

    /** The grading line whose score range holds the percentage. */
    private static JsonObject gradeFor(JsonObject grading, double pct) {
        if (grading == null || !grading.has("gradingLineItems")) return null;
        for (JsonElement e : grading.getAsJsonArray("gradingLineItems")) {
            JsonObject l = e.getAsJsonObject();
            if (pct >= num(l, "scoreMin") && pct <= num(l, "scoreMax") + 0.999) return l;
        }
        return null;
    }

    /** Competition ranking (1, 2, 2, 4) by a number, highest first. */
    private static void rank(List<JsonObject> rows, String by, String rankField) {
        rows.sort(Comparator.comparingDouble((JsonObject x) -> -num(x, by)));
        for (int i = 0; i < rows.size(); i++) {
            int r = i > 0 && num(rows.get(i), by) == num(rows.get(i - 1), by) ? rows.get(i - 1).get(rankField).getAsInt() : i + 1;
            rows.get(i).addProperty(rankField, r);
        }
    }

    // ----- alerts -----

    /** The INITIATED alerts of an event type. */
    private Reply getStudentAddresAlert(Call c) {
        return alerts(c, x -> is(x, "event", c.query("eventType")) && "INITIATED".equals(attr(x, "approvalStatus")));
    }

    /** Alerts of the given event types in a grade and section whose request dates meet startDate..endDate. */
    private Reply getAlertsByGradeAndDates(Call c) {
        List<String> events = c.queryAll("eventType");
        return alerts(c, x -> events.contains(str(x, "event")) && is(x, "gradeId", c.query("gradeId"))
                && is(x, "section", c.query("section")) && within(x, c));
    }

    /** Alerts of an event type (the staff's own leave requests) whose request dates meet startDate..endDate. */
    private Reply getAlertsByDates(Call c) {
        return alerts(c, x -> is(x, "event", c.query("eventType")) && is(x, "staffId", c.query("staffId"))
                && within(x, c));
    }

    private static boolean within(JsonObject alert, Call c) {
        String from = day(c.query("startDate")), to = day(c.query("endDate"));
        String start = day(attr(alert, "requestStartDate") != null ? attr(alert, "requestStartDate") : str(alert, "alertDate"));
        String end = day(attr(alert, "requestEndDate") != null ? attr(alert, "requestEndDate") : start);
        return start == null || ((to == null || start.compareTo(to) <= 0) && (from == null || end.compareTo(from) >= 0));
    }

    /** The first ten characters of a date (yyyy-MM-dd...), or null. */
    private static String day(String d) {
        return d == null || d.length() < 10 ? d : d.substring(0, 10);
    }

    /**
     * Approve / reject / update: the alert sent replaces the stored one of its id (its attributes
     * carry what the teacher changed); approve and reject also set its approvalStatus.
     */
    private Reply changeAlert(Call c, String status) {
        JsonObject old = find("alerts", str(c.body, "id"));
        if (old == null) return answer(c, new JsonArray(), false, "No alert " + str(c.body, "id"));
        JsonObject a = c.body.deepCopy();
        a.remove("attributeMap");
        if (status != null) setAttr(a, "approvalStatus", status);
        List<JsonObject> all = store.collection("alerts");
        all.set(all.indexOf(old), a);
        JsonArray out = new JsonArray();
        out.add(withMap(a));
        return answer(c, out, "alert " + str(a, "id") + " " + attr(a, "approvalStatus"));
    }

    private Reply createAlert(Call c) {
        if (c.body == null || str(c.body, "event") == null) return answer(c, null, false, "event is required");
        JsonObject a = c.body.deepCopy();
        a.remove("attributeMap");
        a.addProperty("id", UUID.randomUUID().toString());
        if (attr(a, "approvalStatus") == null) setAttr(a, "approvalStatus", "INITIATED");
        store.collection("alerts").add(a);
        return StartApi.answer("Alert created", c.session, withMap(a), "alert " + str(a, "event") + " created");
    }

    private Reply alerts(Call c, Predicate<JsonObject> p) {
        JsonArray out = new JsonArray();
        for (JsonObject a : store.snapshot("alerts")) {
            if ("today".equals(str(a, "alertDate"))) a.addProperty("alertDate", java.time.LocalDate.now().toString());
            if (yearOf(c).test(a) && p.test(a)) out.add(withMap(a));
        }
        return answer(c, out, out.size() + " alerts");
    }

    private static String attr(JsonObject alert, String name) {
        if (!alert.has("alertAttributes")) return null;
        for (JsonElement e : alert.getAsJsonArray("alertAttributes")) {
            if (name.equals(str(e.getAsJsonObject(), "attributeName"))) return str(e.getAsJsonObject(), "attributeValue");
        }
        return null;
    }

    private static void setAttr(JsonObject alert, String name, String value) {
        if (!alert.has("alertAttributes")) alert.add("alertAttributes", new JsonArray());
        for (JsonElement e : alert.getAsJsonArray("alertAttributes")) {
            if (name.equals(str(e.getAsJsonObject(), "attributeName"))) {
                e.getAsJsonObject().addProperty("attributeValue", value);
                return;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("attributeName", name);
        o.addProperty("attributeValue", value);
        alert.getAsJsonArray("alertAttributes").add(o);
    }

    /** The answer's copy of an alert with its attributeMap built from alertAttributes, as the app reads both. */
    private static JsonObject withMap(JsonObject a) {
        JsonObject o = a.deepCopy();
        JsonObject map = new JsonObject();
        if (o.has("alertAttributes")) {
            for (JsonElement e : o.getAsJsonArray("alertAttributes")) {
                map.addProperty(str(e.getAsJsonObject(), "attributeName"), str(e.getAsJsonObject(), "attributeValue"));
            }
        }
        o.add("attributeMap", map);
        return o;
    }

    // ----- common -----

    private Reply list(Call c, String kind, Predicate<JsonObject> p) {
        JsonArray out = new JsonArray();
        for (JsonObject o : store.snapshot(kind)) {
            if (p.test(o)) out.add(o.deepCopy());
        }
        return answer(c, out, out.size() + " " + kind);
    }

    /** Stores the bean sent with a new id; answers it in a one-row result list. */
    private Reply save(Call c, String kind) {
        if (c.body == null) return answer(c, new JsonArray(), false, "a body is required");
        JsonObject o = c.body.deepCopy();
        o.addProperty("id", UUID.randomUUID().toString());
        store.collection(kind).add(o);
        JsonArray out = new JsonArray();
        out.add(o.deepCopy());
        return answer(c, out, kind + " saved: " + o.get("id").getAsString());
    }

    /** Puts the bean sent in place of the stored one of its id. */
    private Reply update(Call c, String kind) {
        JsonObject old = c.body == null ? null : find(kind, str(c.body, "id"));
        if (old == null) return answer(c, new JsonArray(), false, "No record to update");
        List<JsonObject> all = store.collection(kind);
        JsonObject o = c.body.deepCopy();
        all.set(all.indexOf(old), o);
        JsonArray out = new JsonArray();
        out.add(o.deepCopy());
        return answer(c, out, kind + " updated: " + str(o, "id"));
    }

    private JsonObject find(String kind, String id) {
        if (id == null) return null;
        for (JsonObject o : store.snapshot(kind)) {
            if (id.equals(str(o, "id"))) return o;
        }
        return null;
    }

    private static Predicate<JsonObject> yearOf(Call c) {
        return x -> is(x, "schoolId", c.query("schoolId")) && is(x, "schoolYear", c.query("schoolYear"));
    }

    private Reply answer(Call c, JsonArray result, String note) {
        return answer(c, result, true, note);
    }

    private Reply answer(Call c, JsonArray result, boolean status, String note) {
        JsonObject o = StartApi.envelope(status, status ? "Success" : note, c.session);
        if (result != null) o.add("result", result);
        return Reply.ok(o, note);
    }

    /** True when the record's field equals the wanted value, or nothing is wanted. */
    private static boolean is(JsonObject o, String field, String wanted) {
        return wanted == null || (o != null && wanted.equalsIgnoreCase(str(o, field)));
    }

    private static String str(JsonObject o, String field) {
        return o == null || !o.has(field) || o.get(field).isJsonNull() ? null : o.get(field).getAsString();
    }

    private static double num(JsonObject o, String field) {
        return o == null || !o.has(field) || o.get(field).isJsonNull() ? 0 : o.get(field).getAsDouble();
    }

    private static boolean bool(JsonObject o, String field) {
        return o != null && o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsBoolean();
    }

    private static double round(double d) {
        return Math.round(d * 100) / 100.0;
    }
}
