package huya.com.libcommon.http.manager;

/** SKELETON */
public class Tls12SocketFactory extends javax.net.ssl.SSLSocketFactory {
}
