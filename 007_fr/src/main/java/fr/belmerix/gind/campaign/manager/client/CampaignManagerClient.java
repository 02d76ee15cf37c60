/*
 * Forwards campaign manager operations to a remote SOAP endpoint and turns each reply back into a
 * typed response object. Every operation method runs the same cycle: it marshals the request
 * object into a DOM through the shared SOAJAXBContext instance, then posts it with the sender to
 * the stored server address under its own SOAP action. It then rejects a fault reply and
 * unmarshals the extracted body payload into the expected response class. The server address and
 * sender are set once at construction and reused by all calls, so one instance talks to a single
 * endpoint. Any failure along the way reaches the caller as the method's declared fault type, with
 * the original exception as cause.
 */
package fr.belmerix.gind.campaign.manager.client;

import fr.belmerix.gind.campaignManager.GJaxbAddConceptsPostAnalyze;
import fr.belmerix.gind.campaignManager.GJaxbAddConceptsPostAnalyzeResponse;
import fr.belmerix.gind.campaignManager.GJaxbAddScenario;
import fr.belmerix.gind.campaignManager.GJaxbAddScenarioResponse;
import fr.belmerix.gind.campaignManager.GJaxbCreateCampaign;
import fr.belmerix.gind.campaignManager.GJaxbCreateCampaignResponse;
import fr.belmerix.gind.campaignManager.GJaxbDeleteCampaign;
import fr.belmerix.gind.campaignManager.GJaxbDeleteCampaignResponse;
import fr.belmerix.gind.campaignManager.GJaxbGetAllCampaignsWithoutResources;
import fr.belmerix.gind.campaignManager.GJaxbGetAllCampaignsWithoutResourcesResponse;
import fr.belmerix.gind.campaignManager.GJaxbGetCampaign;
import fr.belmerix.gind.campaignManager.GJaxbGetCampaignResponse;
import fr.belmerix.gind.campaignManager.GJaxbGetCampaignWithoutResources;
import fr.belmerix.gind.campaignManager.GJaxbGetCampaignWithoutResourcesResponse;
import fr.belmerix.gind.campaignManager.GJaxbGetCampaignsWithoutResourcesByUser;
import fr.belmerix.gind.campaignManager.GJaxbGetCampaignsWithoutResourcesByUserResponse;
import fr.belmerix.gind.campaignManager.GJaxbGetScenariosFromCampaign;
import fr.belmerix.gind.campaignManager.GJaxbGetScenariosFromCampaignResponse;
import fr.belmerix.gind.campaignManager.GJaxbPauseCampaign;
import fr.belmerix.gind.campaignManager.GJaxbPauseCampaignResponse;
import fr.belmerix.gind.campaignManager.GJaxbRemoveScenario;
import fr.belmerix.gind.campaignManager.GJaxbRemoveScenarioResponse;
import fr.belmerix.gind.campaignManager.GJaxbResetCampaign;
import fr.belmerix.gind.campaignManager.GJaxbResetCampaignResponse;
import fr.belmerix.gind.campaignManager.GJaxbStartCampaign;
import fr.belmerix.gind.campaignManager.GJaxbStartCampaignResponse;
import fr.belmerix.gind.campaignManager.GJaxbStopCampaign;
import fr.belmerix.gind.campaignManager.GJaxbStopCampaignResponse;
import fr.belmerix.gind.campaignManager.GJaxbUpdateCampaign;
import fr.belmerix.gind.campaignManager.GJaxbUpdateCampaignResponse;
import fr.belmerix.gind.campaignManager.GJaxbUpdateScenario;
import fr.belmerix.gind.campaignManager.GJaxbUpdateScenarioResponse;
import fr.belmerix.gind.campaignManager.GJaxbFindScenariosByImpedances;
import fr.belmerix.gind.campaignManager.GJaxbFindScenariosByImpedancesResponse;
import fr.belmerix.gind.campaignManager.GJaxbCountScenariosByImpedances;
import fr.belmerix.gind.campaignManager.GJaxbCountScenariosByImpedancesResponse;
import fr.belmerix.gind.campaignManager.GJaxbGetFailureScenarios;
import fr.belmerix.gind.campaignManager.GJaxbGetFailureScenariosResponse;
import fr.belmerix.gind.campaignManager.GJaxbPlayScenario;
import fr.belmerix.gind.campaignManager.GJaxbPlayScenarioResponse;
import fr.belmerix.gind.campaignManager.GJaxbFindScenarioByName;
import fr.belmerix.gind.campaignManager.GJaxbFindScenarioByNameResponse;
import fr.belmerix.gind.campaignManager.GJaxbFindScenarioById;
import fr.belmerix.gind.campaignManager.GJaxbFindScenarioByIdResponse;
import fr.belmerix.gind.commons.utils.ws.LocalRegistry;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.marshaller.SOAJAXBContext;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHandler;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSender;
import fr.belmerix.gind.transport.protocols.soap.handler.interceptor.SOAPInterceptor;
import fr.weltavo.emac.campaignmanager.CampaignFault;
import fr.weltavo.emac.campaignmanager.CampaignManagerItf;
import fr.weltavo.emac.campaignmanager.FindScenarioByIdFault;

