/*
 * Builds a balance-detail list request by adding the page number and the fixed page size to the
 * common fields from getRequest().
 */
package com.vallania.yjsj.network.cmd;

import com.vallania.yjsj.application.ConfigHelper;

import java.util.Map;

/**
 * 收支明细: one page of ConfigHelper.PAGE_SIZE items.
 */
public class GetBalanceInfoListCmd extends BaseCmd {

    private int page = 0;
    private int size = ConfigHelper.PAGE_SIZE;

    /**
     * page goes into the body unchanged. The size cannot be set from outside.
     */
    public GetBalanceInfoListCmd(int page) {
        this.page = page;
    }

    @Override
    protected Map getRequestMap() {
        Map<String, Object> map = getRequest();
        map.put("page", page);
        map.put("size", size);
        return map;
    }
}
