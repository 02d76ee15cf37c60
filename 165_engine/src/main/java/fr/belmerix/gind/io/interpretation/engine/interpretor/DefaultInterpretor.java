/*
 * Implements the node and edge operations by copying the event data into core governance requests
 * and sending each request through the core client. Every request targets the knowledge space
 * given by the collaboration and knowledge-space names. Node add and update also copy labels from
 * the event context, while the edge operations ignore the event context. getCoreClient must return
 * a client before any operation is called.
 */
package fr.belmerix.gind.io.interpretation.engine.interpretor;

import fr.belmerix.gind.gov.core_gov.GJaxbAddEdge;
import fr.belmerix.gind.gov.core_gov.GJaxbAddNode;
import fr.belmerix.gind.gov.core_gov.GJaxbRemoveEdge;
import fr.belmerix.gind.gov.core_gov.GJaxbRemoveNode;
import fr.belmerix.gind.gov.core_gov.GJaxbSelectedKnowledgeSpace;
import fr.belmerix.gind.gov.core_gov.GJaxbUpdateEdge;
import fr.belmerix.gind.gov.core_gov.GJaxbUpdateNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;

import java.util.Arrays;
import java.util.Map;

import javax.xml.namespace.QName;

public class DefaultInterpretor extends AbstractConceptInterpretor {

	/**
	 * No concept is returned, so this interpreter is not tied to any specific concept.
	 */
	@Override
	public QName getConcept() {
		return null;
	}

	/**
	 * The parent id is sent as given. eventContext must be non-null, because it is read before the
	 * request is sent.
	 */
	@Override
	public void addNode(GJaxbNode node, String parentNodeId, String collaborationName, String knowledgespaceName, 
			Map<QName, String> eventContext) throws Exception {
		GJaxbAddNode request = new GJaxbAddNode();
		request.setNode(node);
		request.setParentNodeId(parentNodeId);
		request.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
		request.getSelectedKnowledgeSpace().setCollaborationName(collaborationName);
		request.getSelectedKnowledgeSpace().setKnowledgeName(knowledgespaceName);
		// Labels come from a bracketed list text. For example, "[a, b]" becomes "a,b" after
		// brackets and spaces are removed, and then the labels "a" and "b". Spaces inside a label
		// are also removed, so "[my label]" gives "mylabel", and "[]" gives one empty label.
		if (eventContext.get(new QName("http://fr.belmerix.gind", "label")) != null) {
			request.getLabel().addAll(Arrays.asList(eventContext.get(new QName("http://fr.belmerix.gind", "label")).replace("[", "").replace("]", "").replace(" ", "").split(",")));
		}
		getCoreClient().addNode(request);

	}

	@Override
	public void updateNode(GJaxbNode node, String parentNodeId, String collaborationName, String knowledgespaceName, 
			Map<QName, String> eventContext) throws Exception {
		GJaxbUpdateNode request = new GJaxbUpdateNode();
		request.setNode(node);
		request.setParentNodeId(parentNodeId);
		request.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
		request.getSelectedKnowledgeSpace().setCollaborationName(collaborationName);
		request.getSelectedKnowledgeSpace().setKnowledgeName(knowledgespaceName);
		// The update asks the core service to create the node if it does not exist. This is also
		// why update events for unknown nodes can still succeed.
		request.setCreateIfNotExist(true);
		if (eventContext.get(new QName("http://fr.belmerix.gind", "label")) != null) {
			request.getLabel().addAll(Arrays.asList(eventContext.get(new QName("http://fr.belmerix.gind", "label")).replace("[", "").replace("]", "").replace(" ", "").split(",")));
		}
		getCoreClient().updateNode(request);
	}

	/**
	 * Only the node id and the knowledge space are sent. The rest of the node and the event
	 * context are not used.
	 */
	@Override
	public void removeNode(GJaxbNode node, String collaborationName, String knowledgespaceName, 
			Map<QName, String> eventContext) throws Exception {
		GJaxbRemoveNode request = new GJaxbRemoveNode();
		request.setId(node.getId());
		request.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
		request.getSelectedKnowledgeSpace().setCollaborationName(collaborationName);
		request.getSelectedKnowledgeSpace().setKnowledgeName(knowledgespaceName);
		getCoreClient().removeNode(request);
	}

	/**
	 * Source and target ids are passed separately from the edge object. The labels in the event
	 * context are not used for edges.
	 */
	@Override
	public void addEdge(GJaxbEdge edge, String sourceNodeId, String targetNodeId, String collaborationName,
			String knowledgespaceName, Map<QName, String> eventContext) throws Exception {
		GJaxbAddEdge request = new GJaxbAddEdge();
		request.setEdge(edge);
		request.setSourceNodeId(sourceNodeId);
		request.setTargetNodeId(targetNodeId);
		request.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
		request.getSelectedKnowledgeSpace().setCollaborationName(collaborationName);
		request.getSelectedKnowledgeSpace().setKnowledgeName(knowledgespaceName);
		getCoreClient().addEdge(request);
	}

	@Override
	public void updateEdge(GJaxbEdge edge, String sourceNodeId, String targetNodeId, String collaborationName,
			String knowledgespaceName, Map<QName, String> eventContext) throws Exception {
		GJaxbUpdateEdge request = new GJaxbUpdateEdge();
		request.setEdge(edge);
		request.setSourceNodeId(sourceNodeId);
		request.setTargetNodeId(targetNodeId);
		request.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
		request.getSelectedKnowledgeSpace().setCollaborationName(collaborationName);
		request.getSelectedKnowledgeSpace().setKnowledgeName(knowledgespaceName);
		getCoreClient().updateEdge(request);

	}

	/**
	 * As with removeNode, only the edge id and the knowledge space reach the core service.
	 */
	@Override
	public void removeEdge(GJaxbEdge edge, String collaborationName, String knowledgespaceName, 
			Map<QName, String> eventContext) throws Exception {
		GJaxbRemoveEdge request = new GJaxbRemoveEdge();
		request.setId(edge.getId());
		request.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
		request.getSelectedKnowledgeSpace().setCollaborationName(collaborationName);
		request.getSelectedKnowledgeSpace().setKnowledgeName(knowledgespaceName);
		getCoreClient().removeEdge(request);
	}
}
