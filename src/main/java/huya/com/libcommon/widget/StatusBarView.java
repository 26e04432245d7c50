package huya.com.libcommon.widget;

/** SKELETON */
public class StatusBarView extends android.view.View {
}
