package app.read.time;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.cyvato.kbreader.databinding.ActivityReadBinding;
import com.cyvato.kbreader.ui.read.ReadActivity;


import kotlin.jvm.internal.Intrinsics;

/** Handles chapter list item clicks. */
public final class ReadItemListener implements OnItemClickListener {
    public final int type;
    public final Object binding;
    public final Object activity;

    /**
     * Closes the chapter list first, then jumps 200 ms later. Without a page loader, a click only
     * closes the list.
     */
    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i10) {
        ActivityReadBinding binding = (ActivityReadBinding) this.binding;
        ReadActivity activity = (ReadActivity) this.activity;
        Intrinsics.checkNotNullParameter(binding, "$this_apply");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
        binding.clvChapterList.slideOut();
        if (activity.pageLoader != null) {
            binding.clvChapterList.postDelayed(new ChapterJumpRunnable(activity, binding, i10), 200L);
        }
    }

    /**
     * binding must be an ActivityReadBinding and activity a ReadActivity.
     */
    public ReadItemListener(int i10, Object obj, Object obj2) {
        this.type = i10;
        this.binding = obj;
        this.activity = obj2;
    }

    /* Out of the build: the ExoPlayer listener event (l7.q_2.a_2) calls renamed library members.
public final class ReadItemListener implements l3.e_2, l7.q_2.a_2 {

     * Types 1 and 2 call M and k0. Every other type, including 0, calls r, and obj must be a
     * p5.o_2.

    @Override
    public final void invoke(Object obj) {
        switch (this.type) {
            case 1: {
                ((p5.o_2) obj).M();
                return;
            }
            case 2: {
                ((p5.o_2) obj).k0();
                return;
            }
            default: {
                ((p5.o_2) obj).r();
                return;
            }
        }
    }
    */
}
