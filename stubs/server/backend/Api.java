/*
 * Stand-in for the app's own backend server (which cannot be had here): the HTTP API of MyPostService and
 * OPPostService, one handler per path, each computing its answer from the request and the Store.
 * Answers use the app's envelope {code, msg, data} with "0" for success; "S" paths carry a second envelope
 * as a JSON string in data, and the encrypted paths answer as AppRetrofitUtils decrypts them.
 */
package backend;

import static backend.StandInServer.BASE_URL;
import static backend.StandInServer.GSON;
import static backend.StandInServer.env;
import static backend.StandInServer.m;
import static backend.StandInServer.time;

import backend.Store.Account;
import backend.Store.Gift;
import backend.Store.Room;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Answers the app's HTTP calls from in-memory state: handle sends image, page and update-package
 * paths straight to their builders, and looks every other path up in a table that the constructor
 * fills through on(). Each table entry pairs an auth level with a handler. OPEN runs the handler
 * at once, TOKEN first finds the session by access-token, and FULL also checks jwt-token. Handlers
 * run one at a time under the Store's monitor, read and change the Store, and build reply maps
 * through the bean helpers. A plain value comes back inside the {code, msg, data} envelope, a
 * MockResponse goes out as it is, and a thrown Fail becomes an envelope carrying its own code. The
 * uploads map is filled by user/change_head and read by image, both under that same lock.
 */
final class Api {
    /** A refused request: answered as {code, msg} in the envelope. */
    static final class Fail extends RuntimeException {
        /**
         * The envelope code sent back to the client in place of "0", for example "2011" for a lost
         * or expired session.
         */
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /**
     * A route handler. Whatever it returns becomes the envelope's data, except a MockResponse,
     * which handle sends unchanged so that a route can pick its own status, content type or
     * encrypted body.
     */
    interface H {
        Object run(Req q) throws Exception;
    }

    /**
     * One parsed request. The body is read once here, and me is set by handle after auth succeeds,
     * so it stays null on OPEN routes.
     */
    static final class Req {
        final RecordedRequest raw;
        final HttpUrl url;
        final byte[] bytes;
        final String body;
        Account me;

        Req(RecordedRequest raw) {
            this.raw = raw;
            this.url = raw.getRequestUrl();
            // Reads a clone of the recorded body buffer, so the RecordedRequest's own body is left
            // unread.
            this.bytes = raw.getBody().clone().readByteArray();
            this.body = new String(bytes, StandardCharsets.UTF_8);
        }

        /**
         * A missing query parameter gives "" rather than null, so handlers can call equals or
         * isEmpty on it directly.
         */
        String q(String k) {
            String v = url.queryParameter(k);
            return v == null ? "" : v;
        }

