// Stand-in for the school's REST calls behind appointments, school and class events and online
// classes: staff appointments with their invitees (collection "appointments", one record per
// occurrence, a series shares its repeatId), events and online classes (collection "events", one
// record per event or series; date queries expand a repeating one into its occurrences), and the
// staff list and grade list that their forms read from the core seed. One method per AppApi path;
// every answer is computed from the store and the request.
// Dates in seed-appointments_events.json may be written "today", "today+N" or "today-N".
package backend;

import backend.Router.Auth;
import backend.Router.Call;
import backend.Router.Reply;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Wires each route to a handler on the Router, which reads the Call's query or body and then reads
 * or changes the Store's appointments and events collections in place. Refused requests still get
 * Reply.ok, but with a false-status envelope. Seed dates written as "today" are rewritten to real
 * dates the first time appointmentsOf, listEvents or find reads the record. The date queries
 * expand a repeating record through occurrences, which stops at 400 dates. Deleting a single event
 * occurrence only adds its date to deletedDates, and that list is removed from every event copy
 * handed back.
 */
final class AppointmentEventsApi {

    private static final String APPOINTMENTS = "appointments", EVENTS = "events";
    private final Store store;

    AppointmentEventsApi(Backend backend) {
        this.store = backend.store();
    }

    void register(Router r) {
        String sc = "/schoolcommunicationservices/rest/";
        r.get(sc + "getstaffappointment/", Auth.TOKEN, this::getTeacherAppoinments);
        r.get(sc + "getappointmentbetweendatesbyprofiletype/", Auth.TOKEN, this::getTeacherAppoinmentsByStartDateAndEndDate);
        r.get("/schoolcommunicationservices//rest/getappointmentbyid", Auth.TOKEN, this::getAppointmentById);
        r.post(sc + "createstaffappointment/", Auth.TOKEN, this::postAppointment);
        r.put("/schoolcommunicationservices//rest/updatesinglestaffappointment/", Auth.TOKEN, this::updatesingleStaffAppointment);
        r.get(sc + "confirmstaffappointment/", Auth.TOKEN, this::confirmAppointment);
        r.get("/schoolcommunicationservices//rest/declinestaffappointment/", Auth.TOKEN, this::declineAppointment);
        r.put(sc + "deletestaffappointment/", Auth.TOKEN, this::deleteAppointment);

        r.get(sc + "getschoolevents/", Auth.TOKEN, c -> listEvents(c, "SCHOOL"));                 // getSchoolActivities, getSchoolNotifications
        r.get(sc + "getclassevents/", Auth.TOKEN, c -> listEvents(c, "SECTION"));                 // getClassActivities, getClassChannelNotification
        r.get(sc + "getonlineclassevents/", Auth.TOKEN, c -> listEvents(c, "ONLINE"));            // getAllClassMeetings
        r.post(sc + "postevent/", Auth.TOKEN, this::createClassActivities);
        r.post(sc + "updateallevent/", Auth.TOKEN, this::updateClassActivities);
        r.post(sc + "deletesingleevent//", Auth.TOKEN, this::deleteEvents);
        r.post(sc + "deletealleventsseries//", Auth.TOKEN, this::deleteAllEvents);
        r.get(sc + "notificationbyid/", Auth.TOKEN, this::getClassNotificationById);
        r.get(sc + "sendeventremindernotification/", Auth.TOKEN, this::getSendeventremindernotification);
        r.put(sc + "startmeeting/", Auth.TOKEN, c -> meetingStatus(c, "IN_PROGRESS"));          // startClassMeetings
        r.put(sc + "endmeeting/", Auth.TOKEN, c -> meetingStatus(c, "ENDED"));                  // endClassMeetings
        r.get(sc + "lsitonlineclassattendeesbyevent/", Auth.TOKEN, this::getStudentAttendList);

        // Reads of the core seed that the forms of this area need (other areas read them too).
        r.get("/staffservices/rest/getstaffbyschool/", Auth.TOKEN, this::getTeacherList);
        r.get("/schoolservices/rest/grade/list/", Auth.TOKEN, this::getGradeList);
    }

    // ----- appointments -----

