package model

import app.model2.ListData
import com.cyvato.kbreader.data.BookComment

/** The book detail's first page of reviews: their count and list. */
typealias CommentSummary = ListData<BookComment>
