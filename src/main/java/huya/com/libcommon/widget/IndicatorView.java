package huya.com.libcommon.widget;

/** SKELETON */
public class IndicatorView extends android.view.View {
}
