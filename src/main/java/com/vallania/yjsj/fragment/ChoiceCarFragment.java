/*
 * Lets the user pick a vehicle type from a horizontal pager and passes the choice on to the next
 * join step. On view setup the vehicle list is read from the saved app config and e-bikes are
 * dropped. Any type the host activity already holds is preselected. The pager listener then keeps
 * carPagePosition and the load, size and volume texts in step with the visible page.
 * carPagePosition is the one piece of state read by the arrow buttons and by the confirm button,
 * which stacks a JoinDriverFragment carrying the chosen type and name.
 */
package com.vallania.yjsj.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vallania.yjsj.JoinDriverActivity;
import com.vallania.yjsj.R;
import com.vallania.yjsj.adapter.CarTypeAdapter;
import com.vallania.yjsj.base.BaseFragment;
import com.vallania.yjsj.bean.AppConfigInfo;
import com.vallania.yjsj.bean.CarTypeInfo;
import com.vallania.yjsj.bean.JoinDriverInfo;
import com.vallania.yjsj.utils.CarType;
import com.vallania.yjsj.view.IChoiceCarView;
import com.vallania.yjsj.widget.PagerSlidingTabStrip;
import com.vallania.yjsj.widget.ProgressLayout;

import java.util.ArrayList;
import java.util.List;

public class ChoiceCarFragment extends BaseFragment implements IChoiceCarView {


    @BindView(R.id.choicecar_progress_layout)
    ProgressLayout choicecar_progress_layout;//加载状态
    @BindView(R.id.choicecar_checkcar_tabLayout)
    PagerSlidingTabStrip choicecar_checkcar_tabLayout;//车辆类型的圆点指示器
    @BindView(R.id.choicecar_checkcar_leftimg)
    ImageView choicecar_checkcar_leftimg;//显示在前面的车辆图标
    @BindView(R.id.choicecar_checkcar_rightimg)
    ImageView choicecar_checkcar_rightimg;//显示在后面的车辆图标
    @BindView(R.id.choicecar_checkcar_viewpage)
    ViewPager choicecar_checkcar_viewpage;//选择车辆ViewPager
    @BindView(R.id.choicecar_carload_txt)
    TextView choicecar_carload_txt;//载重
    @BindView(R.id.choicecar_carloadtitle_txt)
    TextView choicecar_carloadtitle_txt;//载重标题
    @BindView(R.id.choicecar_length_txt)
    TextView choicecar_length_txt;//长度
    @BindView(R.id.choicecar_lengthtitle_txt)
    TextView choicecar_lengthtitle_txt;//长度标题
    @BindView(R.id.choicecar_carvolume_txt)
    TextView choicecar_carvolume_txt;//体积
    @BindView(R.id.choicecar_carvolumetitle_txt)
    TextView choicecar_carvolumetitle_txt;//体积标题
    @BindView(R.id.joindriver_choiceCar_btn)
    Button joindriver_choiceCar_btn;

    /**
     * Index into carTypeInfos, not into the config list, because e-bikes are filtered out. It
     * stays 0 when no earlier choice matches.
     */
    private int carPagePosition=0;//用于标记车辆所在滑动界面
    private CarTypeAdapter carTypeAdapter;
    /**
     * Filled once in initAllMembersView and handed to CarTypeAdapter, so its order is the page
     * order.
     */
    List<CarTypeInfo> carTypeInfos=new ArrayList<>();

    @Override
    public int getContentViewId() {
        return R.layout.fragment_choice_car;
    }

    @Override
    protected void initAllMembersView(Bundle savedInstanceState) {
        // The host must be JoinDriverActivity or this cast fails. A null mJoinDriverInfo means
        // there is no earlier choice, which leaves the first page selected.
        JoinDriverInfo joinDriverInfo=((JoinDriverActivity) getActivity()).mJoinDriverInfo;
        initTitle();
        AppConfigInfo appConfigInfo=preferencesService.getAppConfig();
        // Without a config the list stays empty, the pager gets no adapter and the progress layout
        // is never switched to content.
        if (appConfigInfo!=null){
            List<CarTypeInfo> list=appConfigInfo.getVehicleList();
            for (CarTypeInfo item:list){
                // Example: a config list of types A, E_BIKE, B becomes A, B, so B sits on page 1.
                if (item.getType() != CarType.E_BIKE)
                    carTypeInfos.add(item);
            }
            if (null!=joinDriverInfo) {
                for (int i = 0; i < carTypeInfos.size(); i++) {
                    // Matches on the type value, so a saved B moves carPagePosition to 1 in the
                    // example above; break keeps the first match.
                    if (joinDriverInfo.getCarType().equals(carTypeInfos.get(i).getType())) {
                        carPagePosition = i;
                        break;
                    }
                }
            }
            // Runs after carPagePosition is settled so the pager can open on the preselected page.
            initCarTypePage();
            choicecar_progress_layout.showContent();
        }

    }

