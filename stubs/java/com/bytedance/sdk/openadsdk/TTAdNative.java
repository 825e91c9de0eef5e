// Stand-in for the reward-ad SDK's loader: a non-empty code id loads a reward ad at once, else onError.
package com.bytedance.sdk.openadsdk;

public class TTAdNative {
    public interface RewardVideoAdListener {
        void onError(int code, String message);
        void onRewardVideoCached();
        void onRewardVideoCached(TTRewardVideoAd ad);
        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }

    /**
     * Calls back at once, unlike the real SDK's asynchronous network load.
     */
    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        if (slot == null || slot.codeId == null || slot.codeId.isEmpty()) {
            listener.onError(40006, "empty code id");
            return;
        }
        TTRewardVideoAd ad = new TTRewardVideoAd();
        listener.onRewardVideoAdLoad(ad);
        listener.onRewardVideoCached(ad);
    }
}
