package fr.belmerix.gind.campaign.manager.server.dispatch;

import fr.belmerix.gind.repository.deployer.client.WorkflowClientDeployer;
import fr.belmerix.gind.we.deployer.GJaxbDeployResult;
import fr.belmerix.gind.we.deployer.GJaxbProperty;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Spreads the runs of a campaign over the workflow engines of the setting "workflowEngine" (the
 * address of an engine, e.g. http://localhost:9090/WFEngine, or several separated by spaces): a
 * process is deployed on each engine, through its deployer service, and each run of it is sent to
 * the next of its deployments in turn.
 */
public class DispatcherManager {

	private static final Logger LOG = LoggerFactory.getLogger(DispatcherManager.class.getName());

	private List<WorkflowClientDeployer> deployers = new ArrayList<WorkflowClientDeployer>();

	/**
	 * The deployments of a process on every engine, keyed by the endpoint address of the first one
	 * (the one deploy answers), and the index of the last one handed out.
	 */
	private Map<String, List<GJaxbDeployResult>> deploymentsByProcess = Collections.synchronizedMap(new HashMap<String, List<GJaxbDeployResult>>());
	private Map<String, Integer> turnByProcess = Collections.synchronizedMap(new HashMap<String, Integer>());

	public DispatcherManager(Map<String, Object> context) throws Exception {
		if (context.get("workflowEngine") == null) {
			throw new Exception("Configuration Error: workflowEngine cannot be null!!!");
		}
		for (String engine : context.get("workflowEngine").toString().trim().split("\\s+")) {
			deployers.add(new WorkflowClientDeployer(engine.replace("WFEngine", "WFEngine_deployerService")));
		}
	}

	/**
	 * Deploys the zipped process on every engine and answers its deployment on the first one.
	 */
	public GJaxbDeployResult deploy(File zip, List<GJaxbProperty> properties) throws Exception {
		List<GJaxbDeployResult> deployments = new ArrayList<GJaxbDeployResult>();
		for (WorkflowClientDeployer deployer : deployers) {
			LOG.debug("deploy " + zip + " on " + deployer.getServerAddress());
			deployments.add(deployer.deploy(zip, properties));
		}
		deploymentsByProcess.put(deployments.get(0).getEndpointAddress(), deployments);
		turnByProcess.put(deployments.get(0).getEndpointAddress(), -1);
		return deployments.get(0);
	}

	/**
	 * The deployment of the process the next run goes to. A deployment this dispatcher did not make
	 * is its own next one.
	 */
	public synchronized GJaxbDeployResult next(GJaxbDeployResult deployResult) {
		List<GJaxbDeployResult> deployments = deploymentsByProcess.get(deployResult.getEndpointAddress());
		if (deployments == null) {
			return deployResult;
		}
		int turn = (turnByProcess.get(deployResult.getEndpointAddress()) + 1) % deployments.size();
		turnByProcess.put(deployResult.getEndpointAddress(), turn);
		return deployments.get(turn);
	}
}
