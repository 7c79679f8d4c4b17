/*
 * Sends a paging request. Channel, page size and the ASC sort are fixed, and only the page number
 * comes from the caller.
 */
package com.vallania.yjsj.network.cmd;

import com.vallania.yjsj.application.ConfigHelper;
import com.vallania.yjsj.utils.UserType;

import java.util.Map;

/**
 * 消息获取接口类
 */

public class GetSysMsgListCmd extends BaseCmd {

    private UserType channel = UserType.DRIVER; // 用户类型
    private int page = 0;
    /**
     * Copied from ConfigHelper.PAGE_SIZE when the command is created.
     */
    private int size = ConfigHelper.PAGE_SIZE;
    private String sort = "ASC";


    public GetSysMsgListCmd(int page){
        this.page = page;
    }

    @Override
    protected Map getRequestMap() {
        Map<String,Object> map = getRequest();
        map.put("channel",channel);
        map.put("page",page);
        map.put("size",size);
        map.put("sort",sort);
        return map;
    }
}
