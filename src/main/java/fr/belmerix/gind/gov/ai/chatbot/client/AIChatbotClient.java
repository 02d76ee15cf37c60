/*
 * Implements the AI chatbot operations by sending each request over SOAP to one fixed server
 * address. Every public operation hands its request, its operation name and its expected response
 * class to send. send marshals the request to a DOM, posts it with a SOAP action built from that
 * name, turns a SOAP fault reply into an error, and unmarshals the payload into the response
 * class. createClient prefers an implementation already registered in the same process, so callers
 * get either direct calls or this remote client behind the same interface.
 */
package fr.belmerix.gind.gov.ai.chatbot.client;

import fr.belmerix.gind.commons.utils.ws.LocalRegistry;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.gov.ai_chatbot.AiChatbot;
import fr.belmerix.gind.gov.ai_chatbot.FaultMessage;
import fr.belmerix.gind.gov.ai_chatbot.GJaxbExportDocumentsFromRAG;
import fr.belmerix.gind.gov.ai_chatbot.GJaxbExportDocumentsFromRAGResponse;
import fr.belmerix.gind.gov.ai_chatbot.GJaxbInventActualities;
import fr.belmerix.gind.gov.ai_chatbot.GJaxbInventActualitiesFromPictures;
import fr.belmerix.gind.gov.ai_chatbot.GJaxbInventActualitiesFromPicturesResponse;
import fr.belmerix.gind.gov.ai_chatbot.GJaxbInventActualitiesResponse;
import fr.belmerix.gind.gov.ai_chatbot.GJaxbInventBuildings;
import fr.belmerix.gind.gov.ai_chatbot.GJaxbInventBuildingsResponse;
import fr.belmerix.gind.gov.ai_chatbot.GJaxbInventCodeExplanation;
import fr.belmerix.gind.gov.ai_chatbot.GJaxbInventCodeExplanationResponse;
import fr.belmerix.gind.gov.ai_chatbot.GJaxbInventFunctions;
import fr.belmerix.gind.gov.ai_chatbot.GJaxbInventFunctionsResponse;
import fr.belmerix.gind.gov.ai_chatbot.GJaxbInventGoods;
import fr.belmerix.gind.gov.ai_chatbot.GJaxbInventGoodsResponse;
import fr.belmerix.gind.gov.ai_chatbot.GJaxbInventGroups;
import fr.belmerix.gind.gov.ai_chatbot.GJaxbInventGroupsResponse;
import fr.belmerix.gind.gov.ai_chatbot.GJaxbInventIots;
import fr.belmerix.gind.gov.ai_chatbot.GJaxbInventIotsResponse;
import fr.belmerix.gind.gov.ai_chatbot.GJaxbInventPersons;
import fr.belmerix.gind.gov.ai_chatbot.GJaxbInventPersonsResponse;
import fr.belmerix.gind.gov.ai_chatbot.GJaxbInventPictures;
import fr.belmerix.gind.gov.ai_chatbot.GJaxbInventPicturesResponse;
import fr.belmerix.gind.gov.ai_chatbot.GJaxbInventPositionFromTerritory;
import fr.belmerix.gind.gov.ai_chatbot.GJaxbInventPositionFromTerritoryResponse;
import fr.belmerix.gind.gov.ai_chatbot.GJaxbInventPotential;
import fr.belmerix.gind.gov.ai_chatbot.GJaxbInventPotentialResponse;
import fr.belmerix.gind.gov.ai_chatbot.GJaxbInventPotentialities;
import fr.belmerix.gind.gov.ai_chatbot.GJaxbInventPotentialitiesResponse;
import fr.belmerix.gind.gov.ai_chatbot.GJaxbInventProblemsFromNews;
import fr.belmerix.gind.gov.ai_chatbot.GJaxbInventProblemsFromNewsResponse;
import fr.belmerix.gind.gov.ai_chatbot.GJaxbInventRoads;
import fr.belmerix.gind.gov.ai_chatbot.GJaxbInventRoadsResponse;
import fr.belmerix.gind.gov.ai_chatbot.GJaxbInventRoles;
import fr.belmerix.gind.gov.ai_chatbot.GJaxbInventRolesFromObjectives;
import fr.belmerix.gind.gov.ai_chatbot.GJaxbInventRolesFromObjectivesResponse;
import fr.belmerix.gind.gov.ai_chatbot.GJaxbInventRolesResponse;
import fr.belmerix.gind.gov.ai_chatbot.GJaxbInventSensors;
import fr.belmerix.gind.gov.ai_chatbot.GJaxbInventSensorsResponse;
import fr.belmerix.gind.gov.ai_chatbot.GJaxbInventTerritories;
import fr.belmerix.gind.gov.ai_chatbot.GJaxbInventTerritoriesResponse;
import fr.belmerix.gind.gov.ai_chatbot.GJaxbInventTweets;
import fr.belmerix.gind.gov.ai_chatbot.GJaxbInventTweetsResponse;
import fr.belmerix.gind.gov.ai_chatbot.GJaxbLoadDocumentsForRAG;
import fr.belmerix.gind.gov.ai_chatbot.GJaxbLoadDocumentsForRAGResponse;
import fr.belmerix.gind.gov.ai_chatbot.GJaxbQuery;
import fr.belmerix.gind.gov.ai_chatbot.GJaxbQueryOnPictures;
import fr.belmerix.gind.gov.ai_chatbot.GJaxbQueryOnPicturesResponse;
import fr.belmerix.gind.gov.ai_chatbot.GJaxbQueryResponse;
import fr.belmerix.gind.gov.ai_chatbot.GJaxbRestoreRAGFromDirectory;
import fr.belmerix.gind.gov.ai_chatbot.GJaxbRestoreRAGFromDirectoryResponse;
import fr.belmerix.gind.gov.ai_chatbot.GJaxbSimilarityLevel;
import fr.belmerix.gind.gov.ai_chatbot.GJaxbSimilarityLevelResponse;
import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHandler;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSender;

