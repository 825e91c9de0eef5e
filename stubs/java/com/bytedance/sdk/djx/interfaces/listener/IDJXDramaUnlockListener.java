// Stand-in for the short-drama SDK: the app's side of the episode unlock flow.
package com.bytedance.sdk.djx.interfaces.listener;

import com.bytedance.sdk.djx.DJXRewardAdResult;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo;

import java.util.Map;

public interface IDJXDramaUnlockListener {
    void unlockFlowStart(DJXDrama drama, UnlockCallback callback, Map<String, Object> params);
    void unlockFlowEnd(DJXDrama drama, UnlockErrorStatus errCode, Map<String, Object> params);
    void showCustomAd(DJXDrama drama, CustomAdCallback callback);

    interface UnlockCallback { void onConfirm(DJXDramaUnlockInfo info); }

    interface CustomAdCallback {
        void onShow(String s);
        void onRewardVerify(DJXRewardAdResult result);
        void onError();
    }

    enum UnlockErrorStatus { USER_CANCELLED, REWARD_NOT_VERIFIED, AD_ERROR }
}
