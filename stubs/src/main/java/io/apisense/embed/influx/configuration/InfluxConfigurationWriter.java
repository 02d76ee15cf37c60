/*
 * Stand-in for the embedded InfluxDB library (io.apisense.embed.influx): the configuration of the influxd
 * that InfluxServer starts, written as an influxd configuration file in the data directory.
 */
package io.apisense.embed.influx.configuration;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class InfluxConfigurationWriter {

	private final File dataPath;
	private final int httpPort;
	private final int udpPort;

	private InfluxConfigurationWriter(File dataPath, int httpPort, int udpPort) {
		this.dataPath = dataPath;
		this.httpPort = httpPort;
		this.udpPort = udpPort;
	}

	public int getHttpPort() {
		return httpPort;
	}

	/**
	 * Data, meta and WAL directories under the data path; HTTP on httpPort, UDP on udpPort, and the backup
	 * RPC service, which nothing calls, on a free port.
	 */
	public File writeFile() throws IOException {
		String data = dataPath.getAbsolutePath().replace("\\", "/");
		String conf = "reporting-disabled = true\n" + "bind-address = \"127.0.0.1:0\"\n" + "[meta]\n  dir = \"" + data
				+ "/meta\"\n" + "[data]\n  dir = \"" + data + "/data\"\n  wal-dir = \"" + data + "/wal\"\n  query-log-enabled = false\n"
				+ "[http]\n  enabled = true\n  bind-address = \":" + httpPort + "\"\n  auth-enabled = false\n  log-enabled = false\n"
				+ "[[udp]]\n  enabled = " + (udpPort > 0) + "\n  bind-address = \":" + udpPort + "\"\n  database = \"udp\"\n";
		dataPath.mkdirs();
		File file = new File(dataPath, "influxdb.conf");
		Files.write(file.toPath(), conf.getBytes(StandardCharsets.UTF_8));
		return file;
	}

	public static class Builder {

		private File dataPath = null;
		private int httpPort = 8086;
		private int udpPort = -1;

		public Builder setDataPath(File dataPath) {
			this.dataPath = dataPath;
			return this;
		}

		public Builder setHttp(int httpPort) {
			this.httpPort = httpPort;
			return this;
		}

		public Builder setUdp(int udpPort) {
			this.udpPort = udpPort;
			return this;
		}

		public InfluxConfigurationWriter build() {
			return new InfluxConfigurationWriter(dataPath, httpPort, udpPort);
		}
	}
}
