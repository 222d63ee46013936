/*
 * Stand-in for the app's own backend server (which cannot be had here): the state it keeps in memory.
 * Accounts, sessions, SMS codes, captchas, anchors and their rooms, gifts, follows, balances and the
 * logs that the answers are computed from. Fields are public so that tests in the same JVM can read them.
 */
package backend;

import static backend.StandInServer.m;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Store {
    public static final long JWT_TTL = 24 * 3600 * 1000L, SMS_TTL = 5 * 60 * 1000L;
    public static final int MAX_LEVEL = 30;

    public static final class Account {
        public String userId, flowUserId, showId, nickname, avatar, phone = "", areaCode = "", password = "";
        public String sex = "0", signature = "", deviceNo = "", visitorUuid = "", inviteCode = "", channelCode = "";
        public String token, jwt, flowToken, uuidKey;
        public long jwtExpiry, createdAt = System.currentTimeMillis();
        /** The JWTs that refreshes replaced: each, as a signed one is, good until its own expiry. */
        final Map<String, Long> earlierJwts = new HashMap<>();
        public boolean visitor;
        /** Wallet / game gold: recharges, bets, exchanges and withdrawals change it. */
        public double gameMoney;
        /** Game gold moved into the third-party games (ob/game/cp/up/points). */
        public double obMoney;
        /** Coins, spent on gifts and paid rooms; costTotal is the experience that gives the level. */
        public long coin, costTotal;
        public Map<String, Object> bankCard;
        public final Set<String> follows = new LinkedHashSet<>();
        /** Paid rooms this account may watch: room id to the time the access ends. */
        public final Map<String, Long> unlocked = new HashMap<>();
        public int visitorReports;
    }

    public static final class Room {
        public String id, anchorId, nickname, sex, city, province, sign;
        /** 0 free, 1 password, 2 ticket, 3 level, 4 timed. */
        public String ptid = "0", password = "";
        /** Ticket price, or coins per minute in a timed room. */
        public long price;
        /** The anchor's level; in a level room the level that a viewer needs. */
        public int level;
        public boolean live, tripartite;
        public double lat, lon;
        public int baseOnline;
        public long startedAt;
        public final Set<String> admins = new HashSet<>(), kicked = new HashSet<>(), muted = new HashSet<>();
    }

    public static final class Gift {
        public String id, name, isred, swf;
        public long coin;
    }

    public final Map<String, Account> accounts = new LinkedHashMap<>();
    public final Map<String, Account> sessions = new HashMap<>();
    public final Map<String, Room> rooms = new LinkedHashMap<>();
    public final Map<String, Gift> gifts = new LinkedHashMap<>();
    public final Map<String, String> captchas = new HashMap<>();
    public final Map<String, String[]> smsCodes = new HashMap<>();
    public final Map<String, String> lastSms = new HashMap<>();
    public String lastCaptcha;
    /** Logs the lists are computed from: gifts given, recharge orders, exchanges, withdrawals, reports. */
    public final List<Map<String, Object>> giftLog = new ArrayList<>(), orders = new ArrayList<>(),
            exchanges = new ArrayList<>(), withdrawals = new ArrayList<>(), reports = new ArrayList<>();
    /** The version that common/app/version offers (the start's -Dversion, else the app's own); a newer one asks the app to update. */
    public String appVersion = System.getProperty("version", "2.1.7"), forceUpdate = "0";
    public double chipsToCoinRate = 1.0;
    private int nextUser = 1, nextId = 1;

    Store() {
        // id|nickname|sex|ptid|password, price or level|tripartite|live|city|province|lat|lon|level|online
        String[] seed = {
                "2001|小糖果|0|0||0|1|广州|广东|23.13|113.26|12|860",
                "2002|月亮姐姐|0|0||1|1|成都|四川|30.57|104.07|9|1250",
                "2003|阿杰|1|0||0|1|北京|北京|39.90|116.40|6|420",
                "2004|夜色|0|1|8866|0|1|上海|上海|31.23|121.47|15|310",
                "2005|小鹿|0|2|50|0|1|深圳|广东|22.54|114.06|11|520",
                "2006|安娜|0|3|5|0|1|杭州|浙江|30.27|120.15|5|230",
                "2007|甜心|0|4|10|0|1|武汉|湖北|30.59|114.31|8|190",
                "2008|琪琪|0|0||1|1|重庆|重庆|29.56|106.55|7|670",
                "2009|晚安|0|0||0|0|西安|陕西|34.34|108.94|10|0",
                "2010|若兮|0|2|30|1|1|南京|江苏|32.06|118.80|13|380",
                "2011|测试房|1|0||0|1|长沙|湖南|28.23|112.94|1|10",
                "2012|新人小美|0|0||0|1|厦门|福建|24.48|118.09|2|150"};
        long now = System.currentTimeMillis();
        int i = 0;
        for (String line : seed) {
            String[] f = line.split("\\|", -1);
            Room r = new Room();
            r.id = f[0];
            r.anchorId = String.valueOf(1001 + i);
            r.nickname = f[1];
            r.sex = f[2];
            r.ptid = f[3];
            if ("1".equals(r.ptid)) r.password = f[4];
            if ("2".equals(r.ptid) || "4".equals(r.ptid)) r.price = Long.parseLong(f[4]);
            r.tripartite = "1".equals(f[5]);
            r.live = "1".equals(f[6]);
            r.city = f[7];
            r.province = f[8];
            r.lat = Double.parseDouble(f[9]);
            r.lon = Double.parseDouble(f[10]);
            r.level = "3".equals(r.ptid) ? Integer.parseInt(f[4]) : Integer.parseInt(f[11]);
            r.baseOnline = Integer.parseInt(f[12]);
            r.startedAt = now - (12 - i) * 600_000L;
            r.sign = "欢迎来到" + r.nickname + "的直播间";
            rooms.put(r.id, r);
            i++;
        }
        String[] giftSeed = {"1|玫瑰|1|0", "2|么么哒|5|0", "3|棒棒糖|10|0", "4|爱心|20|0", "5|香槟|66|0",
                "6|跑车|520|7", "7|游艇|1314|7", "8|城堡|5200|7"};
        for (String line : giftSeed) {
            String[] f = line.split("\\|");
            Gift g = new Gift();
            g.id = f[0];
            g.name = f[1];
            g.coin = Long.parseLong(f[2]);
            g.isred = f[3];
            g.swf = "img/gift" + g.id + ".svga";
            gifts.put(g.id, g);
        }
        // three earlier viewers, whose gifts the rankings and contribution lists start from
        String[] fans = {"大哥|2001|8|10", "土豪|2002|6|25", "路人甲|2005|3|40"};
        for (String line : fans) {
            String[] f = line.split("\\|");
            Account a = newAccount(false);
            a.nickname = f[0];
            a.coin = 100000;
            Room r = rooms.get(f[1]);
            a.follows.add(r.anchorId);
            sendGift(a, gifts.get(f[2]), Integer.parseInt(f[3]), r);
        }
    }

    synchronized String id() {
        return String.valueOf(nextId++);
    }

    Account newAccount(boolean visitor) {
        Account a = new Account();
        int n = nextUser++;
        a.userId = String.valueOf(100000 + n);
        a.flowUserId = String.valueOf(300000 + n);
        a.showId = String.valueOf(800000 + n);
        a.visitor = visitor;
        a.nickname = (visitor ? "游客" : "用户") + a.showId;
        a.avatar = StandInServer.BASE_URL + "img/u" + a.userId + ".png";
        a.visitorUuid = visitor ? StandInServer.rnd(32) : "";
        accounts.put(a.userId, a);
        return a;
    }

    /** A new login: a new access token (the old one stops working), JWT, flow token and uuid key. */
    Account login(Account a) {
        if (a.token != null) sessions.remove(a.token);
        a.token = StandInServer.rnd(32);
        a.uuidKey = StandInServer.rnd(16);
        sessions.put(a.token, a);
        return refresh(a);
    }

    Account refresh(Account a) {
        if (a.jwt != null) a.earlierJwts.put(a.jwt, a.jwtExpiry);
        a.jwt = "jwt." + StandInServer.rnd(40);
        a.flowToken = StandInServer.rnd(32);
        a.jwtExpiry = System.currentTimeMillis() + JWT_TTL;
        return a;
    }

    boolean jwtLive(Account a, String jwt) {
        Long until = jwt.equals(a.jwt) ? (Long) a.jwtExpiry : a.earlierJwts.get(jwt);
        return until != null && until >= System.currentTimeMillis();
    }

    public Account byToken(String token) {
        return token == null ? null : sessions.get(token);
    }

    public Account byPhone(String phone) {
        for (Account a : accounts.values()) if (!phone.isEmpty() && phone.equals(a.phone)) return a;
        return null;
    }

    public Account byFlowId(String flowUserId) {
        for (Account a : accounts.values()) if (a.flowUserId.equals(flowUserId)) return a;
        return null;
    }

    Account byJwt(String jwt) {
        for (Account a : sessions.values()) if (a.jwt.equals(jwt)) return a;
        return null;
    }

    public Room roomOfAnchor(String anchorId) {
        for (Room r : rooms.values()) if (r.anchorId.equals(anchorId)) return r;
        return null;
    }

    /** The SMS code the stand-in "sent" last to this phone (it prints each one too). */
    public String lastSmsCode(String phone) {
        return lastSms.get(phone);
    }

    String issueSms(String phone, String type) {
        String code = StandInServer.digits(6);
        smsCodes.put(phone + "|" + type, new String[]{code, String.valueOf(System.currentTimeMillis() + SMS_TTL)});
        lastSms.put(phone, code);
        System.out.println("[stand-in] SMS to " + phone + " (type " + type + "): " + code);
        return code;
    }

    /** Each code works once and for five minutes, for the purpose it was asked for. */
    void checkSms(String phone, String type, String code) {
        String[] held = smsCodes.get(phone + "|" + type);
        if (held == null || Long.parseLong(held[1]) < System.currentTimeMillis() || !held[0].equals(code)) {
            throw new Api.Fail("10005", "短信验证码错误或已过期");
        }
        smsCodes.remove(phone + "|" + type);
    }

    static long levelExp(int level) {
        return 100L * (level - 1) * (level - 1);
    }

    public static int level(long exp) {
        int l = 1;
        while (l < MAX_LEVEL && levelExp(l + 1) <= exp) l++;
        return l;
    }

    static long needExp(long exp) {
        int l = level(exp);
        return l >= MAX_LEVEL ? 0 : levelExp(l + 1) - exp;
    }

    /** Coins leave the giver and count for the anchor's rankings; "12003" when they do not reach. */
    Map<String, Object> sendGift(Account from, Gift g, int count, Room room) {
        long cost = g.coin * count;
        if (from.coin < cost) throw new Api.Fail("12003", "你的余额不足！");
        from.coin -= cost;
        from.costTotal += cost;
        Map<String, Object> row = m("from", from.flowUserId, "to", room.anchorId, "roomId", room.id, "giftId", g.id,
                "giftName", g.name, "count", count, "coin", cost, "time", System.currentTimeMillis());
        giftLog.add(row);
        return row;
    }

    /** Pays a paid room's price ("门票" a ticket, "计时" a minute), logged as a gift to its anchor. */
    void payRoom(Account a, Room r, String name) {
        Gift ticket = new Gift();
        ticket.id = "0";
        ticket.name = name;
        ticket.coin = r.price;
        sendGift(a, ticket, 1, r);
    }
}
