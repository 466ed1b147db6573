// Stand-in for the school's REST backend, parent and staff communication: conversation groups
// (parent-teacher "TEACHERS" and staff "STAFF_STAFF"), their invitations and messages (a homework
// feedback conversation's messages too), the download of attachments, plus the look-ups the new-chat
// screens make (a section's registered parents, the school's staff by name). One method per AppApi
// path; every answer is computed from the store and the request.
package backend;

import backend.Router.Auth;
import backend.Router.Call;
import backend.Router.Reply;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

final class CommunicationApi {

    static final String C = "/schoolcommunicationservices/rest/";
    private final Store store;

    CommunicationApi(Backend backend) {
        this.store = backend.store();
    }

    void register(Router r) {
        r.get(C + "grouplistbygroupcommunicationtype/", Auth.TOKEN, this::groupsByType);      // getGroupListByCommunicationType
        r.get(C + "grouplist/", Auth.TOKEN, this::invitations);                                 // getCommunicationList
        r.post(C + "registergroupcommunication/", Auth.TOKEN, this::saveGroup);                 // registerGroupCommunication
        r.post(C + "inviteteacher/", Auth.TOKEN, this::saveGroup);                              // inviteTeacher
        r.get(C + "acceptinvite/", Auth.TOKEN, c -> answerInvite(c, "ACCEPTED"));              // acceptInvite
        r.get(C + "declineinvite/", Auth.TOKEN, c -> answerInvite(c, "DECLINED"));             // declineInvite
        r.post(C + "addpersoningroup/", Auth.TOKEN, c -> changeMembers(c, true));              // addParentToGroup
        r.post(C + "removepersoningroup/", Auth.TOKEN, c -> changeMembers(c, false));          // removepersonInGroup
        r.post(C + "updategroupinfo/", Auth.TOKEN, this::renameGroup);                         // updateGroupInfo
        r.put(C + "deletegroupcommunication/", Auth.TOKEN, this::deleteGroup);                  // deleteGroup
        r.get(C + "getcommunicationthread/", Auth.TOKEN, this::messages);                       // getP2PCommunication
        r.post(C + "savecommunicationthread/", Auth.TOKEN, this::saveMessage);                  // saveP2PCommunication
        r.get("/commonservices/rest/downloadfile/", Auth.NONE, this::download);                // downloadFile (@Url = BASE_URL + filePath)
        r.get("/studentservice/rest/shortparentslistbygrade/", Auth.TOKEN, this::parents);      // getShortListByGradeandSection
        r.get("/staffservices/rest/staffdetailbyfirstnameorlastnameandyear/", Auth.TOKEN, c -> staff(c, c.query("name"))); // searchTeacher
    }

    // ----- groups and invitations -----

    private List<JsonObject> groups() {
        return store.collection("groups");
    }

    private JsonObject group(String groupId) {
        return byGroupId("groups", groupId);
    }

    /** A chat group, or else a homework feedback conversation (HomeworkIncidentApi keeps those): what a thread belongs to. */
    private JsonObject thread(String groupId) {
        JsonObject g = group(groupId);
        return g != null ? g : byGroupId("homework_feedback", groupId);
    }

    private JsonObject byGroupId(String kind, String groupId) {
        synchronized (store.collection(kind)) {
            for (JsonObject g : store.collection(kind)) if (g.get("groupId").getAsString().equals(groupId)) return g;
        }
        return null;
    }

    private static String str(JsonObject o, String name) {
        return o == null || !o.has(name) || o.get(name).isJsonNull() ? null : o.get(name).getAsString();
    }

    /** The invitee entry of profileId in a group, or null. */
    private static JsonObject invitee(JsonObject g, String profileId) {
        if (!g.has("invitedConsumerIds")) return null;
        for (JsonElement e : g.getAsJsonArray("invitedConsumerIds")) {
            if (profileId.equals(str(e.getAsJsonObject(), "profileId"))) return e.getAsJsonObject();
        }
        return null;
    }

    private static boolean owner(JsonObject g, String profileId) {
        return profileId.equals(str(g.getAsJsonObject("fromConsumerId"), "profileId"));
    }

