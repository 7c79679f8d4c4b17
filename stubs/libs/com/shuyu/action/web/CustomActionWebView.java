// Stand-in for CustomActionWebView: a WebView that keeps the text-selection action mode it starts and
// offers a JavaScript bridge ("JSInterface.callback(title, text)") through which the page reports the
// chosen action and selected text to the ActionSelectListener.
package com.shuyu.action.web;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

public class CustomActionWebView extends WebView {
    private ActionSelectListener actionSelectListener;
    private ActionMode actionMode;

    public CustomActionWebView(Context context) {
        super(context);
    }

    public CustomActionWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Keeps the system's own selection menu as it is, while CustomActionWebView swaps its items
     * for the titles given to setActionList.
     */
    @Override
    public ActionMode startActionMode(ActionMode.Callback callback, int type) {
        actionMode = super.startActionMode(callback, type);
        return actionMode;
    }

    public void dismissAction() {
        if (actionMode != null) {
            actionMode.finish();
            actionMode = null;
        }
    }

    public void linkJSInterface() {
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void callback(final String title, final String selectText) {
                post(() -> {
                    if (actionSelectListener != null) {
                        actionSelectListener.onClick(title, selectText);
                    }
                });
            }
        }, "JSInterface");
    }

    public void setActionSelectListener(ActionSelectListener actionSelectListener) {
        this.actionSelectListener = actionSelectListener;
    }
}
