/*
 * Read-only comment row: the writer's avatar and nickname, with the text, star count and date as
 * sent.
 */
package com.vallania.yjsj.bean;

/**
 * One comment of a shipper on the driver.
 */
public class UserCommentItemInfo {
    private String headShot;
    private String nickname;
    private String content;
    private int star;
    private String createDate;

    public String getHeadShot() {
        return headShot;
    }

    public String getNickname() {
        return nickname;
    }

    public String getContent() {
        return content;
    }

    public int getStar() {
        return star;
    }

    public String getCreateDate() {
        return createDate;
    }
}
