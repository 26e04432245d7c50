package huya.com.libcommon.udb.event;

/** SKELETON */
public class LoginStateEvent {
}
