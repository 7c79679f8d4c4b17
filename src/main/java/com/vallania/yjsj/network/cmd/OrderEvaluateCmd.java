/*
 * Sends an evaluation made of order number, content text, an int star count, tags and a UserType
 * chosen by the caller.
 */
package com.vallania.yjsj.network.cmd;

import com.vallania.yjsj.utils.UserType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrderEvaluateCmd extends BaseCmd {
    private String orderNo;
    private String content;
    private int star;
    private String tags;
    private UserType userType;

    public OrderEvaluateCmd(String orderNo,String content,int star,String tags, UserType userType){
        this.content = content;
        this.orderNo = orderNo;
        this.star = star;
        this.tags = tags;
        this.userType = userType;
    }
    @Override
    protected Map getRequestMap() {

        Map<String,Object> map = getRequest();
        map.put("orderNo",orderNo);
        map.put("content",content);
        // Since star is an int, it is always written; a star of 5 is sent as 5.
        map.put("star",star);
        map.put("tags",tags);
        List<ScoreItem> scoreItems = new ArrayList<>();
        // Goes out as an empty JSON array, [].
        map.put("scoreItem",scoreItems);
        map.put("userType",userType);
        return map;
    }

    public class ScoreItem{
        private String item;
        private int score;
    }
}
