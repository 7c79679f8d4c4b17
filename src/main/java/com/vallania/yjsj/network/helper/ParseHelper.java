package com.vallania.yjsj.network.helper;

import com.google.gson.JsonElement;

/**
 * 解析的结果处理。将JsonElement处理成所需要的对象
 */

public interface ParseHelper {
    /**
     *
     * @param element 待解析的JsonElement
     * @return 解析完成后的对象（由自己封装）
     */
    Object[] parse(JsonElement element);
}
