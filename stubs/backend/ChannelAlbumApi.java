// Stand-in for the school's REST backend, channel and photo-album calls: school notices and
// class-channel posts with their parents' read receipts (getschoolevents, getclassevents,
// notificationbyid, savenotification, updatenotification), photo albums (albumlist,
// albumdetailsbyid, addphotoinalbum, deletephotofromalbum), and the multipart upload these screens
// share with others (multiplefileupload), whose files are kept and served back at the paths it answered.
// One method per AppApi path; every answer is computed from the store and the request.
package backend;

import backend.Router.Auth;
import backend.Router.Call;
import backend.Router.Reply;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

final class ChannelAlbumApi {

    /** Record kinds: notices and posts (EventNotificationBean), read receipts, albums, uploaded files. */
    static final String NOTICES = "eventNotifications", RECEIPTS = "readReceipts", ALBUMS = "albums", FILES = "uploadedFiles";

    private final Store store;
    private Router router;

    ChannelAlbumApi(Backend backend) {
        this.store = backend.store();
    }

    void register(Router r) {
        router = r;
        // the events area answers the same paths for notificationType EVENT
        r.either("GET", "/schoolcommunicationservices/rest/getschoolevents/", this::notice, c -> listNotices(c, "SCHOOL"));  // getSchoolNotifications
        r.either("GET", "/schoolcommunicationservices/rest/getclassevents/", this::notice, c -> listNotices(c, "SECTION"));  // getClassChannelNotification
        r.either("GET", "/schoolcommunicationservices/rest/notificationbyid/", c -> find(NOTICES, "id", c.query("id")) != null, this::noticeById); // getClassNotificationById
        r.post("/SchoolNotificationsServices/1.2.0/rest/savenotification/", Auth.TOKEN, this::savePost);        // saveNotificationForClass
        r.post("/schoolcommunicationservices/rest/updatenotification/", Auth.TOKEN, this::updatePost);          // updateClassNotification
        r.get("/commonservices/rest/albumlist/", Auth.TOKEN, this::albumList);                                  // getAlbumList
        r.get("/commonservices/rest/albumdetailsbyid/", Auth.TOKEN, this::albumDetails);                        // getPhotosOfAlbumList
        r.post("/commonservices/rest/addphotoinalbum/", Auth.TOKEN, this::addPhotos);                           // addPhotosInAlbum
        r.post("/commonservices/rest/deletephotofromalbum/", Auth.TOKEN, this::deletePhotos);                   // deletePhotosFromAlbum
        r.post("/commonservices/rest/multiplefileupload/", Auth.TOKEN, this::upload);                         // uploadMultipleFile
        for (JsonObject f : store.snapshot(FILES)) serve(str(f, "filePath"));                       // seeded files
    }

    private boolean notice(Call c) {
        return "NOTIFICATION".equals(c.query("notificationType"));
    }

    // ----- channels -----

    /** Notices (SCHOOL) or class posts (SECTION) of the school year, of ?notificationType, from ?notificationDate on (class: ?gradeId, ?classId). */
    private Reply listNotices(Call c, String channel) {
        String type = c.query("notificationType"), from = c.query("notificationDate"), to = c.query("notificationEndDate");
        String grade = c.query("gradeId"), section = c.query("classId");
        JsonArray result = new JsonArray();
        for (JsonObject n : store.snapshot(NOTICES)) {
            if (!channel.equals(str(n, "channelType")) || !c.session.schoolId.equals(str(n, "schoolId")) || bool(n, "isDeleted")) continue;
            if (!eq(c.query("schoolYear"), str(n, "schoolYear")) || !eq(type, str(n, "eventNotificationType"))) continue;
            String date = str(n, "eventNotificationStartDate");
            if (from != null && date != null && date.compareTo(from) < 0 || to != null && date != null && date.compareTo(to) > 0) continue;
            if (channel.equals("SECTION") && (!eq(grade, str(n, "gradeId")) || !eq(section, str(n, "sectionId")))) continue;
            result.add(n);
        }
        return StartApi.answer(result.size() + " notifications", c.session, result, result.size() + " " + channel + " notices");
    }

