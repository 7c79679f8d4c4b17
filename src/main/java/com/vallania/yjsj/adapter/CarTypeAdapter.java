/*
 * Feeds a ViewPager with one image page per CarTypeInfo, titled by its name. The constructor
 * stores the list and builds every ImageView and title up front, so instantiateItem and
 * destroyItem only attach and detach those cached views by position. Pages with no image URL show
 * a bundled drawable chosen by vehicle type, and the rest are filled asynchronously by Picasso.
 */
package com.vallania.yjsj.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.vallania.yjsj.R;
import com.vallania.yjsj.bean.CarTypeInfo;

import java.util.ArrayList;
import java.util.List;

public class CarTypeAdapter extends PagerAdapter {
    private Context mcontext;
    private List<ImageView> carTypeView;
    List<CarTypeInfo>  carTypeInfoList;
    private List<String> carNames;
    /**
     * Local fallback pictures, indexed 0 to 4 by the type switch in initCarTypeView.
     */
    private int[] carImages={R.drawable.motorcycle_img, R.drawable.smallvan_img
            , R.drawable.middlevan_img , R.drawable.smalltruck_img , R.drawable.middletruck_img};

    public CarTypeAdapter(Context context,List<CarTypeInfo>  carTypeInfos) {
        mcontext = context;
        this.carTypeInfoList=carTypeInfos;
        initCarTypeView();
    }

    private void initCarTypeView() {
        carTypeView = new ArrayList<>();
        carNames = new ArrayList<>();
        // Builds views and names in list order, so index i in carTypeView and carNames belongs to
        // carTypeInfoList.get(i). These lists are built only once, so getCount matches them only
        // while the passed list stays unchanged.
        for (int i=0;i<carTypeInfoList.size();i++){
            CarTypeInfo carTypeInfo=carTypeInfoList.get(i);
            carNames.add(carTypeInfo.getName());

            ImageView imageView = new ImageView(mcontext);

            // 没有图片地址时使用本地默认车型图
            if(carTypeInfo.getImg()==null||"".equals(carTypeInfo.getImg())){
                int imagindex=0;
                switch (carTypeInfo.getType()){
                    case E_BIKE:
                        imagindex=0;
                        break;
                    case S_MINIBUS:
                        imagindex=1;
                        break;
                    case M_MINBUS:
                        imagindex=2;
                        break;
                    case S_TRUCK:
                        imagindex=3;
                        break;
                    case M_TRUCK:
                        imagindex=4;
                        break;
                    // Any other type keeps index 0 and shows the first drawable.
                    default:
                        break;
                }
                // The switch indices must stay in the same order as carImages.
                imageView.setImageResource(carImages[imagindex]);
            } else {
                Picasso.with(mcontext).load(carTypeInfo.getImg()).into(imageView);
            }

            carTypeView.add(imageView);
        }
    }


    @Override
    public int getCount() {
        return carTypeInfoList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity comparison is
        // enough.
        return view==object;
    }

    @Override
    public void destroyItem(ViewGroup view, int position, Object object) {
        view.removeView(carTypeView.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        view.addView(carTypeView.get(position));

        return carTypeView.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return carNames.get(position);
    }
}
