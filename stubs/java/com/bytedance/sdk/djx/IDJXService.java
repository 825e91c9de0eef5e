// Stand-in for the short-drama SDK: data service (catalog, history, favourites, login).
package com.bytedance.sdk.djx;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXEpisodeStatus;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;
import com.bytedance.sdk.djx.model.DJXUser;

import java.util.List;
import java.util.Map;

public interface IDJXService {
    interface IDJXCallback<T> {
        void onSuccess(T data, DJXOthers others);
        void onError(DJXError error);
    }

    void requestDrama(List<Long> ids, IDJXCallback<List<? extends DJXDrama>> cb);
    void requestAllDramaByRecommend(int page, int size, IDJXCallback<List<? extends DJXDrama>> cb);
    void requestDramaCategoryList(IDJXCallback<List<String>> cb);
    void requestDramaByCategory(String category, int page, int size, int source, IDJXCallback<List<? extends DJXDrama>> cb);
    void searchDrama(String text, boolean fuzzy, int page, int limit, IDJXCallback<List<? extends DJXDrama>> cb);
    void getDramaHistory(int page, int size, IDJXCallback<List<? extends DJXDrama>> cb);
    void getFavorList(int page, int size, IDJXCallback<List<? extends DJXDrama>> cb);
    void favorDrama(long id, boolean isFavor, IDJXCallback<Object> cb);
    void clearDramaHistory(IDJXCallback<List<? extends DJXDrama>> cb);
    void getEpisodesStatus(long id, int freeSet, IDJXCallback<List<DJXEpisodeStatus>> cb);
    String getSignString(String secureKey, String nonce, long timestamp, Map<String, String> params);
    void login(String sign, IDJXCallback<DJXUser> cb);
    void logout(IDJXCallback<DJXUser> cb);
    boolean isLogin();
}
