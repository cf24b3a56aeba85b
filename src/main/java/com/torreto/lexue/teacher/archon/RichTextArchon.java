/*
 * Finds four kinds of markup with regular expressions and turns them into spans. For an input, the
 * constructor registers a TopicTextWatcher with this instance, and configure sets which styles
 * apply. TopicInputSpan then clears and reapplies the colour spans, while the edit helpers insert
 * topics and emoticons or delete by key. For display, the static setters build a
 * SpannableStringBuilder, add emoticon image spans, then add colour or clickable spans as the
 * flags say, and set the result on the view. The clickable span classes carry the id or text that
 * a tap needs.
 */
package com.torreto.lexue.teacher.archon;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torreto.lexue.teacher.model.EmoticonCollections;
import com.torreto.lexue.teacher.ui.TopicContentTextView;
import com.torreto.lexue.teacher.ui.UserCommentTextView;
import com.torreto.lexue.teacher.ui.UsersTextView;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Rich text of the circle: "#topic#" tags, "@name" mentions, web links and "[pg..]" emoticons,
 * both in an input (styled while typing) and in the text views of posts and comments.
 */
public class RichTextArchon {

    private static final int LINK_COLOR = 0xff3a8ee6;
    /**
     * Also used by isTopicValid, so the validity check and TOPIC_PATTERN agree on the 20-character
     * limit.
     */
    private static final int TOPIC_MAX_LENGTH = 20;
    private static final String REPLY_TEXT = " 回复 ";
    /**
     * Matches '#', then 1 to 20 characters that are neither '#' nor a line break, then '#'. For
     * example, in "#math# week" it matches "#math#", while "##" and a 21-character topic do not
     * match.
     */
    private static final Pattern TOPIC_PATTERN = Pattern.compile("#[^#\\n]{1," + TOPIC_MAX_LENGTH + "}#");
    private static final Pattern AT_PATTERN = Pattern.compile("@[\\w\\u4e00-\\u9fa5]+");
    /**
     * Matches http or https, then a run of URL characters; a space or a CJK character ends the
     * link.
     */
    private static final Pattern LINK_PATTERN = Pattern.compile("https?://[\\w\\-.~:/?#\\[\\]@!$&'()*+,;=%]+");
    /**
     * Matches '[pg', then one or more characters other than brackets, then ']'; codes that
     * EmoticonCollections does not know stay plain text.
     */
    private static final Pattern EMOTICON_PATTERN = Pattern.compile("\\[pg[^\\[\\]]+\\]");

    EditText inputText;
    /**
     * Style flags set by configure; package-visible, so the TopicTextWatcher given this instance
     * can reach them.
     */
    boolean topicStyle;
    boolean atStyle;
    boolean linkStyle;

    public RichTextArchon(EditText inputText) {
        this.inputText = inputText;
        // One watcher is added per instance, so creating two archons on the same EditText adds two
        // watchers.
        inputText.addTextChangedListener(new TopicTextWatcher(this));
    }

    public void configure(boolean topic, boolean at, boolean link) {
        topicStyle = topic;
        atStyle = at;
        linkStyle = link;
    }

    public Editable getEditable() {
        return inputText.getEditableText();
    }

    public int getTextLength() {
        return inputText.length();
    }

    /**
     * A topic is valid when it is not empty, holds no '#' or line break and has at most 20
     * characters.
     */
    public boolean isTopicValid(String topic) {
        // A null topic is rejected before any method is called on it.
        return topic != null && topic.length() > 0 && topic.length() <= TOPIC_MAX_LENGTH
                && topic.indexOf('#') < 0 && topic.indexOf('\n') < 0;
    }

    /**
     * Puts "#topic#" at the start of the input, replacing a topic already there.
     */
    public void setTopic(String topic) {
        Editable text = getEditable();
        Matcher m = TOPIC_PATTERN.matcher(text);
        // lookingAt anchors the match at offset 0 only, so a topic later in the text is left
        // alone. For example, "hi #a#" with topic "t" becomes "#t#hi #a#".
        if (m.lookingAt()) {
            text.replace(0, m.end(), "#" + topic + "#");
        } else {
            text.insert(0, "#" + topic + "#");
        }
        // The cursor always ends up at the end of the text, wherever it was before.
        inputText.setSelection(text.length());
    }

