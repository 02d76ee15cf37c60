package fr.belmerix.gind.commons.process.manager.resources.specific;

import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.users.model.GJaxbUser;

import org.json.JSONObject;

/**
 * What an application does with a model it is asked to deploy (for a process: deploying it on the
 * workflow engine). The resource answers the returned object as JSON text.
 */
public interface SpecificDeploymentAction {

	public JSONObject deploy(GJaxbGenericModel genericModelInstance, GJaxbUser user) throws Exception;

}
