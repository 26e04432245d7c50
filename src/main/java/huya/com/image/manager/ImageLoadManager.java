package huya.com.image.manager;

/** SKELETON */
public class ImageLoadManager {
    private static final ImageLoadManager sInstance = new ImageLoadManager();
    public static ImageLoadManager getInstance() { return sInstance; }
}
