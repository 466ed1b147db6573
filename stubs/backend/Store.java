// Stand-in for the school's REST backend (its data): the in-memory store behind the handlers.
// It holds one school, its grades and sections, the weekly timetable, the teachers and the
// students with their parents, seeded from seed.json, plus what the calls create at run time
// (issued auth tokens, device configurations). Nothing is written to disk.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class Store {

    /** The app parses authTokenExpires as UTC with this pattern (expired/RenewActivity). */
    public static final DateTimeFormatter EXPIRES_FORMAT =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss").withZone(ZoneOffset.UTC);

    // ----- seed shapes (field names = seed.json keys) -----

    public static final class Seed {
        public School school;
        public List<Grade> grades = new ArrayList<>();
        public List<Lesson> timetable = new ArrayList<>();
        public List<Teacher> teachers = new ArrayList<>();
        public List<Student> students = new ArrayList<>();
    }

    public static final class School {
        public String schoolId, schoolName, schoolYear, timeZone, emailId, phoneNo, countryPhoneCode;
        public JsonObject address;            // the app's AddressBean fields
        public Timing timing;
        public JsonObject schoolPermissions;  // the app's SchoolPermissionsBean, passed through

        /** schoolPermissions.teacherModules.sessionTimeOut in minutes, 0 when absent. */
        public int sessionTimeOut() {
            try {
                return schoolPermissions.getAsJsonObject("teacherModules").get("sessionTimeOut").getAsInt();
            } catch (RuntimeException e) {
                return 0;
            }
        }
    }

    public static final class Timing {
        public String startTime, endTime, periodFrequency;   // HH:mm
    }

    public static final class Grade {
        public String gradeId, gradeName;
        public int sequence;
        public List<Section> sections = new ArrayList<>();
    }

    public static final class Section {
        public String sectionId, sectionName;   // the app calls a section's id "classId"
    }

    /** One weekly slot: a course taught by a teacher to a section on the listed days. */
    public static final class Lesson {
        public String gradeId, sectionId, staffId, courseCode, courseName, startTime, endTime;
        public List<String> days = new ArrayList<>();   // MONDAY ... FRIDAY, as the app's weekDay()
    }

    public static final class Teacher {
        public String userId, password, staffId, firstName, lastName, gender, phoneNo, profilePic;
        public JsonObject userPermissions;   // the app's UserPermissionsBean, passed through
    }

    public static final class Student {
        public String studentId, firstName, lastName, gender, dob, gradeId, sectionId, rollNumber, profilePic;
        public List<Parent> parents = new ArrayList<>();
    }

    public static final class Parent {
        public String parentId, firstName, lastName, relation, emailId, phoneNo;
        public boolean primary;
    }

    // ----- run-time records -----

    /** An issued auth token. */
    public static final class Session {
        public final String token, userId, staffId, schoolId, deviceTokenId;
        public final Instant expires;

        Session(String token, Teacher t, String schoolId, String deviceTokenId, Instant expires) {
            this.token = token;
            this.userId = t.userId;
            this.staffId = t.staffId;
            this.schoolId = schoolId;
            this.deviceTokenId = deviceTokenId;
            this.expires = expires;
        }

        public boolean expired() {
            return !Instant.now().isBefore(expires);
        }

        public String expiresText() {
            return EXPIRES_FORMAT.format(expires);
        }
    }

    // ----- state -----

    private final String seedSource;
    private final int tokenMinutesSetting;   // <= 0: take sessionTimeOut from the school
    private Seed data;
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final List<JsonObject> configurations = Collections.synchronizedList(new ArrayList<>());
    /** Each area's records by kind (attendance, homework, ...), seeded from seed-<area>.json beside seed.json. */
    private final Map<String, List<JsonObject>> collections = new ConcurrentHashMap<>();

    Store(String seedSource, int tokenMinutes) {
        this.seedSource = seedSource;
        this.tokenMinutesSetting = tokenMinutes;
        reset();
    }

    /** Reloads the seed and forgets every token and configuration (for tests). */
    public synchronized void reset() {
        data = loadSeed(seedSource);
        sessions.clear();
        configurations.clear();
        collections.clear();
        loadAreaSeeds();
    }

    /** Every seed-*.json file beside seed.json holds {"kind": [records...], ...}. */
    private void loadAreaSeeds() {
        if (seedSource.startsWith("classpath:")) return;
        Path dir = Paths.get(seedSource).toAbsolutePath().getParent();
        try (java.util.stream.Stream<Path> files = Files.list(dir)) {
            for (Path f : (Iterable<Path>) files.filter(x -> x.getFileName().toString().matches("seed-.+\\.json")).sorted()::iterator) {
                try (Reader r = Files.newBufferedReader(f, StandardCharsets.UTF_8)) {
                    JsonObject o = new Gson().fromJson(r, JsonObject.class);
                    for (String kind : o.keySet()) {
                        for (com.google.gson.JsonElement e : o.getAsJsonArray(kind)) {
                            collection(kind).add(e.getAsJsonObject());
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the area seeds in " + dir, e);
        }
    }

    /** The live, thread-safe list of one kind of record; handlers save, list, update and delete in it. */
    public List<JsonObject> collection(String kind) {
        return collections.computeIfAbsent(kind, k -> Collections.synchronizedList(new ArrayList<>()));
    }

    /** A copy of one kind's records, to read while other calls change the live list. */
    public List<JsonObject> snapshot(String kind) {
        List<JsonObject> live = collection(kind);
        synchronized (live) {
            return new ArrayList<>(live);
        }
    }

    /**
     * The seed file: -Dbackend.seed (a path), else classpath resource backend/seed.json, else
     * stubs/backend/seed.json under the working directory (the project's base directory under
     * Maven).
     */
    static String defaultSeedSource() {
        String p = System.getProperty("backend.seed");
        if (p != null && !p.isBlank()) return p;
        if (Store.class.getResource("/backend/seed.json") != null) return "classpath:/backend/seed.json";
        return Paths.get("stubs", "backend", "seed.json").toAbsolutePath().toString();
    }

    private static Seed loadSeed(String source) {
        try (Reader r = open(source)) {
            Seed s = new Gson().fromJson(r, Seed.class);
            if (s == null || s.school == null || s.school.schoolId == null) {
                throw new IllegalStateException("seed " + source + " has no school.schoolId");
            }
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the backend seed " + source
                    + " (set -Dbackend.seed=<path to seed.json>)", e);
        }
    }

    private static Reader open(String source) throws IOException {
        if (source.startsWith("classpath:")) {
            InputStream in = Store.class.getResourceAsStream(source.substring("classpath:".length()));
            if (in == null) throw new IOException("no resource " + source);
            return new InputStreamReader(in, StandardCharsets.UTF_8);
        }
        Path path = Paths.get(source);
        return Files.newBufferedReader(path, StandardCharsets.UTF_8);
    }

    // ----- reads -----

    public synchronized School school() {
        return data.school;
    }

    public synchronized School school(String schoolId) {
        return data.school.schoolId.equals(schoolId) ? data.school : null;
    }

    public synchronized List<Grade> grades() {
        return Collections.unmodifiableList(data.grades);
    }

    public synchronized List<Lesson> timetable() {
        return Collections.unmodifiableList(data.timetable);
    }

    public synchronized List<Teacher> teachers() {
        return Collections.unmodifiableList(data.teachers);
    }

    public synchronized List<Student> students() {
        return Collections.unmodifiableList(data.students);
    }

    /** E-mail user ids match without regard to case. */
    public synchronized Teacher teacher(String userId) {
        if (userId == null) return null;
        for (Teacher t : data.teachers) {
            if (t.userId.equalsIgnoreCase(userId.trim())) return t;
        }
        return null;
    }

    public synchronized Teacher teacherByStaffId(String staffId) {
        for (Teacher t : data.teachers) {
            if (t.staffId.equals(staffId)) return t;
        }
        return null;
    }

    // ----- tokens -----

    /** Minutes a token lives: -Dbackend.tokenMinutes, else the school's sessionTimeOut, else 70. */
    public synchronized int tokenMinutes() {
        if (tokenMinutesSetting > 0) return tokenMinutesSetting;
        int fromSchool = data.school.sessionTimeOut();
        return fromSchool > 0 ? fromSchool : 70;
    }

    public Session issueToken(Teacher t, String deviceTokenId) {
        Instant expires = Instant.now().plus(tokenMinutes(), ChronoUnit.MINUTES).truncatedTo(ChronoUnit.SECONDS);
        Session s = new Session(UUID.randomUUID().toString(), t, school().schoolId, deviceTokenId, expires);
        sessions.put(s.token, s);
        return s;
    }

    /** The session of a token, or null when the token was never issued or was revoked. */
    public Session session(String token) {
        return token == null ? null : sessions.get(token);
    }

    public void revoke(String token) {
        if (token != null) sessions.remove(token);
    }

    /** The newest live token issued to a user, or null. */
    public Session latestSession(String userId) {
        Session best = null;
        for (Session s : sessions.values()) {
            if (s.userId.equalsIgnoreCase(userId) && (best == null || s.expires.isAfter(best.expires))) best = s;
        }
        return best;
    }

    /** Makes every issued token expired (tests of the renewal screen). */
    public void expireAllTokens() {
        Instant past = Instant.now().minusSeconds(1).truncatedTo(ChronoUnit.SECONDS);
        for (Session s : new ArrayList<>(sessions.values())) {
            sessions.put(s.token, new Session(s.token, teacher(s.userId), s.schoolId, s.deviceTokenId, past));
        }
    }

    public List<Session> sessions() {
        return new ArrayList<>(sessions.values());
    }

    // ----- device configurations (POST addconfiguration) -----

    public void addConfiguration(JsonObject params) {
        configurations.add(params.deepCopy());
    }

    public List<JsonObject> configurations() {
        synchronized (configurations) {
            return new ArrayList<>(configurations);
        }
    }
}
