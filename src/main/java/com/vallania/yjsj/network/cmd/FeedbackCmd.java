/*
 * Sends the feedback text under comments and a type string. Both are passed through unchanged, and
 * Gson's default serialization drops any that are null.
 */
package com.vallania.yjsj.network.cmd;

import java.util.Map;

public class FeedbackCmd extends  BaseCmd {

    private String comments;
    private String type;

    public FeedbackCmd(String comments,String type){

        this.comments = comments;
        this.type = type;

    }

    @Override
    protected Map getRequestMap() {

        Map<String,Object> map = getRequest();
        map.put("comments",comments);
        map.put("type",type);

        return map;


    }
}