        /**
         * An absent or non-numeric parameter falls back to def, because q turns absence into a
         * string that parseInt rejects: "page=abc" and no page both give def.
         */
        int qi(String k, int def) {
            try {
                return Integer.parseInt(q(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /**
         * Headers follow the same rule as q: a missing header reads as "".
         */
        String h(String k) {
            String v = raw.getHeader(k);
            return v == null ? "" : v;
        }
    }

    // the AES keys written in the app's code
    static final String KEY_LOGIN = "YOUR_16_BYTE_KEY", KEY_VISITOR = "YOUR_AES_KEY_16B";
    /**
     * The auth levels stored with each route. handle calls auth for any level other than OPEN, and
     * checks the JWT only for FULL.
     */
    private static final int OPEN = 0, TOKEN = 1, FULL = 2;
    /**
     * Labels indexed by the room's ptid digit; limit parses ptid as the index, so every ptid it
     * meets must be "0" to "4".
     */
    private static final String[] PTNAME = {"免费", "密码房", "门票房", "等级房", "计时房"};
    /**
     * Always sent with code "2011", whether a session lookup, a JWT check or a flow-token check
     * failed.
     */
    private static final String EXPIRED = "登录过期，请重新登录";
    /**
     * Maps a path with no leading slash to {Integer auth level, H handler}, as on stores it and
     * handle reads it.
     */
    private final Map<String, Object[]> routes = new HashMap<>();
    /**
     * Avatar uploads, keyed by their relative "img/..." path. They are kept in memory only and
     * served back by image.
     */
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final StandInServer srv;
    private final Store st;

    /**
     * Registers every route. Because routes is a HashMap, a second on() with the same path would
     * replace the first.
     */
    Api(StandInServer srv) {
        this.srv = srv;
        this.st = srv.store;
        routesCommon();
        routesAuth();
        routesUser();
        routesLive();
        routesPay();
        routesGame();
        routesOp();
    }

    private void on(String path, int auth, H h) {
        routes.put(path, new Object[]{auth, h});
    }

    /**
     * The image, page and update-package paths are answered before the route table is consulted,
     * without auth and without holding the lock for the whole call; image, page and apk take the
     * lock only where they read the Store. An unknown path gets a plain 404, not an envelope.
     */
    MockResponse handle(RecordedRequest r, String path) throws Exception {
        if (path.startsWith("img/")) return image(path);
        if (path.startsWith("web/") || path.equals("pay/page") || path.equals("game/page")) return page(new Req(r), path);
        if (path.equals("app/update.apk")) return StandInServer.bytes("application/vnd.android.package-archive", apk());
        Object[] route = routes.get(path);
        if (route == null) return StandInServer.text(404, "text/plain", "not found: " + path);
        Req q = new Req(r);
        // Every handler runs while holding the Store's monitor, so a handler sees and leaves the
        // Store consistent even when requests arrive on several threads.
        synchronized (st) {
            try {
                int auth = (Integer) route[0];
                // Auth runs inside the try, so its Fail("2011") is answered as an envelope in the
                // same way as a handler's own refusals.
                if (auth != OPEN) q.me = auth(q, auth == FULL);
                Object data = ((H) route[1]).run(q);
                // Encrypted and 401 answers come back as a MockResponse and skip the success
                // envelope.
                return data instanceof MockResponse ? (MockResponse) data : StandInServer.json(env("0", "success", data));
            } catch (Fail f) {
                // A refusal carries null data. Exceptions other than Fail are not caught here and
                // leave handle.
                return StandInServer.json(env(f.code, f.getMessage(), null));
            }
        }
    }

    /** access-token names the session; jwt-token, when the path sends it, must be one of its live JWTs. */
    private Account auth(Req q, boolean jwt) {
        Account a = st.byToken(q.h("access-token"));
        if (a == null) throw new Fail("2011", EXPIRED);
        // TOKEN routes, such as user/info and user/refresh/jwt, pass with the access-token alone,
        // so a client holding an expired JWT can still get a new one.
        if (jwt && !st.jwtLive(a, q.h("jwt-token"))) throw new Fail("2011", EXPIRED);
        return a;
    }

    /** A JSON body, plain or AES/ECB + Base64 under one of the given keys. */
    private static JsonObject body(Req q, String... keys) {
        String b = q.body.trim();
        // A body that already starts with "{" is read as plain JSON without any decryption.
        if (b.startsWith("{")) return JsonParser.parseString(b).getAsJsonObject();
        for (String k : keys) {
            // Keys are tried in the order given, and the first one whose decryption reads as a
            // JSON object wins. A null key, which happens when an account's uuidKey is unset, or
            // an empty body skips decryption, and a null result from ecb counts as no match.
            String plain = k == null || b.isEmpty() ? null : StandInServer.ecb(false, b, k);
            if (plain != null && plain.trim().startsWith("{")) return JsonParser.parseString(plain).getAsJsonObject();
        }
        // With no keys, as in body(q), only plain JSON is accepted, and any other body is refused
        // with 10001.
        throw new Fail("10001", "参数错误");
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        // A missing field and a JSON null both read as "", so need and the isEmpty checks treat
        // them like an empty string.
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static double num(String v) {
        try {
            // Surrounding spaces are trimmed first. Text that does not parse becomes a Fail with
            // 10001, so a bad amount or coordinate gives an envelope rather than an exception.
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            throw new Fail("10001", "金额格式不正确");
        }
    }

    private static String need(JsonObject o, String k) {
        String v = s(o, k);
        // An empty string counts as missing, and the message names the field, for example "参数错误:
        // phone".
        if (v.isEmpty()) throw new Fail("10001", "参数错误: " + k);
        return v;
    }

    /** The second envelope that "S" paths carry as a JSON string. */
    private static String inner(Object data) {
        // Returns a JSON string. handle then wraps it in the outer envelope as well, so the client
        // receives data:"{\"code\":\"0\",\"msg\":\"success\",\"data\":...}".
        return GSON.toJson(env("0", "success", data));
    }

    private static <T> List<T> page(List<T> all, int page, int size) {
        // Pages are 1-based, and any page or size below 1 counts as 1. For 45 items with page 3
        // and size 20: from is 40, the end is min(60, 45) = 45, and 5 items are returned. A page
        // past the end gives an empty list.
        int from = Math.max(0, (Math.max(page, 1) - 1) * Math.max(size, 1));
        // Copies the sublist, so the result is not a view backed by a Store list that later
        // requests may change.
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + Math.max(size, 1), all.size())));
    }

    private static Map<String, Object> springPage(List<?> all, int page, int size) {
        List<?> content = page(all, page, size);
        // Ceiling division: 45 items of size 20 give (45 + 19) / 20 = 3 pages, and page 3 then
        // reports last = true. The "size" field still echoes the raw requested size, even when it
        // is below 1.
        int pages = (all.size() + Math.max(size, 1) - 1) / Math.max(size, 1);
        return m("totalPages", String.valueOf(pages), "totalElements", String.valueOf(all.size()), "last", page >= pages,
                "numberOfElements", String.valueOf(content.size()), "first", page <= 1, "size", String.valueOf(size),
                "number", String.valueOf(page), "content", content);
    }

    /** The periods of the app's ranking tabs, {from, to}: 0 today, 1 yesterday, 2 this week, 3 last week. */
    private static long[] window(int period) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        // Moves back to this week's Monday. DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so
        // (d + 5) % 7 is 0 for Monday and 6 for Sunday. On a Wednesday (4) it gives 9 % 7 = 2,
        // which moves back two days.
        if (period >= 2) c.add(Calendar.DAY_OF_MONTH, -((c.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        // The span is one day for yesterday and seven days for last week. It is only used by the
        // odd periods.
        long start = c.getTimeInMillis(), span = (period == 1 ? 1 : 7) * 86_400_000L;
        // The even periods (today, this week) run from their start with no end. The odd periods
        // (yesterday, last week) end at that start and reach back one span. For example, period 3
        // covers last Monday 00:00 up to, but not including, this Monday 00:00.
        return period % 2 == 0 ? new long[]{start, Long.MAX_VALUE} : new long[]{start - span, start};
    }

    /** Coins summed per {@code group} over the gift log since a time, optionally for one {@code key}. */
    private List<Object[]> sums(String group, String key, String value, long since, long until) {
        Map<String, Long> sum = new HashMap<>();
        for (Map<String, Object> g : st.giftLog) {
            // The window is half-open, from since up to but not including until. A null key sums
            // every entry in the window; otherwise only entries whose key field equals value are
            // counted.
            if ((Long) g.get("time") >= since && (Long) g.get("time") < until && (key == null || value.equals(g.get(key)))) {
                String id = (String) g.get(group);
                // Each entry's coin is added to its group id, so three gifts of 10 coins to one
                // anchor give one row, {id, 30}.
                sum.put(id, (sum.containsKey(id) ? sum.get(id) : 0L) + (Long) g.get("coin"));
            }
        }
        List<Object[]> rows = new ArrayList<>();
        for (Map.Entry<String, Long> e : sum.entrySet()) rows.add(new Object[]{e.getKey(), e.getValue()});
        // Sorted with the highest total first. Ties keep the HashMap's iteration order, which is
        // not fixed.
        Collections.sort(rows, (a, b) -> Long.compare((Long) b[1], (Long) a[1]));
        return rows;
    }

    private long received(String anchorId, long since) {
        List<Object[]> rows = sums("to", "to", anchorId, since, Long.MAX_VALUE);
        // Grouping and filtering on "to" leaves at most one row, so its total is this anchor's
        // whole income since the given time. A since of 0 covers the whole gift log.
        return rows.isEmpty() ? 0 : (Long) rows.get(0)[1];
    }

    // ---- beans ----

    /** A path under the config's static_url, to which the app joins it. */
    static String avatar(Room r) {
        // No file stands behind this path: image draws a placeholder whose colour is derived from
        // the path, so each anchor keeps the same colour.
        return "img/a" + r.anchorId + ".png";
    }

    private static String prerequisite(Room r) {
        // The condition shown to the client: a password room (ptid 1) sends just "1", a level room
        // (3) its level, a free room (0) "0", and any other room (ticket 2, timed 4) its price.
        return "1".equals(r.ptid) ? "1" : "3".equals(r.ptid) ? String.valueOf(r.level) : "0".equals(r.ptid) ? "0" : String.valueOf(r.price);
    }

    private static boolean unlocked(Account me, Room r) {
        Long until = me == null ? null : me.unlocked.get(r.id);
        // Unlocks are stored as expiry times in milliseconds. Password, level and ticket unlocks
        // store Long.MAX_VALUE and never lapse. A null viewer is never unlocked.
        return until != null && until > System.currentTimeMillis();
    }

    private int fans(String id) {
        int n = 0;
        // Counted by scanning every account on each call. No follower count is stored.
        for (Account a : st.accounts.values()) if (a.follows.contains(id)) n++;
        return n;
    }

    private Map<String, Object> limit(Room r) {
        String online = String.valueOf(srv.sockets.online(r));
        // The room's access rules. prerequisite_minute is "1" only for timed rooms, and price
        // appears both as prerequisite_coin and as money.
        return m("id", r.id, "come", "0", "online", online, "ptid", r.ptid, "ptname", PTNAME[Integer.parseInt(r.ptid)],
                "plid", r.ptid, "prerequisite", prerequisite(r), "prerequisite_minute", "4".equals(r.ptid) ? "1" : "0",
                "prerequisite_coin", String.valueOf(r.price), "preview_time", "0", "bsid", "", "tips", "",
                "money", String.valueOf(r.price), "sid", r.id);
    }

    private Map<String, Object> liveItem(Room r, Account me) {
        boolean like = me != null && me.follows.contains(r.anchorId);
        // An item of the live lists. "private" is "0" only for free rooms, video_status is "1"
        // while live and "2" otherwise, and sort_video_score reuses the room's level.
        return m("id", r.id, "curroomnum", r.id, "sid", r.id, "flaseroomnum", r.id, "city", r.city, "province", r.province,
                "online", String.valueOf(srv.sockets.online(r)), "sort_video_score", String.valueOf(r.level),
                "broadcasting", r.live ? "1" : "0", "roomTitle", r.sign, "avatar", avatar(r), "snap", avatar(r),
                "nickname", r.nickname, "is_attention", like ? "1" : "0", "starttime", time(r.startedAt), "bsid", "",
                "limit", limit(r), "channel_id", "1", "copyright", "0", "is_scroll", "false", "avatartime", "0",
                "toy_status", "0", "isTripartite", r.tripartite ? 1 : 0, "adtype", "0", "private", "0".equals(r.ptid) ? "0" : "1",
                "video_status", r.live ? "1" : "2", "sort_no", r.id, "lob_no", "", "last_week_rank", "0");
    }

    /** RoomAnchorBean, and with isLike added the RoomUserInfoBean of an anchor. */
    private Map<String, Object> anchor(Room r, Account me) {
        boolean like = me != null && me.follows.contains(r.anchorId);
        // The follower count is computed once and sent under both followers and followers_cnt,
        // since fans scans every account.
        String lv = String.valueOf(r.level), fans = String.valueOf(fans(r.anchorId));
        return m("peerage_id", "0", "level", lv, "approvetype", "1", "sign", r.sign, "id", r.anchorId, "sex", r.sex,
                "intro", r.sign, "nickname", r.nickname, "city", r.city, "avatartime", "0", "birthday", "",
                "province", r.province, "following", "0", "followers_cnt", fans, "followers", fans, "followees_cnt", "0",
                "curroomnum", r.id, "is_legend", false, "toy_status", "0", "toy_enabled", "0", "starttime", time(r.startedAt),
                "avatar", avatar(r), "snap", avatar(r), "is_attention", like ? "1" : "0", "age", "22",
                "beanorignal", String.valueOf(received(r.anchorId, 0)), "isHit", "0", "professional", "主播",
                "emotion", "保密", "broadcasting", r.live ? "y" : "n", "approveid", "", "spendcoin", "0", "emceelevel", lv,
                "isLike", like, "realtime_translation_enable", "0", "realtime_translation_type", "");
    }

    private Map<String, Object> userProfile(Account a) {
        // The profile of an account that has no room, keyed by flowUserId. Its level comes from
        // its lifetime spending through Store.level.
        String lv = String.valueOf(Store.level(a.costTotal));
        return m("id", a.flowUserId, "sex", a.sex, "intro", a.signature, "nickname", a.nickname, "city", "", "avatartime", "0",
                "birthday", "", "professional", "", "emotion", "保密", "province", "", "peerage_id", "0", "sign", a.signature,
                "followers", String.valueOf(fans(a.flowUserId)), "followers_cnt", String.valueOf(fans(a.flowUserId)),
                "following", String.valueOf(a.follows.size()), "followees_cnt", String.valueOf(a.follows.size()),
                "broadcasting", "0", "curroomnum", "", "toy_enabled", "0", "toy_status", "0", "starttime", "",
                "avatar", a.avatar, "snap", a.avatar, "is_attention", "0", "isHit", "0", "emceelevel", "0", "level", lv,
                "age", "", "approveid", "", "beanorignal", "0", "spendcoin", String.valueOf(a.costTotal), "approvetype", "0",
                "is_legend", false, "isLike", false, "realtime_translation_enable", "0", "realtime_translation_type", "");
    }

    private static Map<String, Object> stream(Room r, boolean open) {
        // When the stream is closed, both URLs are empty, so the client gets no playable address.
        // When it is open, they point to a local RTMP address and to an FLV path under BASE_URL
        // named after the room id.
        return m("pull_url", open ? "rtmp://127.0.0.1:1935/live/" + r.id : "",
                "replace_url", open ? BASE_URL + "live/" + r.id + ".flv" : "");
    }

    /** RoomInfoBean: the stream only when the room is live and free, paid for by this viewer, or of a level the viewer has. */
    private Map<String, Object> roomInfo(Room r, Account me) {
        // A room that is off air is reported as free, so the client asks for no payment. Its
        // stream still stays closed below, because r.live is false.
        String ptid = r.live ? r.ptid : "0";
        Map<String, Object> info = limit(r);
        info.put("ptid", ptid);
        info.put("plid", ptid);
        info.put("anchor", anchor(r, me));
        // The level test uses the room's real ptid and compares the viewer's spending level with
        // the room's level. A viewer at level 5 may watch a level-5 room without calling the
        // unlock route.
        boolean levelOk = "3".equals(r.ptid) && me != null && Store.level(me.costTotal) >= r.level;
        // Password and ticket rooms need a lasting unlock, and timed rooms need an unlock whose
        // minute has not yet run out. A free live room is open to everyone, including a null
        // viewer.
        info.put("stream", stream(r, r.live && ("0".equals(r.ptid) || unlocked(me, r) || levelOk)));
        info.put("isLike", me != null && me.follows.contains(r.anchorId));
        info.put("isTripartite", r.tripartite ? 1 : 0);
        return info;
    }

    private Map<String, Object> loginInfo(Account a, boolean signUp) {
        // signUpUpFlag and signUpFlag always carry the same value. The followed anchor ids are
        // sent as a list copy of the account's follows.
        return m("accId", a.userId, "netIMToken", "", "flowToken", a.flowToken, "flowUserId", a.flowUserId, "jwtToken", a.jwt,
                "token", a.token, "userId", a.userId, "uuidKey", a.uuidKey, "nickName", a.nickname, "signUpUpFlag", signUp,
                "signUpFlag", signUp, "followUserIdList", new ArrayList<>(a.follows), "visitorUuid", a.visitorUuid);
    }

    private Map<String, Object> userInfo(Account a) {
        Account inviter = null;
        // The inviter is the account whose showId equals this account's inviteCode. When several
        // match, the last one in iteration order wins, and parentId is its userId.
        for (Account b : st.accounts.values()) if (b.showId.equals(a.inviteCode)) inviter = b;
        return m("id", a.userId, "age", "", "phone", a.phone, "bankCard", a.bankCard, "city", "", "coverImg", "",
                "description", a.signature, "deviceId", a.deviceNo, "headImg", a.avatar, "height", "", "weight", "",
                "marriage", "", "nickname", a.nickname, "parentId", inviter == null ? "" : inviter.userId,
                "partyAUserId", a.flowUserId, "sex", a.sex, "showId", a.showId, "vocation", "",
                "level", String.valueOf(Store.level(a.costTotal)), "shareholderFlag", "0", "userOpenId", a.showId);
    }

    private double paid(Account a) {
        double sum = 0;
        // Only orders with status "1" count, and their coinAmount strings are parsed with num.
        // pay/recharge/create writes new orders with status "0", so those add nothing here.
        for (Map<String, Object> o : st.orders) if (a.userId.equals(o.get("userId")) && "1".equals(o.get("status"))) sum += num((String) o.get("coinAmount"));
        return sum;
    }

    private Map<String, Object> amount(Account a) {
        double paid = paid(a);
        // totalMoney is the coin balance truncated to an int. firstChargeFlag turns to "1" as soon
        // as any counted order exists.
        return m("costTotalCoin", String.valueOf(a.costTotal), "userId", a.userId, "flowUserId", a.flowUserId,
                "profitMoney", "0", "rechargeMoney", String.valueOf(paid), "shareMoney", "0", "totalMoney", (int) a.coin,
                "withdrawAmount", a.gameMoney, "firstChargeFlag", paid > 0 ? "1" : "0",
                "userLevel", String.valueOf(Store.level(a.costTotal)), "gameMoney", a.gameMoney,
                "levelUpNeedExp", String.valueOf(Store.needExp(a.costTotal)), "firstChargeRewardDeadLine", "");
    }

    private List<Room> liveRooms() {
        List<Room> list = new ArrayList<>();
        // A fresh list, so tab can filter and sort it without touching st.rooms.
        for (Room r : st.rooms.values()) if (r.live) list.add(r);
        return list;
    }

    private Map<String, Object> liveData(List<Room> rooms, int page, int size, Account me) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Room r : page(rooms, page, size)) items.add(liveItem(r, me));
        // page_count is the ceiling of the room count over the page size: 45 rooms in pages of 20
        // give 3.
        return m("list", items, "row_count", String.valueOf(rooms.size()), "page_index", String.valueOf(page),
                "page_size", String.valueOf(size), "page_count", String.valueOf((rooms.size() + Math.max(size, 1) - 1) / Math.max(size, 1)),
                "banner", new ArrayList<>(), "adlist", new ArrayList<>());
    }

    /** The home tabs: 100 looks (women first by level), 200 hot, 300 paid, 400 new, 500 nearby. */
    private List<Room> tab(String type, String lat, String lon) {
        List<Room> rooms = liveRooms();
        if ("100".equals(type)) {
            // Keeps only rooms whose sex is "0", then orders them by level, highest first.
            rooms.removeIf(r -> !"0".equals(r.sex));
            rooms.sort((a, b) -> b.level - a.level);
        } else if ("300".equals(type)) {
            rooms.removeIf(r -> "0".equals(r.ptid));
        } else if ("400".equals(type)) {
            // Newest start time first.
            rooms.sort((a, b) -> Long.compare(b.startedAt, a.startedAt));
        } else if ("500".equals(type) && !lat.isEmpty() && !lon.isEmpty()) {
            double y = num(lat), x = num(lon);
            // Orders rooms by plain distance in degrees, with latitude against y and longitude
            // against x. A coordinate that cannot be parsed is refused by num with 10001.
            rooms.sort((a, b) -> Double.compare(Math.hypot(a.lat - y, a.lon - x), Math.hypot(b.lat - y, b.lon - x)));
        } else {
            // Tab 200, and any type not listed, sorts by current audience, largest first.
            // List.sort is stable, so ties keep the order of st.rooms.
            rooms.sort((a, b) -> srv.sockets.online(b) - srv.sockets.online(a));
        }
        return rooms;
    }

    private Room room(String id) {
        Room r = st.rooms.get(id);
        // Used wherever a request names a room that must exist, so an unknown id is answered with
        // 10010.
        if (r == null) throw new Fail("10010", "房间不存在");
        return r;
    }

    private Room anchorRoom(String anchorId) {
        Room r = st.roomOfAnchor(anchorId);
        // Finds the room of an anchor id, so following and gifting work only for accounts that
        // have a room.
        if (r == null) throw new Fail("10010", "主播不存在");
        return r;
    }

    // ---- routes ----

    private void routesCommon() {
        on("common/static/url", OPEN, q -> BASE_URL + "img/");
        on("common/system/time", OPEN, q -> System.currentTimeMillis());
        // data here is a JSON-encoded array in a string, not an array.
        on("common/url/list/v2", TOKEN, q -> GSON.toJson(Collections.singletonList(BASE_URL + "common/system/time")));
        on("config/list", OPEN, q -> m("bg_key_a", "", "chips_to_coin_rate", st.chipsToCoinRate,
                "complaint_url_200", BASE_URL + "web/complaint", "customer_url_200", BASE_URL + "web/customer",
                "download_home_url_200", BASE_URL + "web/download", "download_url_200", BASE_URL + "web/download",
                "exchange_200", "1", "flow_address_replace", "0", "flow_address_url", "",
                "flow_game_url", "2011", "flow_platform_url", BASE_URL, "grade_url_200", BASE_URL + "web/grade",
                "home_pop_ups", "", "jyb_pay_url", BASE_URL + "web/pay", "open_screen_ad_duration", "3",
                "promote_txt_200", "欢迎来到直播间，请文明聊天，理性消费", "promotion_txt_200", "邀请好友一起看直播",
                "proxy_url_200", BASE_URL + "web/proxy", "recharge_notify_url", "",
                "shareholder_200", BASE_URL + "web/shareholder", "shareholder_details_200", BASE_URL + "web/shareholder_details",
                "shareholder_switch", "0", "signIn_url", BASE_URL + "web/sign", "static_image_domain", BASE_URL,
                "static_url", BASE_URL, "Telegram_200", "", "advertise_imgurl_200", BASE_URL + "img/advertise.png",
                "web", StandInServer.MM_WS_URL, "widget_url", BASE_URL + "web/service?channel=app", "ws_url", StandInServer.MM_WS_URL));
        on("config/game/list", OPEN, q -> m("game_text", "游戏", "game_switch", "0", "game_award_profit_rate_min", "0",
                "game_profit_rate_max", "0", "game_profit_rate_min", "0",
                "HundredPeopleNiuniuText", "红蓝双方各发五张牌，牌型大者胜；押中一方按赔率派奖。",
                "oneMinFast3PalyText", "每分钟开奖一次，三颗骰子点数之和11-18为大，3-10为小。",
                "game_ws_domain_name", StandInServer.HOST + ":" + StandInServer.GAME_PORT));
        // ecdn_node_domain is BASE_URL with its last character dropped.
        on("common/system/config/list", OPEN, q -> m("bp_domain_url", BASE_URL, "widget_url_200", BASE_URL + "web/service?channel=app",
                "app_request_channel", BASE_URL, "anchor_ws_domain", StandInServer.PLATFORM_WS_URL,
                "ecdn_node_domain", BASE_URL.substring(0, BASE_URL.length() - 1)));
        // The version code is the version with its dots removed: "1.2.3" gives "123".
        on("common/app/version", OPEN, q -> Collections.singletonList(m("packageDownloadUrl", BASE_URL + "app/update.apk",
                "code", st.appVersion.replace(".", ""), "downloadUrl", BASE_URL + "web/download", "id", "1",
                "isForceUpdate", st.forceUpdate, "msg", "发现新版本 " + st.appVersion, "version", st.appVersion)));
        // Three fixed banners. The requested type is echoed into each one, and the same handler
        // serves both an open route and a FULL route.
        H banners = q -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 1; i <= 3; i++) {
                list.add(m("targetUrl", BASE_URL + "web/activity?id=" + i, "content", "活动" + i, "id", String.valueOf(i),
                        "imgUrl", BASE_URL + "img/banner" + i + ".png", "isEnable", "1", "sortOrder", String.valueOf(i), "type", q.q("type")));
            }
            return springPage(list, Math.max(1, q.qi("page", 1)), q.qi("size", 10));
        };
        on("common/banner/list", OPEN, banners);
        on("user/banner/list", FULL, banners);
        // The first 50 live rooms in hot order. There is no viewer, so every is_attention is "0".
        on("common/studio/list", OPEN, q -> inner(liveData(tab("200", "", ""), 1, 50, null)));
        // FULL auth guarantees that q.me is set. The row is stored with st.reports and also sent
        // back as data.
        on("common/client/error/log", FULL, q -> {
            JsonObject o = body(q);
            Map<String, Object> row = m("createdAt", time(System.currentTimeMillis()), "errorText", s(o, "errorLogContent"),
                    "id", st.id(), "platform", s(o, "platform"), "updatedAt", time(System.currentTimeMillis()), "userId", q.me.userId);
            st.reports.add(row);
            return row;
        });
    }

