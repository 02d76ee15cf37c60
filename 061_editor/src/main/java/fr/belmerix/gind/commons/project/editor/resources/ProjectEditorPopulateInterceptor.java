/*
 * Before a model of the project meta-model is populated, creates the matching collaboration
 * through a collaboration governance client. That client's URL is derived from the "governance"
 * property. Extracted models are returned unchanged, and deletions trigger nothing.
 */
package fr.belmerix.gind.commons.project.editor.resources;

import fr.belmerix.gind.commons.gov.resources.ModelsResource;
import fr.belmerix.gind.gov.collaboration.client.CollaborationGovClient;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.metamodel.GJaxbEffectiveMetaModel;
import fr.belmerix.gind.users.model.GJaxbUser;

import java.util.Map;

import javax.xml.namespace.QName;

public class ProjectEditorPopulateInterceptor implements ModelsResource.PopulateInterceptor {
	private CollaborationGovClient collaborationsClient = null;
	private GJaxbEffectiveMetaModel projectEffectiveModeler = null;

	public ProjectEditorPopulateInterceptor(Configuration conf, Map<String, Object> context) {
		// For example, "host/gov" becomes "host/gov_collaborations". Only the first path segment
		// that is exactly "gov" is changed.
		collaborationsClient = new CollaborationGovClient(((String) conf.getProperties().get("governance")).replaceFirst("(?<!/)/gov(?=/|$)", "/gov_collaborations"));
		// This is the entry init stores, so the interceptor must be built after init has run.
		projectEffectiveModeler = (GJaxbEffectiveMetaModel) context.get("projectMetaModel");
	}

	@Override
	public QName usedForMetaModel() {
		// Uses the same namespace-and-name key form that init uses for plugin meta-models.
		return new QName(projectEffectiveModeler.getTargetNamespace(), projectEffectiveModeler.getName());
	}

	public Map<String, Object> modifyBeforePopulate(GJaxbUser user, String collaborationName, String knowledgeSpaceName, GJaxbGenericModel model,
			GJaxbEffectiveMetaModel metaModel) throws Exception {
		// The collaboration is named after the project's collaboration and knowledge-space names,
		// before any population happens.
		ProjectResource.createCollaborationFromProjectName(collaborationsClient, user, collaborationName, knowledgeSpaceName);
		// No map of values is returned; null is handed back to the caller.
		return null;
	}

	public GJaxbGenericModel modifyAfterExtracting(GJaxbUser user, String collaborationName, String knowledgeSpaceName, GJaxbGenericModel genericModel,
			GJaxbEffectiveMetaModel metaModel) {
		return genericModel;
	}

	@Override
	public void actionAfterDelete(GJaxbUser user, String collaborationName, String knowledgeSpaceName, GJaxbNode node) throws Exception {
		// nothing to do
	}
}
