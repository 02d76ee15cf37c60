package fr.belmerix.gind.gov.core.util;

import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbStatusType;
import fr.weltavo.emac.gov.core_gov.CoreGov;

/**
 * A domain rule the core runs around the nodes it adds or updates: before the add, and after the
 * add or the update, for the nodes it is concerned by.
 */
public interface CorePopulateInterceptor {

	boolean isConcernedBy(GJaxbNode node);

	void setCoreGov(CoreGov coreGov);

	void actionBeforeAddNode(GJaxbNode node, String collaborationName, String knowledgeSpaceName) throws Exception;

	void actionAfterAddNode(GJaxbNode node, String collaborationName, String knowledgeSpaceName, GJaxbStatusType status) throws Exception;

	void actionAfterUpdateNode(GJaxbNode node, String collaborationName, String knowledgeSpaceName, GJaxbStatusType status) throws Exception;
}
