// Stand-in for the corelibrary VerificationCodeInput: a row of one-digit boxes (6 unless the layout's
// "box" attribute says otherwise). Typing moves to the next box, delete on an empty box goes back; when
// every box is full the row disables itself and hands the code to the listener.
package com.dalimao.corelibrary;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.LinearLayout;

public class VerificationCodeInput extends LinearLayout {

    public interface Listener {
        void onComplete(String content);
    }

    private Listener listener;

    public VerificationCodeInput(Context context) {
        this(context, null);
    }

    public VerificationCodeInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int box = 6;
        // Only the "box" count is read from the layout here. The library's other attributes, such
        // as box size, backgrounds and input type, have no effect.
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("box".equals(attrs.getAttributeName(i))) {
                box = attrs.getAttributeIntValue(i, box);
            }
        }
        int margin = (int) (4 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < box; i++) {
            addView(createBox(context, i), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            ((LayoutParams) getChildAt(i).getLayoutParams()).setMargins(margin, 0, margin, 0);
        }
    }

    private EditText createBox(Context context, final int index) {
        final EditText edit = new EditText(context);
        edit.setGravity(Gravity.CENTER);
        edit.setInputType(InputType.TYPE_CLASS_NUMBER);
        edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    return;
                }
                if (index + 1 < getChildCount()) {
                    getChildAt(index + 1).requestFocus();
                }
                checkComplete();
            }
        });
        edit.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                    && edit.getText().length() == 0 && index > 0) {
                EditText previous = (EditText) getChildAt(index - 1);
                previous.setText("");
                previous.requestFocus();
                return true;
            }
            return false;
        });
        return edit;
    }

    private void checkComplete() {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < getChildCount(); i++) {
            Editable text = ((EditText) getChildAt(i)).getText();
            if (text.length() == 0) {
                return;
            }
            code.append(text);
        }
        setEnabled(false);
        if (listener != null) {
            listener.onComplete(code.toString());
        }
    }

    public void setOnCompleteListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setEnabled(enabled);
        }
    }
}
