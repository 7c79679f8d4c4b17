/*
 * Shows registration progress as three steps: form submitted, document review and result.
 * setUserInfo rebuilds the steps from the driver and rider review status and redraws, and before
 * it is called the list is empty. Binding resets each recycled row to gray and then turns it
 * orange if it is the first step or its status reads 完成审核. A result titled 注册失败 also reveals a
 * link that opens FailCauseActivity with the current user info.
 */
package com.vallania.yjsj.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallania.yjsj.FailCauseActivity;
import com.vallania.yjsj.R;
import com.vallania.yjsj.bean.UserInfo;
import com.vallania.yjsj.utils.ExamineStatues;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 主页面进度
 */

public class MainProgressAdapter extends RecyclerView.Adapter {

    /**
     * Each step map has a "title" key. The first two steps also have "content", and the result
     * step has none.
     */
    private List<Map<String,String>> list=new ArrayList<>();
    private Context mContext;
    private UserInfo userInfo;

    public MainProgressAdapter(Context context){
        mContext=context;
    }
    /**
     * The registration counts as failed when the driver status or the rider status equals INVALID;
     * a null driver or rider is skipped. A failure gives the review step 完成审核 and the result 注册失败.
     * Any other case, including a null user, gives 审核中 and 注册成功. For example, driver null and
     * rider INVALID gives a failed result.
     */
    private void initList(){
        list.clear();
        Map<String,String> formStep=new HashMap<>();
        formStep.put("title","注册资料填写");
        formStep.put("content", "已提交");
        Map<String,String> reviewStep=new HashMap<>();
        reviewStep.put("title", "资料认证");

        Map<String,String> resultStep=new HashMap<>();
        if(userInfo != null) {
            if ( ((userInfo.getDriver() != null && ExamineStatues.INVALID.equals(userInfo.getDriver().getStatus()))) ||
                    ((userInfo.getRider() != null && ExamineStatues.INVALID.equals(userInfo.getRider().getStatus())))) {
                reviewStep.put("content", "完成审核");
                resultStep.put("title", "注册失败");
            } else {
                reviewStep.put("content", "审核中");
                resultStep.put("title", "注册成功");
            }
        }else{
            reviewStep.put("content", "审核中");
            resultStep.put("title", "注册成功");
        }
        list.add(formStep);
        list.add(reviewStep);
        list.add(resultStep);
    }

    /**
     * Only redraws and does not rebuild the steps, so a changed review status on the same user
     * object shows only after setUserInfo.
     */
    public void update(){
        notifyDataSetChanged();
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        // The steps are rebuilt before notifying, so the item count and the rows agree at redraw.
        initList();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_progress_list_item, parent, false);
        return new MainProgressViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Map<String,String> map=list.get(position);
        MainProgressViewHolder viewHolder=(MainProgressViewHolder)holder;
        // The last step shows only its title and hides the status text and connector lines. Other
        // steps show them again, because a recycled holder may have been the last step.
        if(position!=list.size()-1){
            viewHolder.title_txt.setText(map.get("title"));
            viewHolder.state_txt.setText(map.get("content"));
            viewHolder.state_txt.setVisibility(View.VISIBLE);
            viewHolder.item_line.setVisibility(View.VISIBLE);
            viewHolder.item_h_line.setVisibility(View.VISIBLE);
        }else{ //最后一项只显示标题，隐藏状态和连线
            // Every step map has a title, so toString never sees null here.
            viewHolder.title_txt.setText(map.get("title").toString());
            viewHolder.state_txt.setVisibility(View.GONE);
            viewHolder.item_line.setVisibility(View.GONE);
            viewHolder.item_h_line.setVisibility(View.GONE);
        }
        // Gray defaults are applied first so that a recycled row does not keep the orange styling
        // set below.
        viewHolder.main_progress_img.setImageResource(R.drawable.main_progress_no_icon);
        viewHolder.state_txt.setTextColor(ContextCompat.getColor(mContext,R.color.colorGray));
        viewHolder.item_line.setBackgroundColor(0xffd8d8d8);

        //隐藏查看注册失败原因 如果注册失败 需要显示查看注册失败原因
        viewHolder.title_txt_title.setVisibility(View.GONE);
        if("注册失败".equals(map.get("title"))){
            viewHolder.title_txt_title.setVisibility(View.VISIBLE);
        }

        // 审核状态完成审核则显示橙色样式
        if("完成审核".equals(map.get("content"))){
            viewHolder.main_progress_img.setImageResource(R.drawable.main_progress_icon);
            viewHolder.state_txt.setTextColor(ContextCompat.getColor(mContext,R.color.colorOranger));
            viewHolder.item_line.setBackgroundColor(ContextCompat.getColor(mContext,R.color.colorOranger));
        }

        // The first step is always drawn as done, whatever the review status is.
        switch (position){
            case 0:
                viewHolder.main_progress_img.setImageResource(R.drawable.main_progress_icon);
                viewHolder.state_txt.setTextColor(ContextCompat.getColor(mContext,R.color.colorOranger));
                viewHolder.item_line.setBackgroundColor(ContextCompat.getColor(mContext,R.color.colorOranger));
                break;
            case 1:
                break;
            default:
                break;
        }

        // The listener is set on every row, but it is reachable only where the link is visible.
        // putExtra accepts userInfo only because UserInfo is Serializable or Parcelable.
        viewHolder.title_txt_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, FailCauseActivity.class);
                intent.putExtra("userInfo", userInfo);
                mContext.startActivity(intent);
            }
        });
    }



    @Override
    public int getItemCount() {
        // Three once setUserInfo has run initList, none before.
        return list.size();
    }




    /**
     * Looks up its views once when the row is created. item_line comes from the item_v_line id.
     */
    public class MainProgressViewHolder extends RecyclerView.ViewHolder {
        ImageView main_progress_img;
        TextView title_txt;
        TextView title_txt_title;
        TextView state_txt;
        View item_line;
        View item_h_line;

        public MainProgressViewHolder(View itemView) {
            super(itemView);
            main_progress_img=itemView.findViewById(R.id.main_progress_img);
            title_txt=itemView.findViewById(R.id.title_txt);
            title_txt_title = itemView.findViewById(R.id.title_txt_title);
            state_txt=itemView.findViewById(R.id.state_txt);
            item_line=itemView.findViewById(R.id.item_v_line);
            item_h_line=itemView.findViewById(R.id.item_h_line);
        }
    }
}
