/*
 * Stand-in for the app's own backend server (which cannot be had here): the two room websockets.
 * MM (ws://127.0.0.1:18080/mm, messages keyed by "_method_" in and "type" out) serves the normal rooms;
 * Platform (ws://127.0.0.1:18080/platform, "method" in and out, header "token") serves third-party rooms.
 */
package backend;

import static backend.StandInServer.GSON;
import static backend.StandInServer.m;

import backend.Store.Account;
import backend.Store.Gift;
import backend.Store.Room;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public final class Sockets {
    private static final String EXPIRED = "登录过期，请重新登录";

    /** One open socket: its kind, the account it speaks for and the room it is in. */
    final class Conn extends WebSocketListener {
        final boolean mm;
        WebSocket ws;
        Account me;
        Room room;

        Conn(boolean mm) {
            this.mm = mm;
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            ws = webSocket;
            conns.add(this);
            if (!mm) {
                synchronized (st) {
                    me = st.byToken(response.request().header("token"));
                }
                if (me == null) send(m("method", "hint", "msg", EXPIRED));
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            JsonObject o;
            try {
                o = JsonParser.parseString(text).getAsJsonObject();
            } catch (RuntimeException e) {
                return;
            }
            synchronized (st) {
                try {
                    if (mm) onMm(this, o);
                    else onPlatform(this, o);
                } catch (Api.Fail f) {
                    send(mm ? m("type", "error.content", "content", f.getMessage()) : m("method", "hint", "msg", f.getMessage()));
                }
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            gone();
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            gone();
        }

        private void gone() {
            conns.remove(this);
            synchronized (st) {
                leave(this);
            }
        }

        void send(Object o) {
            if (ws != null) ws.send(GSON.toJson(o));
        }
    }

    private final List<Conn> conns = new CopyOnWriteArrayList<>();
    private final Store st;

    Sockets(StandInServer srv) {
        this.st = srv.store;
    }

    WebSocketListener mm() {
        return new Conn(true);
    }

    WebSocketListener platform() {
        return new Conn(false);
    }

    private List<Conn> in(Room r) {
        List<Conn> list = new ArrayList<>();
        for (Conn c : conns) if (c.room == r && c.me != null) list.add(c);
        return list;
    }

    /** Viewers shown for a room: its regular audience plus everyone connected to it now. */
    public int online(Room r) {
        return r.live ? r.baseOnline + in(r).size() : 0;
    }

    /** Whether this account is in the room now, on either socket. */
    public boolean has(Room r, Account a) {
        for (Conn c : in(r)) if (c.me == a) return true;
        return false;
    }

    /** An account is bound by its live JWT, or (on the app's re-login) its flow token. */
    private Account byJwt(String jwt, String flowUserId) {
        for (Account a : st.sessions.values()) {
            boolean ok = (a.jwt.equals(jwt) && a.jwtExpiry > System.currentTimeMillis()) || a.flowToken.equals(jwt);
            if (ok && (flowUserId.isEmpty() || a.flowUserId.equals(flowUserId))) return a;
        }
        return null;
    }

    private static String role(Room r, Account a) {
        return r.admins.contains(a.flowUserId) ? "room_admin" : "viewer";
    }

    private void onMm(Conn c, JsonObject o) {
        String method = Api.s(o, "_method_");
        if ("BindUid".equals(method)) {
            c.me = byJwt(Api.s(o, "jwt_token"), Api.s(o, "user_id"));
            if (c.me == null) c.send(m("type", "error.token", "content", "登录信息无效"));
        } else if ("login".equals(method)) {
            Account a = byJwt(Api.s(o, "jwt_token"), Api.s(o, "user_id"));
            if (a == null) {
                c.send(m("type", "error", "content", "没有登录"));
                return;
            }
            c.me = a;
            join(c, Api.s(o, "room_id"));
        } else if ("logout".equals(method)) {
            leave(c);
        } else if ("SendPubMsg".equals(method)) {
            Room r = speaker(c);
            String text = Api.s(o, "content").trim();
            if (r == null || text.isEmpty()) return;
            String lv = String.valueOf(Store.level(c.me.costTotal));
            broadcast(r, m("type", "SendPubMsg", "fly", "0", "room_id", r.id, "from_user_id", c.me.flowUserId,
                    "from_user_role", role(r, c.me), "from_user_peerage_id", "0", "from_client_name", c.me.nickname, "vip", "0",
                    "show_level", lv, "show_peerage", "0", "levelid", lv, "avatar", c.me.avatar, "content", text,
                    "time", StandInServer.time(System.currentTimeMillis()), "showType", ""));
        } else if ("Manage".equals(method)) {
            if (c.me == null || c.room == null) return;
            String type = Api.s(o, "_type_");
            if ("addKicked".equals(type) || "disableMsg".equals(type)) {
                manage(c.me, c.room, Api.s(o, "managed_user_id"), "addKicked".equals(type));
            }
        }
    }

    private void onPlatform(Conn c, JsonObject o) {
        String method = Api.s(o, "method");
        if ("login".equals(method)) {
            Account a = st.byToken(Api.s(o, "token"));
            if (a != null) c.me = a;
        } else if ("joinRoom".equals(method)) {
            if (c.me == null) {   // bound to its account at the handshake
                c.send(m("method", "hint", "msg", EXPIRED));
                return;
            }
            join(c, Api.s(o, "roomId"));
        } else if ("outRoom".equals(method)) {
            String id = c.room == null ? Api.s(o, "roomId") : c.room.id;
            leave(c);
            c.send(m("method", "outRoom", "roomId", id, "isSuccess", "1"));
        } else if ("sendPutMsg".equals(method)) {
            Room r = speaker(c);
            String text = Api.s(o, "content").trim();
            if (r == null || text.isEmpty()) return;
            int lv = Store.level(c.me.costTotal);
            broadcast(r, m("method", "receiveMsg", "roomId", r.id, "roomManage", r.admins.contains(c.me.flowUserId) ? "1" : "0",
                    "userId", c.me.flowUserId, "from_user_id", c.me.flowUserId, "from_client_name", c.me.nickname,
                    "content", text, "levelid", lv, "show_level", lv));
        }
    }

    private void join(Conn c, String roomId) {
        Room r = st.rooms.get(roomId);
        if (r == null) throw new Api.Fail("10010", "房间不存在");
        if (r.kicked.contains(c.me.flowUserId)) {
            kickedOut(c, r);
            return;
        }
        if (!r.live) {
            closed(c, r);
            return;
        }
        leave(c);
        c.room = r;
        String role = role(r, c.me);
        c.send(c.mm ? m("type", "login_ok", "user_id", c.me.flowUserId, "room_id", r.id, "role", role, "has_namecard", "0", "peerage_id", "0")
                : m("method", "login_ok", "roomId", r.id, "userId", c.me.flowUserId, "roomManage", "viewer".equals(role) ? "0" : "1"));
        onlineList(r);
    }

    private void leave(Conn c) {
        Room r = c.room;
        c.room = null;
        if (r != null) onlineList(r);
    }

    /** The room a message may be said in: muted viewers and level 10+ without a phone are refused. */
    private Room speaker(Conn c) {
        if (c.me == null || c.room == null) return null;
        if (c.room.muted.contains(c.me.flowUserId)) {
            c.send(c.mm ? m("type", "sysmsg", "room_id", c.room.id, "content", "你已被禁言")
                    : m("method", "serveMsg", "roomId", c.room.id, "msg", "你已被禁言"));
            return null;
        }
        if (Store.level(c.me.costTotal) >= 10 && c.me.phone.isEmpty()) throw new Api.Fail("10050", "请先绑定手机号码");
        return c.room;
    }

    private void onlineList(Room r) {
        List<Map<String, Object>> mm = new ArrayList<>(), pf = new ArrayList<>();
        for (Conn c : in(r)) {
            int lv = Store.level(c.me.costTotal);
            boolean admin = r.admins.contains(c.me.flowUserId);
            mm.add(m("user_id", c.me.flowUserId, "levelid", String.valueOf(lv), "role", admin ? "room_admin" : "viewer",
                    "peerageid", "0", "avatar", c.me.avatar));
            pf.add(m("userId", c.me.flowUserId, "levelid", lv, "roomManage", admin ? "1" : "0", "avatar", c.me.avatar));
        }
        String all = String.valueOf(online(r));
        for (Conn c : in(r)) {
            c.send(c.mm ? m("type", "onLineClient", "all_num", all, "seat_count", "0", "room_id", r.id,
                    "viewer_num", String.valueOf(mm.size()), "client_list", mm)
                    : m("method", "onLineClient", "roomId", r.id, "count", online(r), "list", pf));
        }
    }

    private void broadcast(Room r, Object msg) {
        for (Conn c : in(r)) c.send(msg);
    }

    /** A gift shows in its room on both kinds of socket; big ones are announced in every MM room. */
    void gift(Account me, Gift g, int n, Room r, long weekTotal, boolean platform) {
        String icon = StandInServer.BASE_URL + "img/gift" + g.id + ".png";
        broadcast(r, m("type", "sendGift", "method", "sendGift", "room_id", r.id, "from_user_id", me.flowUserId,
                "from_client_name", me.nickname, "levelid", String.valueOf(Store.level(me.costTotal)), "from_client_avatar", me.avatar,
                "userId", me.flowUserId, "giftIcon", icon, "giftId", g.id, "isred", g.isred, "giftName", g.name,
                "giftCount", String.valueOf(n), "giftPath", icon, "anchorBalance", String.valueOf(weekTotal),
                "comboHit", String.valueOf(n), "needface", "0", "giftSwf", g.swf, "effort_duration", "3", "show_chat_msg", true));
        if (g.coin * n >= 520) {
            Object news = m("type", "sendGiftNews", "title", "礼物", "fromUserId", me.flowUserId, "fromUserDesc", "用户",
                    "fromUserName", me.nickname, "toUserId", r.anchorId, "toUserName", r.nickname, "toUserRoomNum", r.id,
                    "toUserAvatar", Api.avatar(r), "toUserSnap", Api.avatar(r), "giftCount", String.valueOf(n), "giftName", g.name);
            for (Conn c : conns) if (c.mm && c.room != null) c.send(news);
        }
    }

    void nameCard(Account me, Room r, String toUserId) {
        Account to = st.byFlowId(toUserId);
        String toName = to != null ? to.nickname : r.anchorId.equals(toUserId) ? r.nickname : null;
        if (toName == null) throw new Api.Fail("10010", "用户不存在");
        for (Conn c : conns) {
            if (c.mm && c.me != null && c.me.flowUserId.equals(toUserId)) {
                c.send(m("type", "nameCard", "content", me.nickname + " 向你发送了名片，ID：" + me.showId));
            }
        }
        broadcast(r, m("type", "nameCardNews", "room_id", r.id, "title", "名片", "fromUserId", me.flowUserId,
                "fromUserName", me.nickname, "toUserId", toUserId, "toUserName", toName));
    }

    void platformManage(Account me, Room r, String userId, boolean kick) {
        manage(me, r, userId, kick);
    }

    /** Room admins may kick (no return to the room) or mute a viewer. */
    private void manage(Account me, Room r, String userId, boolean kick) {
        if (!r.admins.contains(me.flowUserId)) throw new Api.Fail("10040", "你没有管理权限");
        (kick ? r.kicked : r.muted).add(userId);
        for (Conn c : in(r)) {
            if (!c.me.flowUserId.equals(userId)) continue;
            if (kick) {
                kickedOut(c, r);
                leave(c);
            } else {
                c.send(c.mm ? m("type", "sysmsg", "room_id", r.id, "content", "你已被管理员禁言")
                        : m("method", "serveMsg", "roomId", r.id, "msg", "你已被管理员禁言"));
            }
        }
    }

    private static void kickedOut(Conn c, Room r) {
        c.send(c.mm ? m("type", "error.kicked", "room_id", r.id, "content", "你已被踢出该房间")
                : m("method", "kick", "roomId", r.id, "userId", c.me.flowUserId, "msg", "你已被踢出该房间"));
    }

    private static void closed(Conn c, Room r) {
        c.send(c.mm ? m("type", "logout", "room_id", r.id, "user_id", r.anchorId, "role", "anchor",
                "from_client_name", r.nickname, "time", StandInServer.time(System.currentTimeMillis()))
                : m("method", "closeRoom", "roomId", r.id, "userId", r.anchorId));
    }

    /** The room became a ticket room: MM viewers are told, then charged (or sent out); another kind is announced. */
    void charge(Room r) {
        String p = String.valueOf(r.price);
        for (Conn c : in(r)) {
            if (!c.mm) continue;
            if (!"2".equals(r.ptid)) {
                c.send(m("type", "chargeRoom", "room_id", r.id, "ptid", r.ptid, "prerequisite", p, "money", p, "content", "房间收费方式已变更"));
                continue;
            }
            c.send(m("type", "changeRoomNotice", "room_id", r.id, "ptid", "2", "plid", r.id, "prerequisite", p,
                    "content", "主播已将房间改为门票房，门票" + p + "金币"));
            boolean ok = c.me.coin >= r.price;
            if (ok) {
                st.payRoom(c.me, r, "门票");
                c.me.unlocked.put(r.id, Long.MAX_VALUE);
            }
            c.send(m("type", "sysmsg.alert", "room_id", r.id, "plid", r.id, "action", ok ? "chargeRoomOK" : "chargeRoomFailed",
                    "content", ok ? "已扣除门票" + p + "金币" : "余额不足，无法购买门票"));
            if (!ok) leave(c);
        }
    }

    /** The anchor ended the broadcast: everyone in the room is told, and leaves it. */
    void roomClosed(Room r) {
        for (Conn c : in(r)) {
            closed(c, r);
            c.room = null;
        }
    }
}
