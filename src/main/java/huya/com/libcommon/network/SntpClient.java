package huya.com.libcommon.network;

import android.os.SystemClock;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * Asks an NTP server for the time (SNTP, RFC 4330) and keeps the answer together with the
 * elapsed-realtime clock reading it belongs to, so the current time is
 * getNtpTime() + SystemClock.elapsedRealtime() - getNtpTimeReference().
 */
public class SntpClient {

    private static final int NTP_PORT = 123;
    private static final int NTP_PACKET_SIZE = 48;
    private static final int NTP_MODE_CLIENT = 3;
    private static final int NTP_VERSION = 3;

    private static final int ORIGINATE_TIME_OFFSET = 24;
    private static final int RECEIVE_TIME_OFFSET = 32;
    private static final int TRANSMIT_TIME_OFFSET = 40;

    /** Seconds from 1900-01-01 (NTP epoch) to 1970-01-01. */
    private static final long OFFSET_1900_TO_1970 = ((365L * 70L) + 17L) * 24L * 60L * 60L;

    private volatile long mNtpTime;
    private volatile long mNtpTimeReference;
    private volatile boolean mInitialized;

    /**
     * Blocks for at most timeout milliseconds; throws if the server can't be reached or its answer
     * is unusable, and then keeps the previous result.
     */
    public void requestTime(String host, int timeout) throws IOException {
        DatagramSocket socket = null;
        try {
            socket = new DatagramSocket();
            socket.setSoTimeout(timeout);
            InetAddress address = InetAddress.getByName(host);
            byte[] buffer = new byte[NTP_PACKET_SIZE];
            DatagramPacket request = new DatagramPacket(buffer, buffer.length, address, NTP_PORT);

            buffer[0] = NTP_MODE_CLIENT | (NTP_VERSION << 3);

            long requestTime = System.currentTimeMillis();
            long requestTicks = SystemClock.elapsedRealtime();
            writeTimeStamp(buffer, TRANSMIT_TIME_OFFSET, requestTime);

            socket.send(request);

            DatagramPacket response = new DatagramPacket(buffer, buffer.length);
            socket.receive(response);
            long responseTicks = SystemClock.elapsedRealtime();
            long responseTime = requestTime + (responseTicks - requestTicks);

            long originateTime = readTimeStamp(buffer, ORIGINATE_TIME_OFFSET);
            long receiveTime = readTimeStamp(buffer, RECEIVE_TIME_OFFSET);
            long transmitTime = readTimeStamp(buffer, TRANSMIT_TIME_OFFSET);
            if (transmitTime == 0) {
                throw new IOException("NTP server sent no transmit time");
            }

            // offset = ((receive - originate) + (transmit - response)) / 2
            long clockOffset = ((receiveTime - originateTime) + (transmitTime - responseTime)) / 2;

            mNtpTime = responseTime + clockOffset;
            mNtpTimeReference = responseTicks;
            mInitialized = true;
        } finally {
            if (socket != null) {
                socket.close();
            }
        }
    }

    /** Whether a request has succeeded at least once. */
    public boolean wasInitialized() {
        return mInitialized;
    }

    /** The server time in milliseconds since 1970 at getNtpTimeReference(). */
    public long getNtpTime() {
        return mNtpTime;
    }

    /** SystemClock.elapsedRealtime() when the answer arrived. */
    public long getNtpTimeReference() {
        return mNtpTimeReference;
    }

    private long read32(byte[] buffer, int offset) {
        long b0 = buffer[offset] & 0xFF;
        long b1 = buffer[offset + 1] & 0xFF;
        long b2 = buffer[offset + 2] & 0xFF;
        long b3 = buffer[offset + 3] & 0xFF;
        return (b0 << 24) + (b1 << 16) + (b2 << 8) + b3;
    }

    private long readTimeStamp(byte[] buffer, int offset) {
        long seconds = read32(buffer, offset);
        long fraction = read32(buffer, offset + 4);
        if (seconds == 0 && fraction == 0) {
            return 0;
        }
        return ((seconds - OFFSET_1900_TO_1970) * 1000) + ((fraction * 1000L) / 0x100000000L);
    }

    private void writeTimeStamp(byte[] buffer, int offset, long time) {
        long seconds = time / 1000L;
        long milliseconds = time - seconds * 1000L;
        seconds += OFFSET_1900_TO_1970;

        buffer[offset++] = (byte) (seconds >> 24);
        buffer[offset++] = (byte) (seconds >> 16);
        buffer[offset++] = (byte) (seconds >> 8);
        buffer[offset++] = (byte) (seconds);

        long fraction = milliseconds * 0x100000000L / 1000L;
        buffer[offset++] = (byte) (fraction >> 24);
        buffer[offset++] = (byte) (fraction >> 16);
        buffer[offset++] = (byte) (fraction >> 8);
        // Low byte random, as RFC 4330 suggests for the unused precision.
        buffer[offset] = (byte) (Math.random() * 255.0);
    }
}
