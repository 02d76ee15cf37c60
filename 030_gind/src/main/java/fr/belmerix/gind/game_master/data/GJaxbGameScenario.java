/*
 * Holds one game scenario as the JAXB-bound XML element gameScenario. It carries identifiers, a
 * name, a step count and step spacing, lists of sensor controller, mock endpoint and actuator
 * aggregator backups from two other namespaces, and a timeline made of a time axis, instants and
 * forks. With field access, JAXB reads and writes the fields directly in propOrder order, and the
 * accessors serve only Java callers. Each list is created lazily by its getter and edited in
 * place, since no list setter exists.
 */
package fr.belmerix.gind.game_master.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.mock.endpoints.manager.data.GJaxbActuatorsAggregator;
import fr.belmerix.gind.mock.endpoints.manager.data.GJaxbMockEndpointBackup;
import fr.belmerix.gind.sensors.controler.data.GJaxbSensorControlerBackup;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * propOrder lists Java field names, not XML names, so renaming a field means updating this list as
 * well.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "scenarioId", "mongoDBId", "name", "numberOfTimeSteps", "timeBetweenSteps",
		"sensorControlerBackup", "mockEndpointBackup", "actuatorsAggregator", "timeAxis", "instant", "fork" })
@XmlRootElement(name = "gameScenario")
public class GJaxbGameScenario extends AbstractJaxbObject {

	protected String scenarioId;
	protected String mongoDBId;
	@XmlElement(required = true)
	protected String name;
	// A new object holds 0 here. The defaultValue of 10 is metadata for the XML mapping and is not
	// assigned by any code in this class.
	@XmlElement(defaultValue = "10")
	protected int numberOfTimeSteps;
	// Likewise, this starts at 0 on a new object; no code here assigns the 1000 default.
	@XmlElement(defaultValue = "1000")
	protected int timeBetweenSteps;
	// This element is qualified by the sensors controller namespace rather than this package's, so
	// its XML name differs from the scalar fields'.
	@XmlElement(namespace = "http://www.gind.belmerix.fr/sensors/controler/data")
	protected List<GJaxbSensorControlerBackup> sensorControlerBackup;
	@XmlElement(namespace = "http://www.gind.belmerix.fr/mock/endpoints/manager/data")
	protected List<GJaxbMockEndpointBackup> mockEndpointBackup;
	// The XML element name actuators_aggregator is fixed here, so renaming the field leaves the
	// XML unchanged.
	@XmlElement(name = "actuators_aggregator", namespace = "http://www.gind.belmerix.fr/mock/endpoints/manager/data")
	protected List<GJaxbActuatorsAggregator> actuatorsAggregator;
	// The timeline of the scenario: its bounds, what is planned at each instant and where it forks
	// into tracks (checked by ScenarioTimelineValidator).
	protected GJaxbScenarioTimeAxis timeAxis;
	protected List<GJaxbScenarioInstant> instant;
	protected List<GJaxbScenarioFork> fork;

	public String getScenarioId() {
		return scenarioId;
	}

	public void setScenarioId(String value) {
		this.scenarioId = value;
	}

	public boolean isSetScenarioId() {
		return (this.scenarioId != null);
	}

	public String getMongoDBId() {
		return mongoDBId;
	}

	public void setMongoDBId(String value) {
		this.mongoDBId = value;
	}

	public boolean isSetMongoDBId() {
		return (this.mongoDBId != null);
	}

	public String getName() {
		return name;
	}

	public void setName(String value) {
		this.name = value;
	}

	public boolean isSetName() {
		return (this.name != null);
	}

	public int getNumberOfTimeSteps() {
		return numberOfTimeSteps;
	}

	public void setNumberOfTimeSteps(int value) {
		this.numberOfTimeSteps = value;
	}

	// A primitive can't be null, so this reports true even when the value is 0, including after
	// unmarshalling a document that lacks the element.
	public boolean isSetNumberOfTimeSteps() {
		return true;
	}

	public int getTimeBetweenSteps() {
		return timeBetweenSteps;
	}

	public void setTimeBetweenSteps(int value) {
		this.timeBetweenSteps = value;
	}

	public boolean isSetTimeBetweenSteps() {
		return true;
	}

	// Creates an empty list on the first call and returns the live list, so callers add or remove
	// backups through it. Calling the getter alone never makes isSet true, because isSet also
	// needs the list to be non-empty.
	public List<GJaxbSensorControlerBackup> getSensorControlerBackup() {
		if (sensorControlerBackup == null) {
			sensorControlerBackup = new ArrayList<GJaxbSensorControlerBackup>();
		}
		return this.sensorControlerBackup;
	}

	public boolean isSetSensorControlerBackup() {
		return ((this.sensorControlerBackup != null) && (!this.sensorControlerBackup.isEmpty()));
	}

	// Resets the list to null; the next getter call starts a fresh empty list.
	public void unsetSensorControlerBackup() {
		this.sensorControlerBackup = null;
	}

	public List<GJaxbMockEndpointBackup> getMockEndpointBackup() {
		if (mockEndpointBackup == null) {
			mockEndpointBackup = new ArrayList<GJaxbMockEndpointBackup>();
		}
		return this.mockEndpointBackup;
	}

	public boolean isSetMockEndpointBackup() {
		return ((this.mockEndpointBackup != null) && (!this.mockEndpointBackup.isEmpty()));
	}

	public void unsetMockEndpointBackup() {
		this.mockEndpointBackup = null;
	}

	public List<GJaxbActuatorsAggregator> getActuatorsAggregator() {
		if (actuatorsAggregator == null) {
			actuatorsAggregator = new ArrayList<GJaxbActuatorsAggregator>();
		}
		return this.actuatorsAggregator;
	}

	public boolean isSetActuatorsAggregator() {
		return ((this.actuatorsAggregator != null) && (!this.actuatorsAggregator.isEmpty()));
	}

	public void unsetActuatorsAggregator() {
		this.actuatorsAggregator = null;
	}

	public GJaxbScenarioTimeAxis getTimeAxis() {
		return timeAxis;
	}

	public void setTimeAxis(GJaxbScenarioTimeAxis value) {
		this.timeAxis = value;
	}

	// Unlike the lists, the time axis is never created lazily, so a null check is enough here.
	public boolean isSetTimeAxis() {
		return (this.timeAxis != null);
	}

	// Follows the same lazy, live-list rule as the backup lists. Instants are added through the
	// returned list.
	public List<GJaxbScenarioInstant> getInstant() {
		if (instant == null) {
			instant = new ArrayList<GJaxbScenarioInstant>();
		}
		return this.instant;
	}

	public boolean isSetInstant() {
		return ((this.instant != null) && (!this.instant.isEmpty()));
	}

	public void unsetInstant() {
		this.instant = null;
	}

	public List<GJaxbScenarioFork> getFork() {
		if (fork == null) {
			fork = new ArrayList<GJaxbScenarioFork>();
		}
		return this.fork;
	}

	public boolean isSetFork() {
		return ((this.fork != null) && (!this.fork.isEmpty()));
	}

	public void unsetFork() {
		this.fork = null;
	}

}