import org.w3c.dom.Document;

/**
 * SOAP client of the AI chatbot service at serverAddress. Each operation marshals its request,
 * posts it with its own SOAP action (the action of its @WebMethod in AiChatbot) and unmarshals the
 * answer; any failure reaches the caller as FaultMessage.
 */
public class AIChatbotClient implements AiChatbot {

	/**
	 * A single sender, created in the constructor and reused by every call; besides it the client
	 * holds only the address.
	 */
	private SOAPSender sender = null;
	private String serverAddress = null;

	/**
	 * The address is stored as given and nothing is contacted yet. A bad address only shows up on
	 * the first operation, as a FaultMessage.
	 */
	public AIChatbotClient(String serverAddress) {
		this.serverAddress = serverAddress;
		this.sender = new SOAPSender();
	}

	/**
	 * The AI chatbot published in this program when there is one, else a client of remoteAddress.
	 */
	public static AiChatbot createClient(String remoteAddress) {
		// When a local implementation is registered it is returned instead, and remoteAddress is
		// then ignored.
		AiChatbot client = LocalRegistry.getInstance().findWSImplementation(AiChatbot.class);
		if (client == null) {
			client = new AIChatbotClient(remoteAddress);
		}
		return client;
	}

	/**
	 * Returns the address given at construction. A client obtained from createClient may be a
	 * local implementation, which is not an AIChatbotClient and has no such method on the
	 * interface.
	 */
	public String getServerAddress() {
		return serverAddress;
	}

