/*
 * Renders a markup string into a styled, clickable TextView. setRichText stores the text and the
 * name, then render does three things. parseMarkup strips [color=...] and [img=...] tags into
 * plain text plus a list of span offsets. applySpans turns those offsets into colour and image
 * spans on a fresh SpannableStringBuilder. addUsernameSpans makes each occurrence of the name
 * clickable. Images come from drawableCache, from app resources or from Glide; a late arrival
 * patches the same builder and re-sets it only while it is still the one held in shownBuilder.
 */
package com.yj.videoshow.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.daltelix.easeui.utils.EaseSmileUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RichTextImageView extends AppCompatTextView {
    /**
     * Group 1 is the scheme prefix, kept as part of the URL; group 2 is the rest up to the first
     * closing bracket, so "[img=res:drawable/a]" yields "res:" and "drawable/a".
     */
    private static final Pattern IMAGE_PATTERN = Pattern.compile("\\[img=(res:|http://|https://)(.*?)]");
    /**
     * Group 1 is six hex digits with an optional leading '#', so Color.parseColor on it with a '#'
     * prefix succeeds; group 2 is the shortest inner text up to the next [/color].
     */
    private static final Pattern COLOR_PATTERN = Pattern.compile("\\[color=(#?[0-9a-fA-F]{6})](.*?)\\[/color]");

    private enum SpanType { COLOR, IMAGE }

    private static class ParseResult {
        String text;
        List<SpanInfo> spans;
        ParseResult(String text, List<SpanInfo> spans) {
            this.text = text;
            this.spans = spans;
        }
    }
    private static class SpanInfo {
        SpanType type;
        String value; // color or imageUrl
        String rawText; // for color: the inner text
        /**
         * parseMarkup reads back only markupStart of these four, as the offset from which it
         * searches the final text.
         */
        int markupStart, innerStart, textStart, markupEnd; // positions
        /**
         * Half-open range in the final text; both stay 0 if parseMarkup's search finds nothing,
         * which gives an empty range at offset 0.
         */
        int start, end; // 最终文本中的位置

        SpanInfo(SpanType type, String value, String rawText, int markupStart, int innerStart, int textStart, int markupEnd) {
            this.type = type;
            this.value = value;
            this.rawText = rawText;
            this.markupStart = markupStart;
            this.innerStart = innerStart;
            this.textStart = textStart;
            this.markupEnd = markupEnd;
        }
    }

    private String richText;
    private SpannableStringBuilder shownBuilder;

    private String username = "";
    /**
     * 0 means no colour span contained the name, so the link falls back to #C5EAFF; a parsed
     * #RRGGBB always has alpha FF and so is never 0.
     */
    private int usernameColor = 0;

    private UsernameClickListener usernameClickListener;
    public interface UsernameClickListener {
        void onUsernameClick(String username);
    }

    /**
     * Keyed by the full URL including its "res:" or scheme prefix; filled by loadResource and the
     * Glide target, and read by applySpans so a later render inserts known images at once.
     */
    private final Map<String, Drawable> drawableCache = new HashMap<>();
    private final Set<String> loadingUrls = new HashSet<>();

    private int maxWidth = 0;


    public RichTextImageView(Context context) {
        super(context);
        init();
    }

    public RichTextImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RichTextImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Called by every constructor; the break strategy call is guarded because it needs API 23.
     */
    private void init() {
        // 设置基础属性
        setIncludeFontPadding(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setBreakStrategy(Layout.BREAK_STRATEGY_SIMPLE);
        }
    }

    public void setOnUsernameClickListener(UsernameClickListener listener) {
        this.usernameClickListener = listener;
    }

    public void setRichTextMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    /**
     * Each call re-renders from scratch; name must be non-null because render calls equals on it,
     * and an empty string means no clickable name.
     */
    public void setRichText(String text, String name) {
        this.richText = text;
        this.username = name;
        render();
    }

    private void render() {
        // A null text leaves whatever the view last showed untouched.
        if (richText == null) return;

        // 解析生成最终纯文本 + spans，unified positions
        usernameColor = 0;
        ParseResult parse = parseMarkup(richText);
        String cleanText = parse.text;
        List<SpanInfo> spans = parse.spans;

        SpannableStringBuilder ssb = new SpannableStringBuilder(cleanText);
        // Set before applySpans so that resource images, which load synchronously and post a
        // setText, pass the shownBuilder identity check.
        shownBuilder = ssb;

        applySpans(ssb, spans);

        // username链接
        if (!username.equals("")) {
            addUsernameSpans(ssb, spans);
        }

        setText(ssb);
        // LinkMovementMethod routes taps to the ClickableSpan's onClick; the transparent highlight
        // hides the tint on the tapped link.
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
    }

    private ParseResult parseMarkup(String original) {
        StringBuilder clean = new StringBuilder(original);
        List<SpanInfo> spans = new ArrayList<>();

        // 第一步：处理颜色标记，把标记替换成内容（仅内容保留在文本），并记录原始内容字符串
        while (true) {
            Matcher matcher = COLOR_PATTERN.matcher(clean.toString());
            if (!matcher.find()) break;
            String color = matcher.group(1);
            String rawText = matcher.group(2);
            int markupStart = matcher.start();
            int markupEnd = matcher.end();

            // Offsets are taken after earlier colour tags were collapsed, and each pass handles
            // the leftmost tag still present.
            SpanInfo info = new SpanInfo(SpanType.COLOR, color, rawText, markupStart, markupStart, markupStart + rawText.length(), markupEnd);
            spans.add(info);

            // replace markup with just inner raw text (we keep raw for indexing later)
            clean.replace(markupStart, markupEnd, rawText);
            // we'll re-find positions later when we rebuild final text string
        }

        // Now find image markers in the updated `clean` string and record positions
        while (true) {
            Matcher matcher = IMAGE_PATTERN.matcher(clean.toString());
            if (!matcher.find()) break;
            String imgType = matcher.group(1);
            String imgPath = matcher.group(2);
            // construct proper url
            String fullUrl = imgType + imgPath;
            int imgStart = matcher.start();
            int imgEnd = matcher.end();

            SpanInfo info = new SpanInfo(SpanType.IMAGE, fullUrl, fullUrl, imgStart, imgStart, imgStart, imgEnd);
            for (SpanInfo c : spans) {
                // An image marker shrinks to one character, so a colour span recorded to its right
                // moves left by the marker length minus one; a 20-character marker shifts it by
                // 19.
                if (c.type == SpanType.COLOR && c.markupStart > imgStart) c.markupStart -= imgEnd - imgStart - 1;
            }
            spans.add(info);

            // replace whole image marker with single char
            clean.replace(imgStart, imgEnd, "\uFFFC");
            // positions recalculated later by re-finding in final string
        }

        // Now clean contains: color rawTexts (changed), and image anchors.
        // We now need to find final start/end for each span in the final string.
        String finalText = clean.toString();
        int scanPos = 0;
        // All color spans come before all image spans in this list. Each span is searched from its
        // own recorded position in the final text, so one kind does not shift the other's search.
        for (SpanInfo s : spans) {
            if (s.type == SpanType.COLOR) {
                // find the inner raw text starting at its recorded position, case-sensitive
                if (s.rawText == null) continue;
                // Starting at markupStart instead of 0 keeps two colour spans with the same text
                // from both landing on the first occurrence.
                int found = finalText.indexOf(s.rawText, s.markupStart);
                if (found != -1) {
                    s.start = found;
                    s.end = s.start + s.rawText.length();
                    scanPos = s.end;
                }

                // Any colour span whose text contains the name sets the link colour, and the last
                // such span in list order wins.
                if (!username.equals("")){
                    if (s.rawText.equals(username) || s.rawText.contains(username)){
                        String colorStr = s.value;
                        if (!colorStr.startsWith("#")) colorStr = "#" + colorStr;
                        usernameColor = Color.parseColor(colorStr);
                    }
                }
            } else if (s.type == SpanType.IMAGE) {
                // Each image takes the first anchor at or after its own recorded offset.
                int found = finalText.indexOf("\uFFFC", s.markupStart);
                if (found != -1) {
                    s.start = found;
                    s.end = s.start + 1;
                    scanPos = s.end;
                }
            }
        }
        return new ParseResult(finalText, spans);
    }

    /**
     * Sorts spans by final start so images are handled left to right; cached drawables are
     * inserted at once, while the others start a load that patches ssb later.
     */
    private void applySpans(SpannableStringBuilder ssb, List<SpanInfo> spans) {
        // 按起始位置升序排序
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spans.sort(Comparator.comparingInt(RichTextImageView::getSpanStart));
        } else {
            Collections.sort(spans, new Comparator<SpanInfo>() {
                @Override
                public int compare(SpanInfo o1, SpanInfo o2) {
                    return Integer.compare(o1.start, o2.start);
                }
            });
        }
        int imageIndex = 0;
        for (SpanInfo s : spans) {
            int start = s.start;
            int end = s.end;
            if (s.type == SpanType.COLOR) {
                try {
                    String colorStr = s.value;
                    // The captured colour may lack the '#' that Color.parseColor requires.
                    if (!colorStr.startsWith("#")) colorStr = "#" + colorStr;
                    int color = Color.parseColor(colorStr);
                    ssb.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (Exception ignored) {}
            } else if (s.type == SpanType.IMAGE) {
                String url = s.value;
                // A cache hit inserts the image synchronously, before render calls setText.
                if (drawableCache.containsKey(url)) {
                    insertImageSpan(ssb, drawableCache.get(url), start, end);
                } else {
                    loadImage(ssb, url, start, end, imageIndex);
                }
                imageIndex++;
            }
        }

        EaseSmileUtils.addSmiles(getContext(), ssb);
    }

    private static int getSpanStart(SpanInfo spanInfo) {
        return spanInfo.start;
    }

    // 按字号等比缩放图片，并替换占位符为图片 span
    private void insertImageSpan(SpannableStringBuilder ssb, Drawable drawable, int start, int end) {
        // Scales the drawable so its height equals the text size and its width keeps the aspect
        // ratio: a 64×32 image at text size 16 gets bounds 32×16.
        int fontSize = (int) getTextSize();
        int width = (int) (drawable.getIntrinsicWidth() * ((float) fontSize / drawable.getIntrinsicHeight()));
        drawable.setBounds(0, 0, width, fontSize);

        ImageSpan span = new ImageSpan(drawable, 33) {
            @Override
            public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end,
                             float x, int top, int y, int bottom, @NonNull Paint paint) {
                Drawable b = getDrawable();
                canvas.save();
                // Centres the image vertically in the line box: with top 0, bottom 24 and a
                // drawable 16 pixels high, it is drawn from y 4.
                int translateY = top + (bottom - top - b.getBounds().bottom) / 2;
                canvas.translate(x, translateY);
                b.draw(canvas);
                canvas.restore();
            }
        };

        String currentText = ssb.toString();
        // This takes the last anchor before end, or failing that the last anchor anywhere.
        // end only bounds the search.
        int maxPos = currentText.lastIndexOf("\uFFFC", end - 1);
        if (maxPos == -1) {
            maxPos = currentText.lastIndexOf("\uFFFC");
        }

        if (maxPos != -1) {
            // The anchor becomes a space of the same length, so other span offsets stay valid, and
            // later calls no longer see this position as an anchor.
            ssb.replace(maxPos, maxPos + 1, " ");
            ssb.setSpan(span, maxPos, maxPos + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    // 为 username 添加可点击 span
    private void addUsernameSpans(SpannableStringBuilder ssb, List<SpanInfo> spans) {
        // 在文本中查找所有 username
        String text = ssb.toString();
        // Advancing past each match links non-overlapping occurrences only; the name "aa" in "aaa"
        // is linked at 0..2 alone.
        int searchIndex = 0;
        while (true) {
            int idx = text.indexOf(username, searchIndex);
            if (idx == -1) break;
            int end = idx + username.length();
            ssb.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // Reads the username field at click time, so it reports the name from the most
                    // recent setRichText.
                    if (usernameClickListener != null) usernameClickListener.onUsernameClick(username);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor( usernameColor != 0 ? usernameColor : Color.parseColor("#C5EAFF")); // 链接颜色
                    ds.setUnderlineText(false);
                }
            }, idx, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            searchIndex = end;
        }
    }

    // 加载图片（res: 本地资源或网络地址）
    private void loadImage(SpannableStringBuilder ssb, String imageUrl, int imgStart, int imgEnd, int imageIndex) {
        // Each image starts its own load, even while another load of the same URL is in flight.
        loadingUrls.add(imageUrl);

        // res: URLs are resolved synchronously on this thread through loadResource; anything else
        // goes to Glide, whose target callbacks arrive later.
        if (imageUrl.startsWith("res:")){
            loadResource(imageUrl.replace("res:",""), imageUrl, drawable -> {
                onDrawableLoaded(imgStart,imageIndex,imgEnd,ssb,imageUrl,drawable);
            });
        }else {
            Glide.with(getContext()).asDrawable().load(imageUrl).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    // Cached first so the next render with the same URL skips the load.
                    drawableCache.put(imageUrl, resource);

                    insertImageSpan(ssb, resource, imgStart, imgEnd);

                    // setText is called again so the view picks up the span added to ssb after the
                    // first setText, unless the view has since been given a newer builder.
                    post(() -> {
                        if (ssb == shownBuilder) setText(ssb);
                    });
                    loadingUrls.remove(imageUrl);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                    loadingUrls.remove(imageUrl);
                }
                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    loadingUrls.remove(imageUrl);
                }
            });
        }
    }

    private void onDrawableLoaded(int imgStart,int imgIndex,int imgEnd,SpannableStringBuilder ssb,String imageUrl,Drawable drawable) {
        // A null drawable, from a bad path or a missing resource, leaves the anchor character in
        // the text.
        if (drawable != null){
            insertImageSpan(ssb,drawable,imgStart, imgEnd);

            post(() -> {
                if (ssb == shownBuilder) setText(ssb);
            });
        }
        loadingUrls.remove(imageUrl);
    }

    /**
     * 加载本地 res 资源图片
     * @param resPath 资源路径，例如: drawable/ic_logo 或 mipmap/ic_launcher
     */
    private void loadResource(String resPath,String imageUrl,DrawableCallback callback) {
        try {
            // Splits at the first slash only, so "drawable/ic_logo" gives type "drawable" and name
            // "ic_logo"; a path with no slash reports null.
            String[] parts = resPath.split("/", 2);
            if (parts.length != 2) {
                callback.onDrawableReady(null);
                return;
            }

            String type = parts[0];    // drawable / mipmap / raw
            String name = parts[1];    // ic_logo
            Context context = getContext();
            // getIdentifier returns 0 when the app package has no resource of that type and name.
            int resId = context.getResources().getIdentifier(name, type, context.getPackageName());

            if (resId == 0) {
                callback.onDrawableReady(null);
                return;
            }

            Drawable drawable = ContextCompat.getDrawable(context, resId);
            if (drawable != null) {
                drawableCache.put(imageUrl, drawable);
            }

            callback.onDrawableReady(drawable);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onDrawableReady(null);
        }
    }

    private interface DrawableCallback {
        void onDrawableReady(Drawable drawable);
    }

}
