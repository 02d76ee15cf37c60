/*
 * Stand-in for the embedded InfluxDB library (io.apisense.embed.influx): the versions it can download.
 * The influxd of this machine is run whatever the version asked.
 */
package io.apisense.embed.influx.configuration;

public enum InfluxVersion {
	V1_7_6
}
