// Stand-in for the image picker's cropper: the crop options the callers name.
package com.linchaolong.android.imagepicker.cropper;

public class CropImageView {

    public enum Guidelines {
        OFF, ON_TOUCH, ON
    }

    public enum CropShape {
        RECTANGLE, OVAL
    }
}
