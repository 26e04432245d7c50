package huya.com.libcommon.manager.file;

/** SKELETON */
public class NiMoFileManager {
}
