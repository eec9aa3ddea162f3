/*
 * Forwards ad show and click events to a wrapped Bridge as codes 141101 to 141103. Click events
 * put the View at slot 0 and info at slot 1, and the show event puts info alone at slot 0; the
 * bridge dq in wp.dq.dq.dq reads the same slots.
 */
package com.bytedance.sdk.openadsdk.wp.dq.d.dq;

import android.view.View;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.f.d.d.q_2;

import d0.ValueSetBuilder;

public class dq {
  private final Bridge dq_4;

  public dq(Bridge bridge) {
    this.dq_4 = bridge == null ? ValueSetBuilder.emptyBridge : bridge;
  }

  public void d(View view, q_2 info) {
    ValueSetBuilder builder = ValueSetBuilder.obtainValue(2);
    builder.put(0, view);
    builder.put(1, info);
    dq_4.call(141102, builder.build(), Void.class);
  }

  public void dq(View view, q_2 info) {
    ValueSetBuilder builder = ValueSetBuilder.obtainValue(2);
    builder.put(0, view);
    builder.put(1, info);
    dq_4.call(141101, builder.build(), Void.class);
  }

  public void dq(q_2 info) {
    ValueSetBuilder builder = ValueSetBuilder.obtainValue(1);
    builder.put(0, info);
    dq_4.call(141103, builder.build(), Void.class);
  }
}
