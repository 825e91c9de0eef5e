// Stand-in for the short-drama SDK: in-memory state (catalog, favourites, history, unlocks, login), the service and the factory.
package com.bytedance.sdk.djx;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXEpisodeStatus;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;
import com.bytedance.sdk.djx.model.DJXUser;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.bytedance.sdk.djx.params.DJXWidgetDramaHomeParams;
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Predicate;

/**
 * In place of the SDK's network requests, this class keeps the catalog, favourites, history,
 * unlocks and login in static memory. The catalog holds only what addDrama put in, and all of it
 * lasts until reset. Every service callback runs on the calling thread before the call returns.
 */
public final class StandIn {
    public static final int NOT_STARTED = -1, BAD_ARGUMENT = 1, NOT_FOUND = 2, BAD_SIGN = 3;

    static final Map<Long, DJXDrama> catalog = new LinkedHashMap<>();
    static final List<Long> favor = new ArrayList<>();
    static final List<DJXDrama> history = new ArrayList<>();
    static final Map<Long, Set<Integer>> unlocked = new HashMap<>();
    static final Map<Long, Integer> lastUnlocked = new HashMap<>();
    static boolean inited, started;
    static String ouid, signKey;

    private StandIn() {}

    public static DJXDrama addDrama(long id, String title, String type, int total, String desc) {
        DJXDrama d = new DJXDrama();
        d.id = d.groupId = id; d.title = title; d.type = type; d.total = total; d.desc = desc;
        d.coverImage = "cover://" + id;
        catalog.put(id, d);
        return new DJXDrama(d, 1);
    }

    public static void reset() {
        catalog.clear(); favor.clear(); history.clear(); unlocked.clear(); lastUnlocked.clear();
        inited = started = false; ouid = signKey = null;
    }

    static boolean isLocked(long id, int i, int freeSet) {
        Set<Integer> s = unlocked.get(id);
        return i > freeSet && (s == null || !s.contains(i));
    }

    static void unlock(long id, int from, int count, int total) {
        Set<Integer> s = unlocked.computeIfAbsent(id, k -> new HashSet<>());
        int to = Math.min(total, from + Math.max(1, count) - 1);
        for (int i = from; i <= to; i++) s.add(i);
        lastUnlocked.put(id, to);
    }

    static void played(DJXDrama d) {
        history.removeIf(h -> h.id == d.id);
        history.add(0, new DJXDrama(d, d.index));
    }

    static Map<String, Object> common(DJXDrama d) {
        Map<String, Object> m = new HashMap<>();
        m.put("id", d.id); m.put("drama_id", d.id); m.put("group_id", d.groupId);
        m.put("title", d.title); m.put("index", d.index); m.put("total", d.total);
        m.put("desc", d.desc); m.put("cover_image", d.coverImage);
        return m;
    }

