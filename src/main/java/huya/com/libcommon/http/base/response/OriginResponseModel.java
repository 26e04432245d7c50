package huya.com.libcommon.http.base.response;

/** SKELETON */
public class OriginResponseModel {
}
