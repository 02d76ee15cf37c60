/*
 * Stand-in for the embedded InfluxDB library (io.apisense.embed.influx): the version of influxd to run.
 */
package io.apisense.embed.influx.configuration;

public class VersionConfiguration {

	private final InfluxVersion version;

	private VersionConfiguration(InfluxVersion version) {
		this.version = version;
	}

	public static VersionConfiguration fromRuntime(InfluxVersion version) {
		return new VersionConfiguration(version);
	}

	public InfluxVersion getVersion() {
		return version;
	}
}
