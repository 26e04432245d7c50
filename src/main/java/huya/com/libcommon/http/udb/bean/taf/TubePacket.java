package huya.com.libcommon.http.udb.bean.taf;

/** SKELETON */
public class TubePacket {
}
