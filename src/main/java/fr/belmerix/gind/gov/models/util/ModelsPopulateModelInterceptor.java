package fr.belmerix.gind.gov.models.util;

import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;

/**
 * A domain rule the models service runs around each model it publishes in a knowledge space.
 */
public interface ModelsPopulateModelInterceptor {

	void actionBeforePublish(GJaxbGenericModel model, String collaborationName, String knowledgeSpaceName) throws Exception;

	void actionAfterPublish(GJaxbGenericModel model, String collaborationName, String knowledgeSpaceName) throws Exception;
}
