/*
 * A page of comments with the tag counts; both lists are read-only.
 */
package com.vallania.yjsj.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the comments on the driver, with the count of each comment tag.
 */
public class UserMainPageInfo {
    /**
     * Starts empty rather than null; tagStatus has no such default and may be null.
     */
    private List<UserCommentItemInfo> comments = new ArrayList<>();
    private List<TagStatusInfo> tagStatus;

    public List<UserCommentItemInfo> getComments() {
        return comments;
    }

    public List<TagStatusInfo> getTagStatus() {
        return tagStatus;
    }

    public static class TagStatusInfo {
        private String tagName;
        private int count;

        public String getTagName() {
            return tagName;
        }

        public int getCount() {
            return count;
        }
    }
}
