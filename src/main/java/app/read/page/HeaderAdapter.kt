package app.read.page

/** The network loader's name for a chapter's load state holder: the chapter itself. */
typealias HeaderAdapter = Chapter
