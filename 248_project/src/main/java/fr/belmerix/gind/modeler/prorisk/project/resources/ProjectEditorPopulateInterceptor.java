/*
 * Hooks the ProRisk project editor meta-model into model population. Before populating, it passes
 * the user, collaboration and knowledge space names to
 * ProjectResource.createCollaborationFromProjectName, using a client aimed at the collaborations
 * governance service. Extracted models are returned unchanged, and deletions do nothing.
 */
package fr.belmerix.gind.modeler.prorisk.project.resources;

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

	public ProjectEditorPopulateInterceptor(Configuration conf) {
		this.collaborationsClient = new CollaborationGovClient(((String) conf.getProperties().get("governance")).replaceFirst("(?<!/)/gov(?=/|$)", "/gov_collaborations"));
	}

	@Override
	public QName usedForMetaModel() {
		return new QName("http://fr.belmerix.gind/prorisk/project", "ProRisk_Project_Editor");
	}

	@Override
	public Map<String, Object> modifyBeforePopulate(GJaxbUser user, String collaborationName, String knowledgeSpaceName, GJaxbGenericModel model, GJaxbEffectiveMetaModel metaModel)
			throws Exception {
		// Any exception raised here propagates to the caller, so population does not proceed.
		ProjectResource.createCollaborationFromProjectName(collaborationsClient, user, collaborationName, knowledgeSpaceName);
		return null;
	}

	@Override
	public GJaxbGenericModel modifyAfterExtracting(GJaxbUser user, String collaborationName, String knowledgeSpaceName, GJaxbGenericModel genericModel, GJaxbEffectiveMetaModel metaModel) {
		return genericModel;
	}

	@Override
	public void actionAfterDelete(GJaxbUser user, String collaborationName, String knowledgeSpaceName, GJaxbNode node) throws Exception {
	}
}
