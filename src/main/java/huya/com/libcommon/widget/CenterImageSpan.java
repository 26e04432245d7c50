package huya.com.libcommon.widget;

/** SKELETON */
public class CenterImageSpan extends android.text.style.ImageSpan {
}
