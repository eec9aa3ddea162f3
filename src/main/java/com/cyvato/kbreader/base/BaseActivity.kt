package com.cyvato.kbreader.base

import android.os.Bundle
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

/**
 * Base of the app's screens. onCreate runs the hooks in this order: setupViews (reads the intent,
 * before the content is set), createBinding and setContentView, setupStatusBar, initView, initData,
 * onLateInit (observers) and onPostInit (first loads).
 */
abstract class BaseActivity : AppCompatActivity() {
    /**
     * Assigned only in onCreate. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ViewBinding
        private set

    private var loadingDialog: AlertDialog? = null

    abstract fun createBinding(): ViewBinding

    open fun setupViews() {}

    open fun setupStatusBar() {}

    open fun initView(savedInstanceState: Bundle?) {}

    open fun initData(savedInstanceState: Bundle?) {}

    open fun initData() {}

    open fun onLateInit() {}

    open fun onPostInit() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before createBinding, so overrides must not touch binding.
        setupViews()
        binding = createBinding()
        setContentView(binding.root)
        setupStatusBar()
        initView(savedInstanceState)
        initData(savedInstanceState)
        // Both overloads run, one after the other, so a subclass may override either one.
        initData()
        onLateInit()
        onPostInit()
    }

    /**
     * Shows a non-cancelable progress dialog until hideLoading.
     */
    fun showLoading() {
        // The dialog is created once and reused. Calling this again shows the same dialog, not a
        // second one.
        val dialog = loadingDialog ?: AlertDialog.Builder(this).setView(ProgressBar(this)).setCancelable(false).create()
        loadingDialog = dialog
        dialog.show()
    }

    fun hideLoading() {
        // Does nothing if showLoading was never called.
        loadingDialog?.dismiss()
    }
}
