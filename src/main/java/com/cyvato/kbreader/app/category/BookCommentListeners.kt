package com.cyvato.kbreader.app.category

/*
 * The names BookCommentActivity imports for two listeners of app.category.
 */

/** app.category.ClickHandler: kind 1 dismisses the review editor dialog. */
typealias DialogCloseListener = app.category.ClickHandler

/** app.category.MultiListener: kind 1 reloads the review list from page 1. */
typealias RefreshListener = app.category.MultiListener
