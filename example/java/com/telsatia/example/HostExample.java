/*
 * Runs DJXModule under Robolectric the way a uni-app page would, with AppBackendStandIn answering
 * HTTP and StandIn holding three dramas. The activity's UniSDKInstance prints each global event's
 * method and msg, so every result the module posts appears as a "JS <-" line after the "JS ->"
 * line of its call. SDK start comes first, since login before start saves no user. Queries follow,
 * then the native component's view is attached, and last dramaDetail, whose started intent is read
 * from the activity's shadow.
 */
package com.telsatia.example;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.bytedance.sdk.djx.StandIn;
import com.telsatia.DJXModule;
import com.telsatia.NativeFragmentComponent2;
import com.telsatia.config.ConfigConst;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.AppBackendStandIn;
import io.dcloud.feature.uniapp.UniSDKInstance;

/**
 * Does the uni-app host's part with the stand-ins: a page with a UniSDKInstance, the DJX module and
 * the drama component on it, a few JS calls, and every global event that reaches JS printed.
 * Run it with: mvn -B -ntp -q test -Dtest=HostExample
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    @Test
    public void run() {
        AppBackendStandIn backend = AppBackendStandIn.start(30);
        // The base URL is a static field, so it has to point at the local backend before the first
        // module call sends a request.
        ConfigConst.BASE_URL = backend.baseUrl();
        StandIn.addDrama(101, "霸道总裁爱上我", "都市", 20, "总裁的故事");
        StandIn.addDrama(102, "悬疑之夜", "悬疑", 12, "一夜之间");
        StandIn.addDrama(103, "总裁归来", "都市", 16, "他回来了");

        AppCompatActivity page = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        UniSDKInstance instance = new UniSDKInstance(page);
        instance.setGlobalEventListener((name, params) ->
                System.out.println("JS <- " + name + "." + params.get("method") + " " + params.get("msg")));
        DJXModule module = new DJXModule();
        // The instance is assigned by hand here, and context() reads it on each module call, so
        // this has to come before the first one.
        module.mUniSDKInstance = instance;

        System.out.println("JS -> initMediationAdSdk()");
        module.initMediationAdSdk();
        System.out.println("JS -> login(10001, 'demo-token')");
        module.login(10001, "demo-token");
        System.out.println("JS -> getDramaCategoryList() = " + module.getDramaCategoryList());
        System.out.println("JS -> searchDrama('总裁', fuzzy)");
        module.searchDrama("总裁", true, 1, 10);
        System.out.println("JS -> favorDrama(102, true), getFavorList(1, 10)");
        module.favorDrama(102, true);
        module.getFavorList(1, 10);

        NativeFragmentComponent2 component = new NativeFragmentComponent2(instance, null, null);
        page.setContentView(component.createView());
        // Draining the main looper runs posted work, such as a pending fragment transaction,
        // before the fragment list is printed.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("<NativeFragmentComponent2> shows " + page.getSupportFragmentManager().getFragments());

        System.out.println("JS -> dramaDetail(101, 5, 2)");
        module.dramaDetail(101, 5, 2);
        // Robolectric records the activity that dramaDetail starts instead of launching it;
        // from_gid falls back to -1 when the extra is absent.
        Intent detail = shadowOf(page).getNextStartedActivity();
        System.out.println("opened " + detail.getComponent().getClassName() + " for drama " + detail.getLongExtra("from_gid", -1));

        component.destroy();
        backend.stop();
    }
}
