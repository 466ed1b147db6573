// Stand-in for the calls the app makes at start: the region look-up (GET /json on the region
// host), the configuration service (POST addconfiguration) and, on the school's REST backend,
// login, getschoolbyid and renewtoken. One method per AppApi path; every answer is computed from
// the store and the request.
package backend;

import backend.Router.Auth;
import backend.Router.Call;
import backend.Router.Reply;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

final class StartApi {

    private final Backend backend;
    private final Store store;

    StartApi(Backend backend) {
        this.backend = backend;
        this.store = backend.store();
    }

    void register(Router r) {
        r.get("/json", Auth.NONE, this::getRegion);                                              // AppApi.getRegion (base http://ip-api.com/)
        r.post("/configurationservices/rest/addconfiguration/", Auth.NONE, this::getConfig);     // AppApi.getConfig
        r.post("/staffservices/rest/login/", Auth.NONE, this::login);                            // AppApi.login
        r.post("/staffservices/rest/forgotpassword/", Auth.NONE, this::forgotPassword);          // AppApi.forgotPassword
        r.get("/schoolservices/rest/getschoolbyid/", Auth.TOKEN, this::getSchoolInfo);            // AppApi.getSchoolInfo, getSchoolInfoById
        // renewtoken checks the userId/authToken pair of its query instead of the AuthToken header:
        // a 401 here would make the app's interceptor open yet another renewal screen.
        r.get("/staffservices/rest/renewtoken/", Auth.NONE, this::renewToken);                   // AppApi.updatetoken
    }

    /** ip-api.com's answer shape; the country comes from -Dbackend.region (default CA). */
    private Reply getRegion(Call c) {
        String cc = backend.settings().region;
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.addProperty("country", new Locale("", cc).getDisplayCountry(Locale.ENGLISH));
        o.addProperty("countryCode", cc);
        o.addProperty("query", c.remoteAddress);
        return Reply.ok(o, "region " + cc);
    }

    /**
     * Registers the device configuration (ConfigParams) and tells the app where the API is:
     * env is echoed, apiurl is this stand-in's API, the app's version fields are echoed back.
     */
    private Reply getConfig(Call c) {
        if (c.body == null) return Reply.error(400, "a ConfigParams body is required");
        String env = c.bodyString("env");
        if (env == null) {
            JsonObject o = new JsonObject();
            o.addProperty("status", false);
            o.addProperty("message", "env is required");
            return Reply.ok(o, "config refused: no env");
        }
        store.addConfiguration(c.body);
        Backend.Settings s = backend.settings();
        String region = c.bodyString("region") != null ? c.bodyString("region") : s.region;

        JsonObject result = new JsonObject();
        result.addProperty("env", env);
        result.addProperty("apiurl", s.apiUrl);
        result.addProperty("apiVersion", s.apiVersion);
        result.addProperty("appVersion", c.bodyString("appVersion"));
        result.addProperty("appBuildNumber", c.bodyString("appBuildNumber"));
        result.addProperty("region", region);
        result.addProperty("meetingsUrl", s.meetingsUrl);
        JsonObject o = new JsonObject();
        o.addProperty("status", true);
        o.addProperty("message", "configuration saved");
        o.add("result", result);
        return Reply.ok(o, "env " + env + ", apiurl " + s.apiUrl);
    }

    /** LoginParams {userId, password, deviceTokenId} -> CREDENTIAL with a fresh token. */
    private Reply login(Call c) {
        String userId = c.bodyString("userId");
        String password = c.bodyString("password");
        if (userId == null || password == null) {
            return Reply.ok(refusal("userId and password are required"), "login refused: missing fields");
        }
        Store.Teacher t = store.teacher(userId);
        if (t == null || !t.password.equals(password)) {
            return Reply.ok(refusal("Invalid user id or password"), "login refused for " + userId);
        }
        Store.Session s = store.issueToken(t, c.bodyString("deviceTokenId"));
        return answer("Login successful", s, staffDetails(t), "login ok: " + t.userId + ", token until " + s.expiresText());
    }

