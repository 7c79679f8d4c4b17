/*
 * Read-only system message item with title, content, time and optional link.
 */
package com.vallania.yjsj.bean;

/**
 * One system message; url is the page it opens (may be empty).
 */
public class SysMsgListItemInfo {
    private String title;
    private String content;
    private String createTime;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The message of a list row: the row itself.
     */
    public SysMsgListItemInfo getSysMsgListItemInfo() {
        return this;
    }
}
