// Stand-in for the school's REST backend calls of the homework and incident screens: homework
// (assign, list by dates, update), the students' submissions (list, one by student, review), the
// feedback conversation of a submission, and incidents (record, by staff, by student) with the
// medical profile added to the student profile they show. One method per AppApi path; every answer
// is computed from the store and the request. Kinds in the store: homework, homework_submissions,
// homework_feedback, files, incidents, student_profiles (seeded from seed-homework_incidents.json).
package backend;

import backend.Router.Auth;
import backend.Router.Call;
import backend.Router.Reply;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

final class HomeworkIncidentApi {

    private final Store store;

    HomeworkIncidentApi(Backend backend) {
        this.store = backend.store();
    }

    void register(Router r) {
        // students with a medical profile in this area's seed are answered here, the others by the area registered first
        r.extend("GET", "/studentservice/rest/getstudentprofile/", this::medicalProfile);

        r.post("/classservices/rest/posthomeworkdetails/", Auth.TOKEN, this::submitHomeWork);                        // submitHomeWork
        r.get("/classservices/rest//gethomeworkdetailsbtwdates//", Auth.TOKEN, this::previousHomeWorks);             // previousHomeWorks
        r.put("/classservices/rest/updatehomeworkdetails/", Auth.TOKEN, this::updateHomeWork);                       // updateHomeWork
        r.get("/classservices/rest/submittedhomeworkdetailsbyteacher/", Auth.TOKEN, this::submissionsOfHomework);    // submittedhomeworkdetailsbyteacher
        r.get("/classservices/rest/getparticularhomeworkdetailsofstudent/", Auth.TOKEN, this::submissionOfStudent); // submittedhomeworkdetailsbyofstudent
        r.put("/classservices/rest/submitfeedback/", Auth.TOKEN, this::reviewSubmission);                            // updateSingleStudentHomeWork
        r.get("/classservices/rest/getfeedbackforhomework/", Auth.TOKEN, this::feedbackConversation);               // feedbackforhomework

        r.post("/schoolservices/rest/recorincident/", Auth.TOKEN, this::recordIncident);                             // recordIncident
        r.get("/schoolservices//rest/incidentshistorybystaff", Auth.TOKEN, this::incidentsOfStaff);                  // getAllIncidentsofTeacher
        r.get("/schoolservices/rest/studentincidentshistory/", Auth.TOKEN, this::incidentsOfStudent);               // getAllStudentIncidents
    }

    // ----- students, profiles -----

    private Store.Student student(String studentId) {
        for (Store.Student s : store.students()) if (s.studentId.equals(studentId)) return s;
        return null;
    }

    /** The student's medical profile of this area's seed, added to the answer of the area that answers the call. */
    private Reply medicalProfile(Call c, Router.Handler registered) {
        Reply reply = registered.handle(c);
        JsonObject profile = find("student_profiles", "studentId", c.query("studentId"));
        if (profile != null && reply.json != null && reply.json.isJsonObject()
                && reply.json.getAsJsonObject().has("result") && reply.json.getAsJsonObject().get("result").isJsonObject()) {
            JsonObject result = reply.json.getAsJsonObject().getAsJsonObject("result");
            for (String k : profile.keySet()) if (!result.has(k)) result.add(k, profile.get(k));
        }
        return reply;
    }

    // ----- homework -----

    /** PostHomeWorkModel.ResultBean as sent, kept with an id; each student it is for gets an INITIATED submission. */
    private Reply submitHomeWork(Call c) {
        if (c.body == null || c.bodyString("title") == null || !c.body.has("classSchedule")) {
            return Reply.ok(envelope(false, "title and classSchedule are required", c), "homework refused");
        }
        JsonObject hw = c.body.deepCopy();
        hw.addProperty("id", "HW-" + UUID.randomUUID());
        hw.addProperty("staffId", c.session.staffId);
        JsonObject schedule = hw.getAsJsonObject("classSchedule");
        List<String> studentIds = new ArrayList<>();
        if ("GROUP".equals(c.bodyString("homeWorkType"))) {
            for (JsonElement e : hw.getAsJsonArray("studentList")) studentIds.add(e.getAsString());
        } else {
            for (Store.Student s : store.students()) {
                if (s.sectionId.equals(str(schedule, "sectionId"))) studentIds.add(s.studentId);
            }
        }
        store.collection("homework").add(hw);
        for (String id : studentIds) store.collection("homework_submissions").add(newSubmission(hw, student(id), c));
        return StartApi.answer("Homework assigned successfully", c.session, hw.deepCopy(),
                hw.get("id").getAsString() + " for " + studentIds.size() + " students");
    }

