// Stand-in for the school's REST backend: the calls of the front desk (leads), the teacher diary
// (personal and student notes) and the teacher's profile and password. One method
// per AppApi path; every answer is computed from the store and the request. Leads, notes,
// promotional messages, profiles and files live in Store.collection(kind), seeded from
// seed-desk_diary_push.json.
package backend;

import backend.Router.Auth;
import backend.Router.Call;
import backend.Router.Reply;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

final class DeskApi {

    private final Store store;

    DeskApi(Backend backend) {
        this.store = backend.store();
    }

    void register(Router r) {
        r.get("/schoolservices/rest/getenquirybyschoolandyear/", Auth.TOKEN, this::getLeads);                 // AppApi.getLeadInfobySchoolandYear
        r.post("/schoolservices/rest/saveenquiry/", Auth.TOKEN, this::saveLead);                              // AppApi.saveLeadEnquiry
        r.post("/schoolservices/rest/updateenquiry/", Auth.TOKEN, this::updateLead);                          // AppApi.updateLeadEnquiry
        r.post("/schoolservices/rest/sendpromotionalmessagestoleads/", Auth.TOKEN, this::promoteLead);        // AppApi.sendPromotionalmessagestoLeads
        r.get("/schoolcommunicationservices/rest/getteachersfeedback/", Auth.TOKEN, this::getStaffNotes);     // AppApi.getFeedbackList
        r.get("/schoolcommunicationservices/rest/getstudentfeedback/", Auth.TOKEN, this::getStudentNotes);    // AppApi.getFeedbackListOfStudent
        r.post("/schoolcommunicationservices/rest/addfeedback/", Auth.TOKEN, this::addNote);                  // AppApi.addFeedback
        r.post("/schoolcommunicationservices/rest/updatefeedback/", Auth.TOKEN, this::updateNote);            // AppApi.updateFeedback
        r.get("/staffservices/rest/getstaffprofilebystaffid/", Auth.TOKEN, this::getProfile);                 // AppApi.getTeacherInfo
        r.put("/staffservices/rest/updatestaff/", Auth.TOKEN, this::updateProfile);                           // AppApi.updateProfile
        r.post("/staffservices/rest/changepassword/", Auth.TOKEN, this::changePassword);                      // AppApi.changePassword
        r.post("/commonservices/rest/fileupload/", Auth.TOKEN, this::upload);                                 // AppApi.upload (multipart)
        r.get("/commonservices/rest/download/", Auth.TOKEN, this::download);                                  // AppApi.downloadFile of a path upload answered
    }

    // ----- front desk leads -----

    private Reply getLeads(Call c) {
        String schoolId = c.query("schoolId"), year = c.query("schoolYear");
        JsonArray result = new JsonArray();
        synchronized (store.collection("leads")) {
            for (JsonObject lead : store.collection("leads")) {
                if (eq(lead, "schoolId", schoolId) && eq(lead, "schoolYear", year)) result.add(lead.deepCopy());
            }
        }
        return list(result, c, "leads of " + schoolId + " " + year);
    }

    private Reply saveLead(Call c) {
        if (c.bodyString("studentFirstName") == null) return refuse(c, "studentFirstName is required");
        JsonObject lead = c.body.deepCopy();
        lead.addProperty("id", "LEAD-" + UUID.randomUUID().toString().substring(0, 8));
        store.collection("leads").add(lead);
        return done(c, "Lead saved", "lead " + lead.get("id").getAsString());
    }

    private Reply updateLead(Call c) {
        JsonObject old = byId("leads", c.bodyString("id"));
        if (old == null) return refuse(c, "No lead with id " + c.bodyString("id"));
        replace("leads", old, c.body.deepCopy());
        return done(c, "Lead updated", "lead " + c.bodyString("id"));
    }

    /** Records the message the school sends the lead's contact. */
    private Reply promoteLead(Call c) {
        JsonObject contact = c.body == null ? null : c.body.getAsJsonObject("primaryContactInfo");
        if (contact == null || !contact.has("emailId")) return refuse(c, "the lead has no contact e-mail");
        JsonObject m = new JsonObject();
        m.addProperty("schoolId", c.bodyString("schoolId"));
        m.addProperty("to", contact.get("emailId").getAsString());
        m.addProperty("studentFirstName", c.bodyString("studentFirstName"));
        m.addProperty("sentBy", c.session.staffId);
        store.collection("promotionalMessages").add(m);
        return done(c, "Promotional message sent", "to " + m.get("to").getAsString());
    }

