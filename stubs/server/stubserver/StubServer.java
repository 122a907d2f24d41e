// Stand-in for the school web API server (REST with JSON plus a few SOAP methods), which can't be had
// here. Test-only: answers the app's calls from in-memory state loaded from stubs/server/seed.json.
// REST endpoints are matched by the last path segment, so every base URL on this host reaches them;
// SOAP is served at /Service.asmx. OTPs and sent messages are printed to stdout, not delivered.
package stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

public class StubServer {

    public static class School {
        public String id, name, splashUrl, isCreateMeeting, isShowAd, fbAdId, adFrequency, showActivitys, isSaveVisitDetails;
        public List<Map<String, String>> banners = new ArrayList<>();
        /** id, name, flag ("1" = current year) */
        public List<Map<String, String>> years = new ArrayList<>();
        /** the meeting-screen hide flags (ZoomMeetingModel keys) */
        public Map<String, String> hide = new LinkedHashMap<>();
    }

    public static class ClassSec {
        public String classId, classSecId, schoolId, name;
    }

    public static class Student {
        public String id, schoolId, classSecId, name, rollNo, grNo, mobile, fatherName, motherName, address, routeId, photo;
    }

    public static class Staff {
        public String id, name, mobile, email, isAdmin;
        public List<String> schools = new ArrayList<>();
    }

    /** A meeting account; hosts empty = any staff of the school may use it. */
    public static class Account {
        public String id, schoolId, name, email, jwtToken, accessToken, userToken, userId, sdkKey, sdkSecret, apiKey, apiSecret;
        public List<String> hosts = new ArrayList<>();
    }

    public static class Meeting {
        public String id, number, password, topic, schoolId, accountId, hostId, date, startTime, duration;
        public List<String> studentIds = new ArrayList<>();
        public List<String> staffIds = new ArrayList<>();
        public Map<String, String> options = new LinkedHashMap<>();
        public boolean started, closed;
        /** "S"+student id or "E"+staff id -> first joining time */
        public Map<String, String> joins = new LinkedHashMap<>();
    }

    /** A message the server "sent": kind SMS or NOTIFICATION, to = mobile number. */
    public static class Message {
        public String kind, to, text, meetingId;

        @Override
        public String toString() {
            return kind + " to " + to + " (meeting " + meetingId + "): " + text;
        }
    }

    private static class Seed {
        List<School> schools = new ArrayList<>();
        List<ClassSec> classes = new ArrayList<>();
        List<Student> students = new ArrayList<>();
        List<Staff> staff = new ArrayList<>();
        List<Account> accounts = new ArrayList<>();
        List<Meeting> meetings = new ArrayList<>();
    }

    private static final String DAY = "MM/dd/yyyy", TIME = "hh:mm a";
    private final Gson mGson = new Gson();
    private final Random mRandom = new Random();
    private final Seed mData;
    private final Map<String, String> mOtps = new HashMap<>(), mLastOtps = new HashMap<>();
    private final List<Message> mOutbox = new ArrayList<>();
    private final List<String> mDeviceLogs = new ArrayList<>(), mRequests = new ArrayList<>();
    private HttpServer mHttp;
    private int mNextMeetingId = 1;

    private StubServer(Seed seed) {
        mData = seed;
        for (Meeting m : seed.meetings) {
            mNextMeetingId = Math.max(mNextMeetingId, Integer.parseInt(m.id) + 1);
        }
    }

    /** Starts on the port (0 = a free one) with state fresh from seed.json. */
    public static StubServer start(int port) throws Exception {
        File file = new File(System.getProperty("stubserver.seed", "stubs/server/seed.json"));
        if (!file.exists()) { // relative to target/test-classes when run from elsewhere
            File classes = new File(StubServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            file = new File(classes.getParentFile().getParentFile(), "stubs/server/seed.json");
        }
        Seed seed;
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            seed = new Gson().fromJson(reader, Seed.class);
        }
        StubServer server = new StubServer(seed);
        server.mHttp = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.mHttp.createContext("/", server::handle);
        server.mHttp.start();
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + mHttp.getAddress().getPort();
    }

    public void stop() {
        mHttp.stop(0);
    }

    public static void main(String[] args) throws Exception {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        String base = server.baseUrl();
        System.out.println("Stub school API server at " + base);
        System.out.println("Settings for the app (SharedPreferences rpmliveclass_pref):");
        System.out.println("  BASE_URL_MULTIPLE_IP = " + base + "/api/");
        System.out.println("  BASE_URL_ZOOMAPI     = " + base + "/Admin/");
        System.out.println("  SOAP_URL             = " + base + "/Service.asmx");
    }

