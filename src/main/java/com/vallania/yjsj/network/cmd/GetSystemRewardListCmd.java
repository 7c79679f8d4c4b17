/*
 * Builds a reward and withdrawal message list request. The common fields from getRequest() are
 * extended with a channel fixed to the driver user type, the page number, the fixed page size and
 * the sort order "ASC".
 */
package com.vallania.yjsj.network.cmd;

import com.vallania.yjsj.application.ConfigHelper;
import com.vallania.yjsj.utils.UserType;

import java.util.Map;

/**
 * 奖励与提现消息: one page of ConfigHelper.PAGE_SIZE items, oldest first.
 */
public class GetSystemRewardListCmd extends BaseCmd {

    /**
     * channel, size and sort cannot be changed from outside. Only page varies between instances.
     */
    private UserType channel = UserType.DRIVER; // 用户类型
    private int page = 0;
    private int size = ConfigHelper.PAGE_SIZE;
    private String sort = "ASC";

    public GetSystemRewardListCmd(int page) {
        this.page = page;
    }

    @Override
    protected Map getRequestMap() {
        Map<String, Object> map = getRequest();
        // The enum value itself goes into the map. Its form in the body depends on how BaseCmd
        // serializes the map.
        map.put("channel", channel);
        map.put("page", page);
        map.put("size", size);
        map.put("sort", sort);
        return map;
    }
}
