package huya.com.libcommon.widget;

/** SKELETON */
public abstract class CustomClickSpan extends android.text.style.ClickableSpan {
}
