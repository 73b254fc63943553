/*
 * Turns HTML notice text into spans whose links call a LinkClickListener instead of opening URLs,
 * and hands the result to a MyColTextView along with its per-position expand state. Newlines
 * become <br /> before parsing, so line breaks survive Html.fromHtml.
 */
package app.util;

import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.norviza.clubprogram.widget.MyColTextView;

/**
 * 通知类消息富文本显示帮助类
 */
public class RichTextHelper {
    public interface LinkClickListener {
        void onLinkClick(String url);
    }

    /**
     * 设置不准确的HTML文本到受限的textview中，使其正常显示
     */
    public static void setHtmlText(MyColTextView richText, String htmlText, SparseBooleanArray expandStateArray, int position, LinkClickListener listener) {
        Spanned spanned = buildLinkedText(richText.getTv(), htmlText, listener);
        richText.setText(spanned, expandStateArray, position);
        richText.enableLinkMovement();
    }

    private static Spanned buildLinkedText(TextView tv, String htmlText, LinkClickListener listener) {
        Spanned spanned = Html.fromHtml(htmlText.replace("\n", "<br />"));
        URLSpan[] urlSpans = spanned.getSpans(0, htmlText.length(), URLSpan.class);
        SpannableStringBuilder style = new SpannableStringBuilder(spanned);
        // Clearing removes all spans from fromHtml, including bold and URL spans, so only the
        // spans added below remain; link ranges are still read from spanned.
        style.clearSpans();// should clear old spans
        for (URLSpan urlSpan : urlSpans) {

            String url = urlSpan.getURL();
            style.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // listener must be non-null whenever the text has a link; it receives the
                    // link's raw URL.
                    listener.onLinkClick(url);
                }
            }, spanned.getSpanStart(urlSpan), spanned.getSpanEnd(urlSpan), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Paints the link in the TextView's current text color.
            style.setSpan(new ForegroundColorSpan(tv.getCurrentTextColor()), spanned.getSpanStart(urlSpan), spanned.getSpanEnd(urlSpan), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return style;
    }
}
