/*
 * Adapts an EasyPlayWidgetListener to the Bridge interface: call matches the code against 144101
 * to 144105, reads a JSONObject from slot 0 where the event carries one, and invokes the matching
 * listener method. With a null listener, every call does nothing and returns null.
 */
package com.bytedance.sdk.openadsdk.wp.dq.dq.dq;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import com.bykv.vk.openvk.api.proto.ValueSetBuilder;

import org.json.JSONObject;

public class d_2 implements Bridge {

  private final TTNativeAd.EasyPlayWidgetListener d;
  private ValueSet dq;

  public d_2(TTNativeAd.EasyPlayWidgetListener listener) {
    this.d = listener;
    dq = ValueSetBuilder.emptyValues;
  }

  @Override
  public <T> T call(int type, ValueSet set, Class<T> type2) {
    if (d == null) {
      return null;
    }
    if (type == 144103) {
      JSONObject info = set.objectValue(0, JSONObject.class);
      d.onCanRenderSuccess(info);
    } else if (type == 144101) {
      JSONObject info = set.objectValue(0, JSONObject.class);
      d.onInfo(info);
    } else if (type == 144104) {
      JSONObject info = set.objectValue(0, JSONObject.class);
      d.onCanRenderFail(info);
    } else if (type == 144105) {
      d.onClose();
    } else if (type == 144102) {
      // The only code that returns a value; the cast to T is unchecked, so the caller's Class must
      // match what the listener returns.
      return (T) d.getEstimatedInteractionArea();
    }
    return null;
  }

  @Override
  public ValueSet values() {
    return dq;
  }
}
