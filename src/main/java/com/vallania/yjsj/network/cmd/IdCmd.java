/*
 * Returns the empty map from getRequest, so the request body is {}.
 */
package com.vallania.yjsj.network.cmd;

import java.util.Map;

public class IdCmd extends BaseCmd {

    @Override
    protected Map getRequestMap() {
        return getRequest();
    }

}