    private void initTitle(){
        TextView titile=mRootView.findViewById(R.id.app_title_txt);
        titile.setText(getString(R.string.joindrivert_title_choicecartype));
        ImageView back_btn=mRootView.findViewById(R.id.app_title_left_btn);
        // Finishes the whole host activity rather than popping a fragment.
        back_btn.setOnClickListener(view->{
            getActivity().finish();
        });
    }
    @OnClick({R.id.joindriver_choiceCar_btn})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.joindriver_choiceCar_btn://选择完车辆确定动作
                //将选择的车辆放入栈中
                Bundle bundle= new Bundle();
                // Reads the entry under carPagePosition, which the scroll listener keeps current,
                // so the button sends the page last reported by the pager.
                bundle.putSerializable("carType", carTypeInfos.get(carPagePosition).getType());
                bundle.putString("carTypeStr", carTypeInfos.get(carPagePosition).getName());
                FragmentManager fm=getFragmentManager();
                FragmentTransaction transaction=fm.beginTransaction();
                JoinDriverFragment joinDriverFragment=new JoinDriverFragment();
                joinDriverFragment.setArguments(bundle);
                // add rather than replace leaves this fragment under the new one, and the
                // back-stack entry lets Back return to it.
                transaction.add(R.id.joinDriver_fragment,joinDriverFragment);
                transaction.addToBackStack(null);//将当前的Fragment加入到返回栈中
                transaction.commit();
                break;
        }
    }
    @Override
    public void showLoading() {
        choicecar_progress_layout.showProgress();
    }

    @Override
    public void showToast(String msg) {

    }

    /**
     * 初始化车辆类型页面
     */
    private void initCarTypePage(){
        carTypeAdapter=new CarTypeAdapter(getContext(),carTypeInfos);
        choicecar_checkcar_viewpage.setAdapter(carTypeAdapter);
        choicecar_checkcar_tabLayout.setTextColorResource(R.color.colorBlack);
        choicecar_checkcar_tabLayout.setViewPager(choicecar_checkcar_viewpage);
        // Opens on the preselected page. The text fields are filled by the scroll listener below,
        // not here.
        choicecar_checkcar_viewpage.setCurrentItem(carPagePosition);
        choicecar_checkcar_viewpage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // ViewPager passes the index of the first page being displayed, with page position+1
            // also visible while the offset is nonzero. During a drag, carPagePosition therefore
            // follows the page being scrolled away from until the next page fills the view.
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Arrow visibility follows the edges: with three types, positions 0, 1 and 2 show
                // only the right arrow, both arrows, and only the left arrow.
                if (position==0){
                    choicecar_checkcar_leftimg.setVisibility(View.INVISIBLE);
                    choicecar_checkcar_rightimg.setVisibility(View.VISIBLE);
                }else if (position==carTypeAdapter.getCount()-1){
                    choicecar_checkcar_leftimg.setVisibility(View.VISIBLE);
                    choicecar_checkcar_rightimg.setVisibility(View.INVISIBLE);
                }else if (position>0&&position<carTypeAdapter.getCount()-1){
                    choicecar_checkcar_leftimg.setVisibility(View.VISIBLE);
                    choicecar_checkcar_rightimg.setVisibility(View.VISIBLE);
                }
                carPagePosition=position;
                CarTypeInfo carTypeInfo=carTypeInfos.get(position);
                choicecar_carload_txt.setText(carTypeInfo.getLoadValue());
                choicecar_carloadtitle_txt.setText(carTypeInfo.getLoadTitle());
                choicecar_length_txt.setText(carTypeInfo.getSizeValue());
                choicecar_lengthtitle_txt.setText(carTypeInfo.getSizeTitle());
                choicecar_carvolume_txt.setText(carTypeInfo.getVolumeValue());
                choicecar_carvolumetitle_txt.setText(carTypeInfo.getVolumeTitle());
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        choicecar_checkcar_leftimg.setOnClickListener(v->{
            // Steps one page from carPagePosition; at either end the listener above hides the
            // arrow that would step past it.
            choicecar_checkcar_viewpage.setCurrentItem(carPagePosition-1);
        });
        choicecar_checkcar_rightimg.setOnClickListener(v->{
            choicecar_checkcar_viewpage.setCurrentItem(carPagePosition+1);
        });
    }
}