    private JsonObject newSubmission(JsonObject hw, Store.Student s, Call c) {
        JsonObject o = new JsonObject();
        o.addProperty("id", "SUB-" + UUID.randomUUID());
        o.addProperty("homeWorkId", str(hw, "id"));
        o.addProperty("hwSubmitStatus", "INITIATED");
        o.addProperty("schoolId", c.session.schoolId);
        o.addProperty("schoolYear", store.school().schoolYear);
        o.addProperty("staffId", c.session.staffId);
        Store.Teacher t = store.teacherByStaffId(c.session.staffId);
        o.addProperty("staffFirstName", t.firstName);
        o.addProperty("staffLastName", t.lastName);
        JsonObject sd = new JsonObject();
        sd.addProperty("firstName", s.firstName);
        sd.addProperty("lastName", s.lastName);
        sd.addProperty("gradeId", s.gradeId);
        sd.addProperty("classId", s.sectionId);
        sd.addProperty("profileId", s.studentId);
        sd.addProperty("profilePic", "");
        sd.addProperty("profileType", "STUDENT");
        o.add("studentDetails", sd);
        o.add("submittedFiles", new JsonArray());
        o.add("reviewedFiles", new JsonArray());
        copyHomework(hw, o);
        return o;
    }

    /** The homework's fields that a submission repeats. */
    private static void copyHomework(JsonObject hw, JsonObject sub) {
        sub.addProperty("title", str(hw, "title"));
        sub.addProperty("hwAssignment", str(hw, "hwAssignment"));
        sub.addProperty("hwAssignedDate", str(hw, "hwAssignedDate"));
        sub.addProperty("hwDueDate", str(hw, "hwSubmitDate"));
        JsonObject schedule = hw.getAsJsonObject("classSchedule");
        sub.addProperty("courseName", str(schedule, "courseName"));
        sub.addProperty("classScheduleId", str(schedule, "id"));
        sub.add("sharedFiles", hw.has("files") ? hw.get("files").deepCopy() : new JsonArray());
    }

    /** PreviousHomeWorkModel: homework of ?gradeId/?classId assigned from ?startDate to ?endDate. */
    private Reply previousHomeWorks(Call c) {
        String start = c.query("startDate"), end = c.query("endDate");
        if (start == null || end == null) return Reply.ok(envelope(false, "startDate and endDate are required", c), "no dates");
        JsonArray result = new JsonArray();
        synchronized (store.collection("homework")) {
            for (JsonObject hw : store.collection("homework")) {
                JsonObject s = hw.getAsJsonObject("classSchedule");
                String day = str(hw, "hwAssignedDate");
                if (str(s, "gradeId").equals(c.query("gradeId")) && str(s, "sectionId").equals(c.query("classId"))
                        && day != null && day.compareTo(start) >= 0 && day.compareTo(end) <= 0) {
                    result.add(hw.deepCopy());
                }
            }
        }
        return StartApi.list(c, result, result.size() + " homework from " + start + " to " + end);
    }

