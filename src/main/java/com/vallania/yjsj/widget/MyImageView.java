/*
 * An ImageView that always scales its image with FIT_CENTER, whether created in code or from XML.
 */
package com.vallania.yjsj.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 查看大图：图片按比例完整显示在控件中间
 */
public class MyImageView extends ImageView {

    public MyImageView(Context context) {
        this(context, null);
    }

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
