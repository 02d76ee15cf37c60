/*
 * Request of updateSensorControlerBackup: one sensor controller backup and the scenarioId of the
 * scenario it belongs to. The service replaces the scenario's backup that has the same data source
 * id, or appends this one, then stores the whole scenario again.
 */
package fr.belmerix.gind.game_master.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.sensors.controler.data.GJaxbSensorControlerBackup;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Sent by the sensor controller to the game master: the backup of one controller of a game scenario.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "gameScenarioId", "sensorControlerBackup" })
@XmlRootElement(name = "updateSensorControlerBackup", namespace = "http://www.gind.belmerix.fr/game_master/data")
public class GJaxbUpdateSensorControlerBackup extends AbstractJaxbObject {

	// Not marked required, unlike the backup. It is looked up against gameScenario.scenarioId, not
	// against mongoDBId.
	@XmlElement(namespace = "http://www.gind.belmerix.fr/game_master/data")
	protected String gameScenarioId;
	// Its element lives in the sensor controller namespace, not the game master one. The service
	// overwrites the backup's gameScenarioId with the found scenario's scenarioId before storing
	// it.
	@XmlElement(namespace = "http://www.gind.belmerix.fr/sensors/controler/data", required = true)
	protected GJaxbSensorControlerBackup sensorControlerBackup;

	public String getGameScenarioId() {
		return gameScenarioId;
	}

	public void setGameScenarioId(String value) {
		this.gameScenarioId = value;
	}

	public boolean isSetGameScenarioId() {
		return (this.gameScenarioId != null);
	}

	public GJaxbSensorControlerBackup getSensorControlerBackup() {
		return sensorControlerBackup;
	}

	public void setSensorControlerBackup(GJaxbSensorControlerBackup value) {
		this.sensorControlerBackup = value;
	}

	public boolean isSetSensorControlerBackup() {
		return (this.sensorControlerBackup != null);
	}
}
