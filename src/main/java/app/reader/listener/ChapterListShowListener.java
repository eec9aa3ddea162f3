/*
 * Animator listener that makes the chapter list VISIBLE as its show animation begins; the other
 * three callbacks do nothing.
 */
package app.reader.listener;

import com.cyvato.kbreader.ui.read.read_menu.ChapterListView;

/**
 * 章节列表切入动画监听。
 * <p>
 * {@code onAnimationStart} 里把列表控件设为可见。
 */
public final class ChapterListShowListener implements android.animation.Animator.AnimatorListener {

    public final ChapterListView listView;

    public ChapterListShowListener(ChapterListView listView) {
        this.listView = listView;
    }

    /**
     * Showing at start is needed so the list can be seen during the whole animation instead of
     * appearing only afterwards.
     */
    @Override public void onAnimationStart(android.animation.Animator animator) {
        listView.setVisibility(android.view.View.VISIBLE);
    }

    @Override public void onAnimationEnd(android.animation.Animator animator) {
    }

    @Override public void onAnimationCancel(android.animation.Animator animator) {
    }

    @Override public void onAnimationRepeat(android.animation.Animator animator) {
    }
}
