/*
 * Hosts a two-tab message screen in which one fixed list of MessageType values drives both the tab
 * titles in the MagicIndicator and the pages of a ViewPager2, so tab i always matches page i.
 * createBinding inflates the layout and resolves the indicator, toolbar and pager, and initData
 * then wires them together. Each page is a UserMessagePageFragment that learns its type only from
 * its arguments bundle, under the key "type".
 */
package com.cyvato.kbreader.ui.user.message;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import anim.keyframe.CoroutineUtils;

import app.image.ColorUtils;
import app.image.WindowViewUtils;
import com.cyvato.kbreader.R;

import e4.ViewClickDispatcher;

import com.cyvato.kbreader.base.BaseActivity;
import com.cyvato.kbreader.databinding.ActivityUserMessageBinding;
import com.google.android.material.appbar.MaterialToolbar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import navigation.MagicIndicatorHelper;

import net.lucode.hackware.magicindicator.MagicIndicator;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class UserMessageActivity extends BaseActivity {
   public static final int DEFAULT_TAB_INDEX;

   static {
      DEFAULT_TAB_INDEX = 0;
   }

   @Override
   public final void initData(Bundle bundle) {
      ((ActivityUserMessageBinding) this.getBinding()).toolbar.setNavigationOnClickListener(new ViewClickDispatcher(this, 7));
      Context context = ((ActivityUserMessageBinding) this.getBinding()).getRoot().getContext();
      Intrinsics.checkNotNullExpressionValue(context, "binding.root.context");
      // colors[0] is the tertiary and colors[1] the primary text color, in the order requested,
      // and they go to bind in that order.
      int[] colors = ColorUtils.themeColors(context, android.R.attr.textColorTertiary, android.R.attr.textColorPrimary);
      // This order fixes both tab order and page order; each value must equal one of the two
      // strings UserMessagePageFragment compares against, or that page gets no adapter and loads
      // nothing.
      List types = CoroutineUtils.listOf(new MessageType[]{new MessageType("回复"), new MessageType("获赞")});
      MagicIndicator indicator = ((ActivityUserMessageBinding) this.getBinding()).tabIndicator;
      Intrinsics.checkNotNullExpressionValue(indicator, "binding.tabIndicator");
      ViewPager2 pager = ((ActivityUserMessageBinding) this.getBinding()).viewPager;
      Intrinsics.checkNotNullExpressionValue(pager, "binding.viewPager");
      // The capacity is the list size, with 10 used only when the size is unknown; titles is
      // filled in list order, so with two types it holds two entries index-aligned with the pages.
      ArrayList titles = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(types, 10));
      Iterator iterator = types.iterator();

      while (iterator.hasNext()) {
         titles.add(((MessageType) iterator.next()).value);
      }

      MagicIndicatorHelper.bind(indicator, pager, titles, colors[0], colors[1], true);
      ViewPager2 viewPager = ((ActivityUserMessageBinding) this.getBinding()).viewPager;
      Intrinsics.checkNotNullExpressionValue(viewPager, "");
      WindowViewUtils.disableOverScroll(viewPager);
      // FragmentStateAdapter may destroy and recreate pages, so each page's state must come from
      // its arguments bundle rather than from constructor fields.
      viewPager.setAdapter(new FragmentStateAdapter(this) {
         @Override
         public final Fragment createFragment(int position) {
            String type = ((MessageType) types.get(position)).value;
            Intrinsics.checkNotNullParameter(type, "type");
            Fragment fragment = new UserMessagePageFragment();
            Bundle arguments = new Bundle();
            // The string is wrapped in a new MessageType because the Bundle stores a Serializable;
            // the page reads it back under the same "type" key.
            arguments.putSerializable("type", new MessageType(type));
            fragment.setArguments(arguments);
            return fragment;
         }

         @Override
         public final int getItemCount() {
            // One page per entry in types, two here.
            return types.size();
         }
      });
   }

   @Override
   public final ViewBinding createBinding() {
      // Inflated without a parent, and the root must be a ConstraintLayout for the cast when the
      // binding is built.
      View view = this.getLayoutInflater().inflate(R.layout.activity_user_message, null, false);
      // id is set before each lookup so that, when one returns null, it holds the id of the view
      // not found and the exception names that resource.
      int id = 2131362390;
      MagicIndicator indicator = (MagicIndicator) ViewBindings.findChildViewById(view, 2131362390);
      if (indicator != null) {
         id = 2131362677;
         MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, 2131362677);
         if (toolbar != null) {
            id = 2131363002;
            ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(view, 2131363002);
            if (pager != null) {
               return new ActivityUserMessageBinding((ConstraintLayout) view, indicator, toolbar, pager);
            }
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Serializable so it can travel in the page fragment's arguments; equality and hash depend on
    * value alone.
    */
   public static final class MessageType implements Serializable {
      public final String value;

      public MessageType(String value) {
         this.value = value;
      }

      @Override
      public final boolean equals(Object other) {
         String value = this.value;
         return other instanceof MessageType && Intrinsics.areEqual(value, ((MessageType) other).value);
      }

      @Override
      public final int hashCode() {
         // Dereferences value directly, so a MessageType built with null can still be compared but
         // not hashed.
         return this.value.hashCode();
      }

      @Override
      public final String toString() {
         return "MessageType(value=" + this.value + ")";
      }
   }
}