    /** LoginParams {userId}: a known teacher gets a reset mail (recorded in collection "passwordResets"). */
    private Reply forgotPassword(Call c) {
        Store.Teacher t = store.teacher(c.bodyString("userId"));
        if (t == null) {
            return Reply.ok(refusal("No account for " + c.bodyString("userId")), "forgot password: unknown user");
        }
        JsonObject reset = new JsonObject();
        reset.addProperty("userId", t.userId);
        store.collection("passwordResets").add(reset);
        return Reply.ok(envelope(true, "A password reset link was sent to " + t.userId, null), "reset mail for " + t.userId);
    }

    /** GetSchoolInfo for ?schoolId; a teacher reads only their own school. */
    private Reply getSchoolInfo(Call c) {
        String schoolId = c.query("schoolId");
        if (schoolId == null) return Reply.ok(envelope(false, "schoolId is required", c.session), "no schoolId");
        Store.School school = store.school(schoolId);
        if (school == null) return Reply.ok(envelope(false, "No school with id " + schoolId, c.session), "unknown school " + schoolId);
        if (!schoolId.equals(c.session.schoolId)) {
            return Reply.ok(envelope(false, "Not allowed to read school " + schoolId, c.session), "other school " + schoolId);
        }
        return answer("School details", c.session, schoolInfo(school), school.schoolName);
    }

    /** ?userId&authToken&authTokenExpires: a known token of that user, expired or not, is replaced by a new one. */
    private Reply renewToken(Call c) {
        String userId = c.query("userId");
        String token = c.query("authToken");
        if (userId == null || token == null) {
            return Reply.ok(envelope(false, "userId and authToken are required", null), "renew refused: missing fields");
        }
        Store.Session old = store.session(token);
        if (old == null || !old.userId.equalsIgnoreCase(userId)) {
            return Reply.ok(envelope(false, "Invalid auth token", null), "renew refused: unknown token for " + userId);
        }
        Store.Teacher t = store.teacher(userId);
        store.revoke(token);
        Store.Session s = store.issueToken(t, old.deviceTokenId);
        return Reply.ok(envelope(true, "Auth token renewed", s), "renewed for " + userId + " until " + s.expiresText());
    }

    // ----- answer shapes -----

    /** The common envelope {message, status, authToken, authTokenExpires}. */
    static JsonObject envelope(boolean status, String message, Store.Session s) {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        o.addProperty("status", status);
        if (s != null) {
            o.addProperty("authToken", s.token);
            o.addProperty("authTokenExpires", s.expiresText());
        }
        return o;
    }

    /** The envelope with status true and the message, carrying result (a record or a list); note is for the log line. */
    static Reply answer(String message, Store.Session s, JsonElement result, String note) {
        JsonObject o = envelope(true, message, s);
        o.add("result", result);
        return Reply.ok(o, note);
    }

    /** A list answer: "No data found" when it is empty, else "Success". */
    static Reply list(Call c, JsonArray result, String note) {
        return answer(result.size() == 0 ? "No data found" : "Success", c.session, result, note);
    }

    /** StudentAcademicBean: a student of the seed in the school's current year. */
    static JsonObject academic(Store store, Store.Student s) {
        JsonObject o = new JsonObject();
        o.addProperty("id", s.studentId);
        o.addProperty("studentId", s.studentId);
        o.addProperty("firstName", s.firstName);
        o.addProperty("lastName", s.lastName);
        o.addProperty("gender", s.gender);
        o.addProperty("dob", s.dob);
        o.addProperty("gradeId", s.gradeId);
        o.addProperty("classId", s.sectionId);
        o.addProperty("rollNumber", s.rollNumber);
        o.addProperty("schoolId", store.school().schoolId);
        o.addProperty("schoolYear", store.school().schoolYear);
        o.addProperty("profilePic", s.profilePic == null ? "" : s.profilePic);
        return o;
    }