import org.w3c.dom.Document;

/**
 * Remote implementation of CampaignManagerItf; callers hold it through the interface, so it can be
 * swapped for an in-process implementation returned by createClient.
 */
public class CampaignManagerClient implements CampaignManagerItf {

	/**
	 * Shared by every operation method; only the constructor assigns it, and no method here
	 * replaces it.
	 */
	private SOAPSender sender = null;
	/**
	 * Target of every request this instance sends; no method changes it after construction, so
	 * reaching another server needs a new client.
	 */
	private String serverAddress = null;

	public CampaignManagerClient(String serverAddress) {
		// The assert runs only when assertions are enabled with -ea; otherwise a null address is
		// stored without any check.
		assert serverAddress != null;
		this.serverAddress = serverAddress;
		// A zero-length interceptor array is passed rather than null, so this class registers no
		// interceptors on the sender.
		this.sender = new SOAPSender(new SOAPInterceptor[0]);
	}


	/**
	 * The campaign manager of this process when one is published here, else a client of the one at
	 * this address.
	 */
	public static CampaignManagerItf createClient(String serverAddress) {
		// When an implementation is published in this JVM it is returned as is and serverAddress
		// goes unused.
		CampaignManagerItf client = LocalRegistry.getInstance().findWSImplementation(CampaignManagerItf.class);
		// Only a null lookup falls back to the remote client, so each call of this factory then
		// builds a separate CampaignManagerClient with its own sender.
		if (client == null) {
			client = new CampaignManagerClient(serverAddress);
		}
		return client;
	}

