package fr.belmerix.gind;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Free ports for the tests, taken below the kernel's range of ephemeral ports (32768 and up): a
 * port that a test picks, closes and then gives to a server can't be taken in between by an
 * outgoing connection. Ports go two by two, so the one after a port (an application's
 * administration port) is never handed out.
 */
public final class FreePorts {

	private static final AtomicInteger next = new AtomicInteger(20000 + 2 * new Random().nextInt(5000));

	private FreePorts() {
	}

	/**
	 * A server socket bound to a free port, to be closed before the port is used.
	 */
	public static ServerSocket socket() throws IOException {
		while (true) {
			int port = next.getAndAdd(2);
			if (port > 32700) {
				next.set(20000);
				continue;
			}
			try {
				return new ServerSocket(port);
			} catch (IOException taken) {
				// in use: the next one
			}
		}
	}

	/**
	 * A free port, its socket already closed.
	 */
	public static int port() throws IOException {
		try (ServerSocket socket = socket()) {
			return socket.getLocalPort();
		}
	}
}