    private List<JsonObject> appointmentsOf(String profileId, Predicate<JsonObject> more) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : store.snapshot(APPOINTMENTS)) {
            if (resolve(a) && (profileId.equals(str(a.getAsJsonObject("fromId"), "profileId")) || invite(a, profileId) != null)
                    && more.test(a)) {
                out.add(a);
            }
        }
        return out;
    }

    private Reply getTeacherAppoinments(Call c) {
        String profileId = c.query("profileId");
        if (profileId == null) return Reply.ok(envelope(false, "profileId is required"), "no profileId");
        return list(appointmentsOf(profileId, a -> true), "appointments of " + profileId);
    }

    private Reply getTeacherAppoinmentsByStartDateAndEndDate(Call c) {
        String profileId = c.query("profileId"), from = c.query("fromDate"), to = c.query("toDate");
        if (profileId == null || from == null || to == null) {
            return Reply.ok(envelope(false, "profileId, fromDate and toDate are required"), "missing query");
        }
        return list(appointmentsOf(profileId, a -> {
            String d = str(a, "appointmentStartDate");
            return d != null && d.compareTo(from) >= 0 && d.compareTo(to) <= 0;
        }), "appointments of " + profileId + " " + from + ".." + to);
    }

    private Reply getAppointmentById(Call c) {
        JsonObject a = find(APPOINTMENTS, c.query("documentId"));
        if (a == null) return Reply.ok(envelope(false, "No appointment " + c.query("documentId")), "unknown appointment");
        return StartApi.answer("Appointment details", null, a.deepCopy(), "appointment " + str(a, "id"));
    }

    /** AppointmentModel: one record per occurrence from appointmentStartDate to appointmentEndDate by timePeriod. */
    private Reply postAppointment(Call c) {
        JsonObject b = c.body;
        String start = c.bodyString("appointmentStartDate"), from = b == null ? null : str(b.getAsJsonObject("fromId"), "profileId");
        if (start == null || c.bodyString("appointmentStartTime") == null || c.bodyString("appointmentTitle") == null || from == null
                || !b.has("invitedIds") || b.getAsJsonArray("invitedIds").size() == 0) {
            return Reply.ok(envelope(false, "Date, time, title, organiser and invitees are required"), "appointment refused");
        }
        String end = c.bodyString("appointmentEndDate") != null ? c.bodyString("appointmentEndDate") : start;
        String repeatId = UUID.randomUUID().toString();
        int n = 0;
        for (LocalDate d : occurrences(start, end, c.bodyString("timePeriod"), start, end)) {
            JsonObject a = b.deepCopy();
            a.addProperty("id", UUID.randomUUID().toString());
            a.addProperty("repeatId", repeatId);
            a.addProperty("appointmentStartDate", d.toString());
            store.collection(APPOINTMENTS).add(a);
            n++;
        }
        return Reply.ok(envelope(true, "Appointment created successfully"), n + " occurrence(s) of " + c.bodyString("appointmentTitle"));
    }

    private Reply updatesingleStaffAppointment(Call c) {
        JsonObject a = c.body == null ? null : find(APPOINTMENTS, c.bodyString("id"));
        if (a == null) return Reply.ok(envelope(false, "No such appointment"), "unknown appointment");
        for (String k : c.body.keySet()) a.add(k, c.body.get(k).deepCopy());
        return Reply.ok(envelope(true, "Appointment updated successfully"), "appointment " + str(a, "id") + " " + str(a, "appointmentStatus"));
    }

    private Reply confirmAppointment(Call c) {
        JsonObject a = find(APPOINTMENTS, c.query("id"));
        JsonObject me = a == null || c.query("profileId") == null ? null : invite(a, c.query("profileId"));
        if (me == null) return Reply.ok(envelope(false, "No invitation to confirm"), "nothing to confirm");
        me.addProperty("status", "CONFIRMED");
        return Reply.ok(envelope(true, "Appointment confirmed"), "confirmed " + str(a, "id") + " by " + c.query("profileId"));
    }

    private Reply declineAppointment(Call c) {
        JsonObject a = find(APPOINTMENTS, c.query("id"));
        String profileId = c.query("profileId");
        if (a == null || profileId == null || invite(a, profileId) == null) {
            return Reply.ok(envelope(false, "No invitation to decline"), "nothing to decline");
        }
        int n = 0;
        for (JsonObject o : series(a, "true".equals(c.query("deleteAll")))) {
            JsonObject me = invite(o, profileId);
            if (me != null) {
                me.addProperty("status", "DECLINED");
                n++;
            }
        }
        return Reply.ok(envelope(true, "Appointment declined"), "declined " + n + " by " + profileId);
    }

    /** Only the organiser deletes; deleteAll removes the whole series. */
    private Reply deleteAppointment(Call c) {
        JsonObject a = find(APPOINTMENTS, c.query("id"));
        if (a == null) return Reply.ok(envelope(false, "No such appointment"), "unknown appointment");
        if (!str(a.getAsJsonObject("fromId"), "profileId").equals(c.query("profileId"))) {
            return Reply.ok(envelope(false, "Only the organiser can cancel this appointment"), "not the organiser");
        }
        List<JsonObject> gone = series(a, "true".equals(c.query("deleteAll")));
        store.collection(APPOINTMENTS).removeAll(gone);
        return Reply.ok(envelope(true, "Appointment cancelled"), "deleted " + gone.size());
    }

    private List<JsonObject> series(JsonObject a, boolean all) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : store.snapshot(APPOINTMENTS)) {
            if (o == a || all && str(a, "repeatId") != null && str(a, "repeatId").equals(str(o, "repeatId"))) out.add(o);
        }
        return out;
    }

    private static JsonObject invite(JsonObject a, String profileId) {
        if (!a.has("invitedIds") || !a.get("invitedIds").isJsonArray()) return null;
        for (JsonElement e : a.getAsJsonArray("invitedIds")) {
            if (profileId.equals(str(e.getAsJsonObject(), "profileId"))) return e.getAsJsonObject();
        }
        return null;
    }

    // ----- events and online classes -----

    /**
     * kind SCHOOL: school events; SECTION: class events (not online classes); ONLINE: online
     * classes. Filters: notificationType, gradeId, classId (a section id), and the date range
     * notificationDate..notificationEndDate (open end: a year on).
     */
    private Reply listEvents(Call c, String kind) {
        String from = c.query("notificationDate");
        if (from == null) return Reply.ok(envelope(false, "notificationDate is required"), "no notificationDate");
        String to = c.query("notificationEndDate") != null ? c.query("notificationEndDate") : LocalDate.parse(from).plusYears(1).toString();
        String type = c.query("notificationType"), grade = c.query("gradeId"), section = c.query("classId");
        JsonArray result = new JsonArray();
        for (JsonObject e : store.snapshot(EVENTS)) {
            resolve(e);
            boolean online = "VIDEO_CONFERENCE_EVENT".equals(str(e, "eventSubType"));
            boolean school = "SCHOOL".equals(str(e, "channelType"));
            if (kind.equals("ONLINE") != online || !online && kind.equals("SCHOOL") != school) continue;
            if (type != null && !type.equals(str(e, "eventNotificationType"))) continue;
            // The online-class list sends gradeId= and classId= empty once its filter is cleared: no filter.
            if (grade != null && !grade.isEmpty() && !grade.equals(str(e, "gradeId"))
                    || section != null && !section.isEmpty() && !section.equals(str(e, "sectionId"))) continue;
            String start = str(e, "eventNotificationStartDate");
            String end = str(e, "eventNotificationEndDate") != null ? str(e, "eventNotificationEndDate") : start;
            for (LocalDate d : occurrences(start, end, str(e, "timePeriod"), from, to)) {
                if (deleted(e, d)) continue;
                JsonObject o = e.deepCopy();
                o.remove("deletedDates");
                o.addProperty("eventNotificationStartDate", d.toString());
                result.add(o);
            }
        }
        return StartApi.answer(result.size() + " events", null, result, result.size() + " " + kind + " occurrence(s) " + from + ".." + to);
    }

    private static boolean deleted(JsonObject e, LocalDate d) {
        if (!e.has("deletedDates")) return false;
        for (JsonElement x : e.getAsJsonArray("deletedDates")) if (x.getAsString().equals(d.toString())) return true;
        return false;
    }

    /** EventNotificationBean; an event needs a title, a start date and a start time. */
    private Reply createClassActivities(Call c) {
        if (c.bodyString("eventNotificationShortMessage") == null || c.bodyString("eventNotificationStartDate") == null
                || c.bodyString("eventNotificationStartTime") == null) {
            return Reply.ok(envelope(false, "Title, date and start time are required"), "event refused");
        }
        JsonObject e = c.body.deepCopy();
        e.addProperty("id", UUID.randomUUID().toString());
        e.addProperty("repeatEventId", str(e, "id"));
        if (str(e, "staffId") == null) e.addProperty("staffId", c.session.staffId);
        store.collection(EVENTS).add(e);
        JsonObject o = envelope(true, "Event created successfully");
        JsonArray result = new JsonArray();
        result.add(e.deepCopy());
        o.add("result", result);
        return Reply.ok(o, "event " + str(e, "id") + " " + str(e, "eventNotificationShortMessage"));
    }

    private Reply updateClassActivities(Call c) {
        JsonObject e = c.body == null ? null : find(EVENTS, c.bodyString("id"));
        if (e == null) return Reply.ok(envelope(false, "No such event"), "unknown event");
        String firstDate = str(e, "eventNotificationStartDate");
        for (String k : c.body.keySet()) e.add(k, c.body.get(k).deepCopy());
        if (str(c.body, "timePeriod") != null && !"DONOTREPEAT".equals(str(c.body, "timePeriod")) && firstDate != null
                && firstDate.compareTo(str(e, "eventNotificationStartDate")) < 0) {
            e.addProperty("eventNotificationStartDate", firstDate);   // an occurrence edited: the series keeps its start
        }
        JsonObject o = envelope(true, "Event updated successfully");
        o.add("result", new JsonArray());
        o.getAsJsonArray("result").add(e.deepCopy());
        return Reply.ok(o, "event " + str(e, "id") + " updated");
    }

    /** One occurrence (the body's eventNotificationStartDate) of the event leaves the date queries. */
    private Reply deleteEvents(Call c) {
        JsonObject e = c.body == null ? null : find(EVENTS, c.bodyString("id"));
        String date = c.bodyString("eventNotificationStartDate");
        if (e == null || date == null) return Reply.ok(envelope(false, "No such event"), "unknown event");
        if (!e.has("deletedDates")) e.add("deletedDates", new JsonArray());
        e.getAsJsonArray("deletedDates").add(date.substring(0, Math.min(10, date.length())));
        return Reply.ok(envelope(true, "Event deleted successfully"), "occurrence " + date + " of " + str(e, "id"));
    }

    private Reply deleteAllEvents(Call c) {
        JsonObject e = c.body == null ? null : find(EVENTS, c.bodyString("id"));
        if (e == null) return Reply.ok(envelope(false, "No such event"), "unknown event");
        store.collection(EVENTS).remove(e);
        return Reply.ok(envelope(true, "Events deleted successfully"), "series " + str(e, "id"));
    }

    private Reply getClassNotificationById(Call c) {
        JsonObject e = find(EVENTS, c.query("id"));
        if (e == null) return Reply.ok(envelope(false, "No event " + c.query("id")), "unknown event");
        JsonObject event = e.deepCopy();
        event.remove("deletedDates");
        event.remove("participants");
        JsonObject result = new JsonObject();
        result.add("eventNotification", event);
        if ("true".equals(c.query("readReceiptsInfo"))) {
            JsonObject report = new JsonObject();
            report.addProperty("documentId", str(e, "id"));
            report.addProperty("parentViewCount", 0);
            result.add("readReceiptsReport", report);
        }
        return StartApi.answer("Event details", null, result, "event " + str(e, "id"));
    }

    /** Counts the reminders sent on the event (reminders), answers the event. */
    private Reply getSendeventremindernotification(Call c) {
        JsonObject e = find(EVENTS, c.query("id"));
        if (e == null) return Reply.ok(envelope(false, "No event " + c.query("id")), "unknown event");
        e.addProperty("reminders", e.has("reminders") ? e.get("reminders").getAsInt() + 1 : 1);
        JsonObject o = envelope(true, "Reminder sent successfully");
        JsonObject r = e.deepCopy();
        r.remove("deletedDates");
        r.remove("reminders");
        o.add("result", r);
        return Reply.ok(o, "reminder " + e.get("reminders") + " for " + str(e, "id"));
    }

    /** Sets eventStatus; the one who starts or joins is kept among the participants. */
    private Reply meetingStatus(Call c, String status) {
        JsonObject e = c.body == null ? null : find(EVENTS, c.bodyString("id"));
        if (e == null) return Reply.ok(envelope(false, "No such online class"), "unknown meeting");
        e.addProperty("eventStatus", status);
        if (status.equals("IN_PROGRESS")) {
            if (!e.has("participants")) e.add("participants", new JsonArray());
            boolean known = false;
            for (JsonElement p : e.getAsJsonArray("participants")) known |= p.getAsString().equals(c.session.staffId);
            if (!known) e.getAsJsonArray("participants").add(c.session.staffId);
        }
        JsonObject o = envelope(true, status.equals("ENDED") ? "Meeting ended" : "Meeting started");
        JsonObject r = e.deepCopy();
        r.remove("participants");
        o.add("result", r);
        return Reply.ok(o, str(e, "id") + " " + status);
    }

    /** Participants of an online class: its section's students and the staff who joined it. */
    private Reply getStudentAttendList(Call c) {
        JsonObject e = find(EVENTS, c.query("eventId"));
        if (e == null) return Reply.ok(envelope(false, "No such online class"), "unknown meeting");
        JsonArray students = new JsonArray(), staff = new JsonArray();
        for (Store.Student s : store.students()) {
            if (s.sectionId.equals(str(e, "sectionId"))) students.add(StartApi.academic(store, s));
        }
        if (e.has("participants")) {
            for (JsonElement p : e.getAsJsonArray("participants")) {
                Store.Teacher t = store.teacherByStaffId(p.getAsString());
                if (t != null) staff.add(StartApi.staff(store, t));
            }
        }
        JsonObject result = new JsonObject();
        result.add("students", students);
        result.add("staff", staff);
        result.add("parents", new JsonArray());
        return StartApi.answer("Participants", null, result, students.size() + " students, " + staff.size() + " staff");
    }

    // ----- reads of the core seed -----

    private Reply getTeacherList(Call c) {
        JsonArray result = new JsonArray();
        for (Store.Teacher t : store.teachers()) result.add(StartApi.staff(store, t));
        return StartApi.answer("Staff", null, result, result.size() + " staff");
    }

    private Reply getGradeList(Call c) {
        JsonArray result = new JsonArray();
        for (Store.Grade g : store.grades()) {
            JsonObject o = new JsonObject();
            o.addProperty("id", g.gradeId);
            o.addProperty("gradeId", g.gradeId);
            o.addProperty("gradeName", g.gradeName);
            o.addProperty("sequence", g.sequence);
            o.addProperty("schoolId", store.school().schoolId);
            o.addProperty("schoolYear", store.school().schoolYear);
            JsonArray classes = new JsonArray();
            for (Store.Section s : g.sections) {
                JsonObject x = new JsonObject();
                x.addProperty("classId", s.sectionId);
                x.addProperty("className", s.sectionName);
                x.addProperty("sectionId", s.sectionId);
                x.addProperty("sectionName", s.sectionName);
                classes.add(x);
            }
            o.add("classList", classes);
            result.add(o);
        }
        return StartApi.answer("Grades", null, result, result.size() + " grades");
    }

    // ----- helpers -----

    /** The days from start to end (inclusive) by timePeriod that fall in from..to. */
    private static List<LocalDate> occurrences(String start, String end, String period, String from, String to) {
        List<LocalDate> out = new ArrayList<>();
        if (start == null) return out;
        LocalDate d = LocalDate.parse(start.substring(0, 10)), last = LocalDate.parse(end.substring(0, 10));
        LocalDate lo = LocalDate.parse(from.substring(0, 10)), hi = LocalDate.parse(to.substring(0, 10));
        String p = period == null ? "DONOTREPEAT" : period.toUpperCase();
        for (int i = 1; !d.isAfter(last) && !d.isAfter(hi) && out.size() < 400; i++) {
            if (!d.isBefore(lo)) out.add(d);
            if (p.equals("DAILY")) d = d.plusDays(1);
            else if (p.equals("WEEKLY")) d = d.plusWeeks(1);
            else if (p.equals("MONTHLY")) d = LocalDate.parse(start.substring(0, 10)).plusMonths(i);
            else if (p.equals("YEARLY")) d = LocalDate.parse(start.substring(0, 10)).plusYears(i);
            else break;
        }
        return out;
    }

    /** Turns seed dates written "today[+-N]" into yyyy-MM-dd; true for a live record. */
    private static boolean resolve(JsonObject o) {
        for (String k : new ArrayList<>(o.keySet())) {
            JsonElement v = o.get(k);
            if (v.isJsonPrimitive() && v.getAsString().startsWith("today")) {
                String s = v.getAsString().substring(5);
                o.addProperty(k, LocalDateTime.now().toLocalDate().plusDays(s.isEmpty() ? 0 : Integer.parseInt(s.replace("+", ""))).toString());
            }
        }
        return !o.has("isDeleted") || !o.get("isDeleted").getAsBoolean();
    }

    private JsonObject find(String kind, String id) {
        if (id == null) return null;
        for (JsonObject o : store.snapshot(kind)) {
            resolve(o);
            if (id.equals(str(o, "id"))) return o;
        }
        return null;
    }

    private static String str(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? null : o.get(k).getAsString();
    }

    private Reply list(List<JsonObject> items, String note) {
        JsonArray result = new JsonArray();
        for (JsonObject a : items) result.add(a.deepCopy());
        return StartApi.answer(items.size() + " appointments", null, result, items.size() + " " + note);
    }

    private static JsonObject envelope(boolean status, String message) {
        return StartApi.envelope(status, message, null);
    }
}
