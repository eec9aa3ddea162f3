/*
 * Adapts an ExpressRenderListener to the Bridge interface: code 142101 unpacks a View, width,
 * height and express flag from slots 0 to 3 and calls onRenderSuccess. Other codes, or a null
 * listener, are ignored; call returns null and values() the empty set.
 */
package com.bytedance.sdk.openadsdk.wp.dq.dq.dq;

import android.view.View;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import com.bykv.vk.openvk.api.proto.ValueSetBuilder;

public class ox implements Bridge {

  private final TTNativeAd.ExpressRenderListener d;
  private ValueSet dq;

  public ox(TTNativeAd.ExpressRenderListener listener) {
    this.d = listener;
    dq = ValueSetBuilder.emptyValues;
  }

  @Override
  public <T> T call(int type, ValueSet set, Class<T> type2) {
    if (d == null) {
      return null;
    }
    if (type == 142101) {
      View view = set.objectValue(0, View.class);
      float width = set.floatValue(1);
      float height = set.floatValue(2);
      boolean isExpress = set.booleanValue(3);
      d.onRenderSuccess(view, width, height, isExpress);
    }
    return null;
  }

  @Override
  public ValueSet values() {
    return dq;
  }
}
