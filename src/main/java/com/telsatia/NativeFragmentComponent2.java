/*
 * Embeds a short-drama feed fragment built by DJXSdk inside a uni-app native component.
 * initComponentHostView creates the FrameLayout host and takes the activity's support
 * FragmentManager. onHostViewInitialized then builds the fragment and adds it to that host, and
 * destroy removes it. The two fields set first are needed by both later steps, so this order and a
 * FragmentActivity context are required. Tapping a drama in the feed opens DramaDetailActivity.
 */
package com.telsatia;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams;
import com.telsatia.djx.DefaultAdListener;
import com.telsatia.djx.DefaultDrawListener;
import com.telsatia.djx.activity.DramaDetailActivity;

import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.ui.action.AbsComponentData;
import io.dcloud.feature.uniapp.ui.component.AbsVContainer;
import io.dcloud.feature.uniapp.ui.component.UniComponent;
import io.dcloud.feature.uniapp.ui.component.UniComponentProp;

/**
 * componentClass为自定义组件类
 */
public class NativeFragmentComponent2 extends UniComponent<FrameLayout> {
    private FragmentManager fragmentManager;
    private Fragment fragment;
    private FrameLayout fragmentContainer;

    public NativeFragmentComponent2(UniSDKInstance instance, AbsVContainer parent, AbsComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
    }

    @NonNull
    @Override
    protected FrameLayout initComponentHostView(@NonNull Context context) {

        fragmentContainer = new FrameLayout(context);
        // The cast throws ClassCastException for any context that is not a FragmentActivity, and
        // nothing here catches it.
        fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
        return fragmentContainer;
    }

    private Fragment getDrawDramaFragment() {

        // Hides the channel name and close button but keeps the like, favourite, drama info and
        // drama entry controls visible.
        DJXWidgetDrawParams params = DJXWidgetDrawParams.obtain()
                .adOffset(0)
                .drawContentType(1)
                .drawChannelType(1)
                .hideChannelName(true)
                .hideLikeButton(false)
                .hideFavorButton(false)
                .hideDramaInfo(false)
                .hideDramaEnter(false)
                .dramaFree(5)
                .topDramaId(-1)
                .hideClose(true, null)
                .listener(new DefaultDrawListener())
                .adListener(new DefaultAdListener())
                .setEnterDelegate((context, drama, duration) -> {
                    // 自定义进入短剧
                    DramaDetailActivity.Companion.setOuterDrama(drama);
                    // The drama and entry source go through static companion setters, not the
                    // intent, so they must be set before startActivity.
                    DramaDetailActivity.Companion.setEnterFrom(DJXWidgetDramaDetailParams.DJXDramaEnterFrom.SKIT_MIXED);
                    Intent intent = new Intent(mUniSDKInstance.getContext(), DramaDetailActivity.class);
                    // The instance context may not be an Activity, and starting an activity from a
                    // non-Activity context requires this flag.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("key_drama_play_duration", duration);
                    mUniSDKInstance.getContext().startActivity(intent);
                });

        return DJXSdk.factory().createDraw(params).getFragment();
    }

    @Override
    protected void onHostViewInitialized(FrameLayout host) {
        super.onHostViewInitialized(host);
        try {
            fragment = getDrawDramaFragment();
            // The host needs an id before transaction.add, which targets the container by id;
            // generateViewId avoids clashes with other views.
            fragmentContainer.setId(View.generateViewId());
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(fragmentContainer.getId(), fragment);
            // The commit is asynchronous, so the fragment attaches later. Any exception is only
            // printed, which leaves the component empty.
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The host fills its parent.
        host.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * The prop is accepted so markup can set it, but the draw feed is shown regardless of its
     * value.
     */
    @UniComponentProp(name = "fragmentClass")
    public void setFragmentClass(String className) {
        // 忽略该属性值
    }

    @Override
    public void destroy() {
        // fragment stays null if creation failed, and then nothing is removed.
        if (fragment != null && fragmentManager != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(fragment);
            transaction.commit();
        }
        super.destroy();
    }
}
