package huya.com.libcommon.widget;

/** SKELETON */
public class CircleProgressView extends android.view.View {
}
