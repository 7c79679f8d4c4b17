/*
 * Fills a RecyclerView that always has four rows for a user's page: a profile header, three
 * authentication entries, a tag-count summary of comments, and one row that stacks all comments.
 * Page data enters through update or add, while the user record is parsed again from the JSON held
 * by PreferencesService on every bind. getItemViewType maps each position to a type,
 * onCreateViewHolder inflates one layout per type, and onBindViewHolder picks a fill method by
 * holder class. Clicks either go out through two optional listeners or start activities on the
 * host Activity with request code 1000.
 */
package com.vallania.yjsj.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.vallania.yjsj.JoinBikerActivity;
import com.vallania.yjsj.JoinDriverActivity;
import com.vallania.yjsj.JoinDriverSuccessActivity;
import com.vallania.yjsj.JoinRiderErrorActivity;
import com.vallania.yjsj.JoinRiderSuccessActivity;
import com.vallania.yjsj.R;
import com.vallania.yjsj.bean.UserCommentItemInfo;
import com.vallania.yjsj.bean.UserInfo;
import com.vallania.yjsj.bean.UserMainPageInfo;
import com.vallania.yjsj.utils.DateHelper;
import com.vallania.yjsj.utils.ExamineStatues;
import com.vallania.yjsj.utils.PreferencesService;
import com.vallania.yjsj.utils.Utils;
import com.vallania.yjsj.widget.CircleImageView;
import com.vallania.yjsj.widget.FlowLayout;
import com.vallania.yjsj.widget.RatingBar;

import java.util.ArrayList;
import java.util.List;

public class UserMainPageAdapter extends RecyclerView.Adapter {

    /**
     * Page number last passed to update or add.
     */
    private int mPage;
    /**
     * Optional; while null, clicks on the credit title do nothing.
     */
    private OnCreditClickListener onCreditClickListener;
    /**
     * Optional; while null, clicks on the citizen entry do nothing.
     */
    private OnCizicenClcikListener onCizicenClcikListener;

    public interface OnCreditClickListener{
        public void onCreditClick(View v);
    }

    public void setOnCreditClickListener(OnCreditClickListener onCreditClickListener){
        this.onCreditClickListener = onCreditClickListener;
    }

    public interface OnCizicenClcikListener{
        public void onCizicenClick(UserInfo info);
    }

    public void setOnCizicenClcikListener(OnCizicenClcikListener onCizicenClcikListener){
        this.onCizicenClcikListener = onCizicenClcikListener;
    }

    /**
     * Row types; getItemViewType gives positions 0, 1 and 2 the first three, and every later
     * position COMMENT_ITEM.
     */
    private static final int USERINFO = 0;
    private static final int AUTHEN = 1;
    private static final int COMMENT = 2;
    private static final int COMMENT_ITEM = 3;
    /**
     * Page data; null until update runs, and then both comment rows show nothing.
     */
    UserMainPageInfo info;
    private Activity mcontext;
    /**
     * When false, the rider entry of the authentication row is hidden.
     */
    private boolean isShowBiker=false;

    /**
     * An Activity is needed because the click handlers call startActivityForResult and comment
     * children are inflated with its layout inflater.
     */
    public UserMainPageAdapter(Activity context,boolean isShowBiker){
        mcontext = context;
        preferencesService = new PreferencesService(mcontext);
        this.isShowBiker = isShowBiker;
    }

    /**
     * Replaces the whole page data and redraws every row.
     */
    public void update(UserMainPageInfo info,int page){
        this.info = info;
        mPage = page;
        notifyDataSetChanged();

    }

