package huya.com.libcommon.widget;

/** SKELETON */
public class TextureVideoViewOutlineProvider extends android.view.ViewOutlineProvider {
}
