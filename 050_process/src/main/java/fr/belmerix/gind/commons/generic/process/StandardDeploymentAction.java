/*
 * Deploys a generic process model as a workflow and subscribes the notifier client to the new
 * process's exchanges. deploy needs exactly one StartEvent and names a zip under ./target after
 * its id. The zip holds the pretty-printed model, which is sent to the deployer service derived
 * from the workflowEngine property. A monitoring subscription is then registered for the deployed
 * endpoint, and a JSON object carrying the endpoint address is returned.
 */
package fr.belmerix.gind.commons.generic.process;

import fr.belmerix.gind.commons.process.manager.resources.specific.SpecificDeploymentAction;
import fr.belmerix.gind.commons.utils.io.InputZip;
import fr.belmerix.gind.commons.utils.io.ZipUtil;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.marshaller.SOAJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.models.generic.modeler.GenericModelManager;
import fr.belmerix.gind.monitoring.client.ProcessMonitoringClient;
import fr.belmerix.gind.processmonitoring.GJaxbSubscribeOnExchangesOfProcess;
import fr.belmerix.gind.repository.deployer.client.WorkflowClientDeployer;
import fr.belmerix.gind.users.model.GJaxbUser;
import fr.belmerix.gind.we.deployer.GJaxbDeployResult;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.List;

import javax.xml.namespace.QName;

import org.json.JSONObject;

public class StandardDeploymentAction implements SpecificDeploymentAction {
	private Configuration conf = null;
	private String notifierClientAddress = null;

	public StandardDeploymentAction(Configuration conf, String notifierClientAddress) {
		this.conf = conf;
		this.notifierClientAddress = notifierClientAddress;
	}

	@Override
	public JSONObject deploy(GJaxbGenericModel genericModelInstance, GJaxbUser user) throws Exception {
		GenericModelManager man = new GenericModelManager(genericModelInstance);
		List<GJaxbNode> startEvents = man.getNodesByType(new QName("http://fr.belmerix.gind/commons/process", "StartEvent"));
		// A null list, no start event, or several start events all throw, because the id of the
		// single start event names the archive and its entry.
		if (startEvents == null || startEvents.size() != 1) {
			throw new Exception("None or Several StartEvent found!!!");
		}
		GJaxbNode startEvent = startEvents.get(0);

		WorkflowClientDeployer client = new WorkflowClientDeployer(((String) conf.getProperties().get("workflowEngine")).replace("WFEngine", "WFEngine_deployerService"));
		File parentDir = new File("./target/");
		parentDir.mkdirs();
		File zip = new File(parentDir, startEvent.getId() + ".zip");
		// Rejects ids that would put the zip outside ./target, such as "../x". The trailing
		// separator stops a sibling directory like "./target2" from passing the prefix test.
		if (!zip.getCanonicalPath().startsWith(parentDir.getCanonicalPath() + File.separator)) {
			throw new IllegalArgumentException("Invalid start event id: " + startEvent.getId());
		}
		// The single entry is named id + ".proc". getBytes uses the platform default charset.
		ZipUtil.zip(zip, startEvent.getId(), new InputZip(startEvent.getId() + ".proc",
				new ByteArrayInputStream(XMLPrettyPrinter.print(SOAJAXBContext.getInstance().marshallAnyElement(genericModelInstance)).getBytes())));
		GJaxbDeployResult response = client.deploy(zip);

		JSONObject res = new JSONObject();
		res.put("endPointAddress", response.getEndpointAddress());
		ProcessMonitoringClient instanceMonitoringClient = new ProcessMonitoringClient((String) conf.getProperties().get("monitoring-server-address"));
		GJaxbSubscribeOnExchangesOfProcess requestMonitoring = new GJaxbSubscribeOnExchangesOfProcess();
		requestMonitoring.setConsumerAddress(notifierClientAddress);
		requestMonitoring.setEndpoint(response.getEndpointName());
		requestMonitoring.setServiceQName(response.getServiceQName());
		// Subscription happens only after a successful deploy. If it throws, the process stays
		// deployed but no JSON result is returned.
		instanceMonitoringClient.subscribeOnExchangesOfProcess(requestMonitoring);
		return res;
	}
}
