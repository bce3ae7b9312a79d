// Stand-in for the network time server the app syncs its clock with: an SNTP server on loopback UDP answering with this machine's clock.
package stubs.ntp;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;

/**
 * A small SNTP server (RFC 4330) on loopback: each client request gets a server reply (mode 4,
 * stratum 1) whose receive and transmit timestamps are this machine's clock and whose originate
 * timestamp is the request's transmit timestamp. Start it with {@link #start(int)} and point the
 * app at {@link #host()} and {@link #port()}.
 */
public final class SntpServer implements AutoCloseable {

    private static final int PACKET_SIZE = 48;
    /** Seconds from the NTP epoch (1900-01-01) to the Unix epoch. */
    private static final long OFFSET_1900_TO_1970 = 2208988800L;

    private final DatagramSocket socket;

    private SntpServer(DatagramSocket socket) {
        this.socket = socket;
    }

    /** Listens on the loopback port (0 takes a free one) and answers on a daemon thread. */
    public static SntpServer start(int port) {
        try {
            SntpServer server = new SntpServer(new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), port)));
            Thread thread = new Thread(server::serve, "sntp-stand-in");
            thread.setDaemon(true);
            thread.start();
            return server;
        } catch (SocketException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String host() {
        return socket.getLocalAddress().getHostAddress();
    }

    public int port() {
        return socket.getLocalPort();
    }

    private void serve() {
        byte[] buffer = new byte[PACKET_SIZE];
        while (!socket.isClosed()) {
            DatagramPacket request = new DatagramPacket(buffer, buffer.length);
            try {
                socket.receive(request);
                long received = System.currentTimeMillis();
                if (request.getLength() < PACKET_SIZE || (buffer[0] & 0x7) != 3) continue;
                byte[] reply = new byte[PACKET_SIZE];
                int version = (buffer[0] >> 3) & 0x7;
                reply[0] = (byte) ((version << 3) | 4);
                reply[1] = 1;
                reply[2] = buffer[2];
                reply[3] = (byte) -20;
                reply[12] = 'L';
                reply[13] = 'O';
                reply[14] = 'C';
                reply[15] = 'L';
                writeTimestamp(reply, 16, received);
                System.arraycopy(buffer, 40, reply, 24, 8);
                writeTimestamp(reply, 32, received);
                writeTimestamp(reply, 40, System.currentTimeMillis());
                socket.send(new DatagramPacket(reply, reply.length, request.getSocketAddress()));
            } catch (IOException e) {
                if (socket.isClosed()) return;
            }
        }
    }

    private static void writeTimestamp(byte[] buffer, int offset, long millis) {
        long seconds = millis / 1000 + OFFSET_1900_TO_1970;
        long fraction = (millis % 1000) * 0x100000000L / 1000;
        for (int i = 0; i < 4; i++) {
            buffer[offset + i] = (byte) (seconds >> (24 - 8 * i));
            buffer[offset + 4 + i] = (byte) (fraction >> (24 - 8 * i));
        }
    }

    @Override
    public void close() {
        socket.close();
    }
}
