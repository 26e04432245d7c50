package huya.com.libcommon.widget;

/** SKELETON */
public class NikoRotateAnimView extends androidx.appcompat.widget.AppCompatImageView {
}
