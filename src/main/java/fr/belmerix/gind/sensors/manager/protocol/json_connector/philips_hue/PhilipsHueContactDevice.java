package fr.belmerix.gind.sensors.manager.protocol.json_connector.philips_hue;

import fr.belmerix.gind.sensors.manager.protocol.AbstractSensor;

import java.util.Objects;

/**
 * A Philips Hue contact sensor (door or window), known by its device id on the bridge whose event stream is
 * at sseAddress, and the sensor its events go to. Two devices are the same when their id and stream are.
 */
public class PhilipsHueContactDevice {

	private String deviceId = null;
	private String sseAddress = null;
	private AbstractSensor sensor = null;
	private boolean started = false;

	public PhilipsHueContactDevice(String deviceId, String sseAddress, AbstractSensor sensor) {
		this.deviceId = deviceId;
		this.sseAddress = sseAddress;
		this.sensor = sensor;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getSseAddress() {
		return sseAddress;
	}

	public AbstractSensor getSensor() {
		return sensor;
	}

	public boolean isStarted() {
		return started;
	}

	public void setStarted(boolean started) {
		this.started = started;
	}

	@Override
	public int hashCode() {
		return Objects.hash(deviceId, sseAddress);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		PhilipsHueContactDevice other = (PhilipsHueContactDevice) obj;
		return Objects.equals(deviceId, other.deviceId) && Objects.equals(sseAddress, other.sseAddress);
	}
}
