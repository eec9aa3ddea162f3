/*
 * Robolectric test that wraps two TTNativeAd listeners, each inside a pair of nested SDK objects.
 * It calls the outer object and passes only if the listener receives exactly the arguments given
 * and in order. It also checks that a value the listener returns comes back as the same instance.
 */
package com.bytedance.sdk.openadsdk.wp.dq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BridgeRoundTripTest {

    @Test
    public void callbacksSentThroughTheBridgeReachTheListener() {
        // Collects the arguments in call order, so indexes 0 to 3 are the view, width, height and
        // isExpress.
        List<Object> got = new ArrayList<>();
        TTNativeAd.ExpressRenderListener render = (view, width, height, isExpress) -> {
            got.add(view);
            got.add(width);
            got.add(height);
            got.add(isExpress);
        };
        View view = new View(RuntimeEnvironment.getApplication());
        new com.bytedance.sdk.openadsdk.wp.dq.d.dq.ox(new com.bytedance.sdk.openadsdk.wp.dq.dq.dq.ox(render))
                .dq(view, 320f, 50f, true);
        // assertSame requires the very View instance that was passed in.
        assertSame(view, got.get(0));
        // The floats are boxed, so equals passes only for a Float of exactly 320, not for a Double
        // or an int.
        assertEquals(320f, got.get(1));
        assertEquals(50f, got.get(2));
        assertEquals(true, got.get(3));

        JSONObject area = new JSONObject();
        List<JSONObject> infos = new ArrayList<>();
        // Only onInfo records anything; this test does not check the other callbacks.
        TTNativeAd.EasyPlayWidgetListener widget = new TTNativeAd.EasyPlayWidgetListener() {
            public void onInfo(JSONObject info) { infos.add(info); }
            public void onCanRenderSuccess(JSONObject info) { }
            public void onCanRenderFail(JSONObject info) { }
            public void onClose() { }
            public JSONObject getEstimatedInteractionArea() { return area; }
        };
        com.bytedance.sdk.openadsdk.wp.dq.d.dq.d_2 sender =
                new com.bytedance.sdk.openadsdk.wp.dq.d.dq.d_2(new com.bytedance.sdk.openadsdk.wp.dq.dq.dq.d_2(widget));
        JSONObject info = new JSONObject();
        sender.dq(info);
        // The JSONObject handed to dq must reach onInfo as the same instance.
        assertSame(info, infos.get(0));
        // The no-argument call must return the object that getEstimatedInteractionArea returns, as
        // the same instance.
        assertSame(area, sender.dq());
    }
}
