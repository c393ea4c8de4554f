// Stand-in for the parent-control server that the app talks to (its ABP web API under
// /api/services/app/, the student login /api/AccountStudent, the upload and update paths). A small
// JDK HttpServer holding its state in memory, seeded from a data file (stubs/server/seed.json) of
// what a parent set up. Answers carry the JSON shapes of the app's beans, computed from the state
// and the request; the SMS that would carry a code is printed on the console instead.
// Run alone: see README.md (stubs/). Tests start it in-process with start(0, seed).
package com.alnedor.student.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StudentServer {
    private static final String APP = "/api/services/app/";
    private static final SecureRandom RANDOM = new SecureRandom();

    private final Gson gson = new Gson();
    private final String seedPath;
    private HttpServer http;

    private JsonObject state;
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, Object[]> smsCodes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, JsonObject> feedback = new HashMap<>();
    private final Map<Integer, JsonArray> usage = new HashMap<>();
    private final Map<Integer, JsonObject> reports = new HashMap<>();
    private int nextId;
    private int requests;
    /** Seconds an SMS code stays valid; tests may set it below 0 to get an expired code. */
    public int smsSeconds = 300;

    public StudentServer(String seedPath) {
        this.seedPath = seedPath;
        reset();
    }

    public static StudentServer start(int port, String seedPath) throws IOException {
        StudentServer server = new StudentServer(seedPath);
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.http.createContext("/", server::handle);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = URI.create(System.getProperty("student.host", "http://127.0.0.1:8086")).getPort();
        StudentServer server = start(port, args.length > 0 ? args[0] : "stubs/server/seed.json");
        System.out.println("Server stand-in listening on " + server.url());
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Back to the seed: drops tokens, codes, uploads, feedback, stored usage and reports. */
    public synchronized void reset() {
        try (Reader reader = Files.newBufferedReader(Paths.get(seedPath), StandardCharsets.UTF_8)) {
            state = gson.fromJson(reader, JsonObject.class);
        } catch (IOException e) {
            throw new IllegalStateException("seed " + seedPath, e);
        }
        tokens.clear();
        smsCodes.clear();
        files.clear();
        feedback.clear();
        usage.clear();
        reports.clear();
        smsSeconds = 300;
        nextId = 1000;
    }

    // ---- for tests: read and change the state ----

    // student, usage and reports hand out copies taken under the lock, so a test can read them while requests come in.
    public synchronized JsonObject student(int id) {
        return gson.fromJson(findStudent(id), JsonObject.class);
    }

    public synchronized JsonObject feedback(String id) {
        return feedback.get(id);
    }

    /** Every feedback item stored, whatever its id. */
    public synchronized List<JsonObject> feedbacks() {
        return new ArrayList<>(feedback.values());
    }

    /** How many requests have come in since the start. */
    public synchronized int requests() {
        return requests;
    }

    /** The code last sent by SMS to this number (the console shows it too). */
    public synchronized String smsCode(String phoneNumber) {
        return smsCodes.containsKey(phoneNumber) ? (String) smsCodes.get(phoneNumber)[0] : null;
    }

    public synchronized JsonArray usage(int userId) {
        return usage.containsKey(userId) ? gson.fromJson(usage.get(userId), JsonArray.class) : new JsonArray();
    }

    /** What this student's phone reported: "apps", "deviceInfo", "phoneStatus" (the last sent) and "timeLines" (all rows). */
    public synchronized JsonObject reports(int userId) {
        return gson.fromJson(report(userId), JsonObject.class);
    }

    private JsonObject report(int userId) {
        return reports.computeIfAbsent(userId, id -> new JsonObject());
    }

    /** The parent with this id switches to mode 0 (school) or 1 (holiday) and turns its special mode on or off. */
    public synchronized void setMode(int parentId, int modeType, boolean specialOn) {
        JsonObject parent = findParent("id", new JsonPrimitive(parentId));
        parent.getAsJsonObject("currentMode").addProperty("modeType", modeType);
        JsonObject special = parent.getAsJsonObject("special");
        special.addProperty("on", specialOn);
        special.addProperty("changeTime", time(System.currentTimeMillis()));
    }

    /** The parent's stored setup (modes, currentMode, controlApps, appSorts, phoneWhites, disabledApps) for a test to change. */
    public synchronized JsonObject parent(int id) {
        return findParent("id", new com.google.gson.JsonPrimitive(id));
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        JsonElement answer;
        byte[] raw = null;
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            synchronized (this) {
                requests++;
                if ("GET".equals(ex.getRequestMethod())) {
                    answer = null;
                    raw = files.get(path);
                    if (path.equals("/AppUpdate/json/student.txt")) {
                        JsonObject update = new JsonObject();
                        for (Map.Entry<String, JsonElement> e : state.getAsJsonObject("update").entrySet()) {
                            update.add(e.getKey(), e.getValue());
                        }
                        update.addProperty("apk_file_url", url() + str(update, "apk_file_url"));
                        raw = gson.toJson(update).getBytes(StandardCharsets.UTF_8);
                    }
                    if (raw == null) {
                        throw new Fail(404, "未找到 " + path, null);
                    }
                } else {
                    answer = route(ex, path, body);
                }
            }
        } catch (Fail f) {
            status = f.status;
            answer = f.body();
        } catch (RuntimeException e) {
            status = 500;
            answer = new Fail(500, String.valueOf(e), null).body();
        }
        if (raw == null) {
            raw = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        ex.sendResponseHeaders(status, raw.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(raw);
        }
    }

    private JsonElement route(HttpExchange ex, String path, byte[] bytes) {
        String text = new String(bytes, StandardCharsets.UTF_8);
        JsonObject in = path.startsWith(APP) && text.trim().startsWith("{") ? gson.fromJson(text, JsonObject.class) : new JsonObject();
        switch (path) {
            case "/api/AccountStudent":
                return ok(login(gson.fromJson(text, JsonObject.class)));
            case "/File/AppUploadPhoto": {
                Map.Entry<String, byte[]> photo = firstFile(ex, bytes);
                String stored = "/File/Img/" + UUID.randomUUID() + photo.getKey().replaceAll("^[^.]*", "");
                files.put(stored, photo.getValue());
                return ok(stored);
            }
            case "/FileRecord/UploadImgWithId": {
                String id = query(ex, "FileId");
                JsonObject item = feedback.get(id);
                if (item == null) {
                    throw new Fail(500, "未找到反馈 " + id, null);
                }
                for (Map.Entry<String, byte[]> photo : multipart(ex, bytes).entrySet()) {
                    String stored = "/FileRecord/" + id + "/" + photo.getKey();
                    files.put(stored, photo.getValue());
                    item.getAsJsonArray("photos").add(stored);
                }
                return ok(null);
            }
        }
        if (!path.startsWith(APP)) {
            throw new Fail(404, "未找到 " + path, null);
        }
        switch (path.substring(APP.length())) {
            case "account/GetRegisteredStudentAsync":
                return ok(registeredStudents(in));
            case "account/BindStudentAsync":
                student(in, "id").addProperty("bound", true);
                return ok(null);
            case "account/RegisterStudentAsync":
                return ok(register(in));
            case "account/GetMsgCodeAsync":
                return ok(msgCode(str(in, "phoneNumber")));
            case "account/CancelBindStudentAsync":
                student(in, "id").addProperty("cancelAsked", true);
                return ok(null);
        }
        JsonObject user = findStudent(userOf(ex));
        JsonObject parent = findParent("parentCode", user.get("parentCode"));
        switch (path.substring(APP.length())) {
            case "account/CancelBindStudenConfirmAsync":
                if (!bool(user, "cancelAsked")) {
                    throw new Fail(500, "没有待确认的解除绑定", null);
                }
                user.addProperty("bound", false);
                user.remove("cancelAsked");
                tokens.values().removeIf(id -> id == user.get("id").getAsInt());
                return ok(null);
            case "account/ChangePhoneNumberAsync":
                return ok(changePhone(user, str(in, "phoneNumber")));
            case "account/GetStudentExtraInfoAsync":
                return ok(extraInfo(user));
            case "account/UpdateStudentExtraInfoAsync":
                user.add("name", in.getAsJsonObject("user").get("name"));
                JsonObject extra = in.getAsJsonObject("studentExtra");
                extra.addProperty("id", user.getAsJsonObject("extra").get("id").getAsInt());
                user.add("extra", extra);
                return ok(null);
            case "user/ChangeProfilePic":
                student(in, "id").add("profilePictureId", in.get("profilePictureId"));
                return ok(null);
            case "mode/GetCurrentModeAsync":
                return ok(currentMode(parentOf(student(in, "userId"))));
            case "mode/GetStudentModesAsync":
                return ok(items(parentOf(student(in, "studentUserId")).getAsJsonArray("modes")));
            case "phoneWhite/GetPhoneWhites":
                return ok(items(parentOf(student(in, "studentUserId")).getAsJsonArray("phoneWhites")));
            case "disableApp/GetDiableApps":
                return ok(items(disabledApps(parent, str(in, "phoneBand"))));
            case "appUseInfo/UpdateUseInfoListAsync":
                usage.computeIfAbsent(user.get("id").getAsInt(), id -> new JsonArray()).addAll(gson.fromJson(text, JsonArray.class));
                return ok(null);
            case "packageMod/SetStudentPackageAsync":
                report(user.get("id").getAsInt()).add("apps", in.get("PackageModEditDtoList"));
                notify(user, "PackageMod.UploadCompleted", "应用列表已上传");
                return ok(null);
            case "deviceInfo/UpdateAsync":
                report(user.get("id").getAsInt()).add("deviceInfo", in);
                return ok(items(disabledApps(parent, str(in, "phoneBrand"))));
            case "phoneStatus/UpdateAsync":
                report(user.get("id").getAsInt()).add("phoneStatus", in);
                return ok(null);
            case "timeLine/CreateManyAsync": {
                JsonObject report = report(user.get("id").getAsInt());
                if (!report.has("timeLines")) {
                    report.add("timeLines", new JsonArray());
                }
                report.getAsJsonArray("timeLines").addAll(in.getAsJsonArray("timeLines"));
                return ok(null);
            }
            case "feedback/CreateAsync":
                in.addProperty("userId", user.get("id").getAsInt());
                in.add("photos", new JsonArray());
                feedback.put(str(in, "id"), in);
                return ok(null);
            case "notification/NotificationBindSuccessAsync":
                notify(user, "Account.BindSuccess", user.get("name").getAsString() + " 已与家长 "
                        + parent.get("name").getAsString() + " 绑定成功");
                return ok(null);
            case "notification/GetPagedUserNotificationsAsync":
                return ok(notifications(user, in));
        }
        throw new Fail(404, "未找到 " + path, null);
    }

    // ---- account ----

    private JsonObject registeredStudents(JsonObject in) {
        JsonObject parent = findParent("parentCode", in.get("parentCode"));
        if (parent == null) {
            throw new Fail(500, "Your request is not valid!", "家长码不存在: " + str(in, "parentCode"));
        }
        JsonObject result = new JsonObject();
        JsonObject info = new JsonObject();
        info.add("parentCode", parent.get("parentCode"));
        JsonObject user = new JsonObject();
        for (String key : new String[]{"id", "name", "phoneNumber"}) {
            user.add(key, parent.get(key));
        }
        info.add("user", user);
        result.add("parentInfo", info);
        JsonArray students = new JsonArray();
        for (JsonElement s : parent.getAsJsonArray("students")) {
            students.add(registered(s.getAsJsonObject()));
        }
        result.add("registeredStudents", students);
        return result;
    }

    private JsonObject registered(JsonObject student) {
        JsonObject user = new JsonObject();
        for (String key : new String[]{"id", "userName", "name", "phoneNumber"}) {
            user.add(key, student.get(key));
        }
        JsonObject result = new JsonObject();
        result.add("user", user);
        result.add("parentCode", student.get("parentCode"));
        return result;
    }

    private JsonObject register(JsonObject in) {
        JsonObject parent = findParent("parentCode", in.get("parentCode"));
        if (parent == null || str(in, "name").trim().isEmpty()) {
            throw new Fail(500, "Your request is not valid!", "家长码不存在或姓名为空");
        }
        int id = nextId++;
        JsonObject student = new JsonObject();
        student.addProperty("id", id);
        student.addProperty("userName", "s" + id);
        student.add("name", in.get("name"));
        student.add("phoneNumber", JsonNull.INSTANCE);
        student.add("parentCode", parent.get("parentCode"));
        student.addProperty("bound", true);
        JsonObject extra = new JsonObject();
        extra.addProperty("id", nextId++);
        extra.addProperty("age", "0"); // 0: not set yet
        student.add("extra", extra);
        student.add("notifications", new JsonArray());
        parent.getAsJsonArray("students").add(student);
        return registered(student);
    }

    private String login(JsonObject account) {
        for (JsonElement p : state.getAsJsonArray("parents")) {
            for (JsonElement s : p.getAsJsonObject().getAsJsonArray("students")) {
                JsonObject student = s.getAsJsonObject();
                if (student.get("userName").equals(account.get("account"))
                        && student.get("parentCode").equals(account.get("parentCode")) && bool(student, "bound")) {
                    String token = UUID.randomUUID().toString().replace("-", "");
                    tokens.put(token, student.get("id").getAsInt());
                    return token;
                }
            }
        }
        throw new Fail(500, "登录失败", "账号未绑定或家长码不符");
    }

    private int userOf(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        Integer id = auth != null && auth.startsWith("Bearer ") ? tokens.get(auth.substring(7)) : null;
        if (id == null) {
            throw new Fail(401, "当前用户没有登录到系统！", null);
        }
        return id;
    }

    private JsonObject msgCode(String phoneNumber) {
        if (phoneNumber == null || !phoneNumber.matches("1\\d{10}")) {
            throw new Fail(500, "Your request is not valid!", "手机号码格式不正确");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        long end = System.currentTimeMillis() + smsSeconds * 1000L;
        smsCodes.put(phoneNumber, new Object[]{code, end});
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("endTime", time(end));
        System.out.println("[SMS to " + phoneNumber + "] 您的验证码是 " + code + "，有效至 " + time(end));
        return result;
    }

    /** The number must have had a code sent to it that has not expired; the code is then used up. */
    private JsonElement changePhone(JsonObject user, String phoneNumber) {
        Object[] sent = smsCodes.get(phoneNumber);
        if (sent == null || (Long) sent[1] < System.currentTimeMillis()) {
            throw new Fail(500, "Your request is not valid!", "验证码错误或已过期");
        }
        smsCodes.remove(phoneNumber);
        user.addProperty("phoneNumber", phoneNumber);
        return null;
    }

    private JsonObject extraInfo(JsonObject student) {
        JsonObject result = new JsonObject();
        for (Map.Entry<String, JsonElement> e : student.getAsJsonObject("extra").entrySet()) {
            result.add(e.getKey(), e.getValue());
        }
        JsonObject user = new JsonObject();
        user.add("name", student.get("name"));
        user.add("profilePictureId", student.get("profilePictureId"));
        result.add("user", user);
        return result;
    }

    // ---- mode and rules ----

    /** The parent's current mode: a ModeDay row per weekday and time segment of the group that holds that day. */
    private JsonObject currentMode(JsonObject parent) {
        JsonObject current = parent.getAsJsonObject("currentMode");
        int modeType = current.get("modeType").getAsInt();
        JsonArray days = new JsonArray();
        for (JsonElement m : parent.getAsJsonArray("modes")) {
            if (m.getAsJsonObject().get("modeType").getAsInt() != modeType) {
                continue;
            }
            for (JsonElement g : m.getAsJsonObject().getAsJsonArray("modeGroups")) {
                JsonObject group = g.getAsJsonObject();
                JsonArray weekdays = current.getAsJsonObject("days").getAsJsonArray(String.valueOf(modeType))
                        .get(group.get("modeGroupType").getAsInt()).getAsJsonArray();
                for (JsonElement day : weekdays) {
                    for (JsonElement t : group.getAsJsonArray("modeDateTimes")) {
                        JsonObject row = new JsonObject();
                        row.add("modeDay", day);
                        for (String key : new String[]{"startTime", "endTime", "modeDateTimeType"}) {
                            row.add(key, t.getAsJsonObject().get(key));
                        }
                        for (String key : new String[]{"gameDuration", "internetDuration", "videoDuration", "socialDuration"}) {
                            row.add(key, group.get(key));
                        }
                        days.add(row);
                    }
                }
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("modeType", modeType);
        result.addProperty("modeName", modeType == 0 ? "上学模式" : "假期模式");
        result.add("modeDays", days);
        result.add("controlApps", parent.get("controlApps"));
        result.add("packageSorts", parent.get("appSorts"));
        JsonObject special = parent.getAsJsonObject("special");
        if (special != null && bool(special, "on")) {
            JsonObject on = new JsonObject();
            for (String key : new String[]{"modeType", "changeTime", "duration"}) {
                on.add(key, special.get(key));
            }
            result.add("modeSpecial", on);
        }
        return result;
    }

    private JsonArray disabledApps(JsonObject parent, String phoneBand) {
        JsonArray result = new JsonArray();
        for (JsonElement e : parent.getAsJsonArray("disabledApps")) {
            JsonObject app = e.getAsJsonObject();
            if (!app.has("phoneBand") || app.get("phoneBand").getAsString().equalsIgnoreCase(phoneBand)) {
                JsonObject item = new JsonObject();
                item.add("packageName", app.get("packageName"));
                result.add(item);
            }
        }
        return result;
    }

    // ---- notifications ----

    private void notify(JsonObject user, String name, String message) {
        JsonObject data = new JsonObject();
        data.addProperty("message", message);
        JsonObject notification = new JsonObject();
        notification.addProperty("notificationName", name);
        notification.add("data", data);
        notification.addProperty("creationTime", time(System.currentTimeMillis()));
        JsonObject item = new JsonObject();
        item.addProperty("id", UUID.randomUUID().toString());
        item.addProperty("state", 0);
        item.add("notification", notification);
        user.getAsJsonArray("notifications").add(item);
    }

    /** Newest first; state (0 unread, 1 read) filters when given; skipCount/maxResultCount page (ABP defaults 0/10). */
    private JsonObject notifications(JsonObject user, JsonObject in) {
        JsonArray all = new JsonArray();
        JsonArray mine = user.getAsJsonArray("notifications");
        for (int i = mine.size() - 1; i >= 0; i--) {
            JsonObject item = mine.get(i).getAsJsonObject();
            if (!in.has("state") || in.get("state").getAsInt() == item.get("state").getAsInt()) {
                all.add(item);
            }
        }
        int skip = in.has("skipCount") ? in.get("skipCount").getAsInt() : 0;
        int max = in.has("maxResultCount") ? in.get("maxResultCount").getAsInt() : 10;
        JsonArray page = new JsonArray();
        for (int i = skip; i < all.size() && i < skip + max; i++) {
            page.add(all.get(i));
        }
        JsonObject result = items(page);
        result.addProperty("totalCount", all.size());
        return result;
    }

    // ---- helpers ----

    private JsonObject findParent(String key, JsonElement value) {
        for (JsonElement p : state.getAsJsonArray("parents")) {
            if (p.getAsJsonObject().get(key).equals(value)) {
                return p.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject findStudent(int id) {
        for (JsonElement p : state.getAsJsonArray("parents")) {
            for (JsonElement s : p.getAsJsonObject().getAsJsonArray("students")) {
                if (s.getAsJsonObject().get("id").getAsInt() == id) {
                    return s.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private JsonObject student(JsonObject in, String key) {
        JsonObject student = in.has(key) ? findStudent(in.get(key).getAsInt()) : null;
        if (student == null) {
            throw new Fail(500, "Your request is not valid!", "学生不存在: " + in.get(key));
        }
        return student;
    }

    private JsonObject parentOf(JsonObject student) {
        return findParent("parentCode", student.get("parentCode"));
    }

    private static JsonObject items(JsonArray items) {
        JsonObject result = new JsonObject();
        result.add("items", items);
        return result;
    }

    private static JsonObject ok(Object result) {
        // A success answer here carries only "result" and "success", unlike ABP's AjaxResponse,
        // which also sends "targetUrl", "error", "unAuthorizedRequest" and "__abp".
        JsonObject body = new JsonObject();
        body.add("result", result instanceof JsonElement ? (JsonElement) result
                : result == null ? JsonNull.INSTANCE : new JsonPrimitive(result.toString()));
        body.addProperty("success", true);
        return body;
    }

    private static String str(JsonObject in, String key) {
        return in.has(key) && !in.get(key).isJsonNull() ? in.get(key).getAsString() : null;
    }

    private static boolean bool(JsonObject in, String key) {
        return in.has(key) && in.get(key).getAsBoolean();
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date(millis));
    }

    private static String query(HttpExchange ex, String name) {
        Matcher m = Pattern.compile("(?:^|&)" + name + "=([^&]*)").matcher(String.valueOf(ex.getRequestURI().getQuery()));
        return m.find() ? m.group(1) : null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** The file parts of a multipart/form-data body, by file name. */
    private static Map<String, byte[]> multipart(HttpExchange ex, byte[] body) {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Map<String, byte[]> result = new LinkedHashMap<>();
        if (!type.contains("boundary=")) {
            return result;
        }
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote("--" + type.substring(type.indexOf("boundary=") + 9)))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("filename=\"([^\"]*)\"").matcher(head < 0 ? "" : part.substring(0, head));
            if (name.find()) {
                result.put(name.group(1), part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        return result;
    }

    private static Map.Entry<String, byte[]> firstFile(HttpExchange ex, byte[] body) {
        Map<String, byte[]> parts = multipart(ex, body);
        if (parts.isEmpty()) {
            throw new Fail(500, "没有上传文件", null);
        }
        return parts.entrySet().iterator().next();
    }

    /** An ABP error answer: {"success":false,"error":{message, details, validationErrors}}. */
    private static class Fail extends RuntimeException {
        final int status;
        final String details;

        Fail(int status, String message, String details) {
            super(message);
            this.status = status;
            this.details = details;
        }

        JsonObject body() {
            // The error object has no "code" field, and each validation error has no "members"
            // list, unlike ABP's ErrorInfo and ValidationErrorInfo, which carry both.
            JsonObject error = new JsonObject();
            error.addProperty("message", getMessage());
            error.addProperty("details", details);
            if (details != null) {
                JsonObject validation = new JsonObject();
                validation.addProperty("message", details);
                JsonArray list = new JsonArray();
                list.add(validation);
                error.add("validationErrors", list);
            }
            // This stub leaves out the "targetUrl" and "__abp" fields that ABP's AjaxResponse puts
            // in every answer.
            JsonObject body = new JsonObject();
            body.add("result", JsonNull.INSTANCE);
            body.addProperty("success", false);
            body.add("error", error);
            body.addProperty("unAuthorizedRequest", status == 401);
            return body;
        }
    }
}
