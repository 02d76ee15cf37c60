/*
 * Declares the game master's SOAP contract for JAX-WS: a server implements it, and a client proxy
 * can be built from it. Requests and responses are root elements of the data namespace, which
 * differs from the service's own target namespace. Each parameter and result is bound to a message
 * part named parameters. @XmlSeeAlso puts the data ObjectFactory, and those of the mock endpoints
 * manager, sensor controller and generic modeler packages, into the JAXB context so their types
 * are bound alongside these messages. Every operation reports failure as FaultMessage, whose
 * detail is the fault element.
 */
package fr.belmerix.gind.game_master;

import fr.belmerix.gind.game_master.data.*;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;
import jakarta.xml.bind.annotation.XmlSeeAlso;

/**
 * The game master: the game scenarios of each collaboration's knowledge space (their timelines,
 * and the backups of the mock endpoints and sensor controllers they play with), and the scenario
 * each knowledge space plays now. Each operation takes its request element whole and answers one
 * response element (BARE style); the action of an operation is the namespace followed by its name.
 */
@WebService(targetNamespace = "http://www.gind.belmerix.fr/game_master/", name = "GameMaster")
@XmlSeeAlso({ ObjectFactory.class, fr.belmerix.gind.mock.endpoints.manager.data.ObjectFactory.class, fr.belmerix.gind.sensors.controler.data.ObjectFactory.class,
		fr.belmerix.gind.modeler.genericmodel.ObjectFactory.class })
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface GameMaster {

	// The request carries collaborationName, knowledgeSpaceName and gameScenario, all required and
	// in that order. The response wraps a single optional gameScenario.
	@WebMethod(action = "http://www.gind.belmerix.fr/game_master/createGameScenario")
	@WebResult(name = "createGameScenarioResponse", targetNamespace = "http://www.gind.belmerix.fr/game_master/data", partName = "parameters")
	public GJaxbCreateGameScenarioResponse createGameScenario(
			@WebParam(partName = "parameters", name = "createGameScenario", targetNamespace = "http://www.gind.belmerix.fr/game_master/data") GJaxbCreateGameScenario parameters)
			throws FaultMessage;

	// Has its own request element saveGameScenario and response saveGameScenarioResponse, both in
	// the data namespace, and an action distinct from createGameScenario's.
	@WebMethod(action = "http://www.gind.belmerix.fr/game_master/saveGameScenario")
	@WebResult(name = "saveGameScenarioResponse", targetNamespace = "http://www.gind.belmerix.fr/game_master/data", partName = "parameters")
	public GJaxbSaveGameScenarioResponse saveGameScenario(
			@WebParam(partName = "parameters", name = "saveGameScenario", targetNamespace = "http://www.gind.belmerix.fr/game_master/data") GJaxbSaveGameScenario parameters)
			throws FaultMessage;

	// The request element is updateGameScenario, answered by updateGameScenarioResponse. A
	// FaultMessage reaches a JAX-WS client as a thrown exception, not as a response.
	@WebMethod(action = "http://www.gind.belmerix.fr/game_master/updateGameScenario")
	@WebResult(name = "updateGameScenarioResponse", targetNamespace = "http://www.gind.belmerix.fr/game_master/data", partName = "parameters")
	public GJaxbUpdateGameScenarioResponse updateGameScenario(
			@WebParam(partName = "parameters", name = "updateGameScenario", targetNamespace = "http://www.gind.belmerix.fr/game_master/data") GJaxbUpdateGameScenario parameters)
			throws FaultMessage;

	// Takes the same two names as getCurrentGameScenario, exportGameScenarios and
	// deleteGameScenarios, so only the root element tells these four requests apart on the wire.
	@WebMethod(action = "http://www.gind.belmerix.fr/game_master/getGameScenarios")
	@WebResult(name = "getGameScenariosResponse", targetNamespace = "http://www.gind.belmerix.fr/game_master/data", partName = "parameters")
	public GJaxbGetGameScenariosResponse getGameScenarios(
			@WebParam(partName = "parameters", name = "getGameScenarios", targetNamespace = "http://www.gind.belmerix.fr/game_master/data") GJaxbGetGameScenarios parameters)
			throws FaultMessage;

	// The request holds a single required id element, unlike findGameScenarioById, whose request
	// holds scenarioId. The response holds at most one gameScenario.
	@WebMethod(action = "http://www.gind.belmerix.fr/game_master/getGameScenario")
	@WebResult(name = "getGameScenarioResponse", targetNamespace = "http://www.gind.belmerix.fr/game_master/data", partName = "parameters")
	public GJaxbGetGameScenarioResponse getGameScenario(
			@WebParam(partName = "parameters", name = "getGameScenario", targetNamespace = "http://www.gind.belmerix.fr/game_master/data") GJaxbGetGameScenario parameters)
			throws FaultMessage;

	// The request holds only scenarioId. The response's gameScenario may be absent, which the
	// caller detects with isSetGameScenario.
	@WebMethod(action = "http://www.gind.belmerix.fr/game_master/findGameScenarioById")
	@WebResult(name = "findGameScenarioByIdResponse", targetNamespace = "http://www.gind.belmerix.fr/game_master/data", partName = "parameters")
	public GJaxbFindGameScenarioByIdResponse findGameScenarioById(
			@WebParam(partName = "parameters", name = "findGameScenarioById", targetNamespace = "http://www.gind.belmerix.fr/game_master/data") GJaxbFindGameScenarioById parameters)
			throws FaultMessage;

	// The request carries collaborationName, knowledgeSpaceName and name, all required and in that
	// order. The response holds at most one gameScenario.
	@WebMethod(action = "http://www.gind.belmerix.fr/game_master/findGameScenarioByName")
	@WebResult(name = "findGameScenarioByNameResponse", targetNamespace = "http://www.gind.belmerix.fr/game_master/data", partName = "parameters")
	public GJaxbFindGameScenarioByNameResponse findGameScenarioByName(
			@WebParam(partName = "parameters", name = "findGameScenarioByName", targetNamespace = "http://www.gind.belmerix.fr/game_master/data") GJaxbFindGameScenarioByName parameters)
			throws FaultMessage;

	// The request holds the required id element, the same key getGameScenario takes. The response
	// holds at most one gameScenario.
	@WebMethod(action = "http://www.gind.belmerix.fr/game_master/deleteGameScenario")
	@WebResult(name = "deleteGameScenarioResponse", targetNamespace = "http://www.gind.belmerix.fr/game_master/data", partName = "parameters")
	public GJaxbDeleteGameScenarioResponse deleteGameScenario(
			@WebParam(partName = "parameters", name = "deleteGameScenario", targetNamespace = "http://www.gind.belmerix.fr/game_master/data") GJaxbDeleteGameScenario parameters)
			throws FaultMessage;

	// The response holds a list of gameScenario elements, possibly empty, instead of the single
	// optional one of deleteGameScenario.
	@WebMethod(action = "http://www.gind.belmerix.fr/game_master/deleteGameScenarios")
	@WebResult(name = "deleteGameScenariosResponse", targetNamespace = "http://www.gind.belmerix.fr/game_master/data", partName = "parameters")
	public GJaxbDeleteGameScenariosResponse deleteGameScenarios(
			@WebParam(partName = "parameters", name = "deleteGameScenarios", targetNamespace = "http://www.gind.belmerix.fr/game_master/data") GJaxbDeleteGameScenarios parameters)
			throws FaultMessage;

	// Answers with a required json string instead of gameScenario elements, so the client gets
	// text that it parses itself.
	@WebMethod(action = "http://www.gind.belmerix.fr/game_master/exportGameScenarios")
	@WebResult(name = "exportGameScenariosResponse", targetNamespace = "http://www.gind.belmerix.fr/game_master/data", partName = "parameters")
	public GJaxbExportGameScenariosResponse exportGameScenarios(
			@WebParam(partName = "parameters", name = "exportGameScenarios", targetNamespace = "http://www.gind.belmerix.fr/game_master/data") GJaxbExportGameScenarios parameters)
			throws FaultMessage;

	// The request holds the required collaborationName and knowledgeSpaceName, in that order. The
	// answer is the getCurrentGameScenarioResponse element of the data namespace.
	@WebMethod(action = "http://www.gind.belmerix.fr/game_master/getCurrentGameScenario")
	@WebResult(name = "getCurrentGameScenarioResponse", targetNamespace = "http://www.gind.belmerix.fr/game_master/data", partName = "parameters")
	public GJaxbGetCurrentGameScenarioResponse getCurrentGameScenario(
			@WebParam(partName = "parameters", name = "getCurrentGameScenario", targetNamespace = "http://www.gind.belmerix.fr/game_master/data") GJaxbGetCurrentGameScenario parameters)
			throws FaultMessage;

	// The request element is setCurrentGameScenario and the response is
	// setCurrentGameScenarioResponse. A failure comes back as a fault whose detail is the data
	// namespace's fault element.
	@WebMethod(action = "http://www.gind.belmerix.fr/game_master/setCurrentGameScenario")
	@WebResult(name = "setCurrentGameScenarioResponse", targetNamespace = "http://www.gind.belmerix.fr/game_master/data", partName = "parameters")
	public GJaxbSetCurrentGameScenarioResponse setCurrentGameScenario(
			@WebParam(partName = "parameters", name = "setCurrentGameScenario", targetNamespace = "http://www.gind.belmerix.fr/game_master/data") GJaxbSetCurrentGameScenario parameters)
			throws FaultMessage;

	// The request element is updateMockEndpointBackup. The mock endpoints manager ObjectFactory
	// listed in @XmlSeeAlso shares the JAXB context with these messages.
	@WebMethod(action = "http://www.gind.belmerix.fr/game_master/updateMockEndpointBackup")
	@WebResult(name = "updateMockEndpointBackupResponse", targetNamespace = "http://www.gind.belmerix.fr/game_master/data", partName = "parameters")
	public GJaxbUpdateMockEndpointBackupResponse updateMockEndpointBackup(
			@WebParam(partName = "parameters", name = "updateMockEndpointBackup", targetNamespace = "http://www.gind.belmerix.fr/game_master/data") GJaxbUpdateMockEndpointBackup parameters)
			throws FaultMessage;

	// The operation, element and action names all spell Controler, as does the sensors.controler
	// package in @XmlSeeAlso. An element under any other spelling does not bind to this operation.
	@WebMethod(action = "http://www.gind.belmerix.fr/game_master/updateSensorControlerBackup")
	@WebResult(name = "updateSensorControlerBackupResponse", targetNamespace = "http://www.gind.belmerix.fr/game_master/data", partName = "parameters")
	public GJaxbUpdateSensorControlerBackupResponse updateSensorControlerBackup(
			@WebParam(partName = "parameters", name = "updateSensorControlerBackup", targetNamespace = "http://www.gind.belmerix.fr/game_master/data") GJaxbUpdateSensorControlerBackup parameters)
			throws FaultMessage;

}
