// Stand-in for the image picker's cropper: the crop settings a picker callback may adjust. Only the
// aspect ratio and the requested size change the result; the others concern the crop screen.
package com.linchaolong.android.imagepicker.cropper;

public class CropImage {

    public static class ActivityBuilder {
        public boolean multiTouchEnabled;
        public CropImageView.Guidelines guidelines = CropImageView.Guidelines.ON_TOUCH;
        public CropImageView.CropShape cropShape = CropImageView.CropShape.RECTANGLE;
        public int aspectRatioX;
        public int aspectRatioY;
        public int requestedWidth;
        public int requestedHeight;

        public ActivityBuilder setMultiTouchEnabled(boolean multiTouchEnabled) {
            this.multiTouchEnabled = multiTouchEnabled;
            return this;
        }

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            this.guidelines = guidelines;
            return this;
        }

        public ActivityBuilder setCropShape(CropImageView.CropShape cropShape) {
            this.cropShape = cropShape;
            return this;
        }

        public ActivityBuilder setRequestedSize(int width, int height) {
            this.requestedWidth = width;
            this.requestedHeight = height;
            return this;
        }

        /**
         * Zero or negative values are accepted here and simply turn cropping to a ratio off. The
         * cropper rejects them with IllegalArgumentException.
         */
        public ActivityBuilder setAspectRatio(int x, int y) {
            this.aspectRatioX = x;
            this.aspectRatioY = y;
            return this;
        }
    }
}