	/**
	 * send is shared by every operation. The response class must match what the server returns for
	 * this operation, because the payload is unmarshalled directly into it.
	 */
	private <T extends AbstractJaxbObject> T send(AbstractJaxbObject parameters, String operation, Class<T> responseClass) throws FaultMessage {
		try {
			// The request is marshalled as a full document; a marshalling error lands in the catch
			// below like any other failure.
			Document requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(parameters);
			// The SOAP action is the service namespace followed by the operation name, wrapped in
			// double quotes. For inventRoles it ends in /inventRoles and then the closing quote,
			// so each caller must pass the exact name of its own operation.
			Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "\"http://www.gind.belmerix.fr/gov/ai_chatbot/" + operation + "\"");
			// The fault check comes before payload extraction, so a fault body is never
			// unmarshalled as a normal response.
			if (SOAPHandler.isSoapFault(responseDOM)) {
				// The message is a Ws Error line followed by the pretty-printed fault document;
				// the catch below wraps this exception like any other.
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}
			// extractPayload takes the body content out of the envelope, and only that content is
			// unmarshalled into the response class.
			return XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM), responseClass);
		} catch (Exception e) {
			// Every exception, including the one just thrown for a fault, becomes a FaultMessage.
			// It carries the cause's message, null as its fault detail, and the cause itself for
			// its stack trace.
			throw new FaultMessage(e.getMessage(), null, e);
		}
	}

	/**
	 * Each operation is one line, and both the operation string and the response class follow the
	 * method name. A new operation needs the same pairing, or send will post the wrong action or
	 * unmarshal into the wrong type.
	 */
	@Override
	public GJaxbQueryResponse query(GJaxbQuery parameters) throws FaultMessage {
		return this.send(parameters, "query", GJaxbQueryResponse.class);
	}

	/**
	 * The action ends in inventRoles, and the reply is read as GJaxbInventRolesResponse; a wrong
	 * class here would surface as a FaultMessage from the unmarshal step.
	 */
	@Override
	public GJaxbInventRolesResponse inventRoles(GJaxbInventRoles parameters) throws FaultMessage {
		return this.send(parameters, "inventRoles", GJaxbInventRolesResponse.class);
	}

	@Override
	public GJaxbInventActualitiesResponse inventActualities(GJaxbInventActualities parameters) throws FaultMessage {
		return this.send(parameters, "inventActualities", GJaxbInventActualitiesResponse.class);
	}

	@Override
	public GJaxbInventPersonsResponse inventPersons(GJaxbInventPersons parameters) throws FaultMessage {
		return this.send(parameters, "inventPersons", GJaxbInventPersonsResponse.class);
	}

	@Override
	public GJaxbInventTerritoriesResponse inventTerritories(GJaxbInventTerritories parameters) throws FaultMessage {
		return this.send(parameters, "inventTerritories", GJaxbInventTerritoriesResponse.class);
	}

	/**
	 * Like every operation here, a failure surfaces only as FaultMessage; no retry is made, and
	 * the shared sender is simply reused on the next call.
	 */
	@Override
	public GJaxbSimilarityLevelResponse similarityLevel(GJaxbSimilarityLevel parameters) throws FaultMessage {
		return this.send(parameters, "similarityLevel", GJaxbSimilarityLevelResponse.class);
	}

	@Override
	public GJaxbInventGroupsResponse inventGroups(GJaxbInventGroups parameters) throws FaultMessage {
		return this.send(parameters, "inventGroups", GJaxbInventGroupsResponse.class);
	}

	@Override
	public GJaxbInventPotentialitiesResponse inventPotentialities(GJaxbInventPotentialities parameters) throws FaultMessage {
		return this.send(parameters, "inventPotentialities", GJaxbInventPotentialitiesResponse.class);
	}

	@Override
	public GJaxbInventFunctionsResponse inventFunctions(GJaxbInventFunctions parameters) throws FaultMessage {
		return this.send(parameters, "inventFunctions", GJaxbInventFunctionsResponse.class);
	}

	@Override
	public GJaxbInventSensorsResponse inventSensors(GJaxbInventSensors parameters) throws FaultMessage {
		return this.send(parameters, "inventSensors", GJaxbInventSensorsResponse.class);
	}

	@Override
	public GJaxbInventActualitiesFromPicturesResponse inventActualitiesFromPictures(GJaxbInventActualitiesFromPictures parameters) throws FaultMessage {
		return this.send(parameters, "inventActualitiesFromPictures", GJaxbInventActualitiesFromPicturesResponse.class);
	}

	/**
	 * The operation string is case sensitive and is copied from the method name, so
	 * queryOnPictures keeps its capital O and P.
	 */
	@Override
	public GJaxbQueryOnPicturesResponse queryOnPictures(GJaxbQueryOnPictures parameters) throws FaultMessage {
		return this.send(parameters, "queryOnPictures", GJaxbQueryOnPicturesResponse.class);
	}

	@Override
	public GJaxbInventPositionFromTerritoryResponse inventPositionFromTerritory(GJaxbInventPositionFromTerritory parameters) throws FaultMessage {
		return this.send(parameters, "inventPositionFromTerritory", GJaxbInventPositionFromTerritoryResponse.class);
	}

	@Override
	public GJaxbInventTweetsResponse inventTweets(GJaxbInventTweets parameters) throws FaultMessage {
		return this.send(parameters, "inventTweets", GJaxbInventTweetsResponse.class);
	}

	@Override
	public GJaxbInventPicturesResponse inventPictures(GJaxbInventPictures parameters) throws FaultMessage {
		return this.send(parameters, "inventPictures", GJaxbInventPicturesResponse.class);
	}

	@Override
	public GJaxbInventIotsResponse inventIots(GJaxbInventIots parameters) throws FaultMessage {
		return this.send(parameters, "inventIots", GJaxbInventIotsResponse.class);
	}

	@Override
	public GJaxbInventRolesFromObjectivesResponse inventRolesFromObjectives(GJaxbInventRolesFromObjectives parameters) throws FaultMessage {
		return this.send(parameters, "inventRolesFromObjectives", GJaxbInventRolesFromObjectivesResponse.class);
	}

	@Override
	public GJaxbInventPotentialResponse inventPotential(GJaxbInventPotential parameters) throws FaultMessage {
		return this.send(parameters, "inventPotential", GJaxbInventPotentialResponse.class);
	}

	@Override
	public GJaxbInventCodeExplanationResponse inventCodeExplanation(GJaxbInventCodeExplanation parameters) throws FaultMessage {
		return this.send(parameters, "inventCodeExplanation", GJaxbInventCodeExplanationResponse.class);
	}

	@Override
	public GJaxbInventBuildingsResponse inventBuildings(GJaxbInventBuildings parameters) throws FaultMessage {
		return this.send(parameters, "inventBuildings", GJaxbInventBuildingsResponse.class);
	}

	@Override
	public GJaxbInventRoadsResponse inventRoads(GJaxbInventRoads parameters) throws FaultMessage {
		return this.send(parameters, "inventRoads", GJaxbInventRoadsResponse.class);
	}

	@Override
	public GJaxbInventGoodsResponse inventGoods(GJaxbInventGoods parameters) throws FaultMessage {
		return this.send(parameters, "inventGoods", GJaxbInventGoodsResponse.class);
	}

	/**
	 * loadDocumentsForRAG keeps the uppercase RAG of the method name in its action string, as do
	 * the export and restore operations below.
	 */
	@Override
	public GJaxbLoadDocumentsForRAGResponse loadDocumentsForRAG(GJaxbLoadDocumentsForRAG parameters) throws FaultMessage {
		return this.send(parameters, "loadDocumentsForRAG", GJaxbLoadDocumentsForRAGResponse.class);
	}

	@Override
	public GJaxbExportDocumentsFromRAGResponse exportDocumentsFromRAG(GJaxbExportDocumentsFromRAG parameters) throws FaultMessage {
		return this.send(parameters, "exportDocumentsFromRAG", GJaxbExportDocumentsFromRAGResponse.class);
	}

	@Override
	public GJaxbRestoreRAGFromDirectoryResponse restoreRAGFromDirectory(GJaxbRestoreRAGFromDirectory parameters) throws FaultMessage {
		return this.send(parameters, "restoreRAGFromDirectory", GJaxbRestoreRAGFromDirectoryResponse.class);
	}

	/**
	 * Because the class implements AiChatbot directly, any operation added to that interface needs
	 * a matching method here before this class compiles again.
	 */
	@Override
	public GJaxbInventProblemsFromNewsResponse inventProblemsFromNews(GJaxbInventProblemsFromNews parameters) throws FaultMessage {
		return this.send(parameters, "inventProblemsFromNews", GJaxbInventProblemsFromNewsResponse.class);
	}
}