	/**
	 * Reference form of the cycle that every later method copies: marshal, send, check for a
	 * fault, extract, unmarshal, and wrap any exception.
	 */
	@Override
	public GJaxbGetCampaignResponse getCampaign(GJaxbGetCampaign parameters) throws CampaignFault {
		try {
			// The context singleton is fetched on each call rather than kept in a field; the
			// request object itself is only read.
			Document requestDOM = SOAJAXBContext.getInstance().marshallAnyElement(parameters);
			// The action string and the request class must match the same operation, and nothing
			// in the compiler ties them together.
			Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress,
					"http://www.emac.weltavo.fr/campaignManager/getCampaign");

			// The fault check precedes payload extraction, so a fault envelope is reported as an
			// error rather than handed to the unmarshaller as though it were a response.
			if (SOAPHandler.isSoapFault(responseDOM)) {
				// This plain Exception is caught by the method's own catch below, so the caller
				// gets a CampaignFault whose message is "Ws Error:", a newline, then the
				// pretty-printed fault envelope.
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}
			// Only the body payload is unmarshalled, not the whole envelope; the typed assignment
			// compiles without a cast because the target class is passed in.
			GJaxbGetCampaignResponse response = SOAJAXBContext.getInstance()
					.unmarshallDocument(SOAPHandler.extractPayload(responseDOM), GJaxbGetCampaignResponse.class);
			return response;
		} catch (Exception e) {
			throw new CampaignFault(e.getMessage(), e);
		}
	}

	/**
	 * Same cycle as getCampaign, differing only in its action string and response class; when
	 * copying this method, change both together.
	 */
	@Override
	public GJaxbGetAllCampaignsWithoutResourcesResponse getAllCampaignsWithoutResources(
			GJaxbGetAllCampaignsWithoutResources parameters) throws CampaignFault {
		try {
			Document requestDOM = SOAJAXBContext.getInstance().marshallAnyElement(parameters);
			Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress,
					"http://www.emac.weltavo.fr/campaignManager/getAllCampaignsWithoutResources");

			if (SOAPHandler.isSoapFault(responseDOM)) {
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}
			// The response class here must be the one matching the getAllCampaignsWithoutResources
			// action, or unmarshalling fails and surfaces as a CampaignFault.
			GJaxbGetAllCampaignsWithoutResourcesResponse response = SOAJAXBContext
					.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM),
							GJaxbGetAllCampaignsWithoutResourcesResponse.class);
			return response;
		} catch (Exception e) {
			throw new CampaignFault(e.getMessage(), e);
		}
	}

	/**
	 * Same cycle as getCampaign for removal of a campaign.
	 */
	@Override
	public GJaxbDeleteCampaignResponse deleteCampaign(GJaxbDeleteCampaign parameters) throws CampaignFault {
		try {
			Document requestDOM = SOAJAXBContext.getInstance().marshallAnyElement(parameters);
			// If unmarshalling the reply fails, the server has already handled the request, yet
			// the caller still gets a CampaignFault; the outcome of the delete is then not known
			// from this call alone.
			Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress,
					"http://www.emac.weltavo.fr/campaignManager/deleteCampaign");

			if (SOAPHandler.isSoapFault(responseDOM)) {
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}
			GJaxbDeleteCampaignResponse response = SOAJAXBContext.getInstance()
					.unmarshallDocument(SOAPHandler.extractPayload(responseDOM), GJaxbDeleteCampaignResponse.class);
			return response;
		} catch (Exception e) {
			throw new CampaignFault(e.getMessage(), e);
		}
	}

	/**
	 * Same cycle as getCampaign under the addScenario action; nothing is retried here, so a caller
	 * that repeats the call after a fault sends the request a second time.
	 */
	@Override
	public GJaxbAddScenarioResponse addScenario(GJaxbAddScenario parameters) throws CampaignFault {
		try {
			Document requestDOM = SOAJAXBContext.getInstance().marshallAnyElement(parameters);
			Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress,
					"http://www.emac.weltavo.fr/campaignManager/addScenario");

			// A server-side rejection of the scenario arrives as a SOAP fault and is turned into a
			// CampaignFault carrying the printed envelope, not into a response object.
			if (SOAPHandler.isSoapFault(responseDOM)) {
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}
			GJaxbAddScenarioResponse response = SOAJAXBContext.getInstance()
					.unmarshallDocument(SOAPHandler.extractPayload(responseDOM), GJaxbAddScenarioResponse.class);
			return response;
		} catch (Exception e) {
			throw new CampaignFault(e.getMessage(), e);
		}
	}

	/**
	 * Same cycle as getCampaign; any user selection travels inside the marshalled request, since
	 * this method adds no parameters of its own.
	 */
	@Override
	public GJaxbGetCampaignsWithoutResourcesByUserResponse getCampaignsWithoutResourcesByUser(
			GJaxbGetCampaignsWithoutResourcesByUser parameters) throws CampaignFault {
		try {
			Document requestDOM = SOAJAXBContext.getInstance().marshallAnyElement(parameters);
			Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress,
					"http://www.emac.weltavo.fr/campaignManager/getCampaignsWithoutResourcesByUser");

			if (SOAPHandler.isSoapFault(responseDOM)) {
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}
			GJaxbGetCampaignsWithoutResourcesByUserResponse response = SOAJAXBContext
					.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM),
							GJaxbGetCampaignsWithoutResourcesByUserResponse.class);
			return response;
		} catch (Exception e) {
			throw new CampaignFault(e.getMessage(), e);
		}
	}

	/**
	 * Same cycle as getCampaign for updating a campaign; the request object carries the new state,
	 * and this method neither reads nor changes it.
	 */
	@Override
	public GJaxbUpdateCampaignResponse updateCampaign(GJaxbUpdateCampaign parameters) throws CampaignFault {
		try {
			Document requestDOM = SOAJAXBContext.getInstance().marshallAnyElement(parameters);
			Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress,
					"http://www.emac.weltavo.fr/campaignManager/updateCampaign");

			if (SOAPHandler.isSoapFault(responseDOM)) {
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}
			GJaxbUpdateCampaignResponse response = SOAJAXBContext.getInstance()
					.unmarshallDocument(SOAPHandler.extractPayload(responseDOM), GJaxbUpdateCampaignResponse.class);
			return response;
		} catch (Exception e) {
			throw new CampaignFault(e.getMessage(), e);
		}
	}

	/**
	 * Same cycle as getCampaign for removing a scenario; as with the other changing calls, a
	 * failure after the send does not tell whether the server applied the change.
	 */
	@Override
	public GJaxbRemoveScenarioResponse removeScenario(GJaxbRemoveScenario parameters) throws CampaignFault {
		try {
			Document requestDOM = SOAJAXBContext.getInstance().marshallAnyElement(parameters);
			Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress,
					"http://www.emac.weltavo.fr/campaignManager/removeScenario");

			if (SOAPHandler.isSoapFault(responseDOM)) {
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}
			GJaxbRemoveScenarioResponse response = SOAJAXBContext.getInstance()
					.unmarshallDocument(SOAPHandler.extractPayload(responseDOM), GJaxbRemoveScenarioResponse.class);
			return response;
		} catch (Exception e) {
			throw new CampaignFault(e.getMessage(), e);
		}
	}

	/**
	 * Same cycle as getCampaign for creating a campaign; whatever the server returns for the new
	 * campaign is available only through the unmarshalled response.
	 */
	@Override
	public GJaxbCreateCampaignResponse createCampaign(GJaxbCreateCampaign parameters) throws CampaignFault {
		try {
			Document requestDOM = SOAJAXBContext.getInstance().marshallAnyElement(parameters);
			Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress,
					"http://www.emac.weltavo.fr/campaignManager/createCampaign");

			if (SOAPHandler.isSoapFault(responseDOM)) {
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}
			GJaxbCreateCampaignResponse response = SOAJAXBContext.getInstance()
					.unmarshallDocument(SOAPHandler.extractPayload(responseDOM), GJaxbCreateCampaignResponse.class);
			return response;
		} catch (Exception e) {
			throw new CampaignFault(e.getMessage(), e);
		}
	}


	/**
	 * Same cycle as getCampaign; the reply type alone is checked here, and the method does not
	 * inspect any campaign state it contains.
	 */
	@Override
	public GJaxbStartCampaignResponse startCampaign(GJaxbStartCampaign parameters) throws CampaignFault {
		try {
			Document requestDOM = SOAJAXBContext.getInstance().marshallAnyElement(parameters);
			Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress,
					"http://www.emac.weltavo.fr/campaignManager/startCampaign");

			if (SOAPHandler.isSoapFault(responseDOM)) {
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}
			GJaxbStartCampaignResponse response = SOAJAXBContext.getInstance()
					.unmarshallDocument(SOAPHandler.extractPayload(responseDOM), GJaxbStartCampaignResponse.class);
			return response;
		} catch (Exception e) {
			throw new CampaignFault(e.getMessage(), e);
		}
	}

	/**
	 * Same cycle as getCampaign under the pauseCampaign action.
	 */
	@Override
	public GJaxbPauseCampaignResponse pauseCampaign(GJaxbPauseCampaign parameters) throws CampaignFault {
		try {
			Document requestDOM = SOAJAXBContext.getInstance().marshallAnyElement(parameters);
			Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress,
					"http://www.emac.weltavo.fr/campaignManager/pauseCampaign");

			if (SOAPHandler.isSoapFault(responseDOM)) {
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}
			GJaxbPauseCampaignResponse response = SOAJAXBContext.getInstance()
					.unmarshallDocument(SOAPHandler.extractPayload(responseDOM), GJaxbPauseCampaignResponse.class);
			return response;
		} catch (Exception e) {
			throw new CampaignFault(e.getMessage(), e);
		}
	}

	/**
	 * Same cycle as getCampaign under the stopCampaign action.
	 */
	@Override
	public GJaxbStopCampaignResponse stopCampaign(GJaxbStopCampaign parameters) throws CampaignFault {
		try {
			Document requestDOM = SOAJAXBContext.getInstance().marshallAnyElement(parameters);
			Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress,
					"http://www.emac.weltavo.fr/campaignManager/stopCampaign");

			if (SOAPHandler.isSoapFault(responseDOM)) {
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}
			GJaxbStopCampaignResponse response = SOAJAXBContext.getInstance()
					.unmarshallDocument(SOAPHandler.extractPayload(responseDOM), GJaxbStopCampaignResponse.class);
			return response;
		} catch (Exception e) {
			throw new CampaignFault(e.getMessage(), e);
		}
	}


	/**
	 * Same cycle as getCampaign under the resetCampaign action.
	 */
	@Override
	public GJaxbResetCampaignResponse resetCampaign(GJaxbResetCampaign parameters) throws CampaignFault {
		try {
			Document requestDOM = SOAJAXBContext.getInstance().marshallAnyElement(parameters);
			Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress,
					"http://www.emac.weltavo.fr/campaignManager/resetCampaign");

			if (SOAPHandler.isSoapFault(responseDOM)) {
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}
			GJaxbResetCampaignResponse response = SOAJAXBContext.getInstance()
					.unmarshallDocument(SOAPHandler.extractPayload(responseDOM), GJaxbResetCampaignResponse.class);
			return response;
		} catch (Exception e) {
			throw new CampaignFault(e.getMessage(), e);
		}
	}

	/**
	 * Same cycle as getCampaign; each request, including this read-only one, is a separate SOAP
	 * round trip, and nothing is cached on the client.
	 */
	@Override
	public GJaxbGetCampaignWithoutResourcesResponse getCampaignWithoutResources(
			GJaxbGetCampaignWithoutResources parameters) throws CampaignFault {
		try {
			Document requestDOM = SOAJAXBContext.getInstance().marshallAnyElement(parameters);
			Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress,
					"http://www.emac.weltavo.fr/campaignManager/getCampaignWithoutResources");

			if (SOAPHandler.isSoapFault(responseDOM)) {
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}
			GJaxbGetCampaignWithoutResourcesResponse response = SOAJAXBContext
					.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM),
							GJaxbGetCampaignWithoutResourcesResponse.class);
			return response;
		} catch (Exception e) {
			throw new CampaignFault(e.getMessage(), e);
		}
	}

	/**
	 * Same cycle as getCampaign; the scenarios come back inside the single response object, which
	 * this method returns without inspecting.
	 */
	@Override
	public GJaxbGetScenariosFromCampaignResponse getScenariosFromCampaign(GJaxbGetScenariosFromCampaign parameters)
			throws CampaignFault {
		try {
			Document requestDOM = SOAJAXBContext.getInstance().marshallAnyElement(parameters);
			Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress,
					"http://www.emac.weltavo.fr/campaignManager/getScenariosFromCampaign");

			if (SOAPHandler.isSoapFault(responseDOM)) {
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}
			GJaxbGetScenariosFromCampaignResponse response = SOAJAXBContext
					.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM),
							GJaxbGetScenariosFromCampaignResponse.class);
			return response;
		} catch (Exception e) {
			throw new CampaignFault(e.getMessage(), e);
		}
	}

	/**
	 * Same cycle as getCampaign, under the addConceptsPostAnalyze action.
	 */
	@Override
	public GJaxbAddConceptsPostAnalyzeResponse addConceptsPostAnalyze(GJaxbAddConceptsPostAnalyze parameters)
			throws CampaignFault {
		// The try body has the same shape as getCampaign's, with a local response variable before
		// the return.
		try {
			Document requestDOM = SOAJAXBContext.getInstance().marshallAnyElement(parameters);
			Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress,
					"http://www.emac.weltavo.fr/campaignManager/addConceptsPostAnalyze");

			if (SOAPHandler.isSoapFault(responseDOM)) {
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}
			GJaxbAddConceptsPostAnalyzeResponse response = SOAJAXBContext
					.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM),
							GJaxbAddConceptsPostAnalyzeResponse.class);
			return response;
		} catch (Exception e) {
			throw new CampaignFault(e.getMessage(), e);
		}
	}

	/**
	 * Same cycle as getCampaign, under the updateScenario action.
	 */
	@Override
	public GJaxbUpdateScenarioResponse updateScenario(GJaxbUpdateScenario parameters) throws CampaignFault {
		// Returns the unmarshalled result directly instead of through a local variable, which
		// behaves the same as the earlier methods.
		try {
			Document requestDOM = SOAJAXBContext.getInstance().marshallAnyElement(parameters);
			Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress,
					"http://www.emac.weltavo.fr/campaignManager/updateScenario");

			if (SOAPHandler.isSoapFault(responseDOM)) {
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}
			// The payload is unmarshalled into GJaxbUpdateScenarioResponse; a payload of another
			// type fails here and is wrapped below.
			return SOAJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM), GJaxbUpdateScenarioResponse.class);
		} catch (Exception e) {
			throw new CampaignFault(e.getMessage(), e);
		}
	}

	/**
	 * Same cycle as getCampaign, under the findScenariosByImpedances action.
	 */
	@Override
	public GJaxbFindScenariosByImpedancesResponse findScenariosByImpedances(GJaxbFindScenariosByImpedances parameters) throws CampaignFault {
		// Any impedance criteria travel inside the marshalled request; the client applies no
		// filtering of its own.
		try {
			Document requestDOM = SOAJAXBContext.getInstance().marshallAnyElement(parameters);
			Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress,
					"http://www.emac.weltavo.fr/campaignManager/findScenariosByImpedances");

			if (SOAPHandler.isSoapFault(responseDOM)) {
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}
			// The matching scenarios arrive as one unmarshalled
			// GJaxbFindScenariosByImpedancesResponse, which is returned as is.
			return SOAJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM), GJaxbFindScenariosByImpedancesResponse.class);
		} catch (Exception e) {
			throw new CampaignFault(e.getMessage(), e);
		}
	}

	/**
	 * Same cycle as getCampaign, under the countScenariosByImpedances action.
	 */
	@Override
	public GJaxbCountScenariosByImpedancesResponse countScenariosByImpedances(GJaxbCountScenariosByImpedances parameters) throws CampaignFault {
		// The count is returned inside the unmarshalled response object, not as a primitive.
		try {
			Document requestDOM = SOAJAXBContext.getInstance().marshallAnyElement(parameters);
			Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress,
					"http://www.emac.weltavo.fr/campaignManager/countScenariosByImpedances");

			if (SOAPHandler.isSoapFault(responseDOM)) {
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}
			return SOAJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM), GJaxbCountScenariosByImpedancesResponse.class);
		} catch (Exception e) {
			throw new CampaignFault(e.getMessage(), e);
		}
	}

	/**
	 * Same cycle as getCampaign, under the getFailureScenarios action.
	 */
	@Override
	public GJaxbGetFailureScenariosResponse getFailureScenarios(GJaxbGetFailureScenarios parameters) throws CampaignFault {
		// A SOAP fault from this call still means the request itself failed, and it is reported
		// through CampaignFault like every other operation here.
		try {
			Document requestDOM = SOAJAXBContext.getInstance().marshallAnyElement(parameters);
			Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress,
					"http://www.emac.weltavo.fr/campaignManager/getFailureScenarios");

			if (SOAPHandler.isSoapFault(responseDOM)) {
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}
			return SOAJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM), GJaxbGetFailureScenariosResponse.class);
		} catch (Exception e) {
			throw new CampaignFault(e.getMessage(), e);
		}
	}

	/**
	 * Same cycle as getCampaign, under the playScenario action.
	 */
	@Override
	public GJaxbPlayScenarioResponse playScenario(GJaxbPlayScenario parameters) throws CampaignFault {
		// Playing a scenario is one synchronous round trip; the method returns only after the
		// sender yields the reply document.
		try {
			Document requestDOM = SOAJAXBContext.getInstance().marshallAnyElement(parameters);
			Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress,
					"http://www.emac.weltavo.fr/campaignManager/playScenario");

			if (SOAPHandler.isSoapFault(responseDOM)) {
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}
			return SOAJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM), GJaxbPlayScenarioResponse.class);
		} catch (Exception e) {
			throw new CampaignFault(e.getMessage(), e);
		}
	}

	/**
	 * Same cycle as getCampaign, under the findScenarioByName action.
	 */
	@Override
	public GJaxbFindScenarioByNameResponse findScenarioByName(GJaxbFindScenarioByName parameters) throws CampaignFault {
		// Any name lookup is done by the server from the marshalled request; the client only
		// relays it.
		try {
			Document requestDOM = SOAJAXBContext.getInstance().marshallAnyElement(parameters);
			Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress,
					"http://www.emac.weltavo.fr/campaignManager/findScenarioByName");

			if (SOAPHandler.isSoapFault(responseDOM)) {
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}
			return SOAJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM), GJaxbFindScenarioByNameResponse.class);
		} catch (Exception e) {
			throw new CampaignFault(e.getMessage(), e);
		}
	}

	/**
	 * Same cycle as getCampaign, under the findScenarioById action.
	 */
	@Override
	public GJaxbFindScenarioByIdResponse findScenarioById(GJaxbFindScenarioById parameters) throws FindScenarioByIdFault {
		// Unlike the other operations here, failures are wrapped in FindScenarioByIdFault,
		// matching this method's throws clause.
		try {
			Document requestDOM = SOAJAXBContext.getInstance().marshallAnyElement(parameters);
			Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress,
					"http://www.emac.weltavo.fr/campaignManager/findScenarioById");

			// A fault reply still becomes a plain Exception first, so its printed envelope ends up
			// as the FindScenarioByIdFault message.
			if (SOAPHandler.isSoapFault(responseDOM)) {
				throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
			}
			return SOAJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM), GJaxbFindScenarioByIdResponse.class);
		} catch (Exception e) {
			// Marshalling, transport, fault and unmarshalling errors all arrive here and are
			// rethrown with the original exception as cause.
			throw new FindScenarioByIdFault(e.getMessage(), e);
		}
	}
}
