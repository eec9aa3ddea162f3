/*
 * Feeds three pages to ListUtils.applyPagingData and checks the adapter's items and load-more
 * status after each: a first page replaces the list, a second appends and here also ends
 * load-more, and a new first page replaces everything again and sets the status back to Complete.
 */
package anim.keyframe

import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import app.model2.PagingData2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.LoadMoreStatus
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A paged list: page 1 replaces the items, later pages append, and the last page ends load-more.
 */
@RunWith(RobolectricTestRunner::class)
class ApplyPagingDataTest {
    class Adapter : BaseQuickAdapter<String, BaseViewHolder>(android.R.layout.simple_list_item_1), LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: String) {}
    }

    @Test
    fun pagesReplaceAppendAndEnd() {
        val adapter = Adapter()
        RecyclerView(RuntimeEnvironment.getApplication()).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
            FrameLayout(context).addView(this)
        }
        // Setting a listener turns the load-more module on; the statuses asserted below are only
        // set while it is on.
        adapter.loadMoreModule.setOnLoadMoreListener {}

        // Only the fourth value, the page, and the items change between calls: page 1 gives the
        // replace seen below, page 2 the append.
        ListUtils.applyPagingData(adapter, PagingData2(31, 3, 2, 1, 2, listOf("a", "b")), false, null)
        ListUtils.applyPagingData(adapter, PagingData2(31, 3, 2, 2, 2, listOf("c")), false, null)
        assertEquals(listOf("a", "b", "c"), adapter.data)
        assertEquals(LoadMoreStatus.End, adapter.loadMoreModule.loadMoreStatus)

        ListUtils.applyPagingData(adapter, PagingData2(31, 3, 2, 1, 2, listOf("d")), false, null)
        assertEquals(listOf("d"), adapter.data)
        assertEquals(LoadMoreStatus.Complete, adapter.loadMoreModule.loadMoreStatus)
    }
}
