/*
 * Registers the game master data classes with JAXB. Through the XmlRegistry annotation, a JAXB
 * context built on this package finds each type via these create methods. Each method returns a
 * new instance from the no-argument constructor, and callers fill in the values. Requests and
 * responses come in pairs, one create method per type. They cover listing, finding by id or by
 * name, create, update, save and delete, bulk export and delete, getting and setting the current
 * scenario, and updating sensor controller and mock endpoint backups.
 */
package fr.belmerix.gind.game_master.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;

import jakarta.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory extends AbstractJaxbObjectFactory {

	/**
	 * A new scenario has null strings and time axis, both ints at 0, and every list null until its
	 * getter creates it.
	 */
	public GJaxbGameScenario createGJaxbGameScenario() {
		return new GJaxbGameScenario();
	}
	
	public GJaxbGetGameScenarios createGJaxbGetGameScenarios() {
		return new GJaxbGetGameScenarios();
	}
	
	public GJaxbGetGameScenariosResponse createGJaxbGetGameScenariosResponse() {
		return new GJaxbGetGameScenariosResponse();
	}

	public GJaxbGetGameScenario createGJaxbGetGameScenario() {
		return new GJaxbGetGameScenario();
	}

	public GJaxbGetGameScenarioResponse createGJaxbGetGameScenarioResponse() {
		return new GJaxbGetGameScenarioResponse();
	}

	public GJaxbFindGameScenarioById createGJaxbFindGameScenarioById() {
		return new GJaxbFindGameScenarioById();
	}

	public GJaxbFindGameScenarioByIdResponse createGJaxbFindGameScenarioByIdResponse() {
		return new GJaxbFindGameScenarioByIdResponse();
	}

	public GJaxbFindGameScenarioByName createGJaxbFindGameScenarioByName() {
		return new GJaxbFindGameScenarioByName();
	}

	public GJaxbFindGameScenarioByNameResponse createGJaxbFindGameScenarioByNameResponse() {
		return new GJaxbFindGameScenarioByNameResponse();
	}

	public GJaxbUpdateGameScenario createGJaxbUpdateGameScenario() {
		return new GJaxbUpdateGameScenario();
	}

	public GJaxbUpdateGameScenarioResponse createGJaxbUpdateGameScenarioResponse() {
		return new GJaxbUpdateGameScenarioResponse();
	}

	public GJaxbCreateGameScenario createGJaxbCreateGameScenario() {
		return new GJaxbCreateGameScenario();
	}

	public GJaxbCreateGameScenarioResponse createGJaxbCreateGameScenarioResponse() {
		return new GJaxbCreateGameScenarioResponse();
	}

	public GJaxbDeleteGameScenario createGJaxbDeleteGameScenario() {
		return new GJaxbDeleteGameScenario();
	}

	public GJaxbDeleteGameScenarioResponse createGJaxbDeleteGameScenarioResponse() {
		return new GJaxbDeleteGameScenarioResponse();
	}

	public GJaxbSaveGameScenario createGJaxbSaveGameScenario() {
		return new GJaxbSaveGameScenario();
	}

	public GJaxbSaveGameScenarioResponse createGJaxbSaveGameScenarioResponse() {
		return new GJaxbSaveGameScenarioResponse();
	}

	/**
	 * The current-scenario request and its response are created separately; nothing here links a
	 * request to its reply.
	 */
	public GJaxbGetCurrentGameScenario createGJaxbGetCurrentGameScenario() {
		return new GJaxbGetCurrentGameScenario();
	}

	/**
	 * The reply created here has a null gameScenario until one is set, so isSetGameScenario
	 * returns false on it.
	 */
	public GJaxbGetCurrentGameScenarioResponse createGJaxbGetCurrentGameScenarioResponse() {
		return new GJaxbGetCurrentGameScenarioResponse();
	}

	public GJaxbSetCurrentGameScenario createGJaxbSetCurrentGameScenario() {
		return new GJaxbSetCurrentGameScenario();
	}

	/**
	 * Returns a reply whose two lists are both null; their getters create them on first use.
	 */
	public GJaxbSetCurrentGameScenarioResponse createGJaxbSetCurrentGameScenarioResponse() {
		return new GJaxbSetCurrentGameScenarioResponse();
	}

	public GJaxbExportGameScenarios createGJaxbExportGameScenarios() {
		return new GJaxbExportGameScenarios();
	}

	public GJaxbExportGameScenariosResponse createGJaxbExportGameScenariosResponse() {
		return new GJaxbExportGameScenariosResponse();
	}

	public GJaxbDeleteGameScenarios createGJaxbDeleteGameScenarios() {
		return new GJaxbDeleteGameScenarios();
	}

	public GJaxbDeleteGameScenariosResponse createGJaxbDeleteGameScenariosResponse() {
		return new GJaxbDeleteGameScenariosResponse();
	}

	/**
	 * The backup update types at the end follow the same rule: one method per type, each returning
	 * a fresh object that shares no state with earlier calls.
	 */
	public GJaxbUpdateSensorControlerBackup createGJaxbUpdateSensorControlerBackup() {
		return new GJaxbUpdateSensorControlerBackup();
	}

	public GJaxbUpdateSensorControlerBackupResponse createGJaxbUpdateSensorControlerBackupResponse() {
		return new GJaxbUpdateSensorControlerBackupResponse();
	}

	public GJaxbUpdateMockEndpointBackup createGJaxbUpdateMockEndpointBackup() {
		return new GJaxbUpdateMockEndpointBackup();
	}

	public GJaxbUpdateMockEndpointBackupResponse createGJaxbUpdateMockEndpointBackupResponse() {
		return new GJaxbUpdateMockEndpointBackupResponse();
	}
}
