/*
 * Animator listener that makes the chapter list GONE once its hide animation finishes; the other
 * three callbacks do nothing.
 */
package app.reader.listener;

import com.cyvato.kbreader.ui.read.read_menu.ChapterListView;

/**
 * 章节列表消失动画监听。
 * <p>
 * {@code onAnimationEnd} 里把列表控件设为 GONE。
 */
public final class ChapterListHideListener implements android.animation.Animator.AnimatorListener {

    public final ChapterListView listView;

    public ChapterListHideListener(ChapterListView listView) {
        this.listView = listView;
    }

    @Override public void onAnimationStart(android.animation.Animator animator) {
    }

    /**
     * Hiding only at the end lets the list stay visible while it animates out; GONE also removes
     * it from layout.
     */
    @Override public void onAnimationEnd(android.animation.Animator animator) {
        listView.setVisibility(android.view.View.GONE);
    }

    @Override public void onAnimationCancel(android.animation.Animator animator) {
    }

    @Override public void onAnimationRepeat(android.animation.Animator animator) {
    }
}
