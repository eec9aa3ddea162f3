/*
 * Splits a local plain-text book into chapters by byte offset and serves each chapter's text by
 * reading those bytes back from the file. The constructor settles the charset first, either from
 * the book record or by detection, and sets the file only on success. onPrepare opens the book
 * only when the file is set. parseChapters scans the file in 128 KB chunks, either by the first
 * heading pattern found or, failing that, by newline-aligned blocks of about 8 KB. It stores the
 * resulting start and end offsets, which getChapterContent later seeks to and decodes with the
 * same charset.
 */
package app.read.page;

import android.widget.Toast;

import bookdao.BookChapterDao;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.collections.CollectionsKt;

import com.cyvato.kbreader.ReaderApp.ReaderAppUtils;
import com.cyvato.kbreader.db.ReaderDB;
import com.cyvato.kbreader.ui.read.page.PageLoader;
import com.cyvato.kbreader.ui.read.page.PageView;

import readaloud.ReadAloudControl;

import kotlinx.coroutines.Dispatchers;

import org.mozilla.universalchardet.UniversalDetector;
/* Out of the build: the cpdetector classes the detection below was written with (not served).
import encoding.ByteOrderMarkDetector;
import encoding.CodepageDetector;
import encoding.HtmlMetaDetector;
import encoding.StatisticalDetector;
import encoding.Utf8ValidityDetector;
*/

import app.db.entity.BookChapter;
import app.db.entity.BookShelf;

import app.image.AppUtils;

import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import app.read.time.ReadPageCallback;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

/**
 * The file and charset fields are shared by parsing and reading, and chapter offsets are only
 * meaningful when both use the same charset.
 */
public final class LocalTextPageLoader extends PageLoader {
    public File file;
    public Charset charset;
    // 分段读取文件的缓冲区大小
    public final int chunkSize = 1024 * 128;
    // 未识别到目录时每个分块章节的字节数
    public final int lineBufferSize = 8192;

    /**
     * On any failure the file field stays null, because it is assigned only after the charset is
     * resolved. That null later stops onPrepare from opening the book.
     */
    public LocalTextPageLoader(PageView pageView, BookShelf book,
                               ReadPageCallback pageCallback,
                               ReadAloudControl readAloudControl) {
        super(pageView, book, pageCallback, readAloudControl);
        // 缓存文件
        String bookPath = book.path;
        if (bookPath != null) {
            try {
                File file = new File(bookPath);
                // 未设定编码时自动检测, 并更新至书籍数据库
                String bookCharset = book.charset;
                if (bookCharset == null) {
                    /* Out of the build: the cpdetector chain (not served).
                    if (CodepageDetector.instance == null) {
                        CodepageDetector.instance = new CodepageDetector();
                    }
                    CodepageDetector detector = CodepageDetector.instance;
                    // Detectors are added to a shared instance on every detection, so the list
                    // grows with each book opened this way.
                    detector.detectors.add(new ByteOrderMarkDetector());
                    detector.detectors.add(new StatisticalDetector());
                    if (HtmlMetaDetector.instance == null) {
                        HtmlMetaDetector.instance = new HtmlMetaDetector();
                    }
                    detector.detectors.add(HtmlMetaDetector.instance);
                    if (Utf8ValidityDetector.instance == null) {
                        Utf8ValidityDetector.instance = new Utf8ValidityDetector();
                    }
                    detector.detectors.add(Utf8ValidityDetector.instance);
                    Charset detectedCharset = detector.detectCodepage(bufferedInputStream);
                    */
                    FileInputStream fileInputStream = new FileInputStream(file);
                    BufferedInputStream bufferedInputStream = new BufferedInputStream(fileInputStream);
                    // A file the detector cannot place is read as UTF-8.
                    String detectedName = UniversalDetector.detectCharset(bufferedInputStream);
                    // Charset.forName throws for an unsupported detected name. That falls to the
                    // catch below, and the book is left unopened.
                    Charset detectedCharset = Charset.forName(detectedName != null ? detectedName : "UTF-8");
                    this.charset = detectedCharset;
                    bufferedInputStream.close();
                    fileInputStream.close();
                    // The detected name is written back onto the book so that later openings take
                    // the else branch, and the record is handed to CharsetSaveTask on the IO
                    // dispatcher.
                    book.charset = charset.name();
                    BuildersKt.launch(this, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                            new CharsetSaveTask(book, null));
                } else {
                    // A stored charset name is used as is, with no detection.
                    charset = Charset.forName(bookCharset);
                }
                this.file = file;
            } catch (Exception e) {
                e.printStackTrace();
                String str = "书籍编码格式解析失败";
                if (!str.isEmpty()) {
                    // The shared toast is cancelled before the new one replaces it, so only the
                    // latest message stays on screen. The same pattern recurs below.
                    Toast previous = AppUtils.toast;
                    if (previous != null) {
                        previous.cancel();
                    }
                    Toast newToast = Toast.makeText(ReaderAppUtils.getInstance(), "书籍编码格式解析失败", Toast.LENGTH_SHORT);
                    AppUtils.toast = newToast;
                    if (newToast != null) {
                        newToast.show();
                    }
                }
            }
        } else {
            String str2 = "未加载到本地书籍文件";
            if (!str2.isEmpty()) {
                Toast previous = AppUtils.toast;
                if (previous != null) {
                    previous.cancel();
                }
                Toast newToast = Toast.makeText(ReaderAppUtils.getInstance(), "未加载到本地书籍文件", Toast.LENGTH_SHORT);
                AppUtils.toast = newToast;
                if (newToast != null) {
                    newToast.show();
                }
            }
        }
    }

