/*
 * Deploys a process model to the workflow engine, then subscribes a notifier client to monitoring
 * of its instances. deploy requires exactly one StartEvent. That node's id names a zip under
 * ./target holding the pretty-printed XML model as <id>.proc, and the zip is sent to the engine's
 * deployer service. The returned JSON carries only the endpoint address. The monitoring server is
 * then asked to send instance exchanges to the notifier address given at construction.
 */
package fr.belmerix.gind.commons.generic.process;

import fr.belmerix.gind.commons.process.manager.resources.specific.SpecificDeploymentAction;
import fr.belmerix.gind.commons.utils.io.InputZip;
import fr.belmerix.gind.commons.utils.io.ZipUtil;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.models.generic.modeler.GenericModelManager;
import fr.belmerix.gind.monitoring.client.ProcessMonitoringClient;
import fr.belmerix.gind.processmonitoring.data.GJaxbSubscribeOnExchangesOfInstance;
import fr.belmerix.gind.repository.deployer.client.WorkflowClientDeployer;
import fr.belmerix.gind.users.model.GJaxbUser;
import fr.belmerix.gind.we.deployer.GJaxbDeployResult;
import fr.weltavo.emac.processmonitoring.ProcessMonitoringItf;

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
		// Only nodes of the process StartEvent type count; other roles or namespaces are ignored.
		List<GJaxbNode> startEvents = man.getNodesByType(new QName("http://fr.belmerix.gind/commons/process", "StartEvent"));
		// Asserts run only with -ea, so the start event count is also checked explicitly.
		assert startEvents != null;
		assert startEvents.size() == 1 : "None or Several StartEvent found!!!";
		// Zero or several start events fail here, before any file is written or anything is
		// deployed.
		if (startEvents == null || startEvents.size() != 1) {
			throw new Exception("None or Several StartEvent found!!!");
		}
		GJaxbNode startEvent = startEvents.get(0);

		// String.replace rewrites every "WFEngine" in the "workflowEngine" property to
		// "WFEngine_deployerService" to reach the deployer endpoint.
		WorkflowClientDeployer client = new WorkflowClientDeployer(((String) conf.getProperties().get("workflowEngine")).replace("WFEngine", "WFEngine_deployerService"));
		File parentDir = new File("./target/");
		// The directory is relative to the working directory; mkdirs does nothing when it already
		// exists.
		parentDir.mkdirs();
		// For example, start event id "p1" gives ./target/p1.zip holding the entry p1.proc.
		File zip = new File(parentDir, startEvent.getId() + ".zip");
		// The model is marshalled, pretty-printed and turned into bytes with the platform default
		// charset.
		ZipUtil.zip(zip, startEvent.getId(), new InputZip[] { new InputZip(startEvent.getId() + ".proc", //
				new ByteArrayInputStream(XMLPrettyPrinter.print(XMLJAXBContext.getInstance().marshallAnyElement(genericModelInstance)).getBytes())) });

		GJaxbDeployResult response = client.deploy(zip);

		JSONObject res = new JSONObject();
		// Only the engine's endpoint address is returned to the caller.
		res.put("endPointAddress", response.getEndpointAddress());

		// The monitoring then sends the progression of the process instances to the notifier
		// client.
		ProcessMonitoringItf instanceMonitoringClient = ProcessMonitoringClient.createClient((String) conf.getProperties().get("monitoring-server-address"));
		GJaxbSubscribeOnExchangesOfInstance requestMonitoring = new GJaxbSubscribeOnExchangesOfInstance();
		requestMonitoring.setConsumerAddress(notifierClientAddress);
		// This runs after the engine has received the zip, so an exception here propagates after
		// deployment and no JSON is returned.
		instanceMonitoringClient.subscribeOnExchangesOfInstance(requestMonitoring);

		return res;
	}
}