    // ---- accessors for tests ----

    /** The last OTP issued for the number (kept after it is used), or null. */
    public synchronized String lastOtp(String mobile) {
        return mLastOtps.get(mobile);
    }

    public synchronized List<Message> outbox() {
        return new ArrayList<>(mOutbox);
    }

    /** SaveDeviceLog records: "mobile | deviceid | detail". */
    public synchronized List<String> deviceLogs() {
        return new ArrayList<>(mDeviceLogs);
    }

    /** Every request handled: "endpoint {query}" (SOAP ones as "soap:Method {params}"). */
    public synchronized List<String> requests() {
        return new ArrayList<>(mRequests);
    }

    public synchronized List<Meeting> meetings() {
        return new ArrayList<>(mData.meetings);
    }

    /** The staff, live: a test may add one (an empty id is a group header row of a staff list). */
    public synchronized List<Staff> staff() {
        return mData.staff;
    }

    public synchronized Meeting meeting(String id) {
        return find(mData.meetings, m -> m.id.equals(id));
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            int status = 200;
            String type = "application/json; charset=utf-8", reply;
            synchronized (this) {
                if (path.endsWith("/Service.asmx")) {
                    type = "text/xml; charset=utf-8";
                    String[] soap = soap(ex);
                    status = Integer.parseInt(soap[0]);
                    reply = soap[1];
                } else {
                    String name = path.substring(path.lastIndexOf('/') + 1);
                    Map<String, String> q = query(ex.getRequestURI().getRawQuery());
                    mRequests.add(name + " " + q);
                    Object body = rest(name, q);
                    if (body == null) {
                        status = 404;
                        body = res("0", "Unknown method " + name);
                    }
                    reply = mGson.toJson(body);
                }
            }
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        } catch (Exception e) {
            log("error: " + e);
            try {
                ex.sendResponseHeaders(500, -1);
            } catch (Exception ignored) {
            }
        } finally {
            ex.close();
        }
    }

    private static Map<String, String> query(String raw) throws Exception {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                q.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return q;
    }

    private Object rest(String name, Map<String, String> q) {
        switch (name) {
            case "SendOTP_liveclass": return sendOtp(q);
            case "ValidateOtp_meeting": return validateOtp(q);
            case "GetAllAccountFromNumber": return accounts(q, true);
            case "GetAllAccountForUpdate": return accounts(q, false);
            case "getValidateAccount": return validateAccount(q);
            case "GetClassroomMenu_v1": return dashboard(q);
            case "bannerdetails_V3": return banner(q);
            case "showparentprofile_json": return profile(q);
            case "GetSchool": return schools(q);
            case "GetEmployeeList": return hosts(q);
            case "GetZoomAccount": return meetingAccounts(q);
            case "ClassSection": return classSection(q);
            case "SaveMeetingForAndroid": return saveMeeting(q);
            case "Employeemeeting": return employeeMeetings(q);
            case "MeetingforStudentapp": return studentMeetings(q);
            case "SaveJoiningTime_v1": return saveJoining(q);
            case "GetUserAlldetailForAndroid": return accountToken(q);
            case "AttendanceforApp": return attendance(q);
            case "MeetingClose": return closeMeeting(q);
            case "DeleteMeeting": return deleteMeeting(q);
            case "SendNotificationEmolpyee": return sendToStaff(q, "0");
            case "SendSMSEmployee": return sendToStaff(q, v(q, "flg"));
            case "SendSMSStudent": return sendToStudents(q);
            default: return null;
        }
    }

    // ---- login and accounts ----

    private Map<String, Object> sendOtp(Map<String, String> q) {
        String phone = v(q, "PhoneNo");
        if (phone.isEmpty()) return res("0", "Please enter mobile number.");
        if (!known(phone)) return res("0", "This mobile number is not registered with any school.");
        String code = String.format("%04d", mRandom.nextInt(10000));
        mOtps.put(phone, code);
        mLastOtps.put(phone, code);
        log("OTP for " + phone + ": " + code);
        return res("1", "OTP sent to " + phone + ".");
    }

    private Map<String, Object> validateOtp(Map<String, String> q) {
        String otp = v(q, "otp");
        if (otp.isEmpty()) return res("0", "Please enter OTP.");
        if (!otp.equals(mOtps.get(v(q, "PhoneNo")))) return res("0", "Invalid OTP.");
        return res("1", "OTP verified.");
    }

    /** The accounts of a number: one row per student, plus the number's employee (login checks the OTP). */
    private Map<String, Object> accounts(Map<String, String> q, boolean login) {
        String number = v(q, "number");
        if (number.isEmpty()) return res("0", "Mobile number is required.");
        if (login) {
            if (!v(q, "otp").equals(mOtps.get(number))) return res("0", "Invalid OTP.");
            mOtps.remove(number);
        }
        if (!known(number)) return res("0", "No account found for this number.");
        List<Map<String, String>> rows = new ArrayList<>();
        for (Student st : mData.students) {
            if (!st.mobile.equals(number)) continue;
            School s = school(st.schoolId);
            ClassSec c = classSec(st.classSecId);
            Map<String, String> year = currentYear(s);
            Staff e = find(mData.staff, x -> x.mobile.equals(number) && x.schools.contains(s.id));
            Map<String, String> row = new LinkedHashMap<>();
            row.put("first", "student");
            row.put("second", st.id);
            row.put("third", s.id);
            row.put("fifth", st.name);
            row.put("sixth", year.get("id"));
            row.put("seventh", c.classId);
            row.put("eighth", c.classSecId);
            row.put("nineth", s.name);
            row.put("tenth", st.grNo);
            row.put("eleventh", c.name);
            row.put("sixteen", year.get("name"));
            row.put("seventeen", e == null ? "0" : e.id);
            row.put("eighteen", e == null ? "" : e.name);
            row.put("nineteen", st.routeId);
            row.put("twenty", st.photo);
            rows.add(row);
        }
        Staff e = find(mData.staff, x -> x.mobile.equals(number));
        Map<String, Object> r = res("1", "Success");
        r.put("strResult", "1");
        r.put("ListArray", rows);
        r.put("empid", e == null ? "" : e.id);
        r.put("empname", e == null ? "" : e.name);
        r.put("empemail", e == null ? "" : e.email);
        r.put("isOnlyEmployee", rows.isEmpty() ? "1" : "0");
        return r;
    }

    private Map<String, Object> validateAccount(Map<String, String> q) {
        Student st = student(v(q, "studId"));
        if (st == null || !st.schoolId.equals(v(q, "Schoolid"))) return res("0", "Account not found.");
        Map<String, Object> r = res("1", "Success");
        r.put("strResult", "1,2,"); // refresh the accounts (1) and the academic years (2)
        return r;
    }

    private Map<String, Object> dashboard(Map<String, String> q) {
        Staff e = staff(v(q, "empid"));
        if (!v(q, "empid").isEmpty() && e == null) return res("0", "Employee not found.");
        if (!v(q, "studid").isEmpty() && student(v(q, "studid")) == null) return res("0", "Student not found.");
        School s = schoolOf(v(q, "schoolId"), e);
        if (s == null) return res("0", "School not found.");
        Map<String, Object> r = res("1", "Success");
        r.put("SchoolName", s.name);
        r.put("SplaceUrl", s.splashUrl);
        r.put("IsAdmin", e != null && "1".equals(e.isAdmin) ? "1" : "0");
        r.put("IsCreateMeeting", e != null && "1".equals(s.isCreateMeeting) ? "1" : "0");
        return r;
    }

    private Map<String, Object> banner(Map<String, String> q) {
        School s = schoolOf(v(q, "schoolid"), staff(v(q, "empid")));
        if (s == null) return res("0", "School not found.");
        Map<String, Object> r = res("1", "Success");
        r.put("IsSaveVisitDetails", s.isSaveVisitDetails);
        r.put("fbAdId", s.fbAdId);
        r.put("IsShowAd", s.isShowAd);
        r.put("AdFrequency", s.adFrequency);
        r.put("ShowActivitys", s.showActivitys);
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> b : s.banners) {
            list.add(map("ImgUrl", b.get("imgUrl"), "RedirectUrl", b.get("redirectUrl")));
        }
        r.put("BookIssueList", list);
        return r;
    }

    private Map<String, Object> profile(Map<String, String> q) {
        Student st = student(v(q, "studid"));
        if (st == null || !st.schoolId.equals(v(q, "schoolid"))) return res("0", "Student not found.");
        ClassSec c = classSec(st.classSecId);
        String[] pairs = {"Student Name", st.name, "Class", c.name, "Roll No", st.rollNo, "GR No", st.grNo,
                "School", school(st.schoolId).name, "Father Name", st.fatherName, "Mother Name", st.motherName,
                "Mobile", st.mobile, "Address", st.address};
        List<Map<String, String>> rows = new ArrayList<>();
        for (int i = 0; i < pairs.length; i += 2) {
            rows.add(map("Label", pairs[i], "Value", pairs[i + 1]));
        }
        Map<String, Object> r = res("1", "Success");
        r.put("ProfileList", rows);
        return r;
    }

    // ---- creating a meeting ----

    private Map<String, Object> schools(Map<String, String> q) {
        Staff e = staff(v(q, "EmpId"));
        if (e == null) return res("0", "Employee not found.");
        List<Map<String, String>> list = new ArrayList<>();
        for (String id : e.schools) {
            list.add(map("Schoolid", id, "SchoolName", school(id).name));
        }
        Map<String, Object> r = res("1", "Success");
        r.put("SchoolList", list);
        return r;
    }

    /** Hosts to choose from: admins only; anyone else hosts their own meetings. */
    private Map<String, Object> hosts(Map<String, String> q) {
        School s = school(v(q, "Schoolid"));
        Staff e = staff(v(q, "EmpId"));
        if (s == null || e == null || !e.schools.contains(s.id)) return res("0", "School or employee not found.");
        if (!"1".equals(e.isAdmin)) return res("0", "You will be the host of this meeting.");
        List<Map<String, String>> list = new ArrayList<>();
        for (Staff x : staffOf(s.id)) {
            list.add(map("Empid", x.id, "Empname", x.name));
        }
        Map<String, Object> r = res("1", "Success");
        r.put("EmployeeList", list);
        return r;
    }

    private Map<String, Object> meetingAccounts(Map<String, String> q) {
        School s = school(v(q, "Schoolid"));
        Staff host = staff(v(q, "Userid"));
        if (s == null || host == null) return res("0", "School or host not found.");
        List<Map<String, String>> list = new ArrayList<>();
        for (Account a : mData.accounts) {
            if (a.schoolId.equals(s.id) && (a.hosts.isEmpty() || a.hosts.contains(host.id))) {
                list.add(map("ZoomId", a.id, "ZoomName", a.name));
            }
        }
        if (list.isEmpty()) return res("0", "No meeting account for this host.");
        Map<String, Object> r = res("1", "Success");
        r.put("AccountDetails", list);
        return r;
    }

    /** The school's header row, then each class with its students; and the school's staff. */
    private Map<String, Object> classSection(Map<String, String> q) {
        School s = school(v(q, "Schoolid"));
        if (s == null) return res("0", "School not found.");
        List<Map<String, Object>> classes = new ArrayList<>();
        classes.add(classRow(s, "", "", new ArrayList<>()));
        for (ClassSec c : mData.classes) {
            if (!c.schoolId.equals(s.id)) continue;
            List<Map<String, String>> students = new ArrayList<>();
            for (Student st : mData.students) {
                if (st.classSecId.equals(c.classSecId)) {
                    students.add(map("StudentId", st.id, "StudentName", st.name, "IsSelected", "false"));
                }
            }
            classes.add(classRow(s, c.classSecId, c.name, students));
        }
        List<Map<String, String>> staff = new ArrayList<>();
        for (Staff x : staffOf(s.id)) {
            staff.add(map("Empid", x.id, "Empname", x.name, "IsSelected", "0"));
        }
        Map<String, Object> r = res("1", "Success");
        r.put("ClassDetails", classes);
        r.put("EmployeeDetails", staff);
        return r;
    }

    private static Map<String, Object> classRow(School s, String classId, String name, List<Map<String, String>> students) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("SchoolId", s.id);
        row.put("SchoolName", s.name);
        row.put("ClassId", classId);
        row.put("ClassName", name);
        row.put("StudentIds", "");
        row.put("IsSelected", "false");
        row.put("Studentdetails", students);
        return row;
    }

    /**
     * selectedvalue: comma list of student ids; EmployeeId: comma list of staff ids; meetingdate
     * "MM/dd/yyyy h:mm AM"; sendstudent / sendstudentnotification / sendStaff ("true") send the
     * notices at once, sendlogindetail adds the meeting number and password to the students' SMS.
     */
    private Map<String, Object> saveMeeting(Map<String, String> q) {
        School s = school(v(q, "schoolid"));
        if (s == null) return res("0", "School not found.");
        Account a = account(v(q, "accountid"));
        if (a == null || !a.schoolId.equals(s.id)) return res("0", "Please select a meeting account.");
        Staff host = staff(v(q, "Meetinghostid"));
        if (host == null || !host.schools.contains(s.id)) return res("0", "Please select a host.");
        if (!a.hosts.isEmpty() && !a.hosts.contains(host.id)) return res("0", "This meeting account is not for " + host.name + ".");
        if (v(q, "topic").isEmpty()) return res("0", "Please enter the meeting topic.");
        Date when = parse(DAY + " h:mm a", v(q, "meetingdate"));
        if (when == null) return res("0", "Invalid meeting date.");
        int duration = toInt(v(q, "duration"));
        if (duration <= 0) return res("0", "Invalid duration.");
        List<String> students = ids(v(q, "selectedvalue")), staff = ids(v(q, "EmployeeId"));
        if (students.isEmpty() && staff.isEmpty()) return res("0", "Please select at least one class or staff.");
        for (String id : students) {
            Student st = student(id);
            if (st == null || !st.schoolId.equals(s.id)) return res("0", "Unknown student " + id + ".");
        }
        for (String id : staff) {
            Staff x = staff(id);
            if (x == null || !x.schools.contains(s.id)) return res("0", "Unknown staff " + id + ".");
        }
        Meeting m = new Meeting();
        m.id = String.valueOf(mNextMeetingId++);
        m.number = "851" + String.format("%08d", Integer.parseInt(m.id));
        m.password = password();
        m.topic = v(q, "topic");
        m.schoolId = s.id;
        m.accountId = a.id;
        m.hostId = host.id;
        m.date = format(DAY, when);
        m.startTime = format(TIME, when);
        m.duration = String.valueOf(duration);
        m.studentIds = students;
        m.staffIds = staff;
        for (String key : new String[]{"type", "hostvideo", "participantvideo", "inmeeting", "joinbeforehost",
                "muteuponentry", "audio", "waitingroom", "record", "description"}) {
            m.options.put(key, v(q, key));
        }
        mData.meetings.add(m);
        log("meeting " + m.id + " created: \"" + m.topic + "\" number " + m.number + " password " + m.password);
        if ("true".equals(v(q, "sendstudent"))) send(m, "true".equals(v(q, "sendlogindetail")) ? "2" : "1", true);
        if ("true".equals(v(q, "sendstudentnotification"))) send(m, "0", true);
        if ("true".equals(v(q, "sendStaff"))) send(m, "1", false);
        return res("1", "Meeting created successfully.");
    }

    // ---- meeting lists ----

    private Map<String, Object> employeeMeetings(Map<String, String> q) {
        Staff e = staff(v(q, "EmpId"));
        if (e == null) return res("0", "Employee not found.");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Meeting m : sorted()) {
            boolean host = m.hostId.equals(e.id);
            if (!host && !m.staffIds.contains(e.id) && !("1".equals(e.isAdmin) && e.schools.contains(m.schoolId))) continue;
            Account a = account(m.accountId);
            Map<String, Object> row = meetingRow(m, a);
            row.put("SchoolId", m.schoolId);
            row.put("IsHost", host ? "1" : "0");
            row.put("ZoomEmail", a.email);
            row.put("JWTToken", a.jwtToken);
            row.put("SDK_KEY", a.sdkKey);
            row.put("SDK_SECRET", a.sdkSecret);
            rows.add(row);
        }
        if (rows.isEmpty()) return res("0", "No meeting found.");
        Map<String, Object> r = res("1", "Success");
        r.put("zoommeetinglstemployee", rows);
        return r;
    }

    private Map<String, Object> studentMeetings(Map<String, String> q) {
        Student st = student(v(q, "StudentId"));
        if (st == null || !st.schoolId.equals(v(q, "SchoolId"))) return res("0", "Student not found.");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Meeting m : sorted()) {
            if (!m.studentIds.contains(st.id)) continue;
            Map<String, Object> row = meetingRow(m, account(m.accountId));
            row.put("isShowDownloadURL", "0");
            row.put("DownloadURL", "");
            rows.add(row);
        }
        if (rows.isEmpty()) return res("0", "No meeting found.");
        Map<String, Object> r = res("1", "Success");
        r.putAll(school(st.schoolId).hide);
        r.put("zoommeetinglst", rows);
        return r;
    }

    private Map<String, Object> meetingRow(Meeting m, Account a) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("API_KEY", a.apiKey);
        row.put("API_SECRET", a.apiSecret);
        row.put("MeetingName", m.topic);
        row.put("MeetingHost", staff(m.hostId).name);
        row.put("StartTime", m.startTime);
        row.put("EndTime", format(TIME, new Date(when(m).getTime() + toInt(m.duration) * 60000L)));
        row.put("MeetingNumber", m.number);
        row.put("MID", m.id);
        row.put("MeetingPassword", m.password);
        row.put("Date", m.date);
        row.put("IsYoutube", "0");
        row.put("IsStart", m.started ? "1" : "0");
        row.put("URL", "");
        row.put("Isprevious", m.closed ? "1" : "0");
        Set<String> seen = new LinkedHashSet<>();
        List<Map<String, String>> classes = new ArrayList<>();
        for (String id : m.studentIds) {
            ClassSec c = classSec(student(id).classSecId);
            if (seen.add(c.classSecId)) classes.add(map("ClassName", c.name, "SchoolName", school(c.schoolId).name));
        }
        row.put("ClassList", classes);
        return row;
    }

    // ---- joining, attendance, ending ----

    /**
     * A student join (StudentId) or a staff join (EmpId); IsStart "1" is the host starting the meeting.
     */
    private Map<String, Object> saveJoining(Map<String, String> q) {
        Meeting m = meeting(v(q, "meetingid"));
        if (m == null) return res("0", "Meeting not found.");
        if (m.closed) return res("0", "This meeting has ended.");
        String now = format(DAY + " " + TIME, new Date());
        if (!v(q, "StudentId").isEmpty()) {
            if (!m.studentIds.contains(v(q, "StudentId"))) return res("0", "You are not invited to this meeting.");
            m.joins.putIfAbsent("S" + v(q, "StudentId"), now);
        } else {
            Staff e = staff(v(q, "EmpId"));
            if (e == null) return res("0", "Employee not found.");
            boolean host = e.id.equals(m.hostId);
            if (!host && !m.staffIds.contains(e.id) && !("1".equals(e.isAdmin) && e.schools.contains(m.schoolId))) {
                return res("0", "You are not invited to this meeting.");
            }
            if ("1".equals(v(q, "IsStart"))) {
                if (!host) return res("0", "Only the host can start this meeting.");
                m.started = true;
                log("meeting " + m.id + " started by " + e.name);
            }
            m.joins.putIfAbsent("E" + e.id, now);
        }
        Map<String, Object> r = res("1", "Joining time saved.");
        r.putAll(school(m.schoolId).hide);
        return r;
    }

    private Map<String, Object> accountToken(Map<String, String> q) {
        String user = v(q, "UserID");
        Account a = find(mData.accounts, x -> x.id.equals(user) || x.email.equalsIgnoreCase(user));
        if (a == null) return res("0", "Meeting account not found.");
        if (!a.jwtToken.equals(v(q, "JWTToken"))) return res("0", "Invalid token.");
        Map<String, Object> r = res("1", "Success");
        r.put("data", Arrays.asList(map("accessoken", a.accessToken, "usertoken", a.userToken, "id", a.userId)));
        return r;
    }

    /** Invited students, and the host with the invited staff, split by whether they joined. */
    private Map<String, Object> attendance(Map<String, String> q) {
        Meeting m = meeting(v(q, "MeetingId"));
        if (m == null) return res("0", "Meeting not found.");
        List<Map<String, String>> present = new ArrayList<>(), absent = new ArrayList<>();
        for (String id : m.studentIds) {
            Student st = student(id);
            String joined = m.joins.get("S" + id);
            (joined == null ? absent : present).add(map("MeetingName", m.topic, "StudentName", st.name,
                    "ClassName", classSec(st.classSecId).name, "Studentrollno", st.rollNo, "MobileNo", st.mobile,
                    "JoiningTime", joined == null ? "" : joined));
        }
        List<Map<String, String>> staffPresent = new ArrayList<>(), staffAbsent = new ArrayList<>();
        Set<String> staff = new LinkedHashSet<>();
        staff.add(m.hostId);
        staff.addAll(m.staffIds);
        for (String id : staff) {
            Staff x = staff(id);
            String joined = m.joins.get("E" + id);
            (joined == null ? staffAbsent : staffPresent).add(map("MeetingName", m.topic, "StaffName", x.name,
                    "Mobile", x.mobile, "JoiningTime", joined == null ? "" : joined));
        }
        Map<String, Object> r = res("1", "Success");
        r.put("PresentStudentDetails", present);
        r.put("AbsentStudentDetails", absent);
        r.put("PresentStaffList", staffPresent);
        r.put("AbsentStaffList", staffAbsent);
        return r;
    }

    private Map<String, Object> closeMeeting(Map<String, String> q) {
        Meeting m = meeting(v(q, "Id"));
        if (m == null) return res("0", "Meeting not found.");
        if (m.closed) return res("0", "This meeting has already ended.");
        m.closed = true;
        log("meeting " + m.id + " ended");
        return res("1", "Meeting ended.");
    }

    private Map<String, Object> deleteMeeting(Map<String, String> q) {
        Meeting m = meeting(v(q, "id"));
        if (m == null) return res("0", "Meeting not found.");
        mData.meetings.remove(m);
        log("meeting " + m.id + " deleted");
        return res("1", "Meeting deleted.");
    }

    // ---- notices ----

    /** flg "0" notification, "1" SMS, "2" SMS with the meeting number and password. */
    private Map<String, Object> sendToStaff(Map<String, String> q, String flg) {
        Meeting m = meeting(v(q, "MeetingId"));
        if (m == null) return res("0", "Meeting not found.");
        if (!flg.matches("[012]")) return res("0", "Unknown message type.");
        int count = send(m, flg, false);
        if (count == 0) return res("0", "No staff in this meeting.");
        return res("1", ("0".equals(flg) ? "Notification" : "SMS") + " sent to " + count + " staff.");
    }

    private Map<String, Object> sendToStudents(Map<String, String> q) {
        Meeting m = meeting(v(q, "MeetingId"));
        String flg = v(q, "flg");
        if (m == null) return res("0", "Meeting not found.");
        if (!flg.matches("[012]")) return res("0", "Unknown message type.");
        int count = send(m, flg, true);
        if (count == 0) return res("0", "No student in this meeting.");
        return res("1", ("0".equals(flg) ? "Notification" : "SMS") + " sent to " + count + " students.");
    }

    /** Puts one message per invited student (to the parent's number) or staff member in the outbox. */
    private int send(Meeting m, String flg, boolean students) {
        String when = " on " + m.date + " at " + m.startTime + ", host " + staff(m.hostId).name + ".";
        String login = "2".equals(flg) ? " Meeting ID " + m.number + ", password " + m.password + "." : "";
        List<String[]> to = new ArrayList<>();
        if (students) {
            for (String id : m.studentIds) {
                Student st = student(id);
                to.add(new String[]{st.mobile, "Dear Parent, live class \"" + m.topic + "\" for " + st.name + when + login});
            }
        } else {
            for (String id : m.staffIds) {
                Staff x = staff(id);
                to.add(new String[]{x.mobile, "Dear " + x.name + ", live class \"" + m.topic + "\"" + when + login});
            }
        }
        for (String[] t : to) {
            Message msg = new Message();
            msg.kind = "0".equals(flg) ? "NOTIFICATION" : "SMS";
            msg.to = t[0];
            msg.text = t[1];
            msg.meetingId = m.id;
            mOutbox.add(msg);
            log("OUTBOX " + msg);
        }
        return to.size();
    }

    // ---- SOAP ----

    /** Returns {status, envelope}. The method comes from the SOAPAction header, else the body. */
    private String[] soap(HttpExchange ex) throws Exception {
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        if (!"POST".equals(ex.getRequestMethod())) return new String[]{"405", fault("Use POST")};
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Element call = child(child(factory.newDocumentBuilder().parse(new ByteArrayInputStream(body)).getDocumentElement(), "Body"), null);
        Map<String, String> p = new LinkedHashMap<>();
        for (Node n = call == null ? null : call.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) p.put(n.getLocalName(), n.getTextContent().trim());
        }
        String action = ex.getRequestHeaders().getFirst("SOAPAction");
        action = action == null ? "" : action.replace("\"", "").trim();
        String method = !action.isEmpty() ? action.substring(action.lastIndexOf('/') + 1) : call == null ? "" : call.getLocalName();
        mRequests.add("soap:" + method + " " + p);
        String result;
        switch (method) {
            case "GetAllAcademicYear": {
                School s = school(p.getOrDefault("schoolid", ""));
                StringBuilder items = new StringBuilder();
                for (Map<String, String> y : s == null ? new ArrayList<Map<String, String>>() : s.years) {
                    items.append("<string>").append(esc(y.get("name") + "##,@@" + y.get("id") + "##,@@" + y.get("flag"))).append("</string>");
                }
                result = items.toString();
                break;
            }
            case "getStudentImagePath_V1": {
                Student st = student(p.getOrDefault("Studid", ""));
                result = st == null || !st.schoolId.equals(p.get("school_id")) ? "" : esc(st.photo);
                break;
            }
            case "SaveDeviceLog":
                mDeviceLogs.add(p.get("mobile") + " | " + p.get("deviceid") + " | " + p.get("detail"));
                log("device log from " + p.get("mobile") + ": " + p.get("detail"));
                result = "1";
                break;
            default:
                return new String[]{"500", fault("Unknown method " + method)};
        }
        return new String[]{"200", envelope("<" + method + "Response xmlns=\"http://tempuri.org/\"><" + method + "Result>"
                + result + "</" + method + "Result></" + method + "Response>")};
    }

    private static Element child(Element parent, String name) {
        for (Node n = parent == null ? null : parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && (name == null || name.equals(n.getLocalName()))) return (Element) n;
        }
        return null;
    }

    private static String envelope(String body) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">"
                + "<soap:Body>" + body + "</soap:Body></soap:Envelope>";
    }

    private static String fault(String text) {
        return envelope("<soap:Fault><faultcode>soap:Client</faultcode><faultstring>" + esc(text) + "</faultstring></soap:Fault>");
    }

    private static String esc(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ---- lookups and helpers ----

    private interface Test<T> {
        boolean ok(T t);
    }

    private static <T> T find(List<T> list, Test<T> test) {
        for (T t : list) {
            if (test.ok(t)) return t;
        }
        return null;
    }

    private School school(String id) {
        return find(mData.schools, x -> x.id.equals(id));
    }

    /** The given school, else the employee's first school. */
    private School schoolOf(String id, Staff e) {
        School s = school(id);
        return s == null && e != null ? school(e.schools.get(0)) : s;
    }

    private Student student(String id) {
        return find(mData.students, x -> x.id.equals(id));
    }

    private Staff staff(String id) {
        return find(mData.staff, x -> x.id.equals(id));
    }

    private List<Staff> staffOf(String schoolId) {
        List<Staff> list = new ArrayList<>();
        for (Staff x : mData.staff) {
            if (x.schools.contains(schoolId)) list.add(x);
        }
        return list;
    }

    private ClassSec classSec(String id) {
        return find(mData.classes, x -> x.classSecId.equals(id));
    }

    private Account account(String id) {
        return find(mData.accounts, x -> x.id.equals(id));
    }

    private Map<String, String> currentYear(School s) {
        Map<String, String> y = find(s.years, x -> "1".equals(x.get("flag")));
        return y == null ? s.years.get(0) : y;
    }

    private boolean known(String mobile) {
        return find(mData.students, x -> x.mobile.equals(mobile)) != null || find(mData.staff, x -> x.mobile.equals(mobile)) != null;
    }

    private List<Meeting> sorted() {
        List<Meeting> list = new ArrayList<>(mData.meetings);
        list.sort(Comparator.comparing(StubServer::when));
        return list;
    }

    private static Date when(Meeting m) {
        Date d = parse(DAY + " " + TIME, m.date + " " + m.startTime);
        return d == null ? new Date(0) : d;
    }

    private static Date parse(String pattern, String text) {
        try {
            SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
            f.setLenient(false);
            return f.parse(text.trim().toUpperCase(Locale.US));
        } catch (Exception e) {
            return null;
        }
    }

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    private String password() {
        String chars = "abcdefghjkmnpqrstuvwxyz23456789";
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < 6; i++) b.append(chars.charAt(mRandom.nextInt(chars.length())));
        return b.toString();
    }

    private static List<String> ids(String csv) {
        List<String> list = new ArrayList<>();
        for (String id : csv.split(",")) {
            if (!id.trim().isEmpty() && !list.contains(id.trim())) list.add(id.trim());
        }
        return list;
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    private static String v(Map<String, String> q, String key) {
        String s = q.get(key);
        return s == null ? "" : s.trim();
    }

    private static Map<String, Object> res(String response, String message) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("response", response);
        r.put("message", message);
        return r;
    }

    private static Map<String, String> map(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
        return m;
    }

    private static void log(String text) {
        System.out.println("[stubserver] " + text);
    }
}
