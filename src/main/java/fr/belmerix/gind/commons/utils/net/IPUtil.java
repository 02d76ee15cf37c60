package fr.belmerix.gind.commons.utils.net;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

/**
 * Host and port helpers for the addresses the services publish.
 */
public class IPUtil {

	public enum TRANSPORT_PROTOCOL {
		HTTP("http"), HTTPS("https");

		private final String value;

		TRANSPORT_PROTOCOL(String value) {
			this.value = value;
		}

		public static TRANSPORT_PROTOCOL fromString(String text) {
			for (TRANSPORT_PROTOCOL p : values()) {
				if (p.value.equalsIgnoreCase(text.trim())) {
					return p;
				}
			}
			throw new IllegalArgumentException("Unknown transport protocol: " + text);
		}

		@Override
		public String toString() {
			return value;
		}
	}

	/**
	 * The host as published: "host:port", where a proxy port given (above 0) replaces the port,
	 * and the bare host when there is no port.
	 */
	/**
	 * The pretty host with its protocol in front, as in http://host:port.
	 */
	public static String createPrettyHost(String host, Integer port, TRANSPORT_PROTOCOL protocol, Integer proxyPort) {
		return protocol + "://" + createPrettyHost(host, port, proxyPort);
	}

	public static String createPrettyHost(String host, Integer port, Integer proxyPort) {
		Integer shown = (proxyPort != null && proxyPort > 0) ? proxyPort : port;
		return shown == null ? host : host + ":" + shown;
	}

	/**
	 * True when nothing listens on the TCP port.
	 */
	public static boolean available(int port) {
		try (ServerSocket socket = new ServerSocket()) {
			socket.setReuseAddress(true);
			socket.bind(new InetSocketAddress(port));
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * True when the port is free for both TCP and UDP.
	 */
	public static boolean isPortAvailableTcpUdp(int port) {
		if (!available(port)) {
			return false;
		}
		try (DatagramSocket socket = new DatagramSocket(port)) {
			return true;
		} catch (IOException e) {
			return false;
		}
	}
}
