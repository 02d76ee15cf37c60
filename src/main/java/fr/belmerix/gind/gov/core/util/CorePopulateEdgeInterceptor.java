package fr.belmerix.gind.gov.core.util;

import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.weltavo.emac.gov.core_gov.CoreGov;

/**
 * A domain rule the core runs after the edges it adds or updates, for the edges it is concerned
 * by.
 */
public interface CorePopulateEdgeInterceptor {

	boolean isConcernedBy(GJaxbEdge edge);

	void setCoreGov(CoreGov coreGov);

	void actionAfterAddEdge(GJaxbEdge edge, String collaborationName, String knowledgeSpaceName) throws Exception;

	void actionAfterUpdateEdge(GJaxbEdge edge, String collaborationName, String knowledgeSpaceName) throws Exception;
}
