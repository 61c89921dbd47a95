// Stands in for the app's server, which cannot be had here. JDK only: it keeps users, balances, tasks and
// records in memory, answers every path of network/service (POST, body k=v&k=v with raw values; bodies under
// /c/rest/a/f/ are postAES: Base64 of AES/ECB/PKCS5Padding keyed with the secret of the user named in the
// userId header), and takes the OSS uploads (PUT/GET /<bucket>/<objectKey>) at the endpoint it hands out.
// Run: java stubs/src/main/java/com/wj/hongbao/stub/HongBaoServer.java [port]   (default 8080)
// Tests: HongBaoServer s = HongBaoServer.start(0); ... s.url() ... s.stop();
package com.wj.hongbao.stub;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class HongBaoServer {

    static final String BUCKET = "hongbao";
    static final String QQ = "800123456"; // 客服QQ：未激活的用户找它激活
    static final BigDecimal NEW_USER_MONEY = new BigDecimal("0.30");
    static final BigDecimal INVITE_MONEY = new BigDecimal("1.00");
    static final int PAGE = 10;
    static final BigDecimal[] AMOUNTS = {new BigDecimal("1"), new BigDecimal("5"), new BigDecimal("10"),
            new BigDecimal("20"), new BigDecimal("50"), new BigDecimal("100")};
    // missionType 1 已完成, 2 未完成, 3 未达成 -> missionStatus of the great list
    static final int[] TYPE_STATUS = {-1, 1, 0, 2};
    static final String[] STATUS_TEXT = {"进行中", "已完成", "未达成"};
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    static class User {
        long id;
        String secret, code, imei, imsi, alipay, qrCode;
        BigDecimal balance = BigDecimal.ZERO, total = BigDecimal.ZERO;
        boolean activated;
        Long inviter;
        Set<Integer> claimed = new HashSet<>();
        Set<Long> trials = new HashSet<>();
        Map<String, String> info;
    }

    static class Record {
        long id, userId;
        int type, status; // type 0 进项, 1 未结算, 2 支出; status 2 失败
        String detail, content;
        BigDecimal money;
        LocalDateTime time = LocalDateTime.now();
    }

    static class CommentTask {
        long id;
        int quota;
        BigDecimal money;
        Map<String, Object> info;
    }

    static class Grab {
        long taskId, userId, deadline;
        int step, status; // status 0 进行中, 1 审核中, 2 审核通过, 3 审核不通过
        String remark = "";
        List<String> images = new ArrayList<>(); // the submitted screenshots, for the review
    }

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final SecureRandom random = new SecureRandom();
    private final Map<Long, User> users = new LinkedHashMap<>();
    private final List<Record> records = new ArrayList<>();
    private final Map<String, Map<String, String>> devices = new HashMap<>();
    private final Map<String, String[]> ossKeys = new HashMap<>(); // tempAk -> {tempSk, securityToken}
    private final Map<String, byte[]> objects = new HashMap<>();
    private final Map<String, String> objectTypes = new HashMap<>();
    private final List<Map<String, Object>> wall = new ArrayList<>(), great = new ArrayList<>();
    private final List<Object[]> trialGroups = new ArrayList<>(); // {name, flag, List<Map> trials}
    private final List<Map<String, Object>> withdrawGroups = new ArrayList<>();
    private final Map<Long, CommentTask> commentTasks = new LinkedHashMap<>();
    private final List<Grab> grabs = new ArrayList<>();
    private final Map<String, Object> welfare = new LinkedHashMap<>();
    private boolean splashFlag = true;
    private String splashImg;
    private int commentSeconds = 30 * 60;
    private long nextUserId = 10001, nextRecordId = 1;

    private HongBaoServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        seed();
    }

    public static HongBaoServer start(int port) throws IOException {
        HongBaoServer server = new HongBaoServer(port);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HongBaoServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("HongBaoServer listening on " + server.url());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://localhost:" + port();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Splash answer's flag: true -> MainActivity, false -> WelfareActivity. */
    public synchronized void setSplashFlag(boolean flag) {
        splashFlag = flag;
    }

    /** The operator's act of activating (verifying) a user, who may then withdraw. */
    public synchronized void activate(long userId) {
        user(userId).activated = true;
    }

    /** The operator's refusal of the user's latest withdrawal: its record shows failed (status 2), the money goes back. */
    public synchronized void refuseWithdraw(long userId) {
        User u = user(userId);
        for (int i = records.size() - 1; i >= 0; i--) {
            Record r = records.get(i);
            if (r.userId == userId && r.type == 2 && r.status == 0) {
                r.status = 2;
                u.balance = u.balance.add(r.money);
                return;
            }
        }
    }

    /** The operator's review of the user's submitted comment task: approved (its money credited) or rejected, with the remark. */
    public synchronized void review(long userId, long taskId, boolean pass, String remark) {
        User u = user(userId);
        Grab g = grabOf(u, taskId);
        g.status = pass ? 2 : 3;
        g.remark = remark;
        CommentTask t = commentTasks.get(taskId);
        String detail = "好评任务：" + t.info.get("appName");
        records.removeIf(r -> r.userId == userId && r.type == 1 && r.detail.equals(detail)); // no longer unsettled
        if (pass) {
            credit(u, t.money, detail);
        }
    }

    /** The screenshot URLs of the user's latest submission of the comment task. */
    public synchronized List<String> commentImages(long userId, long taskId) {
        return grabOf(user(userId), taskId).images;
    }

    /** The qrCode (收钱码 image URL) the user's bindAlipay posted, or null. */
    public synchronized String alipayQrCode(long userId) {
        return user(userId).qrCode;
    }

    /** Seconds a grabbed comment task stays open (0 makes grabbed tasks expire at once). */
    public synchronized void setCommentTaskSeconds(int seconds) {
        commentSeconds = seconds;
    }

    public synchronized BigDecimal userBalance(long userId) {
        return user(userId).balance;
    }

    /** The fields the user's registration posted (imei, address, longitude, latitude, invitationCode, imsi). */
    public synchronized Map<String, String> registration(long userId) {
        return user(userId).info;
    }

    /** Bytes stored under an OSS object key (without the bucket), or null. */
    public synchronized byte[] uploadedObject(String key) {
        return objects.get(key);
    }

    /** Device details posted to /c/rest/r/index/device for this imei and imsi, or null. */
    public synchronized Map<String, String> postedDevice(String imei, String imsi) {
        return devices.get(imei + "/" + imsi);
    }

    private User user(long userId) {
        User u = users.get(userId);
        if (u == null) {
            throw new IllegalArgumentException("no user " + userId);
        }
        return u;
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath(), method = ex.getRequestMethod();
            byte[] in = ex.getRequestBody().readAllBytes();
            // Only PUT and GET reach the bucket emulation here. HEAD, DELETE and the other object
            // operations that OSS supports fall through to the JSON routes and get this server's
            // 404 reply.
            if (path.startsWith("/" + BUCKET + "/") && (method.equals("PUT") || method.equals("GET"))) {
                oss(ex, method, path.substring(BUCKET.length() + 2), in);
                return;
            }
            Object reply = null;
            if (method.equals("POST")) {
                synchronized (this) {
                    reply = route(path, ex.getRequestHeaders().getFirst("userId"), new String(in, StandardCharsets.UTF_8));
                }
            }
            sendJson(ex, reply == null ? 404 : 200, reply == null ? fail(404, "接口不存在") : reply);
        } catch (Exception e) {
            sendJson(ex, 500, fail(500, String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    private static void sendJson(HttpExchange ex, int status, Object reply) throws IOException {
        send(ex, status, "application/json;charset=UTF-8", json(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        if (type != null) {
            ex.getResponseHeaders().set("Content-Type", type);
        }
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private synchronized void oss(HttpExchange ex, String method, String key, byte[] body) throws Exception {
        if (method.equals("GET")) {
            byte[] data = objects.get(key);
            if (data == null) {
                // A missing object gets a JSON body in this stub, while OSS answers 404 with an
                // XML error whose Code is NoSuchKey.
                sendJson(ex, 404, fail(404, "文件不存在"));
            } else {
                send(ex, 200, objectTypes.getOrDefault(key, "application/octet-stream"), data);
            }
            return;
        }
        Headers h = ex.getRequestHeaders();
        String auth = h.getFirst("Authorization");
        String ak = auth != null && auth.startsWith("OSS ") && auth.lastIndexOf(':') > 4 ? auth.substring(4, auth.lastIndexOf(':')) : "";
        // Keys issued by getOssToken stay valid for as long as this server runs, unlike OSS, which
        // rejects an STS security token once it has expired.
        String[] issued = ossKeys.get(ak);
        // Only the access key id and the x-oss-security-token header are checked. The signature
        // after the last colon in Authorization is never verified, whereas OSS recomputes it from
        // the secret key and rejects a mismatch with SignatureDoesNotMatch.
        if (issued == null || !issued[1].equals(h.getFirst("x-oss-security-token"))) {
            send(ex, 403, "application/xml", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>InvalidAccessKeyId</Code>"
                    + "<Message>The key id or security token was not issued here.</Message></Error>").getBytes(StandardCharsets.UTF_8));
            return;
        }
        objects.put(key, body);
        objectTypes.put(key, h.getFirst("Content-Type") == null ? "application/octet-stream" : h.getFirst("Content-Type"));
        String md5 = String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(body)));
        ex.getResponseHeaders().set("ETag", "\"" + md5 + "\"");
        send(ex, 200, null, new byte[0]);
    }

    private Object route(String path, String userId, String body) throws Exception {
        User u = null;
        try {
            u = userId == null ? null : users.get(Long.parseLong(userId.trim()));
        } catch (NumberFormatException ignored) {
            // not a user
        }
        boolean aes = path.startsWith("/c/rest/a/f/");
        if (aes && u == null) {
            return fail(401, "请先登录");
        }
        body = body.trim();
        if (aes && !body.isEmpty()) {
            try {
                Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(u.secret.getBytes(StandardCharsets.UTF_8), "AES"));
                body = new String(cipher.doFinal(Base64.getDecoder().decode(body)), StandardCharsets.UTF_8);
            } catch (Exception e) {
                return fail(400, "数据解密失败");
            }
        }
        Map<String, String> p = form(body);
        switch (path) {
            case "/c/rest/r/splash/info":
                return ok(map("ad", map("adImg", splashImg), "flag", splashFlag));
            case "/c/rest/r/welfare/index":
                return ok(welfare);
            case "/c/rest/r/login/registerLogin":
                return register(p);
            case "/c/rest/r/login/check": {
                User known = device(p.get("imei"), p.get("imsi"));
                return known == null ? fail(404, "设备未注册") : ok(login(known, false));
            }
            case "/c/rest/r/index/device":
                devices.put(p.get("imei") + "/" + p.get("imsi"), p);
                return ok(null);
            case "/c/rest/r/wall/list":
                return ok(map("missionList", wall));
            case "/c/rest/r/achievement/list":
                return ok(map("achievementList", achievements(u)));
            case "/c/rest/a/f/achievement/award":
                return award(u, p);
            case "/c/rest/a/f/index/index":
                return ok(map("todayMoney", today(u), "userMoney", u.balance, "totalMoney", u.total, "bannerList", new ArrayList<>()));
            case "/c/rest/a/f/great/list":
                return greatList(p);
            case "/c/rest/a/f/android/aso/index":
                return trials(p);
            case "/c/rest/a/f/android/aso/task":
                return trialTask(u, p);
            case "/c/rest/a/f/invitation/index":
                return invite(u);
            case "/c/rest/a/f/withdraw/index":
                return ok(map("userMoney", u.balance, "moneyList", List.of(AMOUNTS)));
            case "/c/rest/a/f/withdraw/list":
                return ok(map("userMoney", u.balance, "withdrawList", withdrawGroups));
            case "/c/rest/a/f/withdraw/apply2Alipay":
                return withdraw(u, p);
            case "/c/rest/a/f/withdraw/bindAlipay":
                return bindAlipay(u, p);
            case "/c/rest/a/f/withdraw/record":
                return recordList(u, p);
            case "/c/rest/a/f/user/getOssToken": {
                String ak = "STS." + text(16), sk = text(30), token = text(40);
                ossKeys.put(ak, new String[]{sk, token});
                return ok(map("ossToken", map("tempAk", ak, "tempSk", sk, "securityToken", token)));
            }
            case "/c/rest/a/f/android/comment/index":
                return commentIndex();
            case "/c/rest/a/f/android/comment/task":
                return grab(u, p);
            case "/c/rest/a/f/android/comment/detail":
                return commentDetail(u, p);
            case "/c/rest/a/f/android/comment/finishStep":
                return commentStep(u, p);
            case "/c/rest/a/f/android/comment/submit":
                return commentSubmit(u, p);
            case "/c/rest/a/f/android/comment/myMission":
                return myComments(u);
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- account

    private Object register(Map<String, String> p) {
        User known = device(p.get("imei"), p.get("imsi"));
        if (known != null) {
            return ok(login(known, true));
        }
        String code = p.getOrDefault("invitationCode", "").trim();
        User inviter = users.values().stream().filter(o -> o.code.equalsIgnoreCase(code)).findFirst().orElse(null);
        if (!code.isEmpty() && inviter == null) {
            return fail(400, "邀请码不存在，请重新输入");
        }
        User u = new User();
        u.id = nextUserId++;
        u.secret = text(16);
        u.code = text(6).toUpperCase();
        while (users.values().stream().anyMatch(o -> o.code.equals(u.code))) {
            u.code = text(6).toUpperCase();
        }
        u.imei = p.get("imei");
        u.imsi = p.get("imsi");
        u.info = p;
        users.put(u.id, u);
        credit(u, NEW_USER_MONEY, "新人红包");
        if (inviter != null) {
            u.inviter = inviter.id;
            credit(inviter, INVITE_MONEY, "邀请好友奖励");
        }
        return ok(login(u, true));
    }

    /** The user registered from this device: same imei and imsi, at least one of them real. */
    private User device(String imei, String imsi) {
        return !real(imei) && !real(imsi) ? null : users.values().stream()
                .filter(u -> Objects.equals(u.imei, imei) && Objects.equals(u.imsi, imsi)).findFirst().orElse(null);
    }

    private static boolean real(String s) {
        return s != null && !s.isEmpty() && !s.equals("null");
    }

    private Map<String, Object> login(User u, boolean withQq) {
        Map<String, Object> data = map("loginVo", map("userId", u.id, "invitationCode", u.code, "userMoney", u.balance),
                "userSecret", u.secret,
                "aliyun", map("newCdnName", url(), "bucketName", BUCKET, "imgPath", "img/", "imgHost", url() + "/" + BUCKET + "/"));
        if (withQq) {
            data.put("qq", QQ);
        }
        return data;
    }

    private Object invite(User u) {
        long second = invitees(u), third = users.values().stream()
                .filter(o -> o.inviter != null && Objects.equals(users.get(o.inviter).inviter, u.id)).count();
        BigDecimal push = BigDecimal.ZERO.setScale(2), invitation = records.stream()
                .filter(r -> r.userId == u.id && r.detail.equals("邀请好友奖励")).map(r -> r.money).reduce(push, BigDecimal::add);
        return ok(map("imgUrl", img("invite"), "totalMoney", invitation.add(push), "pushMoney", push,
                "invitationMoney", invitation, "secondLevel", second, "thirdLevel", third, "invitationCode", u.code));
    }

    private long invitees(User u) {
        return u == null ? 0 : users.values().stream().filter(o -> Objects.equals(o.inviter, u.id)).count();
    }

    // ---------------------------------------------------------------- money

    private void credit(User u, BigDecimal money, String detail) {
        u.balance = u.balance.add(money);
        u.total = u.total.add(money);
        record(u, 0, 1, detail, "+" + money + "元", money);
    }

    private void record(User u, int type, int status, String detail, String content, BigDecimal money) {
        Record r = new Record();
        r.id = nextRecordId++;
        r.userId = u.id;
        r.type = type;
        r.status = status;
        r.detail = detail;
        r.content = content;
        r.money = money;
        records.add(r);
    }

    private BigDecimal today(User u) {
        return records.stream().filter(r -> r.userId == u.id && r.type == 0 && r.time.toLocalDate().equals(LocalDate.now()))
                .map(r -> r.money).reduce(BigDecimal.ZERO.setScale(2), BigDecimal::add);
    }

    private Object withdraw(User u, Map<String, String> p) {
        if (!u.activated) {
            return ok(map("qq", QQ));
        }
        if (u.alipay == null) {
            return ok(map("bind", "1"));
        }
        BigDecimal money = number(p.get("money"));
        if (money == null || List.of(AMOUNTS).stream().noneMatch(a -> a.compareTo(money) == 0)) {
            return fail(400, "请选择提现金额");
        }
        if (money.compareTo(u.balance) > 0) {
            return fail(400, "余额不足");
        }
        u.balance = u.balance.subtract(money);
        record(u, 2, 0, "提现到支付宝 " + u.alipay, "-" + money + "元", money);
        return ok(map("userMoney", u.balance));
    }

    private Object bindAlipay(User u, Map<String, String> p) {
        String account = p.getOrDefault("alipayAccount", "").trim(), name = p.getOrDefault("fullName", "").trim();
        if (account.isEmpty() || name.isEmpty()) {
            return fail(400, "请填写支付宝账号和姓名");
        }
        if (users.values().stream().anyMatch(o -> o != u && account.equals(o.alipay))) {
            return fail(0, "该支付宝账号已绑定其他账号");
        }
        u.alipay = account;
        u.qrCode = p.get("qrCode");
        return ok(map());
    }

    private Object recordList(User u, Map<String, String> p) {
        int type = (int) number(p.get("type"), 3);
        long after = number(p.get("id"), 0);
        List<Object> list = new ArrayList<>();
        for (int i = records.size() - 1; i >= 0 && list.size() < PAGE; i--) {
            Record r = records.get(i);
            if (r.userId == u.id && (type == 3 || r.type == type) && (after <= 0 || r.id < after)) {
                list.add(map("withdrawId", r.id, "detail", r.detail, "time", r.time.format(TIME), "content", r.content, "status", r.status));
            }
        }
        return ok(map("recordList", list));
    }

    // ---------------------------------------------------------------- missions

    /** {id, content, done, need, money} of each achievement. */
    private Object[][] achievementDefs(User u) {
        int invites = (int) invitees(u), comments = (int) grabs.stream().filter(g -> u != null && g.userId == u.id && g.status > 0).count();
        return new Object[][]{
                {1, "注册成为新用户", u == null ? 0 : 1, 1, new BigDecimal("0.5")},
                {2, "邀请1位好友", invites, 1, BigDecimal.ONE},
                {3, "邀请5位好友", invites, 5, new BigDecimal("5")},
                {4, "参与1个试用任务", u == null ? 0 : u.trials.size(), 1, new BigDecimal("0.5")},
                {5, "完成1个好评任务", comments, 1, BigDecimal.ONE},
                {6, "绑定支付宝账号", u == null || u.alipay == null ? 0 : 1, 1, new BigDecimal("0.3")}};
    }

    /** 0 未完成, 1 可领取, 2 已领取 */
    private static int status(User u, Object[] d) {
        return u != null && u.claimed.contains((Integer) d[0]) ? 2 : (Integer) d[2] >= (Integer) d[3] ? 1 : 0;
    }

    private List<Object> achievements(User u) {
        List<Object> list = new ArrayList<>();
        for (Object[] d : achievementDefs(u)) {
            int done = (Integer) d[2], need = (Integer) d[3];
            list.add(map("achievementId", d[0], "achievementContent", d[1], "schedule", Math.min(done, need) + "/" + need,
                    "money", "+" + d[4] + "元", "status", status(u, d)));
        }
        return list;
    }

    private Object award(User u, Map<String, String> p) {
        long id = number(p.get("id"), -1);
        for (Object[] d : achievementDefs(u)) {
            if ((Integer) d[0] == id && status(u, d) == 1) {
                u.claimed.add((int) id);
                credit(u, (BigDecimal) d[4], "成就奖励：" + d[1]);
                return ok(map("achievementList", achievements(u)));
            }
        }
        return fail(400, "该成就暂不能领取");
    }

    private Object greatList(Map<String, String> p) {
        int type = (int) number(p.get("missionType"), 0);
        long after = number(p.get("missionId"), 0);
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> m : great) {
            boolean match = type <= 0 || type >= TYPE_STATUS.length || (Integer) m.get("missionStatus") == TYPE_STATUS[type];
            if (match && (Long) m.get("missionId") > after && list.size() < PAGE) {
                list.add(m);
            }
        }
        return ok(map("greatList", list));
    }

    private Object trials(Map<String, String> p) {
        List<String> installed = strings(p.get("app"));
        List<Object> groups = new ArrayList<>();
        for (Object[] g : trialGroups) {
            List<Object> left = new ArrayList<>();
            for (Object o : (List<?>) g[2]) {
                if (!installed.contains(((Map<?, ?>) o).get("appPackage"))) {
                    left.add(o);
                }
            }
            if (!left.isEmpty()) {
                groups.add(map("name", g[0], "flag", g[1], "trialList", left));
            }
        }
        return ok(map("missionList", groups));
    }

    private Object trialTask(User u, Map<String, String> p) {
        long id = number(p.get("missionId"), -1);
        for (Object[] g : trialGroups) {
            for (Object o : (List<?>) g[2]) {
                Map<?, ?> t = (Map<?, ?>) o;
                if (!t.get("missionId").equals(id)) {
                    continue;
                }
                if (!"0".equals(g[1])) {
                    return fail(400, "任务还未开始,敬请期待！");
                }
                if (!u.trials.add(id)) {
                    return ok(map("code", 200, "msg", "任务进行中"));
                }
                BigDecimal money = (BigDecimal) t.get("missionMoney");
                record(u, 1, 0, "试用任务：" + t.get("missionTitle"), "+" + money + "元", money);
                return ok(map("code", 200, "msg", "任务领取成功"));
            }
        }
        return fail(404, "任务不存在");
    }

    // ---------------------------------------------------------------- comment tasks

    private int openSlots(CommentTask t) {
        return t.quota - (int) grabs.stream().filter(g -> g.taskId == t.id && (g.status > 0 || !expired(g))).count();
    }

    private static boolean expired(Grab g) {
        return System.currentTimeMillis() >= g.deadline;
    }

    private Grab grabOf(User u, long taskId) {
        return grabs.stream().filter(g -> g.userId == u.id && g.taskId == taskId).findFirst().orElse(null);
    }

    private Object commentIndex() {
        List<Object> list = new ArrayList<>();
        for (CommentTask t : commentTasks.values()) {
            list.add(map("id", t.id, "appIcon", t.info.get("appIcon"), "appName", t.info.get("appName"),
                    "taskMoney", t.money, "taskStatus", openSlots(t) > 0 ? 0 : 1));
        }
        return ok(map("missionList", list));
    }

    private Object grab(User u, Map<String, String> p) {
        CommentTask t = commentTasks.get(number(p.get("id"), -1));
        if (t == null) {
            return fail(404, "任务不存在");
        }
        Grab g = grabOf(u, t.id);
        if (g != null && g.status > 0) {
            return fail(400, "您已提交过该任务");
        }
        if (g != null && !expired(g)) {
            return ok(map("id", t.id));
        }
        if (openSlots(t) <= 0) {
            return fail(400, "任务已抢完");
        }
        if (g == null) {
            g = new Grab();
            g.taskId = t.id;
            g.userId = u.id;
            grabs.add(g);
        }
        g.deadline = System.currentTimeMillis() + commentSeconds * 1000L;
        g.step = 0;
        return ok(map("id", t.id));
    }

    /** {task, the user's grab of it, refusal or null}; working: refuse too when submitted or expired. */
    private Object[] grabbed(User u, Map<String, String> p, boolean working) {
        CommentTask t = commentTasks.get(number(p.get("id"), -1));
        Grab g = t == null ? null : grabOf(u, t.id);
        Object refusal = t == null ? fail(404, "任务不存在") : g == null ? fail(400, "请先抢任务") : !working ? null
                : g.status > 0 ? fail(400, "任务已提交") : expired(g) ? fail(400, "该任务时间已经到期，重新抢任务去吧！") : null;
        return new Object[]{t, g, refusal};
    }

    private Object commentDetail(User u, Map<String, String> p) {
        Object[] tg = grabbed(u, p, false);
        if (tg[2] != null) {
            return tg[2];
        }
        CommentTask t = (CommentTask) tg[0];
        Grab g = (Grab) tg[1];
        Map<String, Object> d = new LinkedHashMap<>(t.info);
        d.put("id", t.id);
        d.put("taskMoney", t.money);
        d.put("leftSeconds", (int) Math.max(0, (g.deadline - System.currentTimeMillis()) / 1000));
        d.put("finishStep", g.step);
        return ok(map("detail", d));
    }

    private Object commentStep(User u, Map<String, String> p) {
        Object[] tg = grabbed(u, p, true);
        if (tg[2] != null) {
            return tg[2];
        }
        Grab g = (Grab) tg[1];
        long step = number(p.get("step"), -1);
        if (step < 1 || step > 2) {
            return fail(400, "步骤不正确");
        }
        if (step > g.step + 1) {
            return fail(400, "请按顺序完成步骤");
        }
        g.step = Math.max(g.step, (int) step); // a step already done may be done again (copy again)
        return ok(map("finishStep", g.step));
    }

    private Object commentSubmit(User u, Map<String, String> p) {
        Object[] tg = grabbed(u, p, true);
        if (tg[2] != null) {
            return tg[2];
        }
        CommentTask t = (CommentTask) tg[0];
        Grab g = (Grab) tg[1];
        if (g.step < 2) {
            return fail(400, "请先完成复制评论和下载应用");
        }
        if (strings(p.get("img")).isEmpty()) {
            return fail(400, "请上传评论截图");
        }
        g.status = 1;
        g.images = strings(p.get("img"));
        record(u, 1, 0, "好评任务：" + t.info.get("appName"), "+" + t.money + "元", t.money);
        return ok(null);
    }

    private Object myComments(User u) {
        List<Object> list = new ArrayList<>();
        for (int i = grabs.size() - 1; i >= 0; i--) {
            Grab g = grabs.get(i);
            if (g.userId == u.id && (g.status > 0 || !expired(g))) {
                CommentTask t = commentTasks.get(g.taskId);
                list.add(map("id", t.id, "appIcon", t.info.get("appIcon"), "appName", t.info.get("appName"),
                        "taskMoney", t.money, "detailStatus", g.status, "remark", g.remark));
            }
        }
        return ok(map("missionList", list));
    }

    // ---------------------------------------------------------------- seed data

    /** URL of a seeded image object (a 1x1 PNG) in the bucket. */
    private String img(String name) {
        objects.put("img/" + name + ".png", PNG);
        objectTypes.put("img/" + name + ".png", "image/png");
        return url() + "/" + BUCKET + "/img/" + name + ".png";
    }

    private void seed() {
        String web = url() + "/web/";
        splashImg = img("splash");
        img("invite");
        String[][] walls = {{"下载试玩《消除乐园》", "注册并玩到第3关", "+0.5元"}, {"阅读资讯10分钟", "每日可做一次", "+0.2元"},
                {"关注公众号", "关注后回复“红包”", "+0.3元"}, {"完成问卷调查", "约2分钟", "+1元"}};
        for (int i = 0; i < walls.length; i++) {
            wall.add(map("icon", img("wall" + i), "title", walls[i][0], "desc", walls[i][1], "award", walls[i][2]));
        }
        String[] titles = {"注册理财账户", "首次网购下单", "办理信用卡", "试玩手游"};
        for (long i = 1; i <= 12; i++) {
            int s = (int) ((i - 1) % 3);
            great.add(map("missionId", i, "missionIcon", img("great" + i % 4), "missionTitle", titles[(int) (i % 4)],
                    "missionDesc", "完成后奖励" + i + "元", "merchantIcon", img("merchant"), "merchantName", "合作商家" + (i % 4 + 1),
                    "participantsNum", (100 + i * 37) + "人参与", "missionStatus", s, "statusContent", STATUS_TEXT[s], "missionUrl", web + "great/" + i));
        }
        String tomorrow = LocalDate.now().plusDays(1).format(DateTimeFormatter.ofPattern("MM月dd日"));
        String[][] trials = {{"101", "0", "阅读新闻客户端", "注册并阅读3分钟", "1.5", "com.demo.news"},
                {"102", "0", "音乐播放器", "试听一首歌", "1", "com.demo.music"},
                {"103", "0", "购物商城", "注册并浏览商品", "2", "com.demo.shop"},
                {"201", "1", "短视频", "观看5个视频", "1.2", "com.demo.video"},
                {"202", "1", "天气预报", "打开并定位", "0.8", "com.demo.weather"}};
        List<Object> started = new ArrayList<>(), coming = new ArrayList<>();
        for (String[] t : trials) {
            boolean now = t[1].equals("0");
            (now ? started : coming).add(map("missionId", Long.parseLong(t[0]), "missionIcon", img("trial" + t[0]), "missionTitle", t[2],
                    "missionDesc", t[3], "missionMoney", new BigDecimal(t[4]), "missionStatus", now ? 0 : 1,
                    "startDay", now ? LocalDate.now().format(DateTimeFormatter.ofPattern("MM月dd日")) : tomorrow,
                    "startTime", "10:00", "appLabel", now ? List.of("新人专享", "限时") : List.of("预告"),
                    "detailUrl", web + "trial/" + t[0], "appPackage", t[5]));
        }
        trialGroups.add(new Object[]{"今日试玩", "0", started});
        trialGroups.add(new Object[]{"明日预告", "1", coming});
        withdrawGroups.add(map("sortName", "支付宝", "sortList", List.of(
                map("withdrawImg", img("alipay"), "withdrawName", "支付宝提现", "withdrawExplain", "1元起提，1-3个工作日到账", "withdrawUrl", web + "withdraw/alipay"))));
        withdrawGroups.add(map("sortName", "话费充值", "sortList", List.of(
                map("withdrawImg", img("mobile"), "withdrawName", "手机话费", "withdrawExplain", "10元起充", "withdrawUrl", web + "withdraw/mobile"),
                map("withdrawImg", img("data"), "withdrawName", "流量充值", "withdrawExplain", "10元起充", "withdrawUrl", web + "withdraw/data"))));
        String[][] comments = {{"1", "5", "1.5", "记账本", "界面简洁，记账很方便，推荐！", "com.demo.account"},
                {"2", "3", "1", "健身教练", "课程丰富，每天跟着练效果不错。", "com.demo.fitness"},
                {"3", "0", "2", "外语词典", "查词快，离线也能用，好评。", "com.demo.dict"}};
        for (String[] c : comments) {
            CommentTask t = new CommentTask();
            t.id = Long.parseLong(c[0]);
            t.quota = Integer.parseInt(c[1]);
            t.money = new BigDecimal(c[2]);
            t.info = map("appIcon", img("comment" + c[0]), "appName", c[3], "appComment", c[4], "appMarket", "演示",
                    "marketPackage", "com.demo.market", "appUrl", web + "app/" + c[5], "appPackage", c[5],
                    "successImg", img("sample_success"), "myImg", img("sample_mine"));
            commentTasks.put(t.id, t);
        }
        List<Object> navigation = new ArrayList<>(), activities = new ArrayList<>(), missions = new ArrayList<>();
        for (String name : new String[]{"新人福利", "每日签到", "邀请有礼", "积分商城"}) {
            navigation.add(map("navigationImg", img("nav" + navigation.size()), "navigationName", name));
        }
        String[][] infos = {{"限时活动：领话费", "充值满30送5元"}, {"新人专享礼包", "注册即领"},
                {"信用卡申卡", "核卡成功奖励50元"}, {"理财体验金", "体验7天收益归你"}, {"游戏试玩", "玩到10级奖励8元"}, {"视频会员", "开通立减10元"}};
        for (int i = 0; i < infos.length; i++) {
            (i < 2 ? activities : missions).add(map("missionIcon", img("welfare" + i), "missionTitle", infos[i][0], "missionDesc", infos[i][1],
                    "merchantIcon", img("merchant"), "merchantName", "合作商家" + (i + 1), "participantsNum", (500 + i * 123) + "人参与"));
        }
        welfare.put("navigationList", navigation);
        welfare.put("activityList", activities);
        welfare.put("missionList", missions);
    }

    // ---------------------------------------------------------------- small helpers

    private String text(int length) {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    static Map<String, Object> ok(Object data) {
        return map("code", 200, "msg", "success", "data", data);
    }

    static Map<String, Object> fail(int code, String msg) {
        return map("code", code, "msg", msg, "data", null);
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** k=v&k=v as the app builds it: values raw, not URL-encoded. */
    static Map<String, String> form(String body) {
        Map<String, String> m = new HashMap<>();
        for (String pair : body.split("&")) {
            int i = pair.indexOf('=');
            if (!pair.isEmpty()) {
                m.put(i < 0 ? pair : pair.substring(0, i), i < 0 ? "" : pair.substring(i + 1));
            }
        }
        return m;
    }

    static BigDecimal number(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    static long number(String s, long otherwise) {
        BigDecimal n = number(s);
        return n == null ? otherwise : n.longValue();
    }

    /** The string items of a JSON array such as ["a","b"]. */
    static List<String> strings(String json) {
        List<String> out = new ArrayList<>();
        Matcher m = Pattern.compile("\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(json == null ? "" : json);
        while (m.find()) {
            out.add(m.group(1).replace("\\/", "/").replace("\\\"", "\"").replace("\\\\", "\\"));
        }
        return out;
    }

    static String json(Object o) {
        StringBuilder sb = new StringBuilder();
        write(sb, o);
        return sb.toString();
    }

    private static void write(StringBuilder sb, Object o) {
        if (o == null) {
            sb.append("null");
        } else if (o instanceof BigDecimal) {
            sb.append(((BigDecimal) o).toPlainString());
        } else if (o instanceof Number || o instanceof Boolean) {
            sb.append(o);
        } else if (o instanceof Map) {
            sb.append('{');
            String sep = "";
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                sb.append(sep);
                write(sb, String.valueOf(e.getKey()));
                sb.append(':');
                write(sb, e.getValue());
                sep = ",";
            }
            sb.append('}');
        } else if (o instanceof Collection) {
            sb.append('[');
            String sep = "";
            for (Object item : (Collection<?>) o) {
                sb.append(sep);
                write(sb, item);
                sep = ",";
            }
            sb.append(']');
        } else {
            sb.append('"');
            for (char c : o.toString().toCharArray()) {
                if (c == '"' || c == '\\') {
                    sb.append('\\').append(c);
                } else if (c < 0x20) {
                    sb.append(String.format("\\u%04x", (int) c));
                } else {
                    sb.append(c);
                }
            }
            sb.append('"');
        }
    }
}
