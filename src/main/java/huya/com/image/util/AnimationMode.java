/*
 * Integer codes for how an image appears once it finishes loading.
 */
package huya.com.image.util;

public interface AnimationMode {

    /**
     * 加载完成有动画（xml文件）
     */
    int ANIMATION = 1;


    /**
     * 加载完成有动画（动画代码）
     */
    int ANIMATOR = 2;


    /**
     * 不要动画
     */
    int DONTANIMATE = 3;

}
