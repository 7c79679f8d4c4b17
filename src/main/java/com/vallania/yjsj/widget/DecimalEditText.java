/*
 * Restricts an EditText to decimal amounts, using a numeric keyboard and one input filter. The
 * filter checks the text as it would be after the edit against a pattern and drops input that
 * would break it.
 */
package com.vallania.yjsj.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 金额输入框：只接受数字，最多两位小数，小数点前必须有数字
 */
public class DecimalEditText extends EditText {

    public DecimalEditText(Context context) {
        this(context, null);
    }

    public DecimalEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Shows a numeric keyboard with a decimal point; the filter below still does the real
        // checking.
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> {
            // Rebuilds the would-be text from the kept prefix, the new characters and the kept
            // suffix. The pattern also accepts empty text, and a trailing dot such as 12. while
            // typing. Returning null keeps the edit; returning an empty string replaces the
            // incoming characters with nothing.
            String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                    + dest.subSequence(dend, dest.length());
            // 不符合格式的输入被丢弃，例如 "." 、"1.234"
            return result.matches("(\\d+(\\.\\d{0,2})?)?") ? null : "";
        }});
    }
}
