package fr.belmerix.gind.gov.core.domains.collabortive.interceptors.node;

import fr.belmerix.gind.gov.core.util.CorePopulateInterceptor;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbStatusType;
import fr.weltavo.emac.gov.core_gov.CoreGov;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

/**
 * The collaborative domain's rule on the Function nodes the core adds or updates.
 * No file of the repository says what domain rules it ran around them, so the core adds and
 * updates them as any other node.
 */
public class FunctionModelsPopulateInterceptor implements CorePopulateInterceptor {

	private CoreGov coreGov = null;

	@Override
	public boolean isConcernedBy(GJaxbNode node) {
		List<QName> types = new ArrayList<QName>(node.getExtends());
		types.add(node.getType());
		return types.stream().anyMatch(type -> GenericModelHelper.collab("Function").equals(type));
	}

	@Override
	public void setCoreGov(CoreGov coreGov) {
		this.coreGov = coreGov;
	}

	@Override
	public void actionBeforeAddNode(GJaxbNode node, String collaborationName, String knowledgeSpaceName) throws Exception {
	}

	@Override
	public void actionAfterAddNode(GJaxbNode node, String collaborationName, String knowledgeSpaceName, GJaxbStatusType status) throws Exception {
	}

	@Override
	public void actionAfterUpdateNode(GJaxbNode node, String collaborationName, String knowledgeSpaceName, GJaxbStatusType status) throws Exception {
	}
}