    /** StaffDetailsBean: a staff member of the school. */
    static JsonObject staff(Store store, Store.Teacher t) {
        JsonObject o = new JsonObject();
        o.addProperty("id", t.staffId);
        o.addProperty("staffId", t.staffId);
        o.addProperty("userId", t.userId);
        o.addProperty("emailId", t.userId);
        o.addProperty("firstName", t.firstName);
        o.addProperty("lastName", t.lastName);
        o.addProperty("phoneNo", t.phoneNo);
        o.addProperty("profilePic", t.profilePic == null ? "" : t.profilePic);
        o.addProperty("role", "TEACHER");
        o.addProperty("userType", "TEACHER");
        o.addProperty("schoolId", store.school().schoolId);
        return o;
    }

    /** A parent's name, relation and contact, as the student answers carry them. */
    static JsonObject parentDetails(Store.Parent p) {
        JsonObject o = new JsonObject();
        o.addProperty("firstName", p.firstName);
        o.addProperty("lastName", p.lastName);
        o.addProperty("relation", p.relation);
        o.addProperty("emailId", p.emailId);
        o.addProperty("phoneNo", p.phoneNo);
        return o;
    }

    private static JsonObject refusal(String message) {
        return envelope(false, message, null);
    }

    /** CREDENTIAL.result (StaffDetailsBean), password included: the app re-logs in with it. */
    private JsonObject staffDetails(Store.Teacher t) {
        Store.School school = store.school();
        JsonObject r = new JsonObject();
        r.addProperty("id", t.staffId);
        r.addProperty("schoolId", school.schoolId);
        r.addProperty("staffId", t.staffId);
        r.addProperty("userId", t.userId);
        r.addProperty("emailId", t.userId);
        r.addProperty("phoneNo", t.phoneNo);
        r.addProperty("countryPhoneCode", school.countryPhoneCode);
        r.addProperty("firstName", t.firstName);
        r.addProperty("lastName", t.lastName);
        r.addProperty("gender", t.gender);
        r.addProperty("profilePic", t.profilePic == null ? "" : t.profilePic);
        r.addProperty("role", "TEACHER");
        r.addProperty("password", t.password);
        r.addProperty("schoolYear", school.schoolYear);
        r.addProperty("schoolName", school.schoolName);
        r.addProperty("schoolProfilePic", "");
        r.add("schoolAddress", copy(school.address));
        r.add("userPermissions", copy(t.userPermissions));
        r.add("schoolPermissions", copy(school.schoolPermissions));
        return r;
    }

    /** GetSchoolInfo.result (SchoolInfoBean). */
    private static JsonObject schoolInfo(Store.School school) {
        JsonObject r = new JsonObject();
        r.addProperty("id", school.schoolId);
        r.addProperty("schoolId", school.schoolId);
        r.addProperty("schoolName", school.schoolName);
        r.addProperty("emailId", school.emailId);
        r.addProperty("phoneNo", school.phoneNo);
        r.addProperty("countryPhoneCode", school.countryPhoneCode);
        r.addProperty("profilePic", "");
        r.addProperty("timeZone", school.timeZone);
        r.addProperty("isDeleted", false);
        r.add("schoolAddress", copy(school.address));
        if (school.timing != null) {
            JsonObject timing = new JsonObject();
            timing.addProperty("startTime", school.timing.startTime);
            timing.addProperty("endTime", school.timing.endTime);
            timing.addProperty("periodFrequency", school.timing.periodFrequency);
            r.add("schoolTiming", timing);
        }
        r.add("schoolpermissions", copy(school.schoolPermissions));   // sic: SchoolInfoBean's field name
        return r;
    }

    private static JsonElement copy(JsonObject o) {
        return o == null ? null : o.deepCopy();
    }
}
