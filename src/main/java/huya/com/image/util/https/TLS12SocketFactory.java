package huya.com.image.util.https;

/** SKELETON */
public class TLS12SocketFactory extends javax.net.ssl.SSLSocketFactory {
}