    /** Replaces the stored homework of body.id; its submissions follow (new students added, dropped pending ones removed). */
    private Reply updateHomeWork(Call c) {
        JsonObject old = find("homework", "id", c.bodyString("id"));
        if (old == null) return Reply.ok(envelope(false, "No homework " + c.bodyString("id"), c), "unknown homework");
        if (!c.session.staffId.equals(str(old, "staffId"))) {
            return Reply.ok(envelope(false, "Only the teacher who assigned it can update it", c), "other teacher");
        }
        JsonObject hw = c.body.deepCopy();
        hw.addProperty("staffId", str(old, "staffId"));
        hw.addProperty("updatedOn", now());
        hw.addProperty("updatedBy", c.session.userId);
        List<JsonObject> all = store.collection("homework");
        all.set(all.indexOf(old), hw);
        List<String> ids = new ArrayList<>();
        if ("GROUP".equals(str(hw, "homeWorkType")) && hw.has("studentList")) {
            for (JsonElement e : hw.getAsJsonArray("studentList")) ids.add(e.getAsString());
        }
        List<JsonObject> subs = store.collection("homework_submissions");
        synchronized (subs) {
            List<String> have = new ArrayList<>();
            for (JsonObject s : new ArrayList<>(subs)) {
                if (!str(hw, "id").equals(str(s, "homeWorkId"))) continue;
                String sid = str(s.getAsJsonObject("studentDetails"), "profileId");
                if (!ids.isEmpty() && !ids.contains(sid) && "INITIATED".equals(str(s, "hwSubmitStatus"))) {
                    subs.remove(s);
                } else {
                    copyHomework(hw, s);
                    have.add(sid);
                }
            }
            for (String id : ids) if (!have.contains(id)) subs.add(newSubmission(hw, student(id), c));
        }
        return StartApi.answer("Homework updated successfully", c.session, hw.deepCopy(), "updated " + str(hw, "id"));
    }

    /** SubmittedHomeworkDetailsbyTeacherResponse: every submission of ?homeworkId. */
    private Reply submissionsOfHomework(Call c) {
        JsonArray result = copiesWhere("homework_submissions", "homeWorkId", c.query("homeworkId"));
        return StartApi.list(c, result, result.size() + " submissions of " + c.query("homeworkId"));
    }

    /** UpdateSingleSubmittedHomeworkResponse: the submission of ?studentId for ?homeworkId. */
    private Reply submissionOfStudent(Call c) {
        JsonObject s = submission(c.query("homeworkId"), c.query("studentId"));
        if (s == null) return Reply.ok(envelope(false, "No submission found", c), "no submission");
        return StartApi.answer("Submission", c.session, s.deepCopy(), str(s, "id"));
    }

    private JsonObject submission(String homeworkId, String studentId) {
        synchronized (store.collection("homework_submissions")) {
            for (JsonObject s : store.collection("homework_submissions")) {
                if (str(s, "homeWorkId").equals(homeworkId)
                        && str(s.getAsJsonObject("studentDetails"), "profileId").equals(studentId)) return s;
            }
        }
        return null;
    }

    /** The teacher's review: status (APPROVED/REJECTED), rating, marks and reviewed files replace the stored ones. */
    private Reply reviewSubmission(Call c) {
        JsonObject s = find("homework_submissions", "id", c.bodyString("id"));
        if (s == null) return Reply.ok(envelope(false, "No submission " + c.bodyString("id"), c), "unknown submission");
        String status = c.bodyString("hwSubmitStatus");
        if (!"APPROVED".equals(status) && !"REJECTED".equals(status)) {
            return Reply.ok(envelope(false, "Status must be APPROVED or REJECTED", c), "bad status " + status);
        }
        for (String k : new String[]{"hwSubmitStatus", "hwRating", "hwScore", "hwComments"}) {
            if (c.body.has(k)) s.add(k, c.body.get(k));
        }
        if (c.body.has("reviewedFiles")) s.add("reviewedFiles", c.body.get("reviewedFiles"));
        s.addProperty("updatedOn", now());
        s.addProperty("updatedBy", c.session.userId);
        return StartApi.answer("Homework " + status.toLowerCase() + " successfully", c.session, s.deepCopy(), str(s, "id") + " " + status);
    }