    /** ?id: the notice or post; with ?readReceiptsInfo=true also the parents who read it and when. */
    private Reply noticeById(Call c) {
        JsonObject n = find(NOTICES, "id", c.query("id"));
        if (n == null || !c.session.schoolId.equals(str(n, "schoolId"))) {
            return Reply.ok(StartApi.envelope(false, "No notification with id " + c.query("id"), c.session), "unknown notice");
        }
        JsonArray parents = new JsonArray();
        for (JsonObject r : store.snapshot(RECEIPTS)) {
            if (!str(n, "id").equals(str(r, "notificationId"))) continue;
            Store.Parent p = parent(str(r, "parentId"));
            JsonObject o = new JsonObject();
            o.addProperty("parentId", str(r, "parentId"));
            o.addProperty("parentFirstName", p == null ? null : p.firstName);
            o.addProperty("parentLastName", p == null ? null : p.lastName);
            o.addProperty("viewedTime", str(r, "viewedTime"));
            parents.add(o);
        }
        JsonObject result = new JsonObject();
        result.add("eventNotification", n);
        JsonObject report = new JsonObject();
        report.addProperty("documentId", str(n, "id"));
        report.addProperty("parentViewCount", parents.size());
        result.add("readReceiptsReport", report);
        if ("true".equals(c.query("readReceiptsInfo"))) {
            JsonObject details = new JsonObject();
            details.add("parents", parents);
            result.add("readReceiptsDetails", details);
        }
        return StartApi.answer("Notification details", c.session, result, str(n, "id") + ", read by " + parents.size());
    }

    /** SendNotificationToClassParams: a new post to a section the teacher teaches. */
    private Reply savePost(Call c) {
        String refused = refusePost(c);
        if (refused != null) return Reply.ok(StartApi.envelope(false, refused, c.session), "post refused: " + refused);
        JsonObject n = c.body.deepCopy();
        n.addProperty("id", UUID.randomUUID().toString());
        n.addProperty("staffId", c.session.staffId);
        n.addProperty("isDeleted", false);
        if (str(n, "eventNotificationStartDate") == null) n.addProperty("eventNotificationStartDate", LocalDate.now().toString());
        store.collection(NOTICES).add(n);
        return Reply.ok(StartApi.envelope(true, "Notification sent to the class", c.session), "post " + str(n, "id") + " to " + str(n, "sectionId"));
    }

    /** The same body with the post's id: its author changes its text and files. */
    private Reply updatePost(Call c) {
        String refused = refusePost(c);
        JsonObject n = c.body == null ? null : find(NOTICES, "id", c.bodyString("id"));
        if (refused == null && (n == null || !c.session.staffId.equals(str(n, "staffId")))) refused = "No post of yours with id " + c.bodyString("id");
        if (refused != null) return Reply.ok(StartApi.envelope(false, refused, c.session), "update refused: " + refused);
        for (String k : new String[]{"eventNotificationShortMessage", "eventNotificationLongMessage", "files", "updatedBy", "updatedOn"}) {
            if (c.body.has(k)) n.add(k, c.body.get(k).deepCopy());
        }
        return Reply.ok(StartApi.envelope(true, "Notification updated", c.session), "post " + str(n, "id") + " updated");
    }

    private String refusePost(Call c) {
        if (c.body == null) return "a notification body is required";
        if (c.bodyString("gradeId") == null || c.bodyString("sectionId") == null) return "gradeId and sectionId are required";
        if (c.bodyString("eventNotificationShortMessage") == null) return "a title is required";
        for (Store.Lesson l : store.timetable()) {
            if (l.staffId.equals(c.session.staffId) && l.gradeId.equals(c.bodyString("gradeId")) && l.sectionId.equals(c.bodyString("sectionId"))) return null;
        }
        return "You do not teach " + c.bodyString("sectionId");
    }

    // ----- albums -----

    /** The school year's albums, newest first as stored. */
    private Reply albumList(Call c) {
        JsonArray result = new JsonArray();
        for (JsonObject a : store.snapshot(ALBUMS)) {
            if (c.session.schoolId.equals(str(a, "schoolId")) && eq(c.query("schoolYear"), str(a, "schoolYear"))) result.add(a);
        }
        return StartApi.answer(result.size() + " albums", c.session, result, result.size() + " albums");
    }

    /** ?albumId: the album's photos and videos. */
    private Reply albumDetails(Call c) {
        JsonObject a = find(ALBUMS, "id", c.query("albumId"));
        if (a == null || !c.session.schoolId.equals(str(a, "schoolId"))) {
            return Reply.ok(StartApi.envelope(false, "No album with id " + c.query("albumId"), c.session), "unknown album");
        }
        JsonObject result = a.deepCopy();
        result.remove("id");
        result.addProperty("albumId", str(a, "id"));
        return StartApi.answer("Album details", c.session, result, str(a, "id") + ": " + a.getAsJsonArray("files").size() + " files");
    }

