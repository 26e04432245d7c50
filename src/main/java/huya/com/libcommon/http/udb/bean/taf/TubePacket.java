package huya.com.libcommon.http.udb.bean.taf;

import java.nio.ByteBuffer;

/**
 * One message of the push socket: a header of the whole length (4 bytes), the command uri
 * (4 bytes), the app id and a reserved field (2 bytes each), followed by the JCE-encoded body, all
 * big-endian.
 */
public class TubePacket {

    private static final int HEADER_LENGTH = 12;

    public int uri;
    public short appid;
    public short reserved;
    public byte[] data = new byte[0];

    /** Reads a packet from the buffer's position on; the body is what follows the header. */
    public void readFrom(ByteBuffer buffer) {
        int length = buffer.getInt();
        uri = buffer.getInt();
        appid = buffer.getShort();
        reserved = buffer.getShort();
        int bodyLength = Math.min(Math.max(length - HEADER_LENGTH, 0), buffer.remaining());
        data = new byte[bodyLength];
        buffer.get(data);
    }

    /** The packet in a buffer whose backing array holds exactly its bytes. */
    public ByteBuffer getByteBuffer() {
        byte[] body = data == null ? new byte[0] : data;
        ByteBuffer buffer = ByteBuffer.allocate(HEADER_LENGTH + body.length);
        buffer.putInt(HEADER_LENGTH + body.length);
        buffer.putInt(uri);
        buffer.putShort(appid);
        buffer.putShort(reserved);
        buffer.put(body);
        buffer.flip();
        return buffer;
    }
}
