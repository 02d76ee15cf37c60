/*
 * Carries the reply for changing the current game scenario. Unlike the get reply it holds no
 * scenario, only the sensor controller models and then the mock endpoints, in that XML order. Both
 * lists are built on first access and returned live for in-place edits.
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
@XmlType(name = "", propOrder = { "sensorControlerModel", "mockEndpoint" })
@XmlRootElement(name = "setCurrentGameScenarioResponse")
public class GJaxbSetCurrentGameScenarioResponse extends AbstractJaxbObject {

	@XmlElement(namespace = "http://www.gind.belmerix.fr/sensors/controler/data")
	protected List<GJaxbSensorControlerModel> sensorControlerModel;
	@XmlElement(namespace = "http://www.gind.belmerix.fr/mock/endpoints/manager/data")
	protected List<GJaxbMockEndpoint> mockEndpoint;

	public List<GJaxbSensorControlerModel> getSensorControlerModel() {
		if (sensorControlerModel == null) {
			sensorControlerModel = new ArrayList<GJaxbSensorControlerModel>();
		}
		return this.sensorControlerModel;
	}

	// An empty list counts as not set, so a reply with zero models and one whose list was never
	// created look the same here.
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

	// After this, getMockEndpoint hands back a new empty list, not the one callers may still hold.
	public void unsetMockEndpoint() {
		this.mockEndpoint = null;
	}

}
