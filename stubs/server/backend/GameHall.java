/*
 * Stand-in for the app's own backend server (which cannot be had here): the two in-room games and the
 * game websocket (wss://127.0.0.1:18443/ws, frames keyed by "methodName"). Fast3 (100) rolls three dice,
 * NiuNiu (200) deals five cards to blue and red; each round lasts until the next full minute, bets close
 * 5 s before, and the draw settles the bets against the odds that game/odds/list gives.
 */
package backend;

import static backend.StandInServer.GSON;
import static backend.StandInServer.m;
import static backend.StandInServer.time;

import backend.Store.Account;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public final class GameHall {
    public static final String FAST3 = "100", NIU = "200";
    private static final String[] PREFIX = {"GAME_FAST3_", "GAME_NIU_NIU_"};
    private static final int HISTORY = 200;

    /** The open round of a game: bets go into it until 5 s before it ends. */
    static final class Round {
        long period, endsAt;
    }

    final class Conn extends WebSocketListener {
        WebSocket ws;
        Account me;
        String game;

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            ws = webSocket;
            conns.add(this);
            send("CONNECTED", null);
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            try {
                JsonObject o = JsonParser.parseString(text).getAsJsonObject();
                if (o.has("methodName")) {
                    synchronized (st) {
                        command(this, Api.s(o, "methodName"), Api.s(o, "accessToken"));
                    }
                }
            } catch (RuntimeException e) {
                // frames that are not JSON objects (or pings) carry no command
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            conns.remove(this);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            conns.remove(this);
        }

        void send(String method, Object data) {
            Map<String, Object> frame = m("methodName", method);
            if (data != null) frame.put("data", data);
            ws.send(GSON.toJson(frame));
        }
    }

    private final List<Conn> conns = new CopyOnWriteArrayList<>();
    private final Map<String, Round> rounds = new HashMap<>();
    /** Draws per game, newest first. */
    public final Map<String, List<Map<String, Object>>> results = new HashMap<>();
    /** Every bet, oldest first; status 100 open, 200 won, 300 lost. */
    public final List<Map<String, Object>> bets = new ArrayList<>();
    private final Map<String, List<Map<String, Object>>> odds = new LinkedHashMap<>();
    private final Store st;
    private ScheduledExecutorService clock;

    GameHall(StandInServer srv) {
        this.st = srv.store;
        List<Map<String, Object>> big = new ArrayList<>(), sum = new ArrayList<>(), win = new ArrayList<>();
        String[] bs = {"大", "小", "单", "双"};
        for (int i = 0; i < 4; i++) big.add(option(FAST3, "100", "大小单双", String.valueOf(i + 1), bs[i], 1.95));
        for (int s = 3; s <= 18; s++) {
            int ways = 0;
            for (int a = 1; a <= 6; a++) for (int b = 1; b <= 6; b++) for (int c = 1; c <= 6; c++) if (a + b + c == s) ways++;
            sum.add(option(FAST3, "200", "和值", String.valueOf(s), String.valueOf(s), Math.round(216.0 / ways * 90) / 100.0));
        }
        win.add(option(NIU, "100", "输赢", "1", "蓝方胜", 1.95));
        win.add(option(NIU, "100", "输赢", "2", "红方胜", 1.95));
        odds.put(FAST3, new ArrayList<>(java.util.Arrays.asList(type("1", "100", "大小单双", big), type("2", "200", "和值", sum))));
        odds.put(NIU, new ArrayList<>(Collections.singletonList(type("1", "100", "输赢", win))));
        long minute = System.currentTimeMillis() / 60_000 * 60_000;
        for (String g : odds.keySet()) {
            Round r = new Round();
            // periods are numbered per day, as "yyyyMMdd" and the round's four-digit number
            Date d = new Date(minute);
            r.period = Long.parseLong(new SimpleDateFormat("yyyyMMdd").format(d)) * 10000
                    + Integer.parseInt(new SimpleDateFormat("HH").format(d)) * 60 + Integer.parseInt(new SimpleDateFormat("mm").format(d));
            r.endsAt = minute;
            rounds.put(g, r);
            results.put(g, new ArrayList<>());
            draw(g); // the round before the server started, so that a newest result exists
        }
    }

    private static String gameName(String game) {
        return FAST3.equals(game) ? "一分快三" : "百人牛牛";
    }

    private static Map<String, Object> option(String game, String code, String typeName, String opt, String name, double odds) {
        return m("betOption", opt, "betOptionName", name, "betTypeCode", code, "betTypeName", typeName, "createdAt", "",
                "gameId", game, "gameName", gameName(game), "id", game + code + opt, "odds", String.valueOf(odds), "updatedAt", "",
                "current", 0, "price", "", "money", "", "showMoney", "", "isCheck", false);
    }

    private static Map<String, Object> type(String type, String code, String name, List<Map<String, Object>> options) {
        return m("betType", type, "betTypeCode", code, "betTypeName", name, "optionsList", options);
    }

    void startClock() {
        clock = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "stand-in game clock");
            t.setDaemon(true);
            return t;
        });
        clock.scheduleAtFixedRate(() -> {
            synchronized (st) {
                for (String g : odds.keySet()) {
                    try {
                        if (System.currentTimeMillis() >= rounds.get(g).endsAt) draw(g);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, 1, 1, TimeUnit.SECONDS);
    }

    WebSocketListener socket() {
        return new Conn();
    }

    List<Map<String, Object>> odds(String game) {
        List<Map<String, Object>> list = odds.get(game);
        if (list == null) throw new Api.Fail("10060", "游戏不存在");
        return list;
    }

    private int secondsLeft(String game) {
        return (int) Math.max(0, (rounds.get(game).endsAt - System.currentTimeMillis() + 999) / 1000);
    }

    private Map<String, Object> countdown(String game) {
        int left = secondsLeft(game);
        return m("gameId", game, "type", "1", "period", String.valueOf(rounds.get(game).period), "lastSecond", left, "closeFlag", left <= 5);
    }

    /** Places the bets of one order; "12005" when the game gold does not cover them. */
    Map<String, Object> order(Account me, String game, com.google.gson.JsonArray list) {
        if (secondsLeft(game) <= 5) throw new Api.Fail("12006", "本期已封盘，请等待下一期");
        List<Map<String, Object>> rows = new ArrayList<>();
        double total = 0;
        String now = time(System.currentTimeMillis());
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            double amount = Api.num(Api.s(o, "betAmount"));
            Map<String, Object> opt = null;
            for (Map<String, Object> t : odds(game)) {
                for (Object x : (List<?>) t.get("optionsList")) {
                    Map<?, ?> op = (Map<?, ?>) x;
                    if (op.get("betTypeCode").equals(Api.s(o, "type")) && op.get("betOption").equals(Api.s(o, "betOption"))) {
                        opt = new LinkedHashMap<>(m("odds", op.get("odds"), "typeName", op.get("betTypeName"), "betOptionName", op.get("betOptionName")));
                    }
                }
            }
            if (opt == null) throw new Api.Fail("10061", "投注选项不存在");
            if (amount <= 0 || amount != Math.floor(amount)) throw new Api.Fail("10062", "投注金额不正确");
            total += amount;
            rows.add(m("awardAmount", "0", "betAmount", String.valueOf((long) amount), "betOption", Api.s(o, "betOption"),
                    "betOptionName", opt.get("betOptionName"), "createdAt", now, "gameId", game, "gameName", gameName(game),
                    "id", st.id(), "odds", opt.get("odds"), "period", String.valueOf(rounds.get(game).period), "status", "100",
                    "type", Api.s(o, "type"), "typeName", opt.get("typeName"), "updatedAt", now, "userId", me.userId,
                    "userPhone", me.phone, "orderId", "G" + System.currentTimeMillis() + st.id(), "anchorUserId", Api.s(o, "anchorUserId")));
        }
        if (total > me.gameMoney) throw new Api.Fail("12005", "余额不足，请先充值");
        me.gameMoney -= total;
        bets.addAll(rows);
        List<Object> betList = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        for (Map<String, Object> r : rows) {
            ids.add((String) r.get("orderId"));
            betList.add(m("betAmount", r.get("betAmount"), "gameName", r.get("gameName"), "odds", r.get("odds"), "typeName", r.get("typeName"),
                    "betOptionName", r.get("betOptionName"), "type", r.get("type"), "betOption", r.get("betOption")));
        }
        Object news = m("gameId", game, "nickname", me.nickname, "gameName", gameName(game), "betAmount", String.valueOf((long) total), "betList", betList);
        for (Conn c : conns) {
            if (game.equals(c.game)) c.send(PREFIX[FAST3.equals(game) ? 0 : 1] + "BET_BROADCAST", news);
            if (c.me == me) c.send("GAME_COMMON_USER_ACCOUNT", m("gameMoney", me.gameMoney));
        }
        return m("orderId", String.join(",", ids), "userGameMoney", me.gameMoney);
    }

    /** Ends the open round of a game now: draws it, settles its bets and opens the next one. */
    public void draw(String game) {
        synchronized (st) {
            Round rd = rounds.get(game);
            boolean fast = FAST3.equals(game);
            Map<String, Object> res = fast ? rollDice(rd.period) : dealCards(rd.period);
            Map<String, Map<String, Object>> users = new LinkedHashMap<>();
            double staked = 0, paid = 0;
            int count = 0;
            for (Map<String, Object> b : bets) {
                if (!game.equals(b.get("gameId")) || !String.valueOf(rd.period).equals(b.get("period")) || !"100".equals(b.get("status"))) continue;
                boolean won = fast ? fast3Wins(res, (String) b.get("type"), (String) b.get("betOption"))
                        : ("1".equals(b.get("betOption")) ? res.get("blueFlag") : res.get("redFlag")).equals(true);
                double bet = Double.parseDouble((String) b.get("betAmount"));
                double award = won ? Math.round(bet * Double.parseDouble((String) b.get("odds")) * 100) / 100.0 : 0;
                b.put("status", won ? "200" : "300");
                b.put("awardAmount", String.valueOf(award));
                b.put("updatedAt", time(System.currentTimeMillis()));
                staked += bet;
                paid += award;
                count++;
                Account a = st.accounts.get((String) b.get("userId"));
                a.gameMoney += award;
                Map<String, Object> u = users.get(a.userId);
                if (u == null) users.put(a.userId, u = m("award", 0.0, "orders", new ArrayList<Object>()));
                u.put("award", (Double) u.get("award") + award);
                ((List<Object>) u.get("orders")).add(m("orderId", b.get("orderId"), "status", b.get("status"), "awardAmount", b.get("awardAmount")));
            }
            res.put("betAmount", String.valueOf(staked));
            res.put("awardAmount", String.valueOf(paid));
            res.put("profitAmount", String.valueOf(staked - paid));
            res.put("betCount", String.valueOf(count));
            List<Map<String, Object>> history = results.get(game);
            history.add(0, res);
            if (history.size() > HISTORY) history.remove(HISTORY);

            long next = (System.currentTimeMillis() / 60_000 + 1) * 60_000;
            rd.endsAt = next - System.currentTimeMillis() < 10_000 ? next + 60_000 : next;
            rd.period++;
            String prefix = PREFIX[fast ? 0 : 1];
            Map<String, Object> cd = countdown(game);
            cd.put("lastSecond", String.valueOf(cd.get("lastSecond")));
            Map<String, Object> frame = new LinkedHashMap<>(res);
            frame.put("methodName", prefix + "DRAW_RESULT_BROADCAST");
            frame.put("gameId", Integer.parseInt(game));
            frame.put("secondCountdown", cd);
            for (Conn c : conns) {
                if (game.equals(c.game)) c.send(prefix + "DRAW_RESULT_BROADCAST", frame);
                Map<String, Object> u = c.me == null ? null : users.get(c.me.userId);
                if (u == null) continue;
                c.send(prefix + "BET_ORDER_REFRESH_BROADCAST", u.get("orders"));
                c.send("GAME_COMMON_USER_ACCOUNT", m("gameMoney", c.me.gameMoney));
                double award = (Double) u.get("award");
                if (award > 0) {
                    c.send("GAME_COMMON_AWARD_FLAG", m("awardFlag", true, "gameId", game, "gameName", gameName(game),
                            "awardAmount", String.valueOf(award), "userGameMoney", c.me.gameMoney));
                    for (Conn o : conns) {
                        if (game.equals(o.game)) o.send(prefix + "AWARD_BROADCAST", m("nickname", c.me.nickname, "gameName", gameName(game), "awardAmount", String.valueOf(award)));
                    }
                }
            }
        }
    }

    private Map<String, Object> rollDice(long period) {
        int a = 1 + StandInServer.rndInt(6), b = 1 + StandInServer.rndInt(6), c = 1 + StandInServer.rndInt(6), sum = a + b + c;
        return m("gameId", FAST3, "type", "1", "period", String.valueOf(period), "betResult", a + "," + b + "," + c,
                "sum", String.valueOf(sum), "bigOrSmall", sum >= 11 ? "1" : "2", "singleOrDouble", sum % 2 == 1 ? "1" : "2",
                "createdAt", time(System.currentTimeMillis()));
    }

    private static boolean fast3Wins(Map<String, Object> res, String type, String option) {
        if ("200".equals(type)) return option.equals(res.get("sum"));
        switch (option) {
            case "1": return "1".equals(res.get("bigOrSmall"));
            case "2": return "2".equals(res.get("bigOrSmall"));
            case "3": return "1".equals(res.get("singleOrDouble"));
            default: return "2".equals(res.get("singleOrDouble"));
        }
    }

    /** Cards are 0..51: rank = index % 13 + 1 (A..K), suit = index / 13; J, Q and K count 10. */
    private Map<String, Object> dealCards(long period) {
        List<Integer> deck = new ArrayList<>();
        for (int i = 0; i < 52; i++) deck.add(i);
        Collections.shuffle(deck, new java.util.Random(StandInServer.rndInt(Integer.MAX_VALUE)));
        List<Integer> blue = deck.subList(0, 5), red = deck.subList(5, 10);
        int bn = niu(blue), rn = niu(red);
        boolean blueWins = bn != rn ? bn > rn : top(blue) > top(red);
        return m("gameId", NIU, "id", st.id(), "period", String.valueOf(period), "blueResult", String.valueOf(bn), "redResult", String.valueOf(rn),
                "blueResultIndex", join(blue), "redResultIndex", join(red), "blueResultPoker", join(blue), "redResultPoker", join(red),
                "blueFlag", blueWins, "redFlag", !blueWins, "profitRateBefore", "0", "profitRateAfter", "0",
                "createdAt", time(System.currentTimeMillis()));
    }

    /** 0 no niu, 1..9, 10 niuniu, 20 five face cards. */
    private static int niu(List<Integer> hand) {
        int faces = 0, total = 0;
        for (int c : hand) {
            if (c % 13 >= 10) faces++;
            total += Math.min(c % 13 + 1, 10);
        }
        if (faces == 5) return 20;
        for (int i = 0; i < 5; i++) {
            for (int j = i + 1; j < 5; j++) {
                int two = Math.min(hand.get(i) % 13 + 1, 10) + Math.min(hand.get(j) % 13 + 1, 10);
                if ((total - two) % 10 == 0) return two % 10 == 0 ? 10 : two % 10;
            }
        }
        return 0;
    }

    private static int top(List<Integer> hand) {
        int best = 0;
        for (int c : hand) best = Math.max(best, (c % 13) * 4 + c / 13);
        return best;
    }

    private static String join(List<Integer> cards) {
        StringBuilder sb = new StringBuilder();
        for (int c : cards) sb.append(sb.length() == 0 ? "" : ",").append(c);
        return sb.toString();
    }

    private List<Map<String, Object>> myBets(Account me, String game) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> b : bets) if (game.equals(b.get("gameId")) && me.userId.equals(b.get("userId"))) rows.add(0, b);
        return rows;
    }

    private static Map<String, Object> logPage(List<Map<String, Object>> rows, int page, int size) {
        // the game log screens count pages from 0
        int from = Math.min(rows.size(), Math.max(page, 0) * Math.max(size, 1));
        return m("data", rows.subList(from, Math.min(rows.size(), from + Math.max(size, 1))), "page", String.valueOf(page),
                "size", String.valueOf(size), "total", String.valueOf(rows.size()));
    }

    Map<String, Object> resultLog(String game, int page, int size) {
        return logPage(results.get(game), page, size);
    }

    Map<String, Object> orderLog(Account me, String game, int page, int size) {
        return logPage(myBets(me, game), page, size);
    }

    private void command(Conn c, String method, String token) {
        Account a = st.byToken(token);
        if (a != null) c.me = a;
        if (c.me == null || st.byToken(c.me.token) != c.me) {
            c.send("ERROR", "登录过期，请重新登录");
            return;
        }
        String game = method.startsWith(PREFIX[1]) ? NIU : method.startsWith(PREFIX[0]) ? FAST3 : c.game == null ? FAST3 : c.game;
        String tail = method.startsWith("GAME_") ? method.substring(method.startsWith(PREFIX[1]) ? PREFIX[1].length()
                : method.startsWith(PREFIX[0]) ? PREFIX[0].length() : "GAME_COMMON_".length()) : method;
        switch (tail) {
            case "LOGIN":
            case "USER_ACCOUNT":
                c.send("GAME_COMMON_USER_ACCOUNT", m("gameMoney", c.me.gameMoney));
                break;
            case "ENTER_ROOM":
                c.game = game;
                c.send(method, countdown(game));
                break;
            case "QUIT_ROOM":
                if (game.equals(c.game)) c.game = null;
                break;
            case "1MIN_COUNT_DOWN":
                c.send(method, countdown(game));
                break;
            case "NEARLY10_RESULT_LIST":
                c.send(method, m("list", results.get(game).subList(0, Math.min(10, results.get(game).size()))));
                break;
            case "NEARLY10_BET_LIST":
                List<Map<String, Object>> mine = myBets(c.me, game);
                c.send(method, m("list", mine.subList(0, Math.min(10, mine.size()))));
                break;
            case "DRAW_RESULT_NEWEST":
                c.send(method, results.get(game).get(0));
                break;
            default:
                break;
        }
    }
}