    @Override
    public final boolean noChapterData(BookChapter bookChapter) {
        // Always false: the chapter text is read from the file itself.
        return false;
    }

    /**
     * Gets its result by seeking to chapter.start and decoding end minus start bytes. Both offsets
     * are byte positions from parseChapters, so the charset must match the one used there. On any
     * exception it shows the message and returns the fixed failure text instead of null.
     */
    @Override
    public final String getChapterContent(BookChapter chapter) {
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(file, "r");

            // 设置读取位置
            raf.seek(chapter.start);

            // 读取章节文本内容
            int length = (int) (chapter.end - chapter.start);
            // The length is cast to int, so one chapter is assumed to fit in an int-sized array.
            byte[] buffer = new byte[length];
            raf.read(buffer, 0, length);

            return new String(buffer, charset);
        } catch (Exception e) {
            e.printStackTrace();
            String str = e.getMessage();
            // A toast appears only when the exception carries a non-empty message, but the
            // fallback text is returned either way.
            if (str != null && !str.isEmpty()) {
                Toast previous = AppUtils.toast;
                if (previous != null) {
                    previous.cancel();
                }
                Toast newToast = Toast.makeText(ReaderAppUtils.getInstance(), str, Toast.LENGTH_SHORT);
                AppUtils.toast = newToast;
                if (newToast != null) {
                    newToast.show();
                }
            }
        } finally {
            // The file is closed on both the success and the failure path, and a close failure is
            // only logged.
            if (raf != null) {
                try {
                    raf.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return "获取章节内容失败";
    }

    @Override
    public final void onPrepare() {
        // 判断本地文件是否已加载
        if (file != null) {
            // Resumes at the chapter and page stored on the book.
            opened = true;
            jumpToPosition(book.readChap, book.readPage);
        }
    }

    /**
     * Builds the chapter list from the file, assigns ids, book id and sizes, inserts the chapters
     * into the database and returns them. An IOException is rethrown unchecked, not caught.
     */
    public final ArrayList<BookChapter> parseChapters() {
        ArrayList<BookChapter> chapters = new ArrayList<>();
        try {
            RandomAccessFile raf = new RandomAccessFile(file, "r");
            byte[] buffer = new byte[chunkSize];
            // Only this first chunk is used to choose a heading pattern. A file whose headings
            // first appear after 128 KB falls through to fixed-size blocks.
            int length = raf.read(buffer, 0, buffer.length);
            // 将文件指针移到开头
            raf.seek(0);
            // 检测是否存在目录
            Regex pattern = null;
            List<String> patterns = CollectionsKt.listOf(new String[]{
                    "^[ \u3000\\t]{0,4}(?:(?:内容|文章)?简介|文案|前言|序章|楔子|正文(?!完|结)|终章|后记|尾声|番外|第?\\s{0,4}[\\d零一二两三四五六七八九十百千万壹贰叁肆伍陆柒捌玖拾佰仟]+?\\s{0,4}(?:章|节(?!课)|卷|集(?![合和])|部(?!分)|篇(?!张))).{0,30}$",
                    "^[ \u3000\\t]{0,4}\\d{1,5}[\\,\\.\uff0c \u3001\\-].{1,30}$",
                    "^[ \u3000\\t]{0,4}正文[ \u3000]{1,4}.{0,20}$",
                    "^[ \u3000\\t]{0,4}(?:[Cc]hapter|[Ss]ection|[Pp]art|\uff30\uff21\uff32\uff34|[Ee]pisode|(?:内容|文章)?简介|文案|前言|序章|楔子|正文(?!完|结)|终章|后记|尾声|番外)\\s{0,4}\\d{1,4}.{0,30}$",
                    "(?<=[\\s\u3000]{0,4}).{1,3}(?:第|卷|[Cc]hapter)[\\d零一二两三四五六七八九十百千万壹贰叁肆伍陆柒捌玖拾佰仟]{1,10}[章节]?[\\.:\uff1a \\f\\t].{0,20}$",
                    "(?<=[\\s\u3000]{0,4})(?:[\u2606\u2605\u2726\u2727].{1,30}|(?:内容|文章)?简介|文案|前言|序章|楔子|正文(?!完|结)|终章|后记|尾声|番外)[ \u3000]{0,4}$",
                    "^[ \\t\u3000]{0,4}(?:(?:内容|文章)?简介|文案|前言|序章|楔子|正文(?!完|结)|终章|后记|尾声|番外|[卷章][\\d零一二两三四五六七八九十百千万壹贰叁肆伍陆柒捌玖拾佰仟]{1,8})[ \u3000]{0,4}.{0,30}$"
            });
            // The patterns are tried in list order, and the first one with any multiline match in
            // the sample becomes the splitter for the whole file.
            String str = new String(buffer, 0, length, charset);
            for (String pattern2 : patterns) {
                Pattern pattern3 = Pattern.compile(pattern2, Pattern.MULTILINE);
                Regex regexMatcher = new Regex(pattern2, kotlin.text.RegexOption.MULTILINE);
                pattern = pattern3.matcher(str).find() ? regexMatcher : null;
                if (pattern != null) break;
            }
            if (pattern != null) {
                long position = 0;
                int loop = 0;
                while (true) {
                    int pos = 1;
                    // Each pass reads from the position set by the previous seek, so bytes cut off
                    // after the last newline are read again at the start of the next pass.
                    if ((length = raf.read(buffer, 0, buffer.length)) <= 0) {
                        break;
                    }
                    String block = new String(buffer, 0, length, charset);
                    // 截取至换行处
                    int startIndex = StringsKt.lastIndexOf(block, '\n', block.length() - 1, false);
                    // Trimming at the last newline keeps a heading line, or a multibyte character
                    // split at the buffer end, from being divided across two blocks.
                    if (startIndex > 0) {
                        block = block.substring(0, startIndex);
                    }
                    // The byte length of the trimmed block, not the chars, advances the file
                    // position, because chapter start and end are byte offsets used by seek in
                    // getChapterContent.
                    int seekLength = block.getBytes(charset).length;
                    if (block.length() < 0) {
                        throw new IndexOutOfBoundsException(
                                "Start index out of bounds: 0, input length: " + block.length());
                    }
                    Iterator<MatchResult> fs = pattern.findAll(block, 0).iterator();
                    int offset = 0;
                    while (fs.hasNext()) {
                        MatchResult ms = (MatchResult) fs.next();
                        int startPos = ms.getRange().getFirst();
                        // Here offset is the char index in the block where the current chapter's
                        // text begins. pos advances it to the next heading, so offset becomes
                        // startPos after each match.
                        if (chapters.isEmpty()) {
                            // 第一个章节
                            if (startPos == 0) {
                                // 最后一个参数为构造参数的默认值掩码
                                chapters.add(new BookChapter(ms.getValue(), offset, 0L, 43));
                                continue;
                            } else {
                                // Text before the first heading becomes an untitled leading
                                // chapter. For example, 120 bytes of preface make chapters
                                // spanning 0 to 120, then 120 onward.
                                String str2 = block.substring(offset, startPos);
                                long size = str2.getBytes(charset).length;
                                // 添加上一章信息
                                chapters.add(new BookChapter("", offset, size, 11));
                                chapters.add(new BookChapter(ms.getValue(), size, 0L, 43));
                                pos = str2.length();
                            }
                        } else {
                            // 获取章节内容
                            String str2 = block.substring(offset, startPos);
                            int size = str2.getBytes(charset).length;
                            BookChapter lastChapter = CollectionsKt.last(chapters);
                            // For the first heading in a block, the previous chapter was carried
                            // over with its end already set to this block's start, so the
                            // pre-heading bytes extend that end. Otherwise the bytes are added to
                            // the previous start; for example, start 1000 plus 300 bytes between
                            // headings gives end 1300, and the new chapter starts at 1300.
                            lastChapter.end = (offset == 0 && startPos != 0 ? lastChapter.end : lastChapter.start) + size;
                            chapters.add(new BookChapter(ms.getValue(), lastChapter.end, 0L, 43));
                            pos = str2.length();
                        }
                        // 重新设置下一个开始的位置
                        offset += pos;
                    }
                    // The open chapter provisionally ends at the end of this block. If it
                    // continues, the next block's first heading moves that end further.
                    BookChapter lastChapter = CollectionsKt.last(chapters);
                    position += seekLength;
                    lastChapter.end = position;
                    // 设置绝对指针位置
                    raf.seek(position);
                    loop++;
                    // 清理内存
                    if (loop % 16 == 0) {
                        System.gc();
                        System.runFinalization();
                    }
                }
            } else {
                // 按固定长度分块添加章节, 分块处尽量落在换行符上
                long offset = 0;
                byte newLine = '\n';
                int loop = 0, chapNum = 0;
                // Each chapter covers about lineBufferSize bytes with both ends moved back to a
                // newline, and titles are numbered sequentially.
                while ((length = raf.read(buffer, 0, buffer.length)) > 0) {
                    int startIndex = 0;
                    if (!chapters.isEmpty()) {
                        // The last chapter of the previous read is usually short, so it first
                        // borrows from this read up to the 8192-byte target.
                        BookChapter lastChapter = CollectionsKt.last(chapters);
                        // 求出块大小的补量
                        int lastTail = (int)(lastChapter.end - lastChapter.start);
                        lastTail = Math.min(lineBufferSize - lastTail, length);
                        // Scans back from that point to the nearest newline, so the borrowed part
                        // ends on a line break; with no newline the full shortfall, at most the
                        // bytes read, is borrowed.
                        for (int k = Math.min(lastTail, length - 1); -1 < k; k--) {
                            if (buffer[k] == newLine) {
                                // For example, if the previous chapter holds 3000 bytes, the
                                // shortfall is 5192; a newline at buffer index 5000 makes lastTail
                                // 5000, so that chapter grows to 8000 bytes and this read starts
                                // splitting at index 5000.
                                lastTail = k;
                                break;
                            }
                        }
                        // 将补量并入前一个块
                        lastChapter.end += lastTail;
                        // 在读取的当前块上跳过多余的补量
                        startIndex = lastTail;
                    }
                    // Full blocks are cut while at least lineBufferSize bytes remain. If no
                    // newline is found back to startIndex, the cut stays at startIndex plus 8192.
                    while ((length - startIndex) >= lineBufferSize) {
                        int endIndex = startIndex + lineBufferSize;
                        for (int k = Math.min(endIndex, length - 1); startIndex <= k; k--) {
                            if (buffer[k] == newLine) {
                                endIndex = k;
                                break;
                            }
                        }
                        chapNum++;
                        String chapTitle = "第" + (chapNum) + "章";
                        chapters.add(new BookChapter(chapTitle, offset + startIndex, offset + endIndex, 11));
                        startIndex = endIndex;
                    }
                    // 创建块大小的章节; a read wholly borrowed by the previous chapter adds none
                    if (startIndex < length) {
                        chapNum++;
                        String chapTitle = "第" + chapNum + "章";
                        chapters.add(new BookChapter(chapTitle, offset + startIndex, offset + length, 11));
                    }
                    // Offsets here are absolute bytes, because offset counts every byte read so
                    // far.
                    offset += length;
                    // 设置绝对指针偏移至当前读取块之后
                    raf.seek((offset));
                    loop++;
                    // 清理内存
                    if (loop % 16 == 0) {
                        System.gc();
                        System.runFinalization();
                    }
                }
            }

            BookChapterDao dao = ReaderDB.getInstance().getBookChapterDao();
            // Ids count down by one from the value the DAO gives, in list order.
            int id = dao.getNewChapterId();
            for (BookChapter chapter : chapters) {
                chapter.id = id;
                chapter.bookId = book.id;
                // The size is the chapter's byte span, cast to int.
                chapter.size = (int) (chapter.end - chapter.start);
                id--;
            }
            // 插入至数据库
            dao.insertChapters(chapters);
            raf.close();
            System.gc();
            System.runFinalization();
            return chapters;
        } catch (IOException e) {
            // The throw keyword is there only for compile-time flow, because sneakyThrow never
            // returns normally.
            throw sneakyThrow(e);
        }
    }

    // 以非受检方式重新抛出异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because T is erased, this cast checks nothing at run time, so a checked exception leaves
        // callers that never declared it.
        throw (T) thrown;
    }

}
