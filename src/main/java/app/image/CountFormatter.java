/*
 * Builds styled text for book detail headers: counted titles such as comment tabs, the score block
 * with its icon and five rating bars, and drawable lookups for ribbons, score icons and gender.
 * titleWithUnit is the base that commentCountTitle$default, formatCount and formatTip all feed
 * into, while bindScore writes straight into a HeaderBookScoreBinding.
 */
package app.image;

import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import anim.keyframe.CoroutineUtils;
import com.cyvato.kbreader.R;
import com.cyvato.kbreader.data.BookDetailScore;
import com.cyvato.kbreader.databinding.HeaderBookScoreBinding;
import java.util.List;
import media.mp4.DimenUtils;
import kotlin.jvm.internal.Intrinsics;

public final class CountFormatter {
    public static final SpannableString titleWithUnit(int count, String title, String unit) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(unit, "unit");
        // A zero count drops the suffix: count 3, title "文章" and unit "" give "文章 (3)", while
        // count 0 gives just "文章".
        SpannableString spannableString = new SpannableString(new StringBuilder(title).append(count != 0 ? " (" + count + unit + ')' : "").toString());
        // The 14sp size covers only the text after the title, so the title keeps the view's own
        // size; with count 0 the span is empty. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
        spannableString.setSpan(new AbsoluteSizeSpan(DimenUtils.roundToInt(CoroutineUtils.spToPx(14.0f))), title.length(), spannableString.length(), 33);
        return spannableString;
    }

    public static final void bindScore(HeaderBookScoreBinding headerBookScoreBinding, BookDetailScore bookDetailScore) {
        int i;
        SpannableString spannableString;
        // The score string must parse as a float or parseFloat throws NumberFormatException; a
        // zero score shows the no-rating text at 16sp.
        if (Float.parseFloat(bookDetailScore.score) == 0.0f) {
            spannableString = new SpannableString("暂无评分");
            spannableString.setSpan(new AbsoluteSizeSpan(DimenUtils.roundToInt(CoroutineUtils.spToPx(16.0f))), 0, spannableString.length(), 33);
        } else {
            SpannableString spannableString2 = new SpannableString(bookDetailScore.score + " 分");
            // Only the numeric part gets the normal style and the 26sp size, leaving the trailing
            // unit at the view's size.
            spannableString2.setSpan(new StyleSpan(0), 0, bookDetailScore.score.length(), 33);
            spannableString2.setSpan(new AbsoluteSizeSpan(DimenUtils.roundToInt(CoroutineUtils.spToPx(26.0f))), 0, bookDetailScore.score.length(), 33);
            spannableString = spannableString2;
        }
        headerBookScoreBinding.scoreText.setText(spannableString);
        TextView textView = headerBookScoreBinding.scoreText;
        float parseFloat = Float.parseFloat(bookDetailScore.score);
        // Icon bands: 7.5 falls in the 6 band and gets score_flower1, 3.0 gets score_50, and a
        // negative score gets 0, which clears the bottom drawable.
        if (parseFloat >= 8.0f) {
            i = R.drawable.score_flower2;
        } else if (parseFloat >= 6.0f) {
            i = R.drawable.score_flower1;
        } else if (parseFloat >= 4.0f) {
            i = R.drawable.score_100;
        } else {
            i = parseFloat >= 2.0f ? R.drawable.score_50 : parseFloat >= 0.0f ? R.drawable.score_0 : 0;
        }
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, i);
        // A zero total leaves the bars untouched, which also keeps the division below from running
        // with a zero divisor.
        if (bookDetailScore.count == 0) {
            return;
        }
        List<BookDetailScore.ScoreItem> list = bookDetailScore.scoreItems;
        if (list == null) {
            return;
        }
        // Each bar shows the share of ratings given for its score
        for (BookDetailScore.ScoreItem scoreItem : list) {
            float f = scoreItem.count;
            float f2 = bookDetailScore.count;
            // The percent share is truncated toward zero: 120 of 400 ratings gives 30.
            int i2 = (int) ((f / f2) * 100);
            // Only the even scores 2 to 10 have a bar; any other score value is skipped.
            switch (scoreItem.score) {
                case 2:
                    headerBookScoreBinding.progressFirst.setProgress(i2);
                    break;
                case 4:
                    headerBookScoreBinding.progressSecond.setProgress(i2);
                    break;
                case 6:
                    headerBookScoreBinding.progressThird.setProgress(i2);
                    break;
                case 8:
                    headerBookScoreBinding.progressFourth.setProgress(i2);
                    break;
                case 10:
                    headerBookScoreBinding.progressFifth.setProgress(i2);
                    break;
                default:
            }
        }
    }

    // Bit 1 of the mask selects the default title, bit 2 the default unit
    public static SpannableString commentCountTitle$default(String str, int i, int i2) {
        String str2;
        if ((i2 & 1) != 0) {
            str = "书评";
        }
        // With bit 2 clear the unit is empty, not caller-supplied, since this helper takes no unit
        // parameter.
        if ((i2 & 2) != 0) {
            str2 = "条";
        } else {
            str2 = "";
        }
        return titleWithUnit(i, str, str2);
    }

    @DrawableRes
    public static final int badgeRes(int i) {
        int i2;
        // Badge codes 1000 and 2000 pick a ribbon; any other code gives 0, meaning no drawable.
        switch (i) {
            case 1000:
                i2 = R.drawable.book_ribbon1;
                break;
            case 2000:
                i2 = R.drawable.book_ribbon2;
                break;
            default:
                i2 = 0;
                break;
        }
        return i2;
    }

    @DrawableRes
    public static final int scoreIconRes(int i) {
        // Maps an exact even score to its icon, one step below bindScore's bands for the same
        // value: 8 gives score_flower1 here but score_flower2 there. Other values give 0.
        switch (i) {
            case 2:
                return R.drawable.score_0;
            case 4:
                return R.drawable.score_50;
            case 6:
                return R.drawable.score_100;
            case 8:
                return R.drawable.score_flower1;
            case 10:
                return R.drawable.score_flower2;
            default:
                return 0;
        }
    }

    /** The nickname's gender icon (utils.GenderIcon), under the name its callers use. */
    @DrawableRes
    public static int genderIcon(int gender) {
        return utils.GenderIcon.genderIcon(gender);
    }

    /** commentCountTitle$default under the name its callers use. */
    public static SpannableString formatCount(String title, int count, int mask) {
        return commentCountTitle$default(title, count, mask);
    }

    /** A tab title with its count, as text (e.g. "文章 (3)"). */
    public static String formatTip(Integer count, String tip, String unit) {
        // A null count throws NullPointerException when it is unboxed for titleWithUnit.
        return titleWithUnit(count, tip, unit).toString();
    }
}
