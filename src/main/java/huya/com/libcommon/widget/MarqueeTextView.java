package huya.com.libcommon.widget;

/** SKELETON */
public class MarqueeTextView extends androidx.appcompat.widget.AppCompatTextView {
}
