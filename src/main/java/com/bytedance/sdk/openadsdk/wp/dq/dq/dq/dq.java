/*
 * Adapts an AdInteractionListener to the Bridge interface, turning codes 141101, 141102 and 141103
 * into onAdClicked, onAdCreativeClick and onAdShow. The info argument arrives as a Bridge and is
 * wrapped in a new q_2 before the listener sees it. A null listener or an unknown code does
 * nothing, and call always returns null.
 */
package com.bytedance.sdk.openadsdk.wp.dq.dq.dq;

import android.view.View;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.f.dq.dq.q_2;

import d0.ValueSetBuilder;

public class dq implements Bridge {

  private final TTNativeAd.AdInteractionListener d;
  private ValueSet dq;

  public dq(TTNativeAd.AdInteractionListener listener) {
    this.d = listener;
    dq = ValueSetBuilder.emptyValues;
  }

  @Override
  public <T> T call(int type, ValueSet set, Class<T> type2) {
    if (d == null) {
      return null;
    }
    if (type == 141103) {
      q_2 info = new q_2(set.objectValue(0, Bridge.class));
      d.onAdShow(info);
    } else if (type == 141101) {
      View view = set.objectValue(0, View.class);
      q_2 info = new q_2(set.objectValue(1, Bridge.class));
      d.onAdClicked(view, info);
    } else if (type == 141102) {
      View view = set.objectValue(0, View.class);
      q_2 info = new q_2(set.objectValue(1, Bridge.class));
      d.onAdCreativeClick(view, info);
    }
    return null;
  }

  @Override
  public ValueSet values() {
    return dq;
  }
}