    static String sha256(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(s.getBytes("UTF-8"))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean ready(IDJXService.IDJXCallback<?> cb) {
        if (!started) cb.onError(new DJXError(NOT_STARTED, "sdk not started"));
        return started;
    }

    private static List<DJXDrama> filter(Predicate<DJXDrama> p) {
        List<DJXDrama> out = new ArrayList<>();
        for (DJXDrama d : catalog.values()) if (p.test(d)) out.add(d);
        return out;
    }

    private static void page(List<DJXDrama> src, int page, int size, IDJXService.IDJXCallback<List<? extends DJXDrama>> cb) {
        if (!ready(cb)) return;
        if (page < 1 || size < 1) { cb.onError(new DJXError(BAD_ARGUMENT, "page and size start at 1")); return; }
        List<DJXDrama> out = new ArrayList<>();
        for (long i = (long) (page - 1) * size; i < src.size() && i < (long) page * size; i++) {
            DJXDrama d = src.get((int) i);
            out.add(new DJXDrama(d, d.index));
        }
        cb.onSuccess(out, new DJXOthers());
    }

    static final IDJXService SERVICE = new IDJXService() {
        public void requestDrama(List<Long> ids, IDJXCallback<List<? extends DJXDrama>> cb) {
            if (!ready(cb)) return;
            if (ids == null) { cb.onError(new DJXError(BAD_ARGUMENT, "no ids")); return; }
            List<DJXDrama> out = new ArrayList<>();
            for (Long id : ids) if (catalog.containsKey(id)) out.add(catalog.get(id));
            page(out, 1, Math.max(1, out.size()), cb);
        }

        public void requestAllDramaByRecommend(int page, int size, IDJXCallback<List<? extends DJXDrama>> cb) {
            page(new ArrayList<>(catalog.values()), page, size, cb);
        }

        public void requestDramaCategoryList(IDJXCallback<List<String>> cb) {
            if (!ready(cb)) return;
            Set<String> s = new LinkedHashSet<>();
            for (DJXDrama d : catalog.values()) if (d.type != null) s.add(d.type);
            cb.onSuccess(new ArrayList<>(s), new DJXOthers());
        }

        public void requestDramaByCategory(String category, int page, int size, int source, IDJXCallback<List<? extends DJXDrama>> cb) {
            if (!ready(cb)) return;
            if (category == null || category.isEmpty()) { cb.onError(new DJXError(BAD_ARGUMENT, "no category")); return; }
            page(filter(d -> category.equals(d.type)), page, size, cb);
        }

        public void searchDrama(String text, boolean fuzzy, int page, int limit, IDJXCallback<List<? extends DJXDrama>> cb) {
            if (!ready(cb)) return;
            if (text == null || text.isEmpty()) { cb.onError(new DJXError(BAD_ARGUMENT, "no search text")); return; }
            page(filter(d -> d.title != null && (fuzzy ? d.title.contains(text) : d.title.equals(text))), page, limit, cb);
        }

        public void getDramaHistory(int page, int size, IDJXCallback<List<? extends DJXDrama>> cb) {
            page(history, page, size, cb);
        }

        public void getFavorList(int page, int size, IDJXCallback<List<? extends DJXDrama>> cb) {
            List<DJXDrama> out = new ArrayList<>();
            for (Long id : favor) out.add(catalog.get(id));
            page(out, page, size, cb);
        }

        public void favorDrama(long id, boolean isFavor, IDJXCallback<Object> cb) {
            if (!ready(cb)) return;
            if (!catalog.containsKey(id)) { cb.onError(new DJXError(NOT_FOUND, "no drama " + id)); return; }
            favor.remove(id);
            if (isFavor) favor.add(0, id);
            cb.onSuccess(isFavor, new DJXOthers());
        }

        public void clearDramaHistory(IDJXCallback<List<? extends DJXDrama>> cb) {
            if (!ready(cb)) return;
            history.clear();
            cb.onSuccess(new ArrayList<DJXDrama>(), new DJXOthers());
        }

        public void getEpisodesStatus(long id, int freeSet, IDJXCallback<List<DJXEpisodeStatus>> cb) {
            if (!ready(cb)) return;
            DJXDrama d = catalog.get(id);
            if (d == null) { cb.onError(new DJXError(NOT_FOUND, "no drama " + id)); return; }
            List<DJXEpisodeStatus> out = new ArrayList<>();
            for (int i = 1; i <= d.total; i++) out.add(new DJXEpisodeStatus(i, isLocked(id, i, freeSet)));
            cb.onSuccess(out, new DJXOthers());
        }

        public String getSignString(String secureKey, String nonce, long timestamp, Map<String, String> params) {
            if (!started) return "";
            StringBuilder b = new StringBuilder();
            if (params != null) for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) b.append(e.getKey()).append('=').append(e.getValue()).append('&');
            b.append("nonce=").append(nonce).append("&timestamp=").append(timestamp);
            signKey = secureKey;
            return b + "&sign=" + sha256(b + "&key=" + secureKey);
        }

        public void login(String sign, IDJXCallback<DJXUser> cb) {
            if (!ready(cb)) return;
            int k = sign == null ? -1 : sign.lastIndexOf("&sign=");
            String base = k < 0 ? "" : sign.substring(0, k), user = null;
            for (String part : base.split("&")) if (part.startsWith("ouid=")) user = part.substring(5);
            if (user == null || user.isEmpty() || signKey == null || !sha256(base + "&key=" + signKey).equals(sign.substring(k + 6))) {
                cb.onError(new DJXError(BAD_SIGN, "bad sign"));
                return;
            }
            ouid = user;
            cb.onSuccess(new DJXUser(user), new DJXOthers());
        }

        public void logout(IDJXCallback<DJXUser> cb) {
            if (!ready(cb)) return;
            DJXUser u = new DJXUser(ouid);
            ouid = null;
            cb.onSuccess(u, new DJXOthers());
        }

        public boolean isLogin() { return ouid != null; }
    };

    static final IDJXWidgetFactory FACTORY = new IDJXWidgetFactory() {
        public IDJXWidget createDraw(DJXWidgetDrawParams p) { return new StandInWidget(StandInWidget.DRAW, p); }
        public IDJXWidget createDramaHome(DJXWidgetDramaHomeParams p) { return new StandInWidget(StandInWidget.HOME, p); }
        public IDJXWidget createDramaDetail(DJXWidgetDramaDetailParams p) { return new StandInWidget(StandInWidget.DETAIL, p); }
    };
}
