/*
 * Stand-in for the app's long connection server (wss:// + ws_host): the websocket endpoint that
 * HostProxy hands an upgrade request to. Each binary frame is a TubePacket (length, uri, appid,
 * reserved, JCE body): a connection logs in (100 TLoginReq -> 101 TLoginRsp), subscribes to and
 * leaves topics (104 TSubReq -> 105 TSubRsp, 106 TUnsubReq -> 107 TUnsubRsp; "1:<roomId>",
 * "4:<lang>", "2:<country>", "5:<country>:<lang>"), logs out (102 -> 103) and beats (108 -> 109).
 * It is also the one place where the stand-in server's areas push: toUser and toTopic send a JCE
 * message with its iUri as 301 DOWN_PACKET{iUri, sMsg}, the form MessageDispatcher reads. The
 * room area hears of each user coming to a topic and leaving it (an unsubscribe, a logout, a closed
 * connection), and users(topic) tells it who is on a topic.
 */
package standin;

import com.duowan.Nimo.DOWN_PACKET;
import com.duowan.Nimo.THeartBeatReq;
import com.duowan.Nimo.THeartBeatRsp;
import com.duowan.Nimo.TLoginReq;
import com.duowan.Nimo.TLoginRsp;
import com.duowan.Nimo.TLogoutReq;
import com.duowan.Nimo.TLogoutRsp;
import com.duowan.Nimo.TSubReq;
import com.duowan.Nimo.TSubRsp;
import com.duowan.Nimo.TUnsubReq;
import com.duowan.Nimo.TUnsubRsp;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceStruct;

