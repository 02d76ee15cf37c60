/*
 * Binds the actuators_aggregator root: an optional name and an optional actuators wrapper holding
 * a repeated actuator list. Because the wrapper is a nested anonymous type, the actuator elements
 * sit inside an actuators element, not directly under the root.
 */
package fr.belmerix.gind.mock.endpoints.manager.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * Actuators of a game scenario grouped under a name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "name", "actuators" })
@XmlRootElement(name = "actuators_aggregator")
public class GJaxbActuatorsAggregator extends AbstractJaxbObject {

	protected String name;
	// A null wrapper leaves the actuators element out, while a present but empty wrapper marshals
	// as an empty actuators element.
	protected GJaxbActuatorsAggregator.Actuators actuators;

	public String getName() {
		return name;
	}

	public void setName(String value) {
		this.name = value;
	}

	public boolean isSetName() {
		return (this.name != null);
	}

	public GJaxbActuatorsAggregator.Actuators getActuators() {
		return actuators;
	}

	public void setActuators(GJaxbActuatorsAggregator.Actuators value) {
		this.actuators = value;
	}

	public boolean isSetActuators() {
		return (this.actuators != null);
	}

	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "actuator" })
	public static class Actuators extends AbstractJaxbObject {

		// There is no setter, so callers add entries through the live list that getActuator
		// returns, creating it on first call.
		protected List<GJaxbActuator> actuator;

		public List<GJaxbActuator> getActuator() {
			if (actuator == null) {
				actuator = new ArrayList<GJaxbActuator>();
			}
			return this.actuator;
		}

		// Returns false both when the list was never created and when it was emptied.
		// unsetActuator drops the list, so the next getActuator starts a fresh one.
		public boolean isSetActuator() {
			return ((this.actuator != null) && (!this.actuator.isEmpty()));
		}

		public void unsetActuator() {
			this.actuator = null;
		}

	}

}
