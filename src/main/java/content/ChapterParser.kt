package content

import app.db.entity.BookChapter
import app.read.page.Chapter
import app.read.page.LineRegions
import app.read.page.PageContent
import app.read.page.TextBounds
import com.cyvato.kbreader.ui.read.page.PageLoader

/**
 * Splits a chapter's text into pages for the loader's current size, paints and spacing: the
 * chapter name first (title paint), then each paragraph indented and broken into lines that fit
 * contentWidth; a line goes on the page while its text still fits above contentHeight.
 */
class ChapterParser(private val loader: PageLoader) {

    fun parse(bookChapter: BookChapter, prepared: Boolean, index: Int): Chapter {
        val chapter = Chapter(index)
        // Without a measured view, or while the text is still being fetched, the chapter stays
        // "loading" and is parsed again later.
        if (!prepared || loader.noChapterData(bookChapter)) return chapter
        val title = bookChapter.name?.trim() ?: ""
        val paragraphs = loader.getChapterContent(bookChapter).split("\n")
            .map { it.trim { c -> c.isWhitespace() || c == '　' } }.filter { it.isNotEmpty() }
            .let { if (it.firstOrNull() == title) it.drop(1) else it }
        if (paragraphs.isEmpty()) {
            // Status 4 marks text with no non-blank paragraph.
            chapter.status = 4
            return chapter
        }
        val width = loader.contentWidth.toFloat()
        var page = PageContent()
        var used = 0f
        fun addLine(text: String, title: Boolean, segment: Int) {
            val paint = if (title) loader.mTitlePaint else loader.mTextPaint
            // A page always takes at least one line, so a line taller than contentHeight is still
            // placed rather than looping.
            if (page.lines.isNotEmpty() && used + paint.textSize > loader.contentHeight) {
                chapter.txtPageList.add(page)
                // A page's position is its index: after two full pages, the new one gets position
                // 2.
                page = PageContent().also { it.position = chapter.txtPageList.size }
                used = 0f
            }
            page.lines.add(text)
            page.segmentEnds.add(segment)
            if (title) page.splitIndex++
            val body = if (!title && PageLoader.startsWithIndent(text)) text.substring(loader.config.indentIndex) else text
            page.regions.add(LineRegions().also { regions ->
                body.trimEnd('\n').forEach { c ->
                    regions.bounds.add(TextBounds().also { it.ch = c; it.width = paint.measureText(c.toString()) })
                }
            })
            used += when {
                title -> loader.titleInterval
                text.endsWith("\n") -> loader.textParagraph
                else -> loader.textInterval
            }
        }
        var rest = title
        while (rest.isNotEmpty()) {
            // At least one character per line, so a width too narrow for any glyph still makes
            // progress.
            val count = loader.mTitlePaint.breakText(rest, true, width, null).coerceAtLeast(1)
            addLine(rest.substring(0, count), true, 0)
            rest = rest.substring(count)
        }
        // The title's last line is followed by the title paragraph gap instead of a line gap.
        if (page.splitIndex > 0) used += loader.titleParagraph - loader.titleInterval
        paragraphs.forEachIndexed { i, paragraph ->
            rest = loader.indentString + paragraph + "\n"
            while (rest.isNotEmpty()) {
                var count = loader.mTextPaint.breakText(rest, true, width, null).coerceAtLeast(1)
                // When only the trailing "\n" would be left over, it joins this line. The line
                // then ends in "\n" and takes the paragraph gap.
                if (count == rest.length - 1) count++
                addLine(rest.substring(0, count), false, i + 1)
                rest = rest.substring(count)
            }
        }
        // The last page is added even when it is only partly filled.
        chapter.txtPageList.add(page)
        chapter.status = 2
        return chapter
    }
}
