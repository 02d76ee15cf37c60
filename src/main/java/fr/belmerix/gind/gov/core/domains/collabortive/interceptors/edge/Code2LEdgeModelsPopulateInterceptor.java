package fr.belmerix.gind.gov.core.domains.collabortive.interceptors.edge;

import fr.belmerix.gind.gov.core.util.CorePopulateEdgeInterceptor;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.weltavo.emac.gov.core_gov.CoreGov;

/**
 * The collaborative domain's rule on the edges of the collaborative meta-model the core adds or
 * updates. No file of the repository says what domain rules it ran around them, so the core adds
 * and updates them as any other edge.
 */
public class Code2LEdgeModelsPopulateInterceptor implements CorePopulateEdgeInterceptor {

	private CoreGov coreGov = null;

	@Override
	public boolean isConcernedBy(GJaxbEdge edge) {
		return edge.getType() != null && GenericModelHelper.collab(edge.getType().getLocalPart()).equals(edge.getType());
	}

	@Override
	public void setCoreGov(CoreGov coreGov) {
		this.coreGov = coreGov;
	}

	@Override
	public void actionAfterAddEdge(GJaxbEdge edge, String collaborationName, String knowledgeSpaceName) throws Exception {
	}

	@Override
	public void actionAfterUpdateEdge(GJaxbEdge edge, String collaborationName, String knowledgeSpaceName) throws Exception {
	}
}