    // ----- teacher diary -----

    private Reply getStaffNotes(Call c) {
        return list(notes("STAFF", c.query("schoolId"), c.query("schoolYear"), c.query("staffId"), null), c, "personal notes");
    }

    /** Without studentId: one row per student the teacher wrote about (their latest note); with it, all the student's notes. */
    private Reply getStudentNotes(Call c) {
        String studentId = c.query("studentId");
        JsonArray notes = notes("STUDENT", c.query("schoolId"), c.query("schoolYear"), c.query("staffId"), studentId);
        if (studentId != null) return list(notes, c, "notes of " + studentId);
        JsonArray perStudent = new JsonArray();
        Set<String> seen = new LinkedHashSet<>();
        for (int i = notes.size() - 1; i >= 0; i--) {
            JsonObject n = notes.get(i).getAsJsonObject();
            if (seen.add(str(n, "studentId"))) perStudent.add(n);
        }
        return list(perStudent, c, "students with notes");
    }

    private JsonArray notes(String type, String schoolId, String year, String staffId, String studentId) {
        JsonArray out = new JsonArray();
        synchronized (store.collection("notes")) {
            for (JsonObject n : store.collection("notes")) {
                if (eq(n, "feedbackType", type) && eq(n, "schoolId", schoolId) && eq(n, "schoolYear", year)
                        && eq(n, "staffId", staffId) && (studentId == null || eq(n, "studentId", studentId))) {
                    out.add(n.deepCopy());
                }
            }
        }
        return out;
    }

    private Reply addNote(Call c) {
        if (c.bodyString("message") == null) return refuse(c, "message is required");
        JsonObject n = c.body.deepCopy();
        n.addProperty("id", "NOTE-" + UUID.randomUUID().toString().substring(0, 8));
        n.addProperty("staffId", c.session.staffId);
        n.addProperty("createdBy", c.session.userId);
        store.collection("notes").add(n);
        return saved(c, n, "Note saved");
    }

    private Reply updateNote(Call c) {
        JsonObject old = byId("notes", c.bodyString("id"));
        if (old == null || !eq(old, "staffId", c.session.staffId)) return refuse(c, "No note of yours with id " + c.bodyString("id"));
        JsonObject n = c.body.deepCopy();
        n.addProperty("createdBy", str(old, "createdBy"));
        n.addProperty("updatedBy", c.session.userId);
        replace("notes", old, n);
        return saved(c, n, "Note updated");
    }

    // ----- profile -----

    private Reply getProfile(Call c) {
        JsonObject p = profile(c.query("staffId"));
        if (p == null) return refuse(c, "No staff with id " + c.query("staffId"));
        return StartApi.answer("Staff profile", c.session, p.deepCopy(), "profile of " + c.query("staffId"));
    }

    private Reply updateProfile(Call c) {
        String staffId = c.bodyString("staffId");
        if (staffId == null || !staffId.equals(c.session.staffId)) return refuse(c, "a teacher updates only their own profile");
        JsonObject old = profile(staffId);
        JsonObject p = c.body.deepCopy();
        replace("profiles", old, p);
        Store.Teacher t = store.teacherByStaffId(staffId);
        t.firstName = str(p, "firstName");
        t.lastName = str(p, "lastName");
        t.phoneNo = str(p, "phoneNo");
        t.gender = str(p, "gender");
        t.profilePic = str(p, "profilePic");
        return StartApi.answer("Profile updated", c.session, p.deepCopy(), "profile of " + staffId + " updated");
    }

    /** LoginParams {userId, password, newPassword}: the signed-in teacher's password changes when the current one matches. */
    private Reply changePassword(Call c) {
        String userId = c.bodyString("userId"), password = c.bodyString("password"), newPassword = c.bodyString("newPassword");
        Store.Teacher t = store.teacherByStaffId(c.session.staffId);
        if (userId == null || !userId.equals(t.userId)) return refuse(c, "a teacher changes only their own password");
        if (password == null || !password.equals(t.password)) return refuse(c, "The current password is wrong");
        if (newPassword == null || newPassword.isEmpty()) return refuse(c, "a new password is required");
        t.password = newPassword;
        return done(c, "Password changed", "password of " + userId + " changed");
    }

