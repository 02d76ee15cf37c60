/*
 * Contract for deploying a generic model and returning its outcome as JSON; exceptions propagate
 * to callers.
 */
package fr.belmerix.gind.deployer.resources;

import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;

import org.codehaus.jettison.json.JSONObject;

public interface DeploymentAction {
	public JSONObject deploy(GJaxbGenericModel genericModelInstance) throws Exception;
}
