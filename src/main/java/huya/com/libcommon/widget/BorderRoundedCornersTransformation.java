package huya.com.libcommon.widget;

/** SKELETON */
public class BorderRoundedCornersTransformation {
}
