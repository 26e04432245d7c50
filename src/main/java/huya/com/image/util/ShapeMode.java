/*
 * Int shape codes 0 to 3: rectangle, rounded rectangle, oval and square.
 */
package huya.com.image.util;

public interface ShapeMode {
    /**
     *  矩形
     */
    int RECT = 0;

    /**
     *  圆角矩形
     */
    int RECT_ROUND = 1;

    /**
     * 椭圆
     */
    int OVAL = 2;

    /**
     *  正方形
     */
    int SQUARE = 3;
}
