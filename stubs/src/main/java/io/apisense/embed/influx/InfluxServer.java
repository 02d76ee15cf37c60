/*
 * Stand-in for the embedded InfluxDB library (io.apisense.embed.influx), which downloads an influxd binary
 * at run time: only the members that InfluxDBEmbeddedServer calls. start runs the influxd of this machine
 * (Debian's influxdb package, or the INFLUXD environment variable) on the configuration written by
 * InfluxConfigurationWriter.
 */
package io.apisense.embed.influx;

import io.apisense.embed.influx.configuration.InfluxConfigurationWriter;
import io.apisense.embed.influx.configuration.VersionConfiguration;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.TimeUnit;

/**
 * An InfluxDB server process.
 */
public class InfluxServer {

	private final InfluxConfigurationWriter configuration;
	private Process process = null;

	private InfluxServer(InfluxConfigurationWriter configuration) {
		this.configuration = configuration;
	}

	/**
	 * Starts influxd and returns once its HTTP port answers /ping (at most 30 s).
	 */
	public synchronized void start() throws Exception {
		if (process != null && process.isAlive()) {
			return;
		}
		File conf = configuration.writeFile();
		String influxd = System.getenv("INFLUXD") != null ? System.getenv("INFLUXD") : "influxd";
		process = new ProcessBuilder(influxd, "-config", conf.getAbsolutePath()).redirectErrorStream(true)
				.redirectOutput(new File(conf.getParentFile(), "influxd.log")).start();
		long end = System.currentTimeMillis() + 30000;
		while (System.currentTimeMillis() < end) {
			if (!process.isAlive()) {
				throw new IllegalStateException("influxd stopped at start, see " + new File(conf.getParentFile(), "influxd.log"));
			}
			try {
				HttpURLConnection ping = (HttpURLConnection) new URL("http://127.0.0.1:" + configuration.getHttpPort() + "/ping").openConnection();
				ping.setConnectTimeout(500);
				if (ping.getResponseCode() == 204) {
					return;
				}
			} catch (Exception e) {
				// not listening yet
			}
			Thread.sleep(200);
		}
		throw new IllegalStateException("influxd does not answer on port " + configuration.getHttpPort());
	}

	public synchronized void stop() throws Exception {
		if (process != null) {
			process.destroy();
			if (!process.waitFor(10, TimeUnit.SECONDS)) {
				process.destroyForcibly().waitFor();
			}
			process = null;
		}
	}

	/**
	 * Nothing was extracted, so nothing is left to remove.
	 */
	public void cleanup() {
	}

	public static class Builder {

		private InfluxConfigurationWriter configuration = null;

		public Builder setStorePath(File storePath) {
			return this;
		}

		public Builder setInfluxConfiguration(InfluxConfigurationWriter configuration) {
			this.configuration = configuration;
			return this;
		}

		public Builder setVersionConfig(VersionConfiguration versionConfig) {
			return this;
		}

		public InfluxServer build() {
			return new InfluxServer(configuration);
		}
	}
}
