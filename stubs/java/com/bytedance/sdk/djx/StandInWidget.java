// Stand-in for the short-drama SDK: the draw feed, drama home and drama detail widgets as one plain Fragment built in code.
package com.bytedance.sdk.djx;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaAdCustomProvider;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener.UnlockErrorStatus;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.bytedance.sdk.djx.params.DJXWidgetDramaHomeParams;
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * No video is played here. play and pause only record SystemClock time and fire listener
 * callbacks. The next, enter and close buttons take the place of the SDK player's own gestures and
 * controls. The continue, over, completion and seek callbacks are never fired here, unlike in the
 * SDK player, which raises them as an episode runs.
 */
public class StandInWidget extends Fragment implements IDJXWidget {
    static final int DRAW = 0, HOME = 1, DETAIL = 2;

    private final int kind;
    private final Object params;
    private final List<DJXDrama> feed = new ArrayList<>();
    private final List<IDJXCustomView> adViews = new ArrayList<>();
    private DJXDrama cur;
    private int pos;
    private float speed = 1f;
    private long playedMs, playStart = -1;
    private TextView title, episode;
    private FrameLayout overlay;
    private LinearLayout slots;

    public StandInWidget() { this(-1, null); }

    StandInWidget(int kind, Object params) {
        this.kind = kind;
        this.params = params;
        if (kind == DRAW) {
            for (DJXDrama d : StandIn.catalog.values()) {
                if (d.id == ((DJXWidgetDrawParams) params).topId) feed.add(0, new DJXDrama(d, 1));
                else feed.add(new DJXDrama(d, 1));
            }
            if (!feed.isEmpty()) cur = feed.get(0);
        } else if (kind == DETAIL) {
            DJXWidgetDramaDetailParams p = (DJXWidgetDramaDetailParams) params;
            DJXDrama d = StandIn.catalog.get(p.id);
            if (d != null) cur = new DJXDrama(d, Math.max(1, Math.min(p.index, d.total)));
        }
    }

    public float getSpeed() { return speed; }
    public int getCurrentIndex() { return cur == null ? 0 : cur.index; }

    private DJXDramaDetailConfig config() { return kind == DETAIL ? ((DJXWidgetDramaDetailParams) params).config : null; }

    private IDJXDramaListener listener() {
        if (kind == DRAW) return ((DJXWidgetDrawParams) params).drawListener;
        return config() == null ? null : config().dramaListener;
    }