    /** ?groupCommunicationType&profileId: the groups of that type the person made or joined, newest first. */
    private Reply groupsByType(Call c) {
        String type = c.query("groupCommunicationType"), who = c.query("profileId");
        if (type == null || who == null) return Reply.ok(StartApi.envelope(false, "groupCommunicationType and profileId are required", c.session), "missing query");
        JsonArray out = new JsonArray();
        synchronized (groups()) {
            for (JsonObject g : groups()) {
                JsonObject me = invitee(g, who);
                if (type.equals(str(g, "groupTypes")) && (owner(g, who) || me != null && "ACCEPTED".equals(str(me, "status")))) out.add(g.deepCopy());
            }
        }
        JsonArray newestFirst = new JsonArray();
        for (int i = out.size() - 1; i >= 0; i--) newestFirst.add(out.get(i));
        if (newestFirst.size() == 0) return Reply.ok(StartApi.envelope(false, "No data found", c.session), "no " + type + " groups of " + who);
        return StartApi.list(c, newestFirst, type + " groups of " + who);
    }

    /** ?profileId: the groups that still wait for this person's answer. */
    private Reply invitations(Call c) {
        String who = c.query("profileId");
        if (who == null) return Reply.ok(StartApi.envelope(false, "profileId is required", c.session), "missing profileId");
        JsonArray out = new JsonArray();
        synchronized (groups()) {
            for (JsonObject g : groups()) {
                JsonObject me = invitee(g, who);
                if (me != null && "INITIATED".equals(str(me, "status"))) out.add(g.deepCopy());
            }
        }
        if (out.size() == 0) return Reply.ok(StartApi.envelope(false, "No data found", c.session), "no invitations of " + who);
        return StartApi.list(c, out, "invitations of " + who);
    }

    /** InviteParentParams: stored as a new group with fresh ids. */
    private Reply saveGroup(Call c) {
        if (c.body == null || !c.body.has("invitedConsumerIds") || c.body.getAsJsonArray("invitedConsumerIds").size() == 0) {
            return Reply.ok(StartApi.envelope(false, "Select at least one member", c.session), "group refused: no members");
        }
        JsonObject g = c.body.deepCopy();
        String id = "GRP-" + UUID.randomUUID().toString().substring(0, 8);
        g.addProperty("id", id);
        g.addProperty("groupId", id);
        groups().add(g);
        return StartApi.answer("Invitation sent", c.session, g.deepCopy(), "group " + id + " (" + str(g, "groupTypes") + ", " + str(g, "groupName") + ")");
    }

    /** ?groupId&profileId: the invitee's status becomes ACCEPTED or DECLINED. */
    private Reply answerInvite(Call c, String status) {
        JsonObject g = group(c.query("groupId"));
        JsonObject me = g == null || c.query("profileId") == null ? null : invitee(g, c.query("profileId"));
        if (me == null) return Reply.ok(StartApi.envelope(false, "No such invitation", c.session), "no invitation");
        me.addProperty("status", status);
        return StartApi.answer("ACCEPTED".equals(status) ? "Invitation accepted" : "Invitation declined", c.session, g.deepCopy(),
                status + " " + str(g, "groupId"));
    }

    /** AddParentToGroupParamas {groupId, toConsumerDetails}: adds or removes those people (by profileId). */
    private Reply changeMembers(Call c, boolean add) {
        JsonObject g = group(c.bodyString("groupId"));
        if (g == null || !c.body.has("toConsumerDetails")) return Reply.ok(StartApi.envelope(false, "No such group", c.session), "no group");
        if (!g.has("invitedConsumerIds")) g.add("invitedConsumerIds", new JsonArray());
        JsonArray members = g.getAsJsonArray("invitedConsumerIds");
        for (JsonElement e : c.body.getAsJsonArray("toConsumerDetails")) {
            JsonObject p = invitee(g, str(e.getAsJsonObject(), "profileId"));
            if (add && p == null) members.add(e.deepCopy());
            if (!add && p != null) members.remove(p);
        }
        return StartApi.answer(add ? "Member added" : "Member removed", c.session, c.body.deepCopy(),
                (add ? "added to " : "removed from ") + str(g, "groupId") + ", " + members.size() + " invitees");
    }

    /** EditGroupInfoParams {groupId, groupName}: the group takes the new name. */
    private Reply renameGroup(Call c) {
        JsonObject g = group(c.bodyString("groupId"));
        String name = c.bodyString("groupName");
        if (g == null || name == null || name.trim().isEmpty()) return Reply.ok(StartApi.envelope(false, "No such group or name", c.session), "not renamed");
        g.addProperty("groupName", name.trim());
        return StartApi.answer("Group updated", c.session, c.body.deepCopy(), "renamed " + str(g, "groupId"));
    }

