/*
 * Exposes POST /iota/monitor, which finds the MIS pool nodes of one collaboration's knowledge
 * space through the core governance service. It subscribes the notifier endpoint to each pool's
 * process exchanges on the monitoring server and returns the pool ids as a JSON array. Both
 * service addresses are built once in the constructor from configuration properties.
 */
package fr.belmerix.gind.iota.resources;

import fr.belmerix.gind.gov.core.client.CoreGovClient;
import fr.belmerix.gind.gov.core_gov.GJaxbQuery;
import fr.belmerix.gind.gov.core_gov.GJaxbQueryResponse;
import fr.belmerix.gind.gov.core_gov.GJaxbSelectedKnowledgeSpace;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.monitoring.client.ProcessMonitoringClient;
import fr.belmerix.gind.processmonitoring.GJaxbSubscribeOnExchangesOfProcess;
import fr.belmerix.gind.users.model.GJaxbUser;

import io.dropwizard.auth.Auth;

import java.util.Map;

import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.xml.namespace.QName;

import org.json.JSONArray;

@Path("/iota")
@Produces(MediaType.APPLICATION_JSON)
public class IotaResource {

	private Configuration conf = null;
	private String notifierClientAddress = null;
	private CoreGovClient coreClient = null;

	public IotaResource(Configuration conf) {
		this.conf = conf;
		this.notifierClientAddress = "http://0.0.0.0:" + (String) conf.getProperties().get("notifier-port") + "/NotifierClient";
		coreClient = new CoreGovClient(((String) conf.getProperties().get("governance")).replace("/gov", "/gov_core"));
	}

	@POST
	@Path("/monitor")
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public String deployer(@Auth GJaxbUser user, Map<String, Object> jsonObject) throws Exception {
		GJaxbQuery query = null;
		GJaxbQueryResponse queryResponse = null;
		GJaxbSelectedKnowledgeSpace selectedKnowledgeSpace = null;

		System.out.println("4444444444 monitor misPoolId = " + jsonObject.get("misPoolId"));
		String id = (String) jsonObject.get("collaborationName");
		String knowledgeSpaceName = (String) jsonObject.get("knowledgeSpaceName");

		query = new GJaxbQuery();

		selectedKnowledgeSpace = new GJaxbSelectedKnowledgeSpace();
		selectedKnowledgeSpace.setKnowledgeName(knowledgeSpaceName);
		selectedKnowledgeSpace.setCollaborationName(id);
		query.setSelectedKnowledgeSpace(selectedKnowledgeSpace);

		// Matches nodes whose type is the MISPool QName within the selected knowledge space.
		query.setQuery("match n where n.type = '{http://fr.belmerix.gind/collaborative_process}MISPool' return n");
		queryResponse = coreClient.query(query);

		JSONArray array = new JSONArray();

		// Subscribe the notifier client to the exchanges of each MIS pool process
		for (GJaxbNode node : queryResponse.getGenericModel().getNode()) {

			ProcessMonitoringClient instanceMonitoringClient = new ProcessMonitoringClient(
					(String) conf.getProperties().get("monitoring-server-address"));
			GJaxbSubscribeOnExchangesOfProcess requestMonitoring = new GJaxbSubscribeOnExchangesOfProcess();
			requestMonitoring.setConsumerAddress(notifierClientAddress);
			requestMonitoring.setEndpoint(node.getId() + "SoapEndpoint");
			// For node id "Pool1" the endpoint is "Pool1SoapEndpoint" and the service QName is
			// that namespace with local part "Pool1".
			requestMonitoring.setServiceQName(new QName("http://www.emac.weltavo.fr/DefaultProcess/", node.getId()));
			// A failed subscription is only printed, so the loop continues and the id is still
			// added below.
			try {
				instanceMonitoringClient.subscribeOnExchangesOfProcess(requestMonitoring);
			} catch (Exception e1) {
				e1.printStackTrace();
			}

			array.put(node.getId());
		}
		// With no matching nodes this returns "[]".
		return array.toString();
	}

}
