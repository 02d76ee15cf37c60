/*
 * Carries the reply for reading the current game scenario: the scenario itself plus the sensor
 * controller models and mock endpoints that go with it, each list qualified by its own package's
 * namespace. The lists follow the scenario class's pattern. The getter creates and returns a live
 * list, isSet needs the list non-empty, and unset sets it back to null.
 */
package fr.belmerix.gind.game_master.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.mock.endpoints.manager.data.GJaxbMockEndpoint;
import fr.belmerix.gind.sensors.controler.data.GJaxbSensorControlerModel;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "gameScenario", "sensorControlerModel", "mockEndpoint" })
@XmlRootElement(name = "getCurrentGameScenarioResponse")
public class GJaxbGetCurrentGameScenarioResponse extends AbstractJaxbObject {

	// The mapping marks this element as required, yet the field stays null until set. The getter
	// then returns null, and isSetGameScenario reports false.
	@XmlElement(required = true)
	protected GJaxbGameScenario gameScenario;
	@XmlElement(namespace = "http://www.gind.belmerix.fr/sensors/controler/data")
	protected List<GJaxbSensorControlerModel> sensorControlerModel;
	@XmlElement(namespace = "http://www.gind.belmerix.fr/mock/endpoints/manager/data")
	protected List<GJaxbMockEndpoint> mockEndpoint;

	public GJaxbGameScenario getGameScenario() {
		return gameScenario;
	}

	public void setGameScenario(GJaxbGameScenario value) {
		this.gameScenario = value;
	}

	public boolean isSetGameScenario() {
		return (this.gameScenario != null);
	}

	public List<GJaxbSensorControlerModel> getSensorControlerModel() {
		if (sensorControlerModel == null) {
			sensorControlerModel = new ArrayList<GJaxbSensorControlerModel>();
		}
		return this.sensorControlerModel;
	}

	// An empty list and a list never touched both count as not set here.
	public boolean isSetSensorControlerModel() {
		return ((this.sensorControlerModel != null) && (!this.sensorControlerModel.isEmpty()));
	}

	public void unsetSensorControlerModel() {
		this.sensorControlerModel = null;
	}

	public List<GJaxbMockEndpoint> getMockEndpoint() {
		if (mockEndpoint == null) {
			mockEndpoint = new ArrayList<GJaxbMockEndpoint>();
		}
		return this.mockEndpoint;
	}

	public boolean isSetMockEndpoint() {
		return ((this.mockEndpoint != null) && (!this.mockEndpoint.isEmpty()));
	}

	public void unsetMockEndpoint() {
		this.mockEndpoint = null;
	}

}
