package cn.welraria.ai.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view whose text (the "X n" streak of good grades) is drawn in the gold gradient of
 * LinearGradientFontSpan.
 */
public class GradientColorTextView extends AppCompatTextView {

    public GradientColorTextView(Context context) {
        super(context);
    }

    public GradientColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GradientColorTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        SpannableString s = new SpannableString(text == null ? "" : text);
        if (s.length() > 0) {
            s.setSpan(new LinearGradientFontSpan(), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        super.setText(s, BufferType.SPANNABLE);
    }
}