    /**
     * Replaces the input with text; emoticons draws emoticon codes as images, toEnd puts the
     * cursor after the text.
     */
    public void setText(String text, boolean emoticons, boolean toEnd) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        if (emoticons) {
            // Emoticon spans are added to the builder before it reaches the view, so the images
            // arrive already drawn.
            applyEmoticons(builder, inputText);
        }
        inputText.setText(builder);
        if (toEnd) {
            inputText.setSelection(inputText.length());
        }
    }

    /**
     * Deletes backward like the delete key, so a whole emoticon goes at once.
     */
    public void back() {
        // A DOWN then UP pair makes a full key press, so the EditText handles it like a real
        // delete.
        inputText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        inputText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
    }

    public void insertEmoticon(String code, int image) {
        Editable text = getEditable();
        // The getSelection methods return -1 when there is no selection, so both values are
        // clamped to 0 and the code goes in at the start.
        int start = Math.max(inputText.getSelectionStart(), 0);
        int end = Math.max(inputText.getSelectionEnd(), 0);
        // min and max handle a selection made backwards. For example, start 5 and end 2 replace
        // offsets 2 to 5 with the code.
        text.replace(Math.min(start, end), Math.max(start, end), code);
        int from = Math.min(start, end);
        // The image span covers exactly the inserted code, so the text still holds the code while
        // the image is shown.
        text.setSpan(createImageSpan(inputText, image), from, from + code.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Post text with tappable topics (TopicTagSpan) and links (TopicLinkSpan); userId is the
     * author's id.
     */
    public static void setTopicContent(TopicContentTextView view, String content, int userId,
                                       boolean topic, boolean at, boolean link) {
        // Null content is treated as empty here and in the matchers below, so the matcher offsets
        // line up with the builder.
        SpannableStringBuilder builder = new SpannableStringBuilder(content == null ? "" : content);
        applyEmoticons(builder, view);
        if (topic) {
            Matcher m = TOPIC_PATTERN.matcher(content == null ? "" : content);
            while (m.find()) {
                // The tag span keeps the topic without its '#' signs, so "#math#" gives "math".
                builder.setSpan(new TopicTagSpan(m.group().substring(1, m.group().length() - 1)),
                        m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        if (at) {
            applyColor(builder, AT_PATTERN);
        }
        if (link) {
            Matcher m = LINK_PATTERN.matcher(content == null ? "" : content);
            while (m.find()) {
                builder.setSpan(new TopicLinkSpan(m.group()), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        view.setText(builder);
    }

    /**
     * Names separated by commas, each a UserLink to its id.
     */
    public static void setUsers(UsersTextView view, LinkedHashMap<String, Integer> users) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (Map.Entry<String, Integer> user : users.entrySet()) {
            // Entries come in the map's insertion order. For example, Ann with 3 and Bo with 7
            // give "Ann, Bo", with spans over 0-3 and 5-7; an empty map sets empty text.
            if (builder.length() > 0) {
                builder.append(", ");
            }
            int start = builder.length();
            builder.append(user.getKey());
            builder.setSpan(new UserLink(user.getValue(), user.getKey()), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        view.setText(builder);
    }

    /**
     * "call: content", or "call 回复 toCall: content" when toId is above 0. withLinks makes links
     * in the content open in the browser.
     */
    public static void setUserComment(UserCommentTextView view, String call, int id, String content,
                                      String toCall, int toId, boolean withLinks) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(call);
        builder.setSpan(new UserLink(id, call), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The reply part needs both a positive toId and a non-empty toCall; otherwise only the
        // caller is named.
        if (toId > 0 && toCall != null && toCall.length() > 0) {
            builder.append(REPLY_TEXT);
            int start = builder.length();
            builder.append(toCall);
            builder.setSpan(new UserLink(toId, toCall), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        builder.append(": ");
        builder.append(content == null ? "" : content);
        // Emoticons and links are matched over the whole built text, names included, not just the
        // content.
        applyEmoticons(builder, view);
        if (withLinks) {
            applyLinks(builder, view);
        }
        view.setText(builder);
    }

    /**
     * Plain text with emoticons, and the chosen styles; links open in the browser.
     */
    public static void setRichText(TextView view, String text, int type, boolean topic, boolean at, boolean link) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        applyEmoticons(builder, view);
        if (topic) {
            // Topics and mentions only get colour here; links alone become clickable, through
            // LinkClickSpan.
            applyColor(builder, TOPIC_PATTERN);
        }
        if (at) {
            applyColor(builder, AT_PATTERN);
        }
        if (link) {
            applyLinks(builder, view);
        }
        view.setText(builder);
    }

    private static void applyColor(SpannableStringBuilder builder, Pattern pattern) {
        // Matches run on a String snapshot of the builder. Adding spans does not change the text,
        // so the offsets stay valid.
        Matcher m = pattern.matcher(builder.toString());
        while (m.find()) {
            builder.setSpan(new ForegroundColorSpan(LINK_COLOR), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private static void applyLinks(SpannableStringBuilder builder, TextView view) {
        Matcher m = LINK_PATTERN.matcher(builder.toString());
        while (m.find()) {
            builder.setSpan(new LinkClickSpan(view, m.group()), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private static void applyEmoticons(Spannable text, TextView view) {
        Matcher m = EMOTICON_PATTERN.matcher(text.toString());
        while (m.find()) {
            int face = EmoticonCollections.getFace(m.group());
            // A result of -1 from getFace marks an unknown code, which is left as text.
            if (face != -1) {
                text.setSpan(createImageSpan(view, face), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * The emoticon is drawn at the height of the view's text.
     */
    private static ImageSpan createImageSpan(TextView view, int image) {
        Drawable drawable = view.getResources().getDrawable(image);
        // For example, a 40 px text size gives a 48 px square, 1.2 times the text size.
        int size = (int) (view.getTextSize() * 1.2f);
        drawable.setBounds(0, 0, size, size);
        // ALIGN_BOTTOM lines the image up with the bottom of the line.
        return new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
    }

    /**
     * Coloured, not underlined; a tap is reported by the text view's listener.
     */
    private static class ColoredSpan extends ClickableSpan {
        @Override
        public void onClick(View widget) {
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(LINK_COLOR);
            // Overrides the text view's own link colour and underline for every span of this kind.
            ds.setUnderlineText(false);
        }
    }

    public static class UserLink extends ColoredSpan {
        private final int id;
        private final String call;

        UserLink(int id, String call) {
            this.id = id;
            this.call = call;
        }

        public int getId() {
            return id;
        }

        public String getCall() {
            return call;
        }
    }

    public static class TopicTagSpan extends ColoredSpan {
        private final String text;

        /**
         * Holds the topic without its surrounding '#' signs.
         */
        TopicTagSpan(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }

    public static class TopicLinkSpan extends ColoredSpan {
        private final String text;

        TopicLinkSpan(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }

    /**
     * Colour of topics, mentions and links while typing.
     */
    static class TopicInputSpan extends ForegroundColorSpan {
        TopicInputSpan() {
            super(LINK_COLOR);
        }

        static void refreshSpans(Editable s) {
            // Removes every TopicInputSpan, so colours on text that no longer matches are gone
            // before the styles are applied again.
            for (TopicInputSpan span : s.getSpans(0, s.length(), TopicInputSpan.class)) {
                s.removeSpan(span);
            }
        }

        static void applyTopicStyle(EditText edit) {
            apply(edit.getEditableText(), TOPIC_PATTERN);
        }

        static void applyAtStyle(EditText edit) {
            apply(edit.getEditableText(), AT_PATTERN);
        }

        static void applyLinkStyle(EditText edit) {
            apply(edit.getEditableText(), LINK_PATTERN);
        }

        /**
         * Each call adds new spans over every match. Without refreshSpans first, repeated calls
         * would pile up spans on the same ranges.
         */
        private static void apply(Editable s, Pattern pattern) {
            Matcher m = pattern.matcher(s.toString());
            while (m.find()) {
                s.setSpan(new TopicInputSpan(), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }
}