    /** AddPhotoInAlbumParams: without id a new album, with id the album's new list of files. */
    private Reply addPhotos(Call c) {
        if (c.body == null || c.bodyString("title") == null) return Reply.ok(StartApi.envelope(false, "a title is required", c.session), "album refused: no title");
        JsonArray files = c.body.has("files") && c.body.get("files").isJsonArray() ? c.body.getAsJsonArray("files") : new JsonArray();
        for (JsonElement f : files) {
            String path = str(f.getAsJsonObject(), "filePath");
            if (find(FILES, "filePath", path) == null) return Reply.ok(StartApi.envelope(false, "No uploaded file " + path, c.session), "album refused: unknown file");
        }
        JsonObject a = c.bodyString("id") == null ? null : find(ALBUMS, "id", c.bodyString("id"));
        if (c.bodyString("id") != null && a == null) return Reply.ok(StartApi.envelope(false, "No album with id " + c.bodyString("id"), c.session), "unknown album");
        if (a == null) {
            a = c.body.deepCopy();
            a.addProperty("id", UUID.randomUUID().toString());
            a.addProperty("schoolId", c.session.schoolId);
            store.collection(ALBUMS).add(0, a);
        } else {
            a.addProperty("updatedBy", c.bodyString("updatedBy"));
        }
        a.add("files", files.deepCopy());
        return Reply.ok(StartApi.envelope(true, "Album saved", c.session), "album " + str(a, "id") + ": " + files.size() + " files");
    }

    /** AddPhotoInAlbumParams with every file of the album; those marked isDeleted leave it. */
    private Reply deletePhotos(Call c) {
        JsonObject a = c.body == null ? null : find(ALBUMS, "id", c.bodyString("id"));
        if (a == null) return Reply.ok(StartApi.envelope(false, "No album with id " + (c.body == null ? null : c.bodyString("id")), c.session), "unknown album");
        List<String> gone = new ArrayList<>();
        for (JsonElement f : c.body.getAsJsonArray("files")) {
            if (bool(f.getAsJsonObject(), "isDeleted")) gone.add(str(f.getAsJsonObject(), "filePath"));
        }
        JsonArray kept = new JsonArray();
        for (JsonElement f : a.getAsJsonArray("files")) {
            if (!gone.contains(str(f.getAsJsonObject(), "filePath"))) kept.add(f);
        }
        a.add("files", kept);
        return Reply.ok(StartApi.envelope(true, gone.size() + " files deleted", c.session), "album " + str(a, "id") + ": " + gone.size() + " deleted");
    }

    // ----- shared: timetable and uploads -----

    /** Multipart "files" parts: each is kept and answered as a FilesBean whose filePath serves it back. */
    private Reply upload(Call c) {
        List<Router.Part> parts = c.parts();
        if (parts == null) return Reply.error(400, "a multipart/form-data body is required");
        JsonArray result = new JsonArray();
        for (Router.Part part : parts) {
            if (!"files".equals(part.name) || part.fileName == null) continue;
            String name = part.fileName;
            String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase() : "";
            String path = "commonservices/files/" + c.query("schoolId") + "/" + UUID.randomUUID() + "/" + name;
            JsonObject f = new JsonObject();
            f.addProperty("fileName", name);
            f.addProperty("filePath", path);
            f.addProperty("extension", ext);
            f.addProperty("contentType", part.contentType);
            f.addProperty("size", part.bytes.length);
            f.addProperty("data", Base64.getEncoder().encodeToString(part.bytes));
            store.collection(FILES).add(f);
            serve(path);
            JsonObject bean = new JsonObject();
            bean.addProperty("fileName", name);
            bean.addProperty("filePath", path);
            bean.addProperty("extension", ext);
            result.add(bean);
        }
        if (result.size() == 0) return Reply.ok(StartApi.envelope(false, "No files were sent", c.session), "upload refused: no files");
        return StartApi.answer(result.size() + " files uploaded", c.session, result, result.size() + " files kept");
    }

    /** GET BASE_URL + filePath answers the kept file's bytes. */
    private void serve(String path) {
        try {
            router.get("/" + path, Auth.TOKEN, c -> {
                JsonObject f = find(FILES, "filePath", path);
                if (f == null) return Reply.error(404, "no file " + path);
                return Reply.file(Base64.getDecoder().decode(str(f, "data")), str(f, "contentType"), path);
            });
        } catch (IllegalStateException servedAlready) {
            // a file seeded again after a reset keeps its route
        }
    }

    // ----- helpers -----

    private Store.Parent parent(String parentId) {
        for (Store.Student s : store.students()) {
            for (Store.Parent p : s.parents) if (p.parentId.equals(parentId)) return p;
        }
        return null;
    }

    private JsonObject find(String kind, String key, String value) {
        if (value == null) return null;
        for (JsonObject o : store.snapshot(kind)) if (value.equals(str(o, key))) return o;
        return null;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static boolean bool(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsBoolean();
    }

    /** A missing query value matches everything. */
    private static boolean eq(String query, String value) {
        return query == null || query.equals(value);
    }
}
