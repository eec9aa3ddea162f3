/*
 * Shows one page of the category screen as either a vertical list of subjects or a six-span grid
 * of categories and tags. Its arguments choose the page index and the kind. The adapter itself is
 * not built here: it is taken from the activity-scoped CategoryViewModel at that index, so the
 * data outlives this fragment's view. The fragment sets the layout manager and padding, then
 * attaches a click listener that opens the matching detail screen for the tapped item.
 */
package com.cyvato.kbreader.ui.main.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import media.mp4.DimenUtils as NumberUtils
import anim.keyframe.CoroutineUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cyvato.kbreader.base.BaseFragment
import com.cyvato.kbreader.data.CategoryItem
import com.cyvato.kbreader.data.SubjectItem
import com.cyvato.kbreader.databinding.FragmentCommonListBinding
import com.cyvato.kbreader.ui.book.category.CategoryDetailActivity
import com.cyvato.kbreader.ui.book.category.SubjectDetailActivity

class CategoryPageFragment : BaseFragment<FragmentCommonListBinding>() {

    override fun initViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentCommonListBinding {
        return FragmentCommonListBinding.inflate(inflater, container, false)
    }

    /**
     * When there are no arguments, these keep -1 and false, and the page is set up as a grid.
     */
    private var position: Int = -1
    private var isSubject: Boolean = false

    /**
     * activityViewModels shares one CategoryViewModel among all pages of the hosting activity.
     * That is why adapters and categoryIds can be indexed by position.
     */
    private val viewModel: CategoryViewModel by activityViewModels()

    override fun initView(savedInstanceState: Bundle?) {
        arguments?.let {
            position = it.getInt("position")
            isSubject = it.getBoolean("is_subject")
        }
        val refreshLayout = binding.refreshLayout
        val recyclerView = binding.recyclerView
        refreshLayout.isEnabled = false
        // 8 dp is converted to pixels and rounded, for example 16 px at density 2.0. It is applied
        // to the left and right only.
        val padding = NumberUtils.roundToInt(CoroutineUtils.dpToPx(8f))
        recyclerView.setPadding(
            padding,
            0,
            padding,
            0
        )
        // Removing the item animator turns off the default add, remove and change animations for
        // this list.
        recyclerView.itemAnimator = null
        if (isSubject) {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            // The cast allows a null adapter. In that case no listener is set, and the
            // RecyclerView gets a null adapter and shows nothing.
            val adapter =
                (viewModel.adapters[position] as BaseQuickAdapter<*, *>?)?.apply {
                    setOnItemClickListener { clickedAdapter, _, index ->
                        SubjectDetailActivity.Launcher.start(
                            context,
                            (clickedAdapter.data[index] as SubjectItem)
                        )
                    }
                }
            recyclerView.adapter = adapter
        } else {
            recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 6)
            val adapter =
                (viewModel.adapters[position] as BaseQuickAdapter<*, *>?)?.apply {
                    setOnItemClickListener { clickedAdapter, _, index ->
                        when (clickedAdapter.getItemViewType(index)) {
                            // 标签
                            2 -> {
                                CategoryDetailActivity.Launcher.start(
                                    context,
                                    (clickedAdapter.getItem(index) as String),
                                    viewModel.categoryIds[position]
                                )
                            }

                            // 分类
                            0 -> {
                                CategoryDetailActivity.Launcher.start(
                                    context,
                                    (clickedAdapter.getItem(index) as CategoryItem)
                                )
                            }
                        }
                    }
                }
            recyclerView.adapter = adapter
        }
    }

    companion object
}