import huya.com.libcommon.http.udb.bean.taf.TubePacket;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Push implements HostProxy.Upgrade {

    /** RFC 6455: the key's answer is SHA-1 over the key and this. */
    private static final String WEBSOCKET_GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";
    private static final Pattern KEY = Pattern.compile("(?im)^sec-websocket-key: *(\\S+)");
    private static final Pattern HOST = Pattern.compile("(?im)^host: *(\\S+)");
    private static final int TEXT = 1, BINARY = 2, CLOSE = 8, PING = 9, PONG = 10;
    private static final int DOWN_PACKET_URI = 301;

    /** One open connection: the user it logged in as and the topics it subscribed to. */
    private static final class Connection {
        final OutputStream out;
        volatile long uid;
        final Set<String> topics = ConcurrentHashMap.newKeySet();

        Connection(OutputStream out) {
            this.out = out;
        }
    }

    /** What hears of the users coming to topics and leaving them: RoomArea, which counts a room's viewers. */
    interface Topics {
        /** A connection of uid subscribed to topic (it is on it now); reply pushes to that connection alone. */
        void joined(long uid, String topic, Reply reply);

        /** A connection of uid left topic: it unsubscribed, logged out or closed. */
        void left(long uid, String topic);
    }

    interface Reply {
        void push(int iUri, JceStruct message);
    }

    private final List<Connection> connections = new CopyOnWriteArrayList<>();
    private Topics topics;

    void listen(Topics topics) {
        this.topics = topics;
    }

    /** The users whose connections are on topic. */
    Set<Long> users(String topic) {
        Set<Long> users = new HashSet<>();
        for (Connection connection : connections) {
            if (connection.topics.contains(topic)) {
                users.add(connection.uid);
            }
        }
        return users;
    }

    /** Pushes message as iUri to every connection logged in as uid. */
    public void toUser(long uid, int iUri, JceStruct message) {
        DOWN_PACKET packet = new DOWN_PACKET(iUri, message.toByteArray());
        int sent = 0;
        for (Connection connection : connections) {
            if (connection.uid == uid && send(connection, DOWN_PACKET_URI, packet)) {
                sent++;
            }
        }
        System.out.println("[stand-in server] push " + iUri + " to user " + uid + ": " + sent + " connection(s)");
    }

    /** Pushes message as iUri to every connection subscribed to topic (e.g. "1:<roomId>"). */
    public void toTopic(String topic, int iUri, JceStruct message) {
        DOWN_PACKET packet = new DOWN_PACKET(iUri, message.toByteArray());
        int sent = 0;
        for (Connection connection : connections) {
            if (connection.topics.contains(topic) && send(connection, DOWN_PACKET_URI, packet)) {
                sent++;
            }
        }
        System.out.println("[stand-in server] push " + iUri + " to " + topic + ": " + sent + " connection(s)");
    }

    /** Pushes message as iUri to one connection that came to topic. */
    private void toConnection(Connection connection, String topic, int iUri, JceStruct message) {
        boolean sent = send(connection, DOWN_PACKET_URI, new DOWN_PACKET(iUri, message.toByteArray()));
        System.out.println("[stand-in server] push " + iUri + " to a subscriber of " + topic + " (uid " + connection.uid + "): " + (sent ? 1 : 0) + " connection(s)");
    }

    @Override
    public void upgrade(Socket client, String head) throws IOException {
        Matcher key = KEY.matcher(head);
        OutputStream out = client.getOutputStream();
        if (!key.find()) {
            out.write("HTTP/1.1 400 Bad Request\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            return;
        }
        out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                + "Sec-WebSocket-Accept: " + accept(key.group(1)) + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
        Matcher host = HOST.matcher(head);
        System.out.println("[stand-in server] ws " + (host.find() ? host.group(1) : "") + ": 101");
        Connection connection = new Connection(out);
        connections.add(connection);
        try {
            DataInputStream in = new DataInputStream(client.getInputStream());
            while (true) {
                int first = in.readUnsignedByte();
                int second = in.readUnsignedByte();
                long length = second & 0x7F;
                if (length == 126) {
                    length = in.readUnsignedShort();
                } else if (length == 127) {
                    length = in.readLong();
                }
                byte[] mask = new byte[4];
                if ((second & 0x80) != 0) {
                    in.readFully(mask);
                }
                byte[] payload = new byte[(int) length];
                in.readFully(payload);
                for (int i = 0; i < payload.length; i++) {
                    payload[i] ^= mask[i % 4];
                }
                int opcode = first & 0x0F;
                if (opcode == BINARY) {
                    receive(connection, payload);
                } else if (opcode == PING) {
                    frame(connection, PONG, payload);
                } else if (opcode == CLOSE) {
                    frame(connection, CLOSE, payload);
                    break;
                } else if (opcode == TEXT) {
                    System.out.println("[stand-in server] ws text frame: not served");
                }
            }
        } catch (IOException closed) {
            // the client went away
        } finally {
            connections.remove(connection);
            for (String topic : connection.topics) {
                topics.left(connection.uid, topic);
            }
        }
    }

    /** One TubePacket from a connection, answered in kind. */
    private void receive(Connection connection, byte[] payload) throws IOException {
        TubePacket packet = new TubePacket();
        packet.readFrom(ByteBuffer.wrap(payload));
        JceInputStream body = new JceInputStream(packet.data);
        String served = "";
        switch (packet.uri) {
            case 100:
                TLoginReq login = new TLoginReq();
                login.readFrom(body);
                connection.uid = login.tId.lUserid;
                TLoginRsp loggedIn = new TLoginRsp();
                loggedIn.tId = login.tId;
                send(connection, 101, loggedIn);
                served = " uid " + connection.uid;
                break;
            case 102:
                TLogoutReq logout = new TLogoutReq();
                logout.readFrom(body);
                long uid = connection.uid;
                Set<String> left = new HashSet<>(connection.topics);
                connection.uid = 0;
                connection.topics.clear();
                for (String topic : left) {
                    topics.left(uid, topic);
                }
                TLogoutRsp loggedOut = new TLogoutRsp();
                loggedOut.tId = logout.tId;
                send(connection, 103, loggedOut);
                break;
            case 104:
                TSubReq sub = new TSubReq();
                sub.readFrom(body);
                connection.topics.addAll(sub.vTopicIds);
                TSubRsp subscribed = new TSubRsp();
                subscribed.tId = sub.tId;
                subscribed.vTopicIds = sub.vTopicIds;
                send(connection, 105, subscribed);
                for (String topic : sub.vTopicIds) {
                    topics.joined(connection.uid, topic, (iUri, message) -> toConnection(connection, topic, iUri, message));
                }
                served = " " + sub.vTopicIds;
                break;
            case 106:
                TUnsubReq unsub = new TUnsubReq();
                unsub.readFrom(body);
                for (String topic : unsub.vTopicIds) {
                    if (connection.topics.remove(topic)) {
                        topics.left(connection.uid, topic);
                    }
                }
                TUnsubRsp unsubscribed = new TUnsubRsp();
                unsubscribed.tId = unsub.tId;
                unsubscribed.vTopicIds = unsub.vTopicIds;
                send(connection, 107, unsubscribed);
                served = " " + unsub.vTopicIds;
                break;
            case 108:
                THeartBeatReq beat = new THeartBeatReq();
                beat.readFrom(body);
                THeartBeatRsp beating = new THeartBeatRsp();
                beating.tId = beat.tId;
                send(connection, 109, beating);
                break;
            default:
                served = ": not served";
        }
        System.out.println("[stand-in server] ws uri " + packet.uri + served);
    }

    /** Sends a TubePacket of uri with the message as its body; false when the connection is gone. */
    private boolean send(Connection connection, int uri, JceStruct message) {
        TubePacket packet = new TubePacket();
        packet.uri = uri;
        packet.data = message.toByteArray();
        try {
            frame(connection, BINARY, packet.getByteBuffer().array());
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** A server's frame: final, unmasked. */
    private static void frame(Connection connection, int opcode, byte[] payload) throws IOException {
        synchronized (connection) {
            OutputStream out = connection.out;
            out.write(0x80 | opcode);
            if (payload.length < 126) {
                out.write(payload.length);
            } else if (payload.length < 65536) {
                out.write(126);
                out.write(payload.length >> 8);
                out.write(payload.length);
            } else {
                out.write(127);
                out.write(ByteBuffer.allocate(8).putLong(payload.length).array());
            }
            out.write(payload);
            out.flush();
        }
    }

    private static String accept(String key) {
        try {
            byte[] sha1 = MessageDigest.getInstance("SHA-1").digest((key + WEBSOCKET_GUID).getBytes(StandardCharsets.ISO_8859_1));
            return Base64.getEncoder().encodeToString(sha1);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
