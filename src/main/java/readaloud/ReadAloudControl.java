package readaloud;

/**
 * The reader's read-aloud handle: the view model creates one per reading screen and hands it to
 * the page loader that book opens with.
 */
public final class ReadAloudControl {
}
