// Stand-in for CustomActionWebView: told which action was chosen for which selected text.
package com.shuyu.action.web;

public interface ActionSelectListener {
    void onClick(String title, String selectText);
}
