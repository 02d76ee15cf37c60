package fr.belmerix.gind.gov.core.service;

import fr.belmerix.gind.gov.core.client.CoreGovClient;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.weltavo.emac.gov.core_gov.CoreGov;

import java.util.ArrayList;
import java.util.List;

/**
 * The base of the core implementations the other services are built on.
 */
public abstract class AbstractCoreGov implements CoreGov {

	public abstract void shutdown();

	/**
	 * The nodes a Cypher query finds in a collaboration's knowledge space, every result model put
	 * together.
	 */
	public List<GJaxbNode> findMultipleNodes(String query, String collaborationName, String knowledgeSpaceName) throws Exception {
		List<GJaxbNode> res = new ArrayList<GJaxbNode>();
		List<GJaxbGenericModel> models = CoreGovClient.multipleQuery(this, query, collaborationName, knowledgeSpaceName);
		if (models != null) {
			for (GJaxbGenericModel model : models) {
				res.addAll(model.getNode());
			}
		}
		return res;
	}
}
