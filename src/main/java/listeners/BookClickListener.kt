package listeners

/** The book detail's read buttons (kind 2 opens the reader): app.chapter.ClickDispatcher. */
typealias BookClickListener = app.chapter.ClickDispatcher
