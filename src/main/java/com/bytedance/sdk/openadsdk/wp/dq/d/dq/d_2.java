/*
 * Sends calls to a wrapped Bridge, packing each method's arguments into a ValueSet tagged with a
 * code from 144101 to 144105; the bridge d_2 in wp.dq.dq.dq turns those codes into
 * EasyPlayWidgetListener callbacks. A null bridge is replaced by emptyBridge, so no call needs a
 * null check.
 */
package com.bytedance.sdk.openadsdk.wp.dq.d.dq;

import com.bykv.vk.openvk.api.proto.Bridge;

import com.bykv.vk.openvk.api.proto.ValueSetBuilder;

import org.json.JSONObject;

public class d_2 {
  private final Bridge dq;

  public d_2(Bridge bridge) {
    this.dq = bridge == null ? ValueSetBuilder.emptyBridge : bridge;
  }

  public void d(JSONObject info) {
    ValueSetBuilder builder = ValueSetBuilder.obtainValue(1);
    builder.put(0, info);
    dq.call(144103, builder.build(), Void.class);
  }

  public void dq(JSONObject info) {
    ValueSetBuilder builder = ValueSetBuilder.obtainValue(1);
    builder.put(0, info);
    dq.call(144101, builder.build(), Void.class);
  }

  public void ox(JSONObject info) {
    ValueSetBuilder builder = ValueSetBuilder.obtainValue(1);
    builder.put(0, info);
    dq.call(144104, builder.build(), Void.class);
  }

  public void d() {
    ValueSetBuilder builder = ValueSetBuilder.obtainValue(0);
    dq.call(144105, builder.build(), Void.class);
  }

  public JSONObject dq() {
    ValueSetBuilder builder = ValueSetBuilder.obtainValue(0);
    // Only this call returns a value: the JSONObject the listener gives from
    // getEstimatedInteractionArea.
    return dq.call(144102, builder.build(), JSONObject.class);
  }
}