    private void routesAuth() {
        on("auth/captcha", OPEN, q -> {
            // A 16-character key and a 4-digit code. The code is kept in captchas and in
            // lastCaptcha, printed to standard output, and drawn into the PNG that is returned as
            // a data URI.
            String key = StandInServer.rnd(16), code = StandInServer.digits(4);
            st.captchas.put(key, code);
            st.lastCaptcha = code;
            System.out.println("[stand-in] captcha " + key + ": " + code);
            byte[] png = StandInServer.png(100, 40, 0xE8F0FF, code);
            return m("key", key, "verCode", "data:image/png;base64," + java.util.Base64.getEncoder().encodeToString(png));
        });
        on("auth/send_sms_captcha", OPEN, q -> {
            JsonObject o = body(q, KEY_LOGIN);
            // remove makes each captcha key single-use. The key is spent even when the answer is
            // wrong, so a retry needs a new captcha.
            String answer = st.captchas.remove(s(o, "captchaKey")), phone = need(o, "phone"), type = s(o, "type");
            if (answer == null || !answer.equals(s(o, "captchaCode"))) throw new Fail("10002", "图形验证码错误");
            // Type 101 (password reset) needs a registered phone, and type 201 (binding) needs a
            // phone that nobody has bound. These are the same types that reset_password and
            // user/bind/phone later check with checkSms.
            if ("101".equals(type) && st.byPhone(phone) == null) throw new Fail("10003", "该手机号未注册");
            if ("201".equals(type) && st.byPhone(phone) != null) throw new Fail("10004", "该手机号已被绑定");
            st.issueSms(phone, type);
            return "";
        });
        // Unlike auth/send_sms_captcha, this route needs no captcha. It takes the body under the
        // visitor key.
        on("auth/send_sms", OPEN, q -> {
            JsonObject o = body(q, KEY_VISITOR);
            st.issueSms(need(o, "phone"), s(o, "type"));
            return "";
        });
        on("auth/sign_up_in_visitor/new", OPEN, q -> {
            JsonObject o = body(q, KEY_VISITOR);
            // The deviceNo in the body wins over the device-no header.
            String dev = s(o, "deviceNo").isEmpty() ? q.h("device-no") : s(o, "deviceNo");
            Account a = null;
            // An existing visitor with the same device number is reused, and the last match wins.
            // An empty device number matches no account, so it always creates a new visitor.
            for (Account b : st.accounts.values()) if (b.visitor && !dev.isEmpty() && dev.equals(b.deviceNo)) a = b;
            boolean fresh = a == null;
            if (fresh) {
                a = st.newAccount(true);
                a.deviceNo = dev;
                a.inviteCode = s(o, "inviteCode");
                a.channelCode = s(o, "channelCode");
            }
            return loginInfo(st.login(a), fresh);
        });
        on("auth/sign_up_in_phone_sms", OPEN, q -> {
            JsonObject o = body(q, KEY_LOGIN);
            String phone = need(o, "phone");
            // The SMS code is checked before the phone is looked up, so nothing is created or
            // logged in without it. A new phone gets a fresh account and signUp = true.
            st.checkSms(phone, "100", s(o, "code"));
            Account a = st.byPhone(phone);
            boolean fresh = a == null;
            if (fresh) a = phoneAccount(o, phone);
            return loginInfo(st.login(a), fresh);
        });
        on("auth/sign_in_phone_pass", OPEN, q -> {
            JsonObject o = body(q, KEY_LOGIN);
            Account a = st.byPhone(need(o, "phone"));
            // An account that has no password, such as one created by SMS sign-up, can never log
            // in this way, even with an empty password.
            if (a == null || a.password.isEmpty() || !a.password.equals(s(o, "password"))) throw new Fail("10006", "账号或密码错误");
            return loginInfo(st.login(a), false);
        });
        on("auth/sign_up", OPEN, q -> {
            JsonObject o = body(q, KEY_LOGIN);
            String phone = need(o, "phone"), pwd = need(o, "password");
            // A registered phone is refused before the SMS code is checked.
            if (st.byPhone(phone) != null) throw new Fail("10007", "该手机号已注册");
            st.checkSms(phone, "100", s(o, "code"));
            Account a = phoneAccount(o, phone);
            a.password = pwd;
            return loginInfo(st.login(a), true);
        });
        on("auth/reset_password", OPEN, q -> {
            // Only plain JSON is accepted here, and the SMS type checked is "101", the same type
            // that send_sms_captcha requires for registered phones.
            JsonObject o = body(q);
            Account a = st.byPhone(need(o, "phone"));
            if (a == null) throw new Fail("10003", "该手机号未注册");
            String pwd = need(o, "newPwd");
            st.checkSms(a.phone, "101", s(o, "code"));
            a.password = pwd;
            return "";
        });
        on("user/refresh/jwt", TOKEN, q -> {
            // The decoded body is not used. The call only refuses a body that no key decrypts.
            body(q, KEY_VISITOR);
            System.out.println("[stand-in] JWT refreshed for user " + q.me.userId);
            return loginInfo(st.refresh(q.me), false);
        });
    }

