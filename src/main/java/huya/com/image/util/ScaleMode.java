/*
 * Int codes for image scaling: center-crop is 1, fit-center is 2.
 */
package huya.com.image.util;

public interface ScaleMode {

    /**
     * CenterCrop的方式显示图片
     */
    int CENTER_CROP = 1;


    /**
     * FitCenter的方式显示图片
     */
    int FIT_CENTER = 2;

}
