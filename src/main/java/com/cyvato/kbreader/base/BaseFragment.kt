package com.cyvato.kbreader.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Base of the app's pages: the view comes from initViewBinding; initView and observer run once the
 * view exists, and lazyLoad runs once, the first time the page is shown.
 */
abstract class BaseFragment<VB : ViewBinding> : Fragment() {
    lateinit var binding: VB
        private set

    /**
     * Kept per instance only and not saved in state, so a recreated fragment loads again.
     */
    private var loaded = false

    abstract fun initViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    open fun initView(savedInstanceState: Bundle?) {}

    open fun observer() {}

    open fun lazyLoad() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Replaced each time the view is recreated, for example when the page returns from the
        // back stack.
        binding = initViewBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView and observer run for every new view, unlike lazyLoad.
        initView(savedInstanceState)
        observer()
    }

    override fun onResume() {
        super.onResume()
        // onResume runs on every return to the foreground. The flag limits lazyLoad to the first
        // one.
        if (!loaded) {
            loaded = true
            lazyLoad()
        }
    }
}
