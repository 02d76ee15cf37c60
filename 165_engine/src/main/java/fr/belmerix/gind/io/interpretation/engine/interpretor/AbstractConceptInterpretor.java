/*
 * Base type for interpreters that turn node and edge change events into governance calls. A
 * subclass states the concept it handles and implements add, update and remove for both nodes and
 * edges, each receiving the collaboration and knowledge-space names plus the event's context
 * entries. The base class only holds the two governance clients and a context map for subclasses.
 */
package fr.belmerix.gind.io.interpretation.engine.interpretor;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.weltavo.emac.gov.core_gov.CoreGov;
import fr.weltavo.emac.gov.models_gov.ModelsGov;

import java.util.Map;

import javax.xml.namespace.QName;

public abstract class AbstractConceptInterpretor {
	/**
	 * Set only through setContext. It stays null until that call and is visible to subclasses.
	 */
	protected Map<String, Object> context = null;
	private ModelsGov modelsClient = null;
	/**
	 * Both clients stay null until their setters are called, and subclass operations such as those
	 * calling getCoreClient need them set first.
	 */
	private CoreGov coreClient = null;

	public abstract QName getConcept();

	public abstract void addNode(GJaxbNode node, String parentNodeId, String collaborationName,
			String knowledgespaceName, Map<QName, String> eventContext) throws Exception;

	public abstract void updateNode(GJaxbNode node, String parentNodeId, String collaborationName,
			String knowledgespaceName, Map<QName, String> eventContext) throws Exception;
	
	public abstract void removeNode(GJaxbNode node, String collaborationName, String knowledgespaceName, Map<QName, String> eventContext)
			throws Exception;

	public abstract void addEdge(GJaxbEdge edge, String sourceNodeId, String targetNodeId, String collaborationName,
			String knowledgespaceName,Map<QName, String> eventContext) throws Exception;

	public abstract void updateEdge(GJaxbEdge edge, String sourceNodeId, String targetNodeId, String collaborationName,
			String knowledgespaceName, Map<QName, String> eventContext) throws Exception;

	public abstract void removeEdge(GJaxbEdge edge, String collaborationName, String knowledgespaceName, Map<QName, String> eventContext)
			throws Exception;

	public ModelsGov getModelsClient() {
		return modelsClient;
	}

	public void setModelsClient(ModelsGov modelsClient) {
		this.modelsClient = modelsClient;
	}

	public CoreGov getCoreClient() {
		return coreClient;
	}

	public void setCoreClient(CoreGov coreClient) {
		this.coreClient = coreClient;
	}

	/**
	 * By default an interpreter accepts every model. Subclasses override this to limit which
	 * models they handle.
	 */
	public boolean isAbleToInterpret(AbstractJaxbObject model) {
		return true;
	}

	public void setContext(Map<String, Object> context) throws Exception {
		this.context = context;
	}
}
