package huya.com.libcommon.monitor.event;

/** SKELETON */
public class AnonymityLoginEvent {
}