    private Account phoneAccount(JsonObject o, String phone) {
        // false marks a phone account, not a visitor.
        Account a = st.newAccount(false);
        a.phone = phone;
        a.areaCode = s(o, "areaCode");
        a.inviteCode = s(o, "inviteCode");
        a.channelCode = s(o, "channelCode");
        return a;
    }

    private void routesUser() {
        on("user/info", TOKEN, q -> userInfo(q.me));
        on("user/account/info", FULL, q -> amount(q.me));
        on("user/bind/phone", TOKEN, q -> {
            JsonObject o = body(q);
            String phone = need(o, "phone");
            Account other = st.byPhone(phone);
            // The caller may bind again a phone it already owns. A phone bound to anyone else is
            // refused.
            if (other != null && other != q.me) throw new Fail("10004", "该手机号已被绑定");
            st.checkSms(phone, "201", s(o, "code"));
            q.me.phone = phone;
            q.me.areaCode = s(o, "areaCode");
            // Binding a phone turns a visitor into a full account. A password is set only when the
            // body carries one.
            q.me.visitor = false;
            if (!s(o, "password").isEmpty()) q.me.password = s(o, "password");
            return "";
        });
        on("user/visitor/valid", TOKEN, q -> {
            // The body is decrypted under the caller's own uuidKey. A visitor report bumps the
            // account's counter and also adds a row to st.reports.
            JsonObject o = body(q, q.me.uuidKey);
            if (!q.me.visitor) throw new Fail("10008", "非游客账号");
            q.me.visitorReports++;
            st.reports.add(m("type", "visitor/valid", "userId", q.me.userId, "deviceNo", s(o, "deviceNo"), "times", s(o, "times")));
            return "";
        });
        on("user/change_name", FULL, q -> {
            q.me.nickname = need(body(q), "name");
            return "";
        });
        on("user/change_sex", FULL, q -> {
            String sex = s(body(q), "sex");
            // Only "0" and "1" are accepted.
            if (!"0".equals(sex) && !"1".equals(sex)) throw new Fail("10001", "参数错误");
            q.me.sex = sex;
            return "";
        });
        on("user/change_signature", FULL, q -> {
            q.me.signature = s(body(q), "signature");
            return "";
        });
        on("user/change_password", FULL, q -> {
            JsonObject o = body(q);
            // An account without a password cannot change it here. It has to use reset_password.
            if (q.me.password.isEmpty() || !q.me.password.equals(s(o, "oldPwd"))) throw new Fail("10009", "原密码错误");
            q.me.password = need(o, "newPwd");
            return "";
        });
        on("user/change_head", FULL, q -> {
            byte[] file = part(q);
            if (file == null || file.length == 0) throw new Fail("10001", "请选择图片");
            // The name holds the user id and a fresh store id, so each upload gets a new path. The
            // avatar is stored as a full URL, which image serves from uploads.
            String name = "img/u" + q.me.userId + "_" + st.id() + ".png";
            uploads.put(name, file);
            q.me.avatar = BASE_URL + name;
            return "";
        });
        on("user/bind_bank_card", FULL, q -> {
            JsonObject o = body(q);
            String number = need(o, "bankCardNumber"), bank = need(o, "bankName"), name = need(o, "cardRealName"), phone = need(o, "userPhone");
            // The SMS code is checked for the phone entered with the card, not for the account's
            // own phone. Any card already bound is replaced.
            st.checkSms(phone, "200", s(o, "code"));
            String now = time(System.currentTimeMillis());
            q.me.bankCard = m("id", st.id(), "bankCardNumber", number, "bankName", bank, "cardRealName", name,
                    "userPhone", phone, "userId", q.me.userId, "createdAt", now, "updatedAt", now);
            return "";
        });
        on("user/share/info", FULL, q -> {
            int invited = 0, rewarded = 0;
            for (Account a : st.accounts.values()) {
                // Invited accounts are those whose inviteCode equals the caller's showId. Each one
                // counts as rewarded once paid() finds a paid order for it.
                if (q.me.showId.equals(a.inviteCode)) {
                    invited++;
                    if (paid(a) > 0) rewarded++;
                }
            }
            return m("userShareAccount", BASE_URL + "web/download?inviteCode=" + q.me.showId, "rewardUserCount", String.valueOf(rewarded),
                    "shareUserCount", String.valueOf(invited), "text", "邀请好友注册，好友首充后你可获得奖励");
        });
        on("user/share/list", FULL, q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Account a : st.accounts.values()) {
                if (q.me.showId.equals(a.inviteCode)) {
                    // Phones longer than 7 characters are masked, so "13812345678" becomes
                    // "138****5678". A shorter or empty phone shows the nickname instead.
                    String phone = a.phone.length() > 7 ? a.phone.substring(0, 3) + "****" + a.phone.substring(7) : a.nickname;
                    rows.add(m("userPhone", phone, "coinAmount", "0", "status", paid(a) > 0 ? "1" : "0", "createdAt", time(a.createdAt)));
                }
            }
            // page and size are echoed as the raw query strings, which are empty when absent.
            return m("data", page(rows, q.qi("page", 1), q.qi("size", 20)), "page", q.q("page"), "size", q.q("size"),
                    "total", String.valueOf(rows.size()));
        });
    }

    /** The file part of a multipart body. */
    private static byte[] part(Req q) {
        String ct = q.h("Content-Type");
        int at = ct.indexOf("boundary=");
        // Without a boundary in Content-Type, there is no file part.
        if (at < 0) return null;
        // ISO-8859-1 maps each byte to one char and back without change, so binary image data
        // survives the string splitting.
        String all = new String(q.bytes, StandardCharsets.ISO_8859_1);
        // The parts are separated by "--" followed by the boundary, with any quotes around the
        // boundary removed.
        for (String p : all.split(Pattern.quote("--" + ct.substring(at + 9).replace("\"", "")))) {
            int head = p.indexOf("\r\n\r\n");
            // The first part whose headers carry filename= is taken, and its headers end at the
            // first blank line.
            if (head > 0 && p.substring(0, head).contains("filename=")) {
                String content = p.substring(head + 4);
                // The CRLF that comes before the next boundary belongs to the delimiter, not to
                // the file, so it is cut off.
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                return content.getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        return null;
    }

    private void routesLive() {
        // Pages through the chosen home tab. The type and coordinates go straight to tab.
        on("live/studio/list", FULL, q -> inner(liveData(tab(q.q("type"), q.q("latitude"), q.q("longitude")),
                q.qi("page", 1), q.qi("size", 20), q.me)));
        on("live/online/follow", FULL, q -> {
            List<Map<String, Object>> list = new ArrayList<>();
            // Live rooms only, of anchors the caller follows, with no paging.
            for (Room r : liveRooms()) if (q.me.follows.contains(r.anchorId)) list.add(liveItem(r, q.me));
            return inner(list);
        });
        on("live/anchor/search", FULL, q -> {
            String text = q.q("queryContent").trim();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Room r : st.rooms.values()) {
                // An empty query matches nothing. Otherwise a room matches on a part of the
                // nickname, or on an exact anchor id or room id.
                if (!text.isEmpty() && (r.nickname.contains(text) || r.anchorId.equals(text) || r.id.equals(text))) {
                    Map<String, Object> a = anchor(r, q.me);
                    a.put("channel_id", "1");
                    rows.add(a);
                }
            }
            int size = q.qi("size", 20);
            // page_cnt is a ceiling division: 45 matches in pages of 20 give 3.
            return inner(m("total_cnt", String.valueOf(rows.size()), "page", q.q("page"), "size", String.valueOf(size),
                    "page_cnt", String.valueOf((rows.size() + size - 1) / Math.max(size, 1)), "list", page(rows, q.qi("page", 1), size)));
        });
        on("live/user/profile", FULL, q -> {
            String id = q.q("flowUserId");
            Room r = st.roomOfAnchor(id);
            // Anchors are tried first, then ordinary accounts by flowUserId. An id that is neither
            // gets 10010.
            if (r != null) return inner(anchor(r, q.me));
            Account a = st.byFlowId(id);
            if (a == null) throw new Fail("10010", "用户不存在");
            return inner(userProfile(a));
        });
        on("live/follow", FULL, q -> {
            Room r = anchorRoom(q.q("flowUserId"));
            // The anchor must exist. The reply depends on whether add reports that the id was new.
            boolean added = q.me.follows.add(r.anchorId);
            return inner(added ? "关注成功" : "已关注");
        });
        on("live/un/follow", FULL, q -> {
            // Unfollowing does not check that the anchor exists. The reply only depends on whether
            // an id was removed.
            boolean removed = q.me.follows.remove(q.q("flowUserId"));
            return inner(removed ? "已取消关注" : "未关注该主播");
        });
        on("live/fans/list", FULL, q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Account a : st.accounts.values()) {
                // Accounts that follow the given id. lastlogtime is filled with the account's
                // creation time.
                if (a.follows.contains(q.q("flowUserId"))) {
                    rows.add(m("id", a.flowUserId, "nickname", a.nickname, "lastlogtime", time(a.createdAt), "sex", a.sex,
                            "city", "", "emceelevel", "0", "level", String.valueOf(Store.level(a.costTotal)), "age", "",
                            "avatar", a.avatar, "snap", a.avatar, "isTripartite", 0));
                }
            }
            return fansBean(rows, q);
        });
        on("live/follow/list", FULL, q -> {
            Account a = st.byFlowId(q.q("flowUserId"));
            List<Map<String, Object>> rows = new ArrayList<>();
            // An unknown user gives an empty list, and followed ids that have no room are skipped.
            for (String id : a == null ? Collections.<String>emptySet() : a.follows) {
                Room r = st.roomOfAnchor(id);
                if (r != null) {
                    rows.add(m("id", r.anchorId, "nickname", r.nickname, "lastlogtime", time(r.startedAt), "sex", r.sex,
                            "city", r.city, "emceelevel", String.valueOf(r.level), "level", String.valueOf(r.level), "age", "22",
                            "avatar", avatar(r), "snap", avatar(r), "isTripartite", r.tripartite ? 1 : 0, "hasfollow", true));
                }
            }
            return fansBean(rows, q);
        });
        H ranking = q -> {
            // Types are steps of 100. Periods cycle through today, yesterday, this week and last
            // week, so 100 gives period 0, 400 gives period 3 and 600 gives period 1. Types up to
            // 400 rank anchors by coins received, and higher types rank senders by coins given.
            int type = q.qi("type", 100), period = (type / 100 - 1) % 4;
            boolean anchors = type <= 400;
            List<Map<String, Object>> rows = new ArrayList<>();
            long total = 0;
            long[] w = window(period);
            for (Object[] e : sums(anchors ? "to" : "from", null, null, w[0], w[1])) {
                Room r = anchors ? st.roomOfAnchor((String) e[0]) : null;
                Account a = anchors ? null : st.byFlowId((String) e[0]);
                // Ids that are not anchors with rooms (or, for senders, not accounts) are dropped,
                // and only the rows kept add to sum_coin.
                if (r == null && a == null) continue;
                total += (Long) e[1];
                rows.add(m("user_id", e[0], "nickname", r != null ? r.nickname : a.nickname, "sex", r != null ? r.sex : a.sex,
                        "coin", String.valueOf(e[1]), "avatar", r != null ? avatar(r) : a.avatar, "peerage_id", "0",
                        "levelid", String.valueOf(r != null ? r.level : Store.level(a.costTotal)),
                        "isTripartite", r != null && r.tripartite ? 1 : 0));
            }
            // sum_coin and row_count cover every ranked row, while list holds only the requested
            // page.
            return inner(m("sum_coin", String.valueOf(total), "row_count", String.valueOf(rows.size()), "page_index", q.q("page"),
                    "page_size", q.q("size"), "list", page(rows, q.qi("page", 1), q.qi("size", 50))));
        };
        on("live/ranking/list", FULL, ranking);
        on("live/contribute/list", FULL, q -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            // Senders to one anchor since today's midnight, ranked by coins. The page size is
            // fixed at 20.
            for (Object[] e : sums("from", "to", q.q("flowUserId"), window(0)[0], Long.MAX_VALUE)) {
                Account a = st.byFlowId((String) e[0]);
                if (a == null) continue;
                String lv = String.valueOf(Store.level(a.costTotal));
                rows.add(m("uid", a.flowUserId, "coin", String.valueOf(e[1]), "userid", a.flowUserId, "username", a.nickname,
                        "avatar", a.avatar, "sex", a.sex, "levelid", lv, "peerage_id", "0", "nickname", a.nickname, "isTripartite", 0));
            }
            return inner(m("list", page(rows, q.qi("page", 1), 20)));
        });
        on("live/gift/list", FULL, q -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Gift g : st.gifts.values()) {
                list.add(m("id", g.id, "gifticon", BASE_URL + "img/gift" + g.id + ".png", "needcoin", String.valueOf(g.coin),
                        "giftname", g.name, "isred", g.isred, "rednum", "0", "toy_bind", "0", "giftswf", g.swf, "enable", "1"));
            }
            return inner(list);
        });
        on("consume/send_gift", FULL, q -> {
            JsonObject o = body(q);
            // The sender named in the body must be the caller. The recipient is found by anchor
            // id, and the gift goes out with platform = false.
            if (!q.me.flowUserId.equals(s(o, "flowUserId"))) throw new Fail("10001", "参数错误");
            return gift(q.me, s(o, "giftId"), s(o, "giftCount"), anchorRoom(s(o, "toUserId")), false);
        });
        on("gift/send", FULL, q -> {
            JsonObject o = body(q);
            Room r = room(s(o, "roomId"));
            // The room must exist, and toUserId must be that room's anchor. This path sends
            // platform = true.
            if (!r.anchorId.equals(s(o, "toUserId"))) throw new Fail("10001", "参数错误");
            return gift(q.me, s(o, "giftId"), s(o, "giftCount"), r, true);
        });
        on("live/send/name/card", FULL, q -> {
            JsonObject o = body(q);
            srv.sockets.nameCard(q.me, room(s(o, "roomId")), s(o, "toThirdUserId"));
            return "";
        });
        on("live/this/flow", FULL, q -> {
            Room r = st.rooms.get(q.q("roomId"));
            // Here the codes are numbers and roomInfo sits one level deeper, under data.data. A
            // missing room still gets HTTP 200, with 10010 inside the encrypted text.
            Object res = r == null ? m("code", 10010, "msg", "房间不存在", "data", null)
                    : m("code", 0, "msg", "success", "data", m("data", roomInfo(r, q.me)));
            // Encrypted with ECB under the caller's uuidKey and sent as plain text outside the
            // envelope.
            return StandInServer.text(200, "text/plain; charset=UTF-8", StandInServer.ecb(true, GSON.toJson(res), q.me.uuidKey));
        });
        on("OpenAPI/v1/private/getPrivateLimit", OPEN, q -> {
            String bearer = q.h("Authorization");
            // This route is OPEN and does its own auth: it strips "Bearer " and looks the account
            // up by JWT.
            Account a = st.byJwt(bearer.startsWith("Bearer ") ? bearer.substring(7) : "");
            // An unknown or expired JWT gets a real HTTP 401 with an unencrypted envelope.
            if (a == null || a.jwtExpiry < System.currentTimeMillis()) {
                return StandInServer.text(401, "application/json", GSON.toJson(env("401", "Unauthorized", null)));
            }
            String token = q.q("token");
            // The token query must equal the account's flowToken. A mismatch answers 2011 in an
            // unencrypted envelope.
            if (!token.equals(a.flowToken)) return StandInServer.json(env("2011", EXPIRED, null));
            Room r = st.rooms.get(q.q("uid"));
            Object res = r == null ? env("10010", "房间不存在", null) : env("0", "success", roomInfo(r, a));
            // uid names the room. The answer is encrypted with CBC under that same flow token.
            return StandInServer.text(200, "text/plain; charset=UTF-8", StandInServer.cbc(GSON.toJson(res), token));
        });
        on("live/password/private/room", FULL, q -> privateRoom(q, "1"));
        on("live/ticket/private/room", FULL, q -> privateRoom(q, "2"));
        on("live/level/private/room", FULL, q -> privateRoom(q, "3"));
        on("live/time/private/room", FULL, q -> privateRoom(q, "4"));
        // One handler serves both paths: a path ending in kickuser kicks the user, and any other
        // path mutes them.
        H manage = q -> {
            JsonObject o = body(q);
            srv.sockets.platformManage(q.me, room(s(o, "roomId")), s(o, "userId"), q.url.encodedPath().endsWith("kickuser"));
            return "";
        };
        on("roompermission/kickuser", FULL, manage);
        on("roompermission/bannedusersendmsg", FULL, manage);
    }

    private static String fansBean(List<Map<String, Object>> rows, Req q) {
        int size = q.qi("size", 20);
        // The same paging fields as live/anchor/search, wrapped as an inner envelope string.
        return inner(m("list", page(rows, q.qi("page", 1), size), "total_cnt", String.valueOf(rows.size()), "page", q.q("page"),
                "size", String.valueOf(size), "page_cnt", String.valueOf((rows.size() + size - 1) / Math.max(size, 1))));
    }

    private Object gift(Account me, String giftId, String count, Room r, boolean platform) {
        Gift g = st.gifts.get(giftId);
        // An empty count is replaced by "x", which num refuses with 10001. A fractional count is
        // truncated, so "2.7" becomes 2.
        int n = (int) num(count.isEmpty() ? "x" : count);
        if (g == null || n <= 0) throw new Fail("10001", "礼物不存在");
        if (!r.live) throw new Fail("10010", "主播已下播");
        // The Store is updated before the broadcast, so the weekly total that is passed on,
        // counted since Monday 00:00, already includes this gift.
        st.sendGift(me, g, n, r);
        srv.sockets.gift(me, g, n, r, received(r.anchorId, window(2)[0]), platform);
        // The caller's level, balance and experience still needed, all read after sendGift.
        return m("userLevel", String.valueOf(Store.level(me.costTotal)), "userBalance", String.valueOf(me.coin),
                "levelUpNeedExp", String.valueOf(Store.needExp(me.costTotal)));
    }

    /** The paid-room unlock: data is the inner envelope, AES/CBC under the flow token the app sent. */
    private Object privateRoom(Req q, String kind) {
        String token = q.q("flowToken");
        // The flow token must be the caller's own and exactly 32 characters long. This Fail
        // becomes a plain envelope; every later outcome is encrypted.
        if (!token.equals(q.me.flowToken) || token.length() != 32) throw new Fail("2011", EXPIRED);
        Room r = st.rooms.get(q.q("privateRoomId"));
        Object res;
        long now = System.currentTimeMillis();
        // The checks run in order: the room exists, is live and belongs to the named anchor; its
        // ptid matches the route's kind; the password is right; and the caller's level is high
        // enough.
        if (r == null || !r.live || !r.anchorId.equals(q.q("anchorId"))) {
            res = env("10010", "房间不存在或主播已下播", null);
        } else if (!kind.equals(r.ptid)) {
            res = env("10011", "房间收费方式已变更", null);
        } else if ("1".equals(kind) && !r.password.equals(q.q("prerequisite"))) {
            res = env("10012", "房间密码错误", null);
        } else if ("3".equals(kind) && Store.level(q.me.costTotal) < r.level) {
            res = env("10013", "等级不足，需要达到" + r.level + "级才能进入", null);
        } else {
            // Timed rooms charge on every call, ticket rooms charge only when not yet unlocked,
            // and password and level rooms never charge.
            if ("4".equals(kind) || ("2".equals(kind) && !unlocked(q.me, r))) {
                st.payRoom(q.me, r, "4".equals(kind) ? "计时" : "门票");
            }
            Long until = q.me.unlocked.get(r.id);
            // A timed unlock adds one minute to the later of now and the current expiry: an expiry
            // 30 s away becomes now + 90 s. Every other kind unlocks with no end.
            q.me.unlocked.put(r.id, "4".equals(kind) ? Math.max(now, until == null ? 0 : until) + 60_000L : Long.MAX_VALUE);
            res = env("0", "success", m("ticket", String.valueOf(r.price), "stream", stream(r, true)));
        }
        // The cipher text is returned as data, so handle wraps it in an outer "0" envelope even
        // when the unlock was refused inside it.
        return StandInServer.cbc(GSON.toJson(res), token);
    }

    private void routesPay() {
        on("pay/passage/dynamic/list", FULL, q -> channels());
        on("pay/recharge/create", FULL, q -> {
            JsonObject o = body(q);
            String type = s(o, "agentChargeType"), code = s(o, "payPlatformCode"), amount = s(o, "amount");
            for (Map<String, Object> ch : channels()) {
                for (Object p : (List<?>) ch.get("payPassageList")) {
                    Map<?, ?> pass = (Map<?, ?>) p;
                    // An order needs a passage that matches both the agent type and the platform
                    // code.
                    if (type.equals(pass.get("agentType")) && code.equals(pass.get("platformCode"))) {
                        // The amount must equal one of the listed strings exactly, so "100" is
                        // accepted and "100.00" is not.
                        if (!((List<?>) pass.get("amountList")).contains(amount)) throw new Fail("10020", "充值金额不正确");
                        String id = "R" + System.currentTimeMillis() + st.id();
                        // no payment service stands behind the stand-in: an order stays unpaid ("0")
                        st.orders.add(m("orderId", id, "userId", q.me.userId, "status", "0", "agentChargeType", type,
                                "payPlatformCode", code, "coinAmount", amount, "createdAt", time(System.currentTimeMillis())));
                        // The client opens this page, which shows the order's status, as rendered
                        // by page.
                        return BASE_URL + "pay/page?orderId=" + id;
                    }
                }
            }
            throw new Fail("10021", "支付通道不可用");
        });
        // The caller's orders, newest first, as mine returns them.
        on("pay/recharge/order/list", FULL, q -> m("content", page(mine(st.orders, q.me), q.qi("page", 1), q.qi("size", 20))));
        on("pay/proxy/user/list", FULL, q -> {
            List<Map<String, Object>> list = new ArrayList<>();
            String[] names = {"小雅", "阿文"};
            // Two fixed agents with ids 9001 and 9002. The first is flagged offline with "0".
            for (int i = 0; i < names.length; i++) {
                list.add(m("phone", "", "nickname", "充值代理" + names[i], "qq", "", "wechat", "", "onLineFlag", i == 0 ? "0" : "1",
                        "coinAmount", "100", "customerUrl", BASE_URL + "web/proxy?agent=" + (i + 1), "loginName", "agent" + (i + 1),
                        "proxyUserId", String.valueOf(9001 + i)));
            }
            return m("data", page(list, q.qi("page", 1), q.qi("size", 20)));
        });
        on("pay/chips/coin", FULL, q -> {
            double from = num(s(body(q), "fromAmount"));
            if (from <= 0) throw new Fail("10001", "兑换金额不正确");
            if (from > q.me.gameMoney) throw new Fail("12005", "钱包余额不足");
            // Rounded to whole coins: 10.5 chips at a rate of 10 give 105 coins.
            long coins = Math.round(from * st.chipsToCoinRate);
            q.me.gameMoney -= from;
            q.me.coin += coins;
            String now = time(System.currentTimeMillis());
            st.exchanges.add(m("createdAt", now, "fromAmount", String.valueOf(from), "id", st.id(), "rate", String.valueOf(st.chipsToCoinRate),
                    "toAmount", String.valueOf(coins), "type", "1", "updatedAt", now, "userId", q.me.userId));
            return m("chipsAmount", String.valueOf(q.me.gameMoney), "coinAmount", String.valueOf(q.me.coin));
        });
        on("pay/transfer/order/list", FULL, q -> m("content", page(mine(st.exchanges, q.me), q.qi("page", 1), q.qi("size", 20))));
        on("pay/withdraw/create", FULL, q -> {
            // The amount is parsed first, so a bad number fails with 10001 before the phone and
            // card checks.
            double amount = num(s(body(q), "amount"));
            if (q.me.phone.isEmpty()) throw new Fail("10030", "请先绑定手机号");
            if (q.me.bankCard == null) throw new Fail("10031", "请先绑定银行卡");
            if (amount < 1000) throw new Fail("10032", "提现金额需大于1000");
            // A 5% fee comes on top of the amount: withdrawing 1000 needs 1050 in gameMoney, and
            // 1050 is deducted.
            if (amount * 1.05 > q.me.gameMoney) throw new Fail("10033", "提现金额+手续费大于您的可提余额");
            q.me.gameMoney -= amount * 1.05;
            String now = time(System.currentTimeMillis());
            Map<String, Object> card = q.me.bankCard;
            // The record starts with status "100" and copies the card's details at the time of the
            // request.
            st.withdrawals.add(m("id", st.id(), "userId", q.me.userId, "status", "100", "amount", String.valueOf(amount),
                    "ip", q.h("X-real-IP"), "bankName", card.get("bankName"), "coinCount", String.valueOf(amount * 1.05),
                    "bankCardNumber", card.get("bankCardNumber"), "bankCardRealName", card.get("cardRealName"),
                    "createdAt", now, "updatedAt", now));
            return "";
        });
        on("pay/withdraw/order/list", FULL, q -> springPage(mine(st.withdrawals, q.me), q.qi("page", 1), q.qi("size", 20)));
    }

    private static List<Map<String, Object>> mine(List<Map<String, Object>> log, Account me) {
        List<Map<String, Object>> rows = new ArrayList<>();
        // Each match is inserted at the front, so the result is newest first, given that the logs
        // are appended in time order.
        for (Map<String, Object> r : log) if (me.userId.equals(r.get("userId"))) rows.add(0, r);
        return rows;
    }

    private static List<Map<String, Object>> channels() {
        List<Map<String, Object>> list = new ArrayList<>();
        // Four fixed channels, each with one passage. The passage id, merchantCode and
        // platformCode all share the seed's fourth value.
        String[][] seed = {{"1", "支付宝", "33", "ALI01", "支付宝固码"}, {"1", "微信", "4", "WX01", "微信固码"},
                {"2", "银行卡", "38", "BANK01", "银行卡转账"}, {"4", "人工充值", "0", "AGENT", "代理充值"}};
        for (String[] s : seed) {
            List<String> amounts = java.util.Arrays.asList("100", "200", "500", "1000", "2000", "5000");
            // The tips text is built from the first and last amounts: "单笔100-5000元".
            list.add(m("isCheck", false, "passageType", Integer.parseInt(s[0]), "passageTypeName", s[1],
                    "payPassageList", Collections.singletonList(m("isCheck", false, "agentType", s[2], "amountListSize", "6",
                            "createdAt", "", "id", s[3], "merchantCode", s[3], "name", s[4], "orderId", "", "passageType", s[0],
                            "status", "1", "tips", "单笔" + amounts.get(0) + "-" + amounts.get(5) + "元", "updatedAt", "",
                            "amountList", amounts, "platformCode", s[3]))));
        }
        return list;
    }

    private void routesGame() {
        on("game/odds/list", OPEN, q -> srv.game.odds(q.q("gameId")));
        on("game/fast3/create/order", FULL, q -> srv.game.order(q.me, GameHall.FAST3, bets(q)));
        on("game/niu/create/order", FULL, q -> srv.game.order(q.me, GameHall.NIU, bets(q)));
        on("game/fast3/result/list", FULL, q -> srv.game.resultLog(GameHall.FAST3, q.qi("page", 1), q.qi("size", 20)));
        on("game/niu/result/list", FULL, q -> srv.game.resultLog(GameHall.NIU, q.qi("page", 1), q.qi("size", 20)));
        on("game/fast3/order/list", FULL, q -> srv.game.orderLog(q.me, GameHall.FAST3, q.qi("page", 1), q.qi("size", 20)));
        on("game/niu/order/list", FULL, q -> srv.game.orderLog(q.me, GameHall.NIU, q.qi("page", 1), q.qi("size", 20)));
        on("ob/game/cp/enter", FULL, q -> {
            // The body must decrypt under the caller's uuidKey, and productType is required.
            JsonObject o = body(q, q.me.uuidKey);
            // an empty gameId opens the lobby of the product type (GameCenterFragment sends "" for most tabs)
            return BASE_URL + "game/page?gameId=" + s(o, "gameId") + "&productType=" + need(o, "productType");
        });
        on("ob/game/cp/up/points", FULL, q -> {
            body(q, q.me.uuidKey);
            // Moves the caller's whole gameMoney into obMoney, so the reply is always 0.
            q.me.obMoney += q.me.gameMoney;
            q.me.gameMoney = 0;
            return q.me.gameMoney;
        });
        H down = q -> {
            // Moves obMoney back into gameMoney and replies with the new gameMoney.
            q.me.gameMoney += q.me.obMoney;
            q.me.obMoney = 0;
            return q.me.gameMoney;
        };
        on("ob/game/cp/down/points", FULL, q -> {
            body(q, q.me.uuidKey);
            return down.run(q);
        });
        // The "all" path runs the same move without reading the body.
        on("ob/game/all/down/points", FULL, down);
    }

    private static JsonArray bets(Req q) {
        // Bets are the raw body read as JSON, with no decryption. An empty body or an empty array
        // is refused with 10001.
        JsonElement e = JsonParser.parseString(q.body.isEmpty() ? "[]" : q.body);
        if (!e.isJsonArray() || e.getAsJsonArray().size() == 0) throw new Fail("10001", "请选择投注内容");
        return e.getAsJsonArray();
    }

    private void routesOp() {
        for (String p : new String[]{"statistics/install", "statistics/register", "statistics/active", "statistics/incident",
                "matchingData/reported", "err/addErrMsg"}) {
            on(p, OPEN, q -> {
                // The row's type is the request path without its leading slash, and each body
                // field is flattened into it: primitives as strings, objects and arrays as JSON
                // text.
                Map<String, Object> row = m("type", q.url.encodedPath().substring(1), "time", time(System.currentTimeMillis()));
                for (Map.Entry<String, JsonElement> e : body(q).entrySet()) {
                    row.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                }
                st.reports.add(row);
                return "";
            });
        }
        on("matchingData/getData", OPEN, q -> {
            JsonObject o = body(q);
            String key = null;
            for (Map<String, Object> r : st.reports) {
                // The key is remembered per device through rows in st.reports, and the last
                // matching row wins.
                if ("matchingData/getData".equals(r.get("type")) && s(o, "equipmentNumber").equals(r.get("device"))) key = (String) r.get("secretKey");
            }
            if (key == null) {
                // The first request from a device gets a new 24-character key, which is stored so
                // that later calls return the same key.
                key = StandInServer.rnd(24);
                st.reports.add(m("type", "matchingData/getData", "device", s(o, "equipmentNumber"), "secretKey", key));
            }
            // no click was reported for this device, so no channel or inviter matches it
            return GSON.toJson(m("channelCode", "", "inviteCoder", "", "secretKey", key));
        });
        // Echoes the X-real-IP header, or HOST when the header is absent.
        on("api/ips", OPEN, q -> StandInServer.text(200, "text/plain; charset=UTF-8", q.raw.getHeader("X-real-IP") == null
                ? StandInServer.HOST : q.raw.getHeader("X-real-IP")));
    }

    // ---- images and pages ----

    private MockResponse image(String path) {
        byte[] up;
        synchronized (st) {
            up = uploads.get(path);
        }
        if (up != null) return StandInServer.bytes("image/png", up);
        // The OR with 0x808080 puts every colour channel between 0x80 and 0xFF, so the
        // placeholders are light. The same path always gives the same colour.
        int rgb = 0x808080 | (path.hashCode() & 0x7F7F7F);
        return StandInServer.bytes("image/png", StandInServer.png(96, 96, rgb, null));
    }

    /** The update package of the offered version: a zip (as an apk is) naming the version, with a body to download. */
    private byte[] apk() throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out)) {
            // Entries are stored without compression.
            zip.setLevel(0);
            zip.putNextEntry(new java.util.zip.ZipEntry("assets/version.txt"));
            synchronized (st) {
                zip.write(st.appVersion.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
            zip.putNextEntry(new java.util.zip.ZipEntry("classes.dex"));
            byte[] body = new byte[64 * 1024];
            // A fixed seed makes every download of one version byte-for-byte the same.
            new java.util.Random(7).nextBytes(body);
            zip.write(body);
        }
        return out.toByteArray();
    }

    /**
     * A one-line HTML page titled with the path. pay/page shows the order's amount and status, and
     * an unknown orderId leaves the path as the text.
     */
    private MockResponse page(Req q, String path) {
        String text = path;
        if (path.equals("pay/page")) {
            synchronized (st) {
                for (Map<String, Object> o : st.orders) {
                    if (o.get("orderId").equals(q.q("orderId"))) {
                        text = "订单 " + o.get("orderId") + "，金额 " + o.get("coinAmount") + "：" + ("1".equals(o.get("status")) ? "已支付" : "等待支付");
                    }
                }
            }
        } else if (path.equals("game/page")) {
            text = "游戏 " + q.q("gameId") + "（类型 " + q.q("productType") + "）";
        }
        return StandInServer.text(200, "text/html; charset=UTF-8", "<html><head><meta charset=\"utf-8\"><title>" + path
                + "</title></head><body><h3>" + text + "</h3></body></html>");
    }
}