    /** InviteSingleStudentParams: the conversation about ?homeworkId with ?studentId, opened on first ask. */
    private Reply feedbackConversation(Call c) {
        String hwId = c.query("homeworkId"), studentId = c.query("studentId");
        JsonObject sub = submission(hwId, studentId);
        if (sub == null) return Reply.ok(envelope(false, "No submission found", c), "no submission");
        JsonObject conv = null;
        synchronized (store.collection("homework_feedback")) {
            for (JsonObject f : store.collection("homework_feedback")) {
                if (hwId.equals(str(f, "homeworkId")) && studentId.equals(str(f, "studentId"))) conv = f;
            }
            if (conv == null) {
                conv = new JsonObject();
                String id = "CONV-" + UUID.randomUUID();
                conv.addProperty("id", id);
                conv.addProperty("groupId", id);
                conv.addProperty("homeworkId", hwId);
                conv.addProperty("studentId", studentId);
                conv.addProperty("groupName", str(sub, "title"));
                conv.addProperty("commType", "HOMEWORK");
                conv.addProperty("groupTypes", "SINGLE");
                conv.addProperty("status", "ACTIVE");
                conv.addProperty("schoolId", c.session.schoolId);
                conv.addProperty("schoolYear", store.school().schoolYear);
                JsonObject sd = sub.getAsJsonObject("studentDetails");
                conv.addProperty("gradeId", str(sd, "gradeId"));
                conv.addProperty("sectionId", str(sd, "classId"));
                conv.addProperty("creationDate", now());
                Store.Teacher t = store.teacherByStaffId(c.session.staffId);
                JsonObject from = new JsonObject();
                from.addProperty("firstName", t.firstName);
                from.addProperty("lastName", t.lastName);
                from.addProperty("emailId", t.userId);
                from.addProperty("profileId", t.staffId);
                from.addProperty("profileType", "STAFF");
                conv.add("fromConsumerId", from);
                JsonArray invited = new JsonArray();
                invited.add(sd.deepCopy());
                conv.add("invitedConsumerIds", invited);
                store.collection("homework_feedback").add(conv);
                sub.addProperty("conversationId", id);
            }
        }
        return StartApi.answer("Feedback conversation", c.session, conv.deepCopy(), str(conv, "id"));
    }

    // ----- incidents -----

    /** IncidentBean as sent, kept with an id and the teacher's name. */
    private Reply recordIncident(Call c) {
        if (c.body == null || c.bodyString("title") == null || !c.body.has("students") || c.body.getAsJsonArray("students").size() == 0) {
            return Reply.ok(envelope(false, "title and a student are required", c), "incident refused");
        }
        JsonObject i = c.body.deepCopy();
        i.addProperty("id", "INC-" + UUID.randomUUID());
        i.addProperty("staffId", c.session.staffId);
        Store.Teacher t = store.teacherByStaffId(c.session.staffId);
        i.addProperty("staffFirstName", t.firstName);
        i.addProperty("staffLastName", t.lastName);
        i.addProperty("schoolId", c.session.schoolId);
        if (!i.has("createdOn")) i.addProperty("createdOn", now());
        store.collection("incidents").add(i);
        return Reply.ok(envelope(true, "Incident recorded successfully", c), str(i, "id"));
    }

    /** GetIncidentListResponse: incidents filed by ?staffId. */
    private Reply incidentsOfStaff(Call c) {
        JsonArray result = copiesWhere("incidents", "staffId", c.query("staffId"));
        return StartApi.list(c, result, result.size() + " incidents by " + c.query("staffId"));
    }

    /** GetIncidentListResponse: incidents naming ?studentId. */
    private Reply incidentsOfStudent(Call c) {
        JsonArray result = new JsonArray();
        synchronized (store.collection("incidents")) {
            for (JsonObject i : store.collection("incidents")) {
                for (JsonElement s : i.getAsJsonArray("students")) {
                    if (str(s.getAsJsonObject(), "studentId").equals(c.query("studentId"))) {
                        result.add(i.deepCopy());
                        break;
                    }
                }
            }
        }
        return StartApi.list(c, result, result.size() + " incidents of " + c.query("studentId"));
    }

    // ----- helpers -----

    private JsonObject find(String kind, String field, String value) {
        if (value == null) return null;
        synchronized (store.collection(kind)) {
            for (JsonObject o : store.collection(kind)) if (value.equals(str(o, field))) return o;
        }
        return null;
    }

    /** Copies of the records of a kind whose field equals value. */
    private JsonArray copiesWhere(String kind, String field, String value) {
        JsonArray out = new JsonArray();
        synchronized (store.collection(kind)) {
            for (JsonObject o : store.collection(kind)) {
                if (str(o, field).equals(value)) out.add(o.deepCopy());
            }
        }
        return out;
    }

    private static String str(JsonObject o, String field) {
        return o == null || !o.has(field) || o.get(field).isJsonNull() ? "" : o.get(field).getAsString();
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"));
    }

    private static JsonObject envelope(boolean status, String message, Call c) {
        return StartApi.envelope(status, message, c.session);
    }
}