    /** ?groupId: the group and its messages go. */
    private Reply deleteGroup(Call c) {
        JsonObject g = group(c.query("groupId"));
        if (g == null) return Reply.ok(StartApi.envelope(false, "No such group", c.session), "no group");
        groups().remove(g);
        store.collection("messages").removeIf(m -> str(g, "groupId").equals(str(m, "groupId")));
        return Reply.ok(StartApi.envelope(true, "Group deleted", c.session), "deleted " + str(g, "groupId"));
    }

    // ----- messages and files -----

    /** ?groupId: the group's messages, oldest first. */
    private Reply messages(Call c) {
        String groupId = c.query("groupId");
        if (thread(groupId) == null) return Reply.ok(StartApi.envelope(false, "No such group", c.session), "no group " + groupId);
        JsonArray out = new JsonArray();
        synchronized (store.collection("messages")) {
            for (JsonObject m : store.collection("messages")) if (groupId.equals(str(m, "groupId"))) out.add(m.deepCopy());
        }
        return StartApi.list(c, out, out.size() + " messages in " + groupId);
    }

    /** SaveP2PCommResult: stored in its group with an id and sequence number. */
    private Reply saveMessage(Call c) {
        JsonObject g = c.body == null ? null : thread(c.bodyString("groupId"));
        if (g == null) return Reply.ok(StartApi.envelope(false, "No such group", c.session), "no group");
        boolean files = c.body.has("files") && c.body.getAsJsonArray("files").size() > 0;
        if (c.bodyString("message") == null && !files) return Reply.ok(StartApi.envelope(false, "Empty message", c.session), "empty message");
        JsonObject m = c.body.deepCopy();
        List<JsonObject> all = store.collection("messages");
        m.addProperty("id", "MSG-" + UUID.randomUUID().toString().substring(0, 8));
        m.addProperty("sequenceId", all.size() + 1);
        all.add(m);
        g.addProperty("lastMessage", c.bodyString("message"));
        g.addProperty("lastMessageUpdatedDate", c.bodyString("createdOn"));
        return Reply.ok(StartApi.envelope(true, "Message sent", c.session), "message in " + str(g, "groupId"));
    }

    /** ?id: the bytes of an uploaded file. */
    private Reply download(Call c) {
        synchronized (store.collection("files")) {
            for (JsonObject f : store.collection("files")) {
                if (str(f, "id").equals(c.query("id"))) {
                    return Reply.file(Base64.getDecoder().decode(str(f, "data")), "application/octet-stream", str(f, "fileName"));
                }
            }
        }
        return Reply.error(404, "no file " + c.query("id"));
    }

    // ----- look-ups -----

    /** ?gradeId&section: the registered parents of the section's students with their kids (RegisteredParentsListModel). */
    private Reply parents(Call c) {
        JsonArray out = new JsonArray();
        for (Store.Student s : store.students()) {
            if (!s.gradeId.equals(c.query("gradeId")) || !s.sectionId.equals(c.query("section"))) continue;
            for (Store.Parent p : s.parents) {
                JsonObject o = new JsonObject();
                o.addProperty("userId", p.parentId);
                o.addProperty("firstName", p.firstName);
                o.addProperty("lastName", p.lastName);
                o.addProperty("emailId", p.emailId);
                o.addProperty("relation", p.relation);
                JsonObject kid = new JsonObject();
                kid.addProperty("studentId", s.studentId);
                kid.addProperty("firstName", s.firstName);
                kid.addProperty("gradeId", s.gradeId);
                kid.addProperty("classId", s.sectionId);
                JsonArray kids = new JsonArray();
                kids.add(kid);
                o.add("kidsDetailsList", kids);
                out.add(o);
            }
        }
        return StartApi.list(c, out, out.size() + " parents");
    }

    /** The school's staff (StaffDetailsBean), optionally those whose first or last name holds name. */
    private Reply staff(Call c, String name) {
        JsonArray out = new JsonArray();
        for (Store.Teacher t : store.teachers()) {
            String n = name == null ? null : name.toLowerCase(Locale.ROOT);
            if (n != null && !t.firstName.toLowerCase(Locale.ROOT).contains(n) && !t.lastName.toLowerCase(Locale.ROOT).contains(n)) continue;
            out.add(StartApi.staff(store, t));
        }
        return StartApi.list(c, out, out.size() + " staff" + (name == null ? "" : " named " + name));
    }
}
