/*
 * Dispatches clicks for several screens through one class: the constructor's kind picks a branch
 * and the stored target is cast to what that branch needs. Kinds 0, 1, 2, 4 and 5 have branches;
 * every other kind, 3 included, takes the default branch and must carry a Function0, which is
 * invoked on each click.
 */
package app.comment.delete;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.cyvato.kbreader.ui.book.history.HistoryActivity;
import com.cyvato.kbreader.ui.book.ranking.RankingPageFragment;
import com.cyvato.kbreader.ui.main.mine.MineFragment;
import com.cyvato.kbreader.ui.main.shelf.ShelfFragment;
import com.cyvato.kbreader.ui.read.page.PageView;
import com.cyvato.kbreader.ui.user.vip.VipActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import kotlin.jvm.functions.Function0;

public final class ViewClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                AlertDialog dialog = (AlertDialog) this.target;
                dialog.dismiss();
                break;
            }
            case 1: {
                HistoryActivity activity = (HistoryActivity) this.target;
                activity.finish();
                break;
            }
            case 2:
                RankingPageFragment.onToggleClick((RankingPageFragment) this.target, view);
                break;
            /* Out of the build: unregistered; which MineFragment tap it was is unknown.
            case 3:
                MineFragment.onViewClick((MineFragment) this.target, view);
                break;
            */
            case 4:
                ShelfFragment.openSearch((ShelfFragment) this.target, view);
                break;
            case 5: {
                PageView pageView = (PageView) this.target;
                HashMap<String, Object> map = new HashMap<>();
                map.put("from", "\u9605\u8bfb\u9875-\u7ae0\u8282\u672b\u53bb\u5e7f\u544a");
                // The event is logged with the PageView's context before the VIP screen opens,
                // while the launch itself uses the clicked view's context.
                MobclickAgent.onEventObject(pageView.getContext(), "d_vip_show", map);
                VipActivity.Launcher.start(view.getContext());
                break;
            }
            default: {
                // Every kind without its own case ends here, so the target must be a Function0; it
                // runs again on each click.
                Function0 retry = (Function0) this.target;
                retry.invoke();
                break;
            }
        }
    }

    /**
     * Target comes first, kind second.
     */
    public ViewClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
