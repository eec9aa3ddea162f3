package com.cyvato.kbreader.app.comment.delete

/*
 * The names BookCommentActivity imports from this package for classes that live elsewhere.
 */

/** app.comment.delete.ClickHandler (kind 0: the review list's write box). */
typealias ClickHandler = app.comment.delete.ClickHandler

/** The review list's load-more listener. */
typealias LoadMoreListener = app.comment.delete.BookCommentDisplayCallback

/** Focuses the review editor once its dialog shows. */
typealias DialogShowListener = app.comment.DialogShowListener
