package huya.com.libcommon.monitor;

/** SKELETON */
public class NikoVideoVodCollector {
}