    @Override public Fragment getFragment() { return this; }
    @Override public boolean canBackPress() { return true; }
    /**
     * Unlike the SDK player, this only stores the value returned by getSpeed and ignores the
     * scope; playback rate does not change.
     */
    @Override public void setSpeedPlay(float speed, DJXPlaySpeedScope scope) { this.speed = speed; }
    @Override public void destroy() { release(); }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle state) {
        Context c = requireContext();
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        if (kind == HOME) {
            for (DJXDrama d : StandIn.catalog.values()) {
                DJXDrama item = new DJXDrama(d, 1);
                text(root, d.title).setOnClickListener(v -> {
                    DJXWidgetDramaHomeParams h = (DJXWidgetDramaHomeParams) params;
                    if (h.homeListener != null) h.homeListener.onItemClick(new DJXDrama(item, 1), StandIn.common(item));
                });
            }
            ScrollView s = new ScrollView(c);
            s.addView(root);
            return s;
        }
        // Draw and detail kinds play as a video player: a dark surface, these lines and buttons
        // at the top, and the custom view in a full-size layer over the whole widget.
        FrameLayout player = new FrameLayout(c);
        player.setBackgroundColor(Color.BLACK);
        player.addView(root, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        title = text(root, "");
        episode = text(root, "");
        overlay = new FrameLayout(c);
        player.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        IDJXDramaListener l = listener();
        if (kind == DRAW) {
            DJXWidgetDrawParams p = (DJXWidgetDrawParams) params;
            if (l != null) {
                l.onDJXRequestStart(new HashMap<>());
                List<Map<String, Object>> list = new ArrayList<>();
                for (DJXDrama d : feed) list.add(StandIn.common(d));
                if (feed.isEmpty()) l.onDJXRequestFail(StandIn.NOT_FOUND, "no drama", new HashMap<>());
                else l.onDJXRequestSuccess(list);
            }
            button(root, "下一个", v -> next());
            if (!p.enterHidden && p.enterDelegate != null) button(root, "进入短剧", v -> {
                if (cur != null) p.enterDelegate.onEnter(requireContext(), new DJXDrama(cur, cur.index), playedSeconds());
            });
            if (!p.closeHidden) button(root, "关闭", v -> {
                if (p.closeListener != null) p.closeListener.onClick(v);
                if (listener() != null) listener().onDJXClose();
            });
        } else if (kind == DETAIL) {
            button(root, "下一集", v -> { if (cur != null) setCurrentDramaIndex(cur.index + 1); });
            button(root, "关闭", v -> { if (listener() != null) listener().onDJXClose(); });
            DJXDramaDetailConfig cfg = config();
            slots = new LinearLayout(c);
            slots.setOrientation(LinearLayout.VERTICAL);
            root.addView(slots);
            if (cfg != null && cfg.adProvider != null) addAdSlots(cfg, cfg.adProvider);
        }
        show();
        return player;
    }

    @Override public void onResume() { super.onResume(); play(); }
    @Override public void onPause() { super.onPause(); pause(); }
    @Override public void onDestroyView() { release(); super.onDestroyView(); }

    private TextView text(LinearLayout root, String s) {
        TextView t = new TextView(root.getContext());
        t.setText(s);
        if (kind != HOME) t.setTextColor(Color.WHITE);
        root.addView(t);
        return t;
    }

    private void button(LinearLayout root, String s, View.OnClickListener l) {
        Button b = new Button(root.getContext());
        b.setText(s);
        b.setTextColor(Color.WHITE);
        b.setBackgroundColor(0xFF444444);
        b.setOnClickListener(l);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.bottomMargin = 2;
        root.addView(b, lp);
    }

    private void show() {
        if (title == null) return;
        title.setText(cur == null ? "暂无短剧" : cur.title);
        episode.setText(cur == null ? "" : "第" + cur.index + "集 / 共" + cur.total + "集");
        overlay.removeAllViews();
        IDJXDramaListener l = listener();
        View v = l == null || cur == null ? null : l.createCustomView(overlay, StandIn.common(cur));
        if (v != null) overlay.addView(v);
    }

    private void play() {
        if (cur == null || kind == HOME) return;
        playStart = SystemClock.elapsedRealtime();
        if (kind == DETAIL) StandIn.played(cur);
        if (listener() != null) listener().onDJXVideoPlay(StandIn.common(cur));
    }

    private void pause() {
        if (cur == null || playStart < 0) return;
        playedMs += SystemClock.elapsedRealtime() - playStart;
        playStart = -1;
        if (listener() != null) listener().onDJXVideoPause(StandIn.common(cur));
    }

    private int playedSeconds() {
        return (int) ((playedMs + (playStart < 0 ? 0 : SystemClock.elapsedRealtime() - playStart)) / 1000);
    }

    private void moveTo(DJXDrama d, int position) {
        cur = d;
        playedMs = 0;
        playStart = -1;
        show();
        if (listener() != null) listener().onDJXPageChange(position, StandIn.common(cur));
        play();
    }

    private void next() {
        if (feed.isEmpty()) return;
        pos = (pos + 1) % feed.size();
        moveTo(feed.get(pos), pos);
    }

    @Override
    public void setCurrentDramaIndex(int i) {
        if (kind != DETAIL || cur == null || i < 1 || i > cur.total) return;
        DJXDramaDetailConfig cfg = config();
        if (cfg == null || !StandIn.isLocked(cur.id, i, cfg.freeSet)) { moveTo(new DJXDrama(cur, i), i); return; }
        IDJXDramaUnlockListener u = cfg.unlockListener;
        if (u == null) return;
        DJXDrama d = new DJXDrama(cur, i);
        Map<String, Object> p = new HashMap<>();
        Integer last = StandIn.lastUnlocked.get(d.id);
        boolean cont = last != null && last + 1 == i;
        p.put("is_continuity_unlock", cont);
        if (cont) p.put("first_unlock_index", i);
        boolean[] s = new boolean[2];
        u.unlockFlowStart(d, info -> {
            if (s[0]) return;
            s[0] = true;
            if (info == null || info.cancel) { end(u, d, UnlockErrorStatus.USER_CANCELLED, 0, p, s); return; }
            u.showCustomAd(d, new IDJXDramaUnlockListener.CustomAdCallback() {
                @Override public void onShow(String x) {}
                @Override public void onRewardVerify(DJXRewardAdResult r) {
                    end(u, d, r != null && r.verified ? null : UnlockErrorStatus.REWARD_NOT_VERIFIED, info.lockSet, p, s);
                }
                @Override public void onError() { end(u, d, UnlockErrorStatus.AD_ERROR, 0, p, s); }
            });
        }, p);
    }

    private void end(IDJXDramaUnlockListener u, DJXDrama d, UnlockErrorStatus st, int lockSet, Map<String, Object> p, boolean[] s) {
        if (s[1]) return;
        s[1] = true;
        if (st == null) {
            StandIn.unlock(d.id, d.index, lockSet, d.total);
            moveTo(new DJXDrama(d, d.index), d.index);
        }
        u.unlockFlowEnd(d, st, p);
    }

    private void addAdSlots(DJXDramaDetailConfig cfg, IDJXDramaAdCustomProvider provider) {
        List<Integer> positions = provider.getDetailDrawAdPositions();
        if (positions == null) return;
        int id = 0;
        for (Integer at : positions) {
            IDJXCustomView v = at == null ? null : provider.getDetailAdDrawView();
            if (v == null) continue;
            int n = id++;
            FrameLayout slot = new FrameLayout(slots.getContext());
            slots.addView(slot);
            adViews.add(v);
            v.notifyListener(() -> {
                if (slot.getParent() == null) return;
                slots.removeView(slot);
                adViews.remove(v);
                v.onDestroy();
            });
            v.createHolder(at, n);
            View content = v.bindHolder(at, n);
            if (content != null) slot.addView(content);
            if (cfg.dramaAdListener != null) {
                Map<String, Object> m = cur == null ? new HashMap<>() : StandIn.common(cur);
                m.put("ad_position", at);
                cfg.dramaAdListener.onDJXAdRequest(m);
            }
        }
    }

    private void release() {
        for (IDJXCustomView v : new ArrayList<>(adViews)) v.onDestroy();
        adViews.clear();
        if (slots != null) slots.removeAllViews();
    }
}