    /**
     * Appends the next page's comments to the list already held. update must have set info with a
     * non-null comment list first, and the new info must also carry a non-null list, or addAll
     * fails.
     */
    public void add(UserMainPageInfo info,int page){
        this.info.getComments().addAll(info.getComments());
        mPage = page;
        notifyDataSetChanged();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than the first three, in practice COMMENT_ITEM, falls to the default
        // branch and gets the comment-list layout.
        RecyclerView.ViewHolder holder = null;
        switch (viewType){
            case USERINFO:
                View userInfoView = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_minepage_userinfo_layout,parent,false);
                holder = new UserInfoViewHolder(userInfoView);
                break;
            case AUTHEN:
                View authenView = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_minepage_authen_layout,parent,false);
                holder = new UserAuthenViewHolder(authenView);
                break;
            case COMMENT:
                View commentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_minepage_comment_layout,parent,false);
                holder = new UserCommentViewHolder(commentView);
                break;
            default:
                View commentItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_minepage_comment_item,parent,false);
                holder = new UserCommentItemViewHolder(commentItemView);
                break;
        }

        return holder;
    }

    /**
     * Source of the stored user JSON; created in the constructor.
     */
    public PreferencesService preferencesService;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Parsed anew on every bind, so a change saved to preferences shows after the next notify.
        // Only the header and authentication rows use it; the comment rows read info.
        UserInfo userInfo = new Gson().fromJson(preferencesService.getUserInfo(), UserInfo.class);
        if(holder instanceof UserInfoViewHolder){
            initUserDate(holder,position,userInfo);

        }else if(holder instanceof UserAuthenViewHolder){
            initUserAuthen(holder, position, userInfo);
        }else if(holder instanceof UserCommentViewHolder){
           initUserComment(holder,info);
        }else if(holder instanceof UserCommentItemViewHolder){
            initUserCommentItem(holder,info);
        }
    }

    //宿主中更新数据
    public void update() {
        // Redraws all four rows, which also parses the stored user JSON again.
        notifyDataSetChanged();
    }



    /**
     * Rebuilds the single comment row by inflating one child per comment into parentView, so
     * twelve comments give twelve children. Null info or a null list leaves the row empty.
     */
    private void initUserCommentItem(RecyclerView.ViewHolder holder, UserMainPageInfo pageInfo) {
        UserCommentItemViewHolder viewHolder = (UserCommentItemViewHolder) holder;
        // The holder can be reused, so old children are removed first; without this a redraw would
        // stack duplicates.
        viewHolder.parentView.removeAllViews();
        if(pageInfo!=null && pageInfo.getComments() != null ){
            for(UserCommentItemInfo item : pageInfo.getComments()){
                View view = mcontext.getLayoutInflater().inflate(R.layout.item_user_minepage_comment,viewHolder.parentView,false);
                // Plain holder whose views ButterKnife binds for this child only.
                ViewHolder itemHolder = new ViewHolder(view);
                Picasso.with(mcontext).load(item.getHeadShot()).placeholder(R.drawable.default_headimage).into(itemHolder.mHeadImg);
                // A null or empty content hides the description line instead of showing a blank
                // gap.
                if(!"".equals(item.getContent())&&item.getContent()!=null){
                    itemHolder.mDescTxt.setVisibility(View.VISIBLE);
                    itemHolder.mDescTxt.setText(item.getContent());
                }else {
                    itemHolder.mDescTxt.setVisibility(View.GONE);
                }
                // Stars are capped at 5, so a rating of 7 shows 5, while 3 passes through as 3.
                if(item.getStar()>5){
                    itemHolder.mStar.setStar(5f);
                }else {
                    itemHolder.mStar.setStar(item.getStar());
                }
                // DateHelper builds the display text from the creation date through getM_D.
                itemHolder.mTime.setText(new DateHelper(item.getCreateDate()).getM_D());
                itemHolder.mNicknameTxt.setText(item.getNickname());

                viewHolder.parentView.addView(view);
            }
        }
    }

    /**
     * Fills the summary row. The title shows only when at least one comment exists, and the chips
     * come from the tag counts. The whole body sits in a try, so an exception is printed instead
     * of breaking the bind.
     */
    private void initUserComment(RecyclerView.ViewHolder holder, UserMainPageInfo pageInfo) {
        try {
            UserCommentViewHolder viewHolder = (UserCommentViewHolder) holder;
            if ((pageInfo == null) || (pageInfo.getComments() == null || pageInfo.getComments().size() == 0)) {
                viewHolder.comment_title_layout.setVisibility(View.GONE);
            } else {
                viewHolder.comment_title_layout.setVisibility(View.VISIBLE);
            }
            viewHolder.tv.setText("评价");

            // Cleared before refilling for the same reuse reason as the comment list.
            viewHolder.flowLayout.removeAllViews();
            List<String> evaluates = new ArrayList<String>();
            if (pageInfo != null && pageInfo.getTagStatus() != null) {
                for (UserMainPageInfo.TagStatusInfo tagInfo : pageInfo.getTagStatus()) {
                    // Tags with a count of zero get no chip.
                    if (tagInfo.getCount() == 0) {
                        continue;
                    }
                    // Chip text is the tag name, a space, then the count, so a tag "A" counted 3
                    // times reads "A 3".
                    evaluates.add(tagInfo.getTagName() + " " + tagInfo.getCount());
                }


                // Chips are inflated only when tag data exists; otherwise the layout stays empty
                // after the clear above.
                for (String item : evaluates) {
                    View view = mcontext.getLayoutInflater().inflate(R.layout.item_me_comment, viewHolder.flowLayout, false);
                    TextView tv = view.findViewById(R.id.evaluate_txt);
                    tv.setText(item);

                    viewHolder.flowLayout.addView(view);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sets the icon and status text for the citizen, rider and driver entries from userInfo, then
     * attaches click handlers. A null status, rider or driver is shown like UNDO. DOING removes
     * the text's compound drawables, and VALID switches the text colour.
     */
    private void initUserAuthen(RecyclerView.ViewHolder holder, int position, UserInfo userInfo) {
        UserAuthenViewHolder viewHolder = (UserAuthenViewHolder) holder;

        //不显示骑士入口
        if(!isShowBiker){
            viewHolder.minePage_biker_layout.setVisibility(View.GONE);
        }
        //市民认证状态
        if (userInfo.getCitizenStatus() != null) {
            // The citizen branch has no INVALID case, so that status changes nothing here.
            switch (userInfo.getCitizenStatus()) {
                case UNDO:
                    viewHolder.minePage_cizicen_img.setImageResource(R.drawable.authen_cizicen_icon);
                    viewHolder.cizecen_statue_txt.setText("去认证");
                    break;
                case DOING:
                    viewHolder.minePage_cizicen_img.setImageResource(R.drawable.authen_cizicen_icon);
                    viewHolder.cizecen_statue_txt.setText("审核中");
                    viewHolder.cizecen_statue_txt.setCompoundDrawables(null, null, null, null);
                    break;
                case VALID:
                    viewHolder.minePage_cizicen_img.setImageResource(R.drawable.authen_cizicen_succ_icon);
                    viewHolder.cizecen_statue_txt.setText("已认证");
                    viewHolder.cizecen_statue_txt.setTextColor(ContextCompat.getColor(mcontext, R.color.colorOranger));
                    break;
                default:
                    break;
            }
        } else {
            viewHolder.minePage_cizicen_img.setImageResource(R.drawable.authen_cizicen_icon);
            viewHolder.cizecen_statue_txt.setText("去认证");
        }
        //骑士认证状态
        if (userInfo.getRider() != null) {
            // Rider status also has an INVALID case, which shows the failure text.
            switch (userInfo.getRider().getStatus()) {
                case UNDO:
                    viewHolder.minePage_biker_img.setImageResource(R.drawable.authen_biker_icon);
                    viewHolder.biker_statue_txt.setText("去认证");
                    break;
                case DOING:
                    viewHolder.minePage_biker_img.setImageResource(R.drawable.authen_biker_icon);
                    viewHolder.biker_statue_txt.setText("审核中");
                    viewHolder.biker_statue_txt.setCompoundDrawables(null, null, null, null);
                    break;
                case VALID:
                    viewHolder.minePage_biker_img.setImageResource(R.drawable.authen_biker_succ_icon);
                    viewHolder.biker_statue_txt.setText("已认证");
                    viewHolder.biker_statue_txt.setTextColor(ContextCompat.getColor(mcontext, R.color.colorOranger));
                    break;
                case INVALID:
                    viewHolder.minePage_biker_img.setImageResource(R.drawable.authen_biker_icon);
                    viewHolder.biker_statue_txt.setText("认证失败");
                    break;
                default:
                    break;
            }
        } else {
            viewHolder.minePage_biker_img.setImageResource(R.drawable.authen_biker_icon);
            viewHolder.biker_statue_txt.setText("去认证");
        }
        //专车认证状态
        if (userInfo.getDriver() != null) {
            // Driver entries follow the same pattern as rider entries.
            switch (userInfo.getDriver().getStatus()) {
                case UNDO:
                    viewHolder.minePage_driver_img.setImageResource(R.drawable.authen_biker_icon);
                    viewHolder.driver_statue_txt.setText("去认证");
                    break;
                case DOING:
                    viewHolder.minePage_driver_img.setImageResource(R.drawable.authen_biker_icon);
                    viewHolder.driver_statue_txt.setText("审核中");
                    viewHolder.driver_statue_txt.setCompoundDrawables(null, null, null, null);
                    break;
                case VALID:
                    viewHolder.minePage_driver_img.setImageResource(R.drawable.authen_biker_succ_icon);
                    viewHolder.driver_statue_txt.setText("已认证");
                    viewHolder.driver_statue_txt.setTextColor(ContextCompat.getColor(mcontext, R.color.colorOranger));
                    break;
                case INVALID:
                    viewHolder.minePage_driver_img.setImageResource(R.drawable.authen_biker_icon);
                    viewHolder.driver_statue_txt.setText("认证失败");
                    break;
                default:
                    break;
            }
        } else {
            viewHolder.minePage_driver_img.setImageResource(R.drawable.authen_biker_icon);
            viewHolder.driver_statue_txt.setText("去认证");
        }
        // Each entry gets its own listener holding the same userInfo; onClick tells the three
        // apart by view id.
        viewHolder.minePage_cizicen_layout.setOnClickListener(new OnAuthenClickListener(userInfo));
        viewHolder.minePage_biker_layout.setOnClickListener(new OnAuthenClickListener(userInfo));
        viewHolder.minePage_driver_layout.setOnClickListener(new OnAuthenClickListener(userInfo));


    }



    /**
     * Routes a tap on an authentication entry by view id. A citizen tap goes to the listener. For
     * rider or driver, INVALID opens the error screen with flag "Rider" or "Driver" for result
     * 1000, VALID opens the success screen, DOING shows a toast, and anything else opens the join
     * screen for result 1000.
     */
    public class OnAuthenClickListener implements View.OnClickListener{
        UserInfo userInfo;
        /**
         * Reused by each click that starts an activity.
         */
        Intent intent;
        public OnAuthenClickListener(UserInfo userInfo) {
            this.userInfo = userInfo;
        }

        @Override
        public void onClick(View v) {
            // Ids other than the three layouts match no case and do nothing.
            switch (v.getId()){
                case R.id.minePage_cizicen_layout:
                    if(onCizicenClcikListener != null){
                        onCizicenClcikListener.onCizicenClick(userInfo);
                    }
                    break;
                case R.id.minePage_biker_layout:
                    // The three status checks each test for null first; a null rider, or a status
                    // matching none of them (such as UNDO), falls to the final else and opens the
                    // join screen.
                    if(userInfo.getRider() != null && userInfo.getRider().getStatus() == ExamineStatues.INVALID){
                        intent = new Intent(mcontext, JoinRiderErrorActivity.class);
                        intent.putExtra("flag","Rider");
                        // Request code 1000 lets the host Activity recognise the result in
                        // onActivityResult.
                        mcontext.startActivityForResult(intent, 1000);
                    }else if(userInfo.getRider() != null && userInfo.getRider().getStatus() == ExamineStatues.VALID){
                        intent = new Intent(mcontext,JoinRiderSuccessActivity.class);
                        mcontext.startActivity(intent);
                    }else if(userInfo.getRider() != null && userInfo.getRider().getStatus() == ExamineStatues.DOING){
                        Utils.shortToast(mcontext, "骑士认证审核中...");
                    }else{
                        intent = new Intent(mcontext, JoinBikerActivity.class);

                        mcontext.startActivityForResult(intent, 1000);
                    }
                    break;
                case R.id.minePage_driver_layout:
                    // Driver routing mirrors rider routing but passes "Driver" as the flag to the
                    // shared error screen.
                    if(userInfo.getDriver() != null && userInfo.getDriver().getStatus() == ExamineStatues.INVALID){
                        intent = new Intent(mcontext, JoinRiderErrorActivity.class);
                        intent.putExtra("flag","Driver");
                        mcontext.startActivityForResult(intent, 1000);
                    }else if(userInfo.getDriver() != null && userInfo.getDriver().getStatus() == ExamineStatues.VALID){
                        intent = new Intent(mcontext,JoinDriverSuccessActivity.class);
                        mcontext.startActivity(intent);
                    }else if(userInfo.getDriver() != null && userInfo.getDriver().getStatus() == ExamineStatues.DOING) {
                        Utils.shortToast(mcontext, "专车认证审核中...");
                    }else{
                        intent = new Intent(mcontext, JoinDriverActivity.class);
                        mcontext.startActivityForResult(intent, 1000);
                    }
                    break;
            }
        }
    }

    /**
     * Fills the header from userInfo: avatar, nickname, gender icon, age label, credit score with
     * a band label, and the three profile texts.
     */
    private void initUserDate(RecyclerView.ViewHolder holder, int position, UserInfo userInfo) {

        UserInfoViewHolder viewHolder = (UserInfoViewHolder) holder;
        Picasso.with(mcontext).load(userInfo.getHeadShot()).placeholder(R.drawable.default_headimage).into(viewHolder.minePage_head_img);
        viewHolder.minePage_nickname_txt.setText(userInfo.getNickname());
        // A null gender, or one that is neither MALE nor FEMALE, leaves the icon as the layout had
        // it.
        if(userInfo.getGender() != null){
            switch (userInfo.getGender()){
                case MALE:
                    viewHolder.minePage_sex_img.setImageResource(R.drawable.boy_icon);
                    break;
                case FEMALE:
                    viewHolder.minePage_sex_img.setImageResource(R.drawable.girl_icon);
                    break;
            }
        }
        // Stays empty when the age group is null or unmatched, which selects the placeholder text
        // further down.
        String age = "";
        if(userInfo.getAgeGroup() != null){
            switch (userInfo.getAgeGroup()){
                case ZERO_0:
                    age = "00后";
                    break;
                case EIGHT_0:
                    age = "80后";
                    break;
                case FIVE_0:
                    age = "50后";
                    break;
                case NINE_0:
                    age = "90后";
                    break;
                case SEVEN_0:
                    age = "70后";
                    break;
                case SIX_0:
                    age = "60后";
                    break;
            }
        }
        viewHolder.minePage_credit_txt.setText("信用分 " + userInfo.getDriverScore());
        String scoreTip = "";
        // intValue drops any fraction before banding, so the bands test whole numbers while the
        // text above prints the score as given.
        int driverScore = userInfo.getDriverScore().intValue();
        // Bands are half-open ranges of ten below 90: for example, 75 fails the first two tests,
        // falls in 70 to 79 and gets the middle label. 90 to 100 inclusive is the top band, and a
        // score below 0 or above 100 leaves the tip empty.
        if (driverScore>=0&&driverScore < 60) {
            scoreTip = "信用值极低";
        } else if (driverScore>=60 && driverScore < 70) {
            scoreTip = "信用值低";
        } else if(driverScore>=70 && driverScore < 80){
            scoreTip = "信用值一般";
        }else if(driverScore>=80 && driverScore < 90){
            scoreTip = "信用值好";
        }else if(driverScore>=90 && driverScore <= 100 ){
            scoreTip = "信用值极好";
        }

        viewHolder.minePage_credit_title.setText(scoreTip);

        // An empty industry, company or career shows a placeholder word instead, and both forms
        // end in "·" to separate the items.
        if (!TextUtils.isEmpty(userInfo.getIndustry())){
            viewHolder.minePage_industry_txt.setText(userInfo.getIndustry() + "·");
        }else{
            viewHolder.minePage_industry_txt.setText("行业·");
        }
        if (!TextUtils.isEmpty(userInfo.getCompany())){
            viewHolder.minePage_company_txt.setText(userInfo.getCompany() + "·");
        }else{
            viewHolder.minePage_company_txt.setText("公司·");
        }
        if (!TextUtils.isEmpty(userInfo.getCareer())){
            viewHolder.minePage_post_txt.setText(userInfo.getCareer() + "·");
        }else{
            viewHolder.minePage_post_txt.setText("职业·");
        }
        if (!TextUtils.isEmpty(age)){
            viewHolder.minePage_age_txt.setText("" + age);
        }else{
            viewHolder.minePage_age_txt.setText("年龄段");
        }

        // A tap on the credit title goes to the listener with that title view.
        viewHolder.minePage_credit_title.setOnClickListener(v->{
            if(onCreditClickListener != null){
                onCreditClickListener.onCreditClick(viewHolder.minePage_credit_title);
            }
        });

    }


    @Override
    public int getItemCount() {
        // Fixed at four because all comments share the last row; more comments make that row
        // taller instead of adding rows.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 3 is the only one that reaches the default branch, since the count is four.
        int itemType = 0;
        switch (position){
            case 0:
                itemType = USERINFO;
                break;
            case 1:
                itemType = AUTHEN;
                break;
            case 2:
                itemType = COMMENT;
                break;
            default:
                itemType = COMMENT_ITEM;
                break;
        }
        return itemType;
    }

    /**
     * Looks up the header views by id once, when the holder is created.
     */
    public class UserInfoViewHolder extends RecyclerView.ViewHolder{

        public UserInfoViewHolder(View itemView) {
            super(itemView);
            minePage_head_img = itemView.findViewById(R.id.minePage_head_img);
            minePage_nickname_txt = itemView.findViewById(R.id.minePage_nickname_txt);
            minePage_sex_img = itemView.findViewById(R.id.minePage_sex_img);
            minePage_industry_txt = itemView.findViewById(R.id.minePage_industry_txt);
            minePage_credit_txt = itemView.findViewById(R.id.minePage_credit_txt);
            minePage_credit_img = itemView.findViewById(R.id.minePage_credit_img);
            minePage_sendnum_txt = itemView.findViewById(R.id.minePage_sendnum_txt);
            minePage_cancelnum_txt = itemView.findViewById(R.id.minePage_cancelnum_txt);
            minePage_company_txt = itemView.findViewById(R.id.minePage_company_txt);
            minePage_post_txt = itemView.findViewById(R.id.minePage_post_txt);
            minePage_credit_title = itemView.findViewById(R.id.minePage_credit_title);
            minePage_age_txt = itemView.findViewById(R.id.minePage_age_txt);
        }
        CircleImageView minePage_head_img;
        TextView minePage_nickname_txt;
        ImageView minePage_sex_img;
        TextView minePage_industry_txt;
        TextView minePage_credit_txt;
        ImageView minePage_credit_img;
        TextView minePage_sendnum_txt;
        TextView minePage_cancelnum_txt;
        TextView minePage_company_txt;
        TextView minePage_post_txt;
        TextView minePage_credit_title;
        TextView minePage_age_txt;
    }

    /**
     * Holds the summary row's title layout, label and tag chip container.
     */
    public class UserCommentViewHolder extends RecyclerView.ViewHolder{


        FlowLayout flowLayout;
        TextView tv;

        LinearLayout comment_title_layout;

        public UserCommentViewHolder(View itemView) {
            super(itemView);
            comment_title_layout = itemView.findViewById(R.id.comment_title_layout);
            flowLayout = itemView.findViewById(R.id.me_comment_layout);
            tv = itemView.findViewById(R.id.me_comment_tv);
        }
    }

    /**
     * parentView is the vertical container that receives one child per comment.
     */
    public class UserCommentItemViewHolder extends RecyclerView.ViewHolder{
        LinearLayout parentView;
        public UserCommentItemViewHolder(View itemView) {
            super(itemView);
            parentView = itemView.findViewById(R.id.user_comment_item_lv);
        }
    }



    /**
     * Holds the layout, icon and status text for each of the three authentication entries.
     */
    public class UserAuthenViewHolder extends RecyclerView.ViewHolder{


        RelativeLayout minePage_cizicen_layout;
        ImageView minePage_cizicen_img;
        TextView cizecen_statue_txt;

        RelativeLayout minePage_biker_layout;
        ImageView minePage_biker_img;
        TextView biker_statue_txt;

        RelativeLayout minePage_driver_layout;
        ImageView minePage_driver_img;
        TextView driver_statue_txt;

        public UserAuthenViewHolder(View itemView) {
            super(itemView);
            minePage_cizicen_layout = itemView.findViewById(R.id.minePage_cizicen_layout);
            minePage_cizicen_img = itemView.findViewById(R.id.minePage_cizicen_img);
            cizecen_statue_txt = itemView.findViewById(R.id.cizecen_statue_txt);
            minePage_biker_layout = itemView.findViewById(R.id.minePage_biker_layout);
            minePage_biker_img = itemView.findViewById(R.id.minePage_biker_img);
            biker_statue_txt = itemView.findViewById(R.id.biker_statue_txt);

            minePage_driver_layout = itemView.findViewById(R.id.minePage_driver_layout);
            minePage_driver_img = itemView.findViewById(R.id.minePage_driver_img);
            driver_statue_txt = itemView.findViewById(R.id.driver_statue_txt);
        }
    }

    /**
     * Not a RecyclerView holder; one is made for each inflated comment child so its six views can
     * be set in initUserCommentItem.
     */
    class ViewHolder {
        @BindView(R.id.minePage_head_img)
        CircleImageView mHeadImg;
        @BindView(R.id.minePage_nickname_txt)
        TextView mNicknameTxt;
        @BindView(R.id.minePage_userComment_star)
        RatingBar mStar;
        @BindView(R.id.minePage_userComment_time)
        TextView mTime;
        @BindView(R.id.minePage_userComment_star_layout)
        RelativeLayout mStarLayout;
        @BindView(R.id.minePage_desc_txt)
        TextView mDescTxt;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
