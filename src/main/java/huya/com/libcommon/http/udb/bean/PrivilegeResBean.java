package huya.com.libcommon.http.udb.bean;

/** SKELETON */
public class PrivilegeResBean {
}
