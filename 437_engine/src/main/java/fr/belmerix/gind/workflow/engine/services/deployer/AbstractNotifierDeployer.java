/*
 * Base type for the single optional listener that DeploymentServicePortTypeImpl finds through
 * ServiceLoader and then calls after deploy and undeploy operations.
 */
package fr.belmerix.gind.workflow.engine.services.deployer;

import fr.belmerix.gind.we.deployer.GJaxbDeployResult;
import fr.belmerix.gind.workflow.engine.WSContainer;

public abstract class AbstractNotifierDeployer {
	protected WSContainer container = null;

	public abstract void notifyOnDeploy(GJaxbDeployResult deployResult) throws Exception;

	public abstract void notifyOnUnDeploy(GJaxbDeployResult deployResult) throws Exception;

	public abstract void notifyOnUpdate(GJaxbDeployResult deployResult) throws Exception;

	/**
	 * Called once, right after loading, so subclasses can reach the container from their notify
	 * methods.
	 */
	public void setContainer(WSContainer wsContainer) {
		this.container = wsContainer;
	}
}