    /** The stored profile of a teacher, made from the seed's teacher on first read. */
    private JsonObject profile(String staffId) {
        JsonObject p = byField("profiles", "staffId", staffId);
        if (p != null) return p;
        Store.Teacher t = staffId == null ? null : store.teacherByStaffId(staffId);
        if (t == null) return null;
        p = new JsonObject();
        p.addProperty("id", t.staffId);
        p.addProperty("staffId", t.staffId);
        p.addProperty("schoolId", store.school().schoolId);
        p.addProperty("userId", t.userId);
        p.addProperty("emailId", t.userId);
        p.addProperty("firstName", t.firstName);
        p.addProperty("lastName", t.lastName);
        p.addProperty("gender", t.gender);
        p.addProperty("phoneNo", t.phoneNo);
        p.addProperty("countryPhoneCode", store.school().countryPhoneCode);
        p.addProperty("profilePic", t.profilePic == null ? "" : t.profilePic);
        p.addProperty("role", "TEACHER");
        store.collection("profiles").add(p);
        return p;
    }

    // ----- files -----

    /** Keeps the multipart body's file part; answers ImageUpload with the path (relative to the API URL) it is read back from. */
    private Reply upload(Call c) {
        List<Router.Part> parts = c.parts();
        if (parts == null) return refuse(c, "a multipart body is required");
        for (Router.Part part : parts) {
            if (part.fileName == null) continue;
            JsonObject f = new JsonObject();
            f.addProperty("id", "FILE-" + UUID.randomUUID().toString().substring(0, 8));
            f.addProperty("schoolId", c.query("schoolId"));
            f.addProperty("fileName", part.fileName);
            f.addProperty("data", Base64.getEncoder().encodeToString(part.bytes));
            store.collection("files").add(f);
            JsonObject result = new JsonObject();
            result.addProperty("fileName", part.fileName);
            result.addProperty("filePath", "commonservices/rest/download/?file=" + str(f, "id") + "/" + part.fileName);
            return StartApi.answer("File uploaded", c.session, result, "file " + part.fileName + ", " + part.bytes.length + " bytes");
        }
        return refuse(c, "no file part in the body");
    }

    /** ?file=<id>/<name>: the bytes of a stored file. */
    private Reply download(Call c) {
        String file = c.query("file");
        JsonObject f = file == null ? null : byId("files", file.split("/")[0]);
        if (f == null) return Reply.error(404, "No file " + file);
        return Reply.file(Base64.getDecoder().decode(str(f, "data")), "application/octet-stream", "file " + str(f, "fileName"));
    }

    // ----- shared look-ups -----

    // ----- helpers -----

    private static boolean eq(JsonObject o, String field, String value) {
        return value != null && value.equals(str(o, field));
    }

    private static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private JsonObject byId(String kind, String id) {
        return byField(kind, "id", id);
    }

    private JsonObject byField(String kind, String field, String value) {
        List<JsonObject> all = store.collection(kind);
        synchronized (all) {
            for (JsonObject o : all) {
                if (eq(o, field, value)) return o;
            }
        }
        return null;
    }

    private void replace(String kind, JsonObject old, JsonObject now) {
        List<JsonObject> all = store.collection(kind);
        synchronized (all) {
            int i = all.indexOf(old);
            if (i >= 0) all.set(i, now);
            else all.add(now);
        }
    }

    private static Reply list(JsonArray result, Call c, String note) {
        return StartApi.answer(result.size() == 0 ? "No data" : "Success", c.session, result, note + ": " + result.size());
    }

    private static Reply saved(Call c, JsonObject record, String message) {
        return StartApi.answer(message, c.session, record.deepCopy(), message + " " + str(record, "id"));
    }

    private static Reply done(Call c, String message, String note) {
        return Reply.ok(StartApi.envelope(true, message, c.session), note);
    }

    private static Reply refuse(Call c, String message) {
        return Reply.ok(StartApi.envelope(false, message, c.session), "refused: " + message);
    }
}
