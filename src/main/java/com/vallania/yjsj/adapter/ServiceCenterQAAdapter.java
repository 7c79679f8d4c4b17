package com.vallania.yjsj.adapter;

import android.support.v7.widget.RecyclerView;

/**
 * 客服中心常见问题列表 Adapter。页面只声明了字段（initQA为空），问题列表没有数据来源，故无行实现。
 */
public abstract class ServiceCenterQAAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}
