package huya.com.libcommon.datastats;

/** SKELETON */
public class NikoTrackerAnchorKpiManager {
}
