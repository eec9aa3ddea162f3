/*
 * Sends a render-success event to a wrapped Bridge as code 142101, with view, width, height and
 * the express flag at slots 0 to 3, the order the bridge ox in wp.dq.dq.dq reads them.
 */
package com.bytedance.sdk.openadsdk.wp.dq.d.dq;

import android.view.View;

import com.bykv.vk.openvk.api.proto.Bridge;

import com.bykv.vk.openvk.api.proto.ValueSetBuilder;

public class ox {
  private final Bridge dq;

  public ox(Bridge bridge) {
    this.dq = bridge == null ? ValueSetBuilder.emptyBridge : bridge;
  }

  public void dq(View view, float width, float height, boolean isExpress) {
    ValueSetBuilder builder = ValueSetBuilder.obtainValue(4);
    builder.put(0, view);
    builder.putFloat(1, width);
    builder.putFloat(2, height);
    builder.putBoolean(3, isExpress);
    dq.call(142101, builder.build(), Void.class);
  }
}
