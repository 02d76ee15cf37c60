/*
 * Implements the models governance web service by turning each model request into node, edge and
 * query calls on the core governance service. The synchronous operations do the work and wrap any
 * exception as a FaultMessage. Each asynchronous operation queues its synchronous counterpart on a
 * shared cached thread pool and returns an empty response at once. It then delivers the outcome,
 * or an error, as a SOAP message to the caller's callback address. Publication also runs the
 * configured interceptors before and after the nodes and edges are added.
 */
package fr.belmerix.gind.gov.models.service;

import fr.belmerix.gind.gov.core_gov.GJaxbAddEdge;
import fr.belmerix.gind.gov.core_gov.GJaxbAddNode;
import fr.belmerix.gind.gov.core_gov.GJaxbQuery;
import fr.belmerix.gind.gov.core_gov.GJaxbQueryResponse;
import fr.belmerix.gind.gov.core_gov.GJaxbRemoveEdge;
import fr.belmerix.gind.gov.core_gov.GJaxbRemoveNode;
import fr.belmerix.gind.gov.core_gov.GJaxbSelectedKnowledgeSpace;
import fr.belmerix.gind.gov.models.util.ExtractHelper;
import fr.belmerix.gind.gov.models.util.ModelsPopulateModelInterceptor;
import fr.belmerix.gind.gov.models_gov.FaultMessage;
import fr.belmerix.gind.gov.models_gov.GJaxbExtractASyncModel;
import fr.belmerix.gind.gov.models_gov.GJaxbExtractASyncModelCallBack;
import fr.belmerix.gind.gov.models_gov.GJaxbExtractASyncModelResponse;
import fr.belmerix.gind.gov.models_gov.GJaxbExtractSyncModel;
import fr.belmerix.gind.gov.models_gov.GJaxbExtractSyncModelResponse;
import fr.belmerix.gind.gov.models_gov.GJaxbFault;
import fr.belmerix.gind.gov.models_gov.GJaxbPublishASyncModel;
import fr.belmerix.gind.gov.models_gov.GJaxbPublishASyncModelCallBack;
import fr.belmerix.gind.gov.models_gov.GJaxbPublishASyncModelResponse;
import fr.belmerix.gind.gov.models_gov.GJaxbPublishOptions;
import fr.belmerix.gind.gov.models_gov.GJaxbPublishSyncModel;
import fr.belmerix.gind.gov.models_gov.GJaxbPublishUnpublishResultType;
import fr.belmerix.gind.gov.models_gov.GJaxbSendCallbackError;
import fr.belmerix.gind.gov.models_gov.GJaxbUnpublishASyncModel;
import fr.belmerix.gind.gov.models_gov.GJaxbUnpublishASyncModelCallBack;
import fr.belmerix.gind.gov.models_gov.GJaxbUnpublishASyncModelResponse;
import fr.belmerix.gind.gov.models_gov.GJaxbUnpublishSyncModel;
import fr.belmerix.gind.gov.models_gov.ModelsGov;
import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbStatusType;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSender;
import fr.belmerix.gind.transport.protocols.soap.handler.interceptor.SOAPInterceptor;
import fr.weltavo.emac.gov.core_gov.CoreGov;

import jakarta.jws.WebService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The models governance service on the core: a published model's nodes and edges are added to
 * the knowledge space, an unpublished one's removed, and an extraction runs a Cypher query there.
 * The asynchronous operations answer at once and send the result to the callback address.
 */
@WebService(serviceName = "models_gov", portName = "models_govSOAP", targetNamespace = "http://www.gind.belmerix.fr/gov/models_gov/", endpointInterface = "fr.belmerix.gind.gov.models_gov.ModelsGov")
public class ModelsGovImpl implements ModelsGov {

	private static final Logger LOG = LoggerFactory.getLogger(ModelsGovImpl.class.getName());

	private static final String NAMESPACE = "http://www.gind.belmerix.fr/gov/models_gov/";

	/**
	 * The core service every operation delegates to; only the constructor assigns it.
	 */
	private CoreGov coreGov = null;
	/**
	 * A fixed-size list view over the varargs array. When no interceptors are passed, it is empty
	 * and publication skips both interceptor loops.
	 */
	private List<ModelsPopulateModelInterceptor> interceptors = null;
	/**
	 * A cached pool shared by all three asynchronous operations. It creates threads as needed and
	 * reuses idle ones, so concurrent requests do not wait behind one another.
	 */
	private final ExecutorService asyncRunner = Executors.newCachedThreadPool();

	/**
	 * Interceptors are kept in argument order, which is the order they run in around each publish.
	 */
	public ModelsGovImpl(CoreGov coreGov, ModelsPopulateModelInterceptor... interceptors) {
		this.coreGov = coreGov;
		this.interceptors = Arrays.asList(interceptors);
	}

	/**
	 * Converts the shared-options selection into the core's own selected-space type by copying
	 * both names. A null selection yields null, so the core request then carries no space. A fresh
	 * copy is made for each request built.
	 */
	private static GJaxbSelectedKnowledgeSpace space(fr.belmerix.gind.sharedOptions.GJaxbSelectedKnowledgeSpace selected) {
		if (selected == null) {
			return null;
		}
		GJaxbSelectedKnowledgeSpace res = new GJaxbSelectedKnowledgeSpace();
		res.setCollaborationName(selected.getCollaborationName());
		res.setKnowledgeName(selected.getKnowledgeName());
		return res;
	}

	/**
	 * Null-safe name extractors. Their results are passed to the interceptors and used to build
	 * the extraction query.
	 */
	private static String collaboration(fr.belmerix.gind.sharedOptions.GJaxbSelectedKnowledgeSpace selected) {
		return selected != null ? selected.getCollaborationName() : null;
	}

	private static String knowledgeSpace(fr.belmerix.gind.sharedOptions.GJaxbSelectedKnowledgeSpace selected) {
		return selected != null ? selected.getKnowledgeName() : null;
	}

	/**
	 * Logs the exception and wraps it as a FaultMessage with the same message, no fault info and
	 * the exception as its cause; callers throw the returned value.
	 */
	private static FaultMessage fault(Exception e) {
		LOG.error(e.getMessage(), e);
		return new FaultMessage(e.getMessage(), null, e);
	}

	/**
	 * Starts a result with empty node and edge id containers. Callers can then append ids without
	 * null checks, and an empty model yields empty lists rather than absent ones.
	 */
	private static GJaxbPublishUnpublishResultType newResult() {
		GJaxbPublishUnpublishResultType res = new GJaxbPublishUnpublishResultType();
		res.setNodesId(new GJaxbPublishUnpublishResultType.NodesId());
		res.setEdgesId(new GJaxbPublishUnpublishResultType.EdgesId());
		return res;
	}

	/**
	 * Nodes without status are published ACTIVE. Edges are sent without notification when the
	 * publish options turn it off.
	 */
	@Override
	public GJaxbPublishUnpublishResultType publishSyncModel(GJaxbPublishSyncModel parameters) throws FaultMessage {
		// Built before the try block, so each id is appended as soon as the core returns it.
		GJaxbPublishUnpublishResultType res = newResult();
		try {
			GJaxbGenericModel model = parameters.getGenericModel();
			String c = collaboration(parameters.getSelectedKnowledgeSpace());
			String k = knowledgeSpace(parameters.getSelectedKnowledgeSpace());
			// Missing options are replaced by a fresh object so the label and notification reads
			// below need no null checks.
			GJaxbPublishOptions options = parameters.getPublishOptions() != null ? parameters.getPublishOptions() : new GJaxbPublishOptions();
			// Interceptors run before any core call. An exception from one aborts the whole
			// publish as a fault, and nothing is added.
			for (ModelsPopulateModelInterceptor interceptor : interceptors) {
				interceptor.actionBeforePublish(model, c, k);
			}
			// All nodes are added before any edge, so endpoints that belong to the same model are
			// already in the space when their edges arrive.
			for (GJaxbNode node : model.getNode()) {
				// A node with an empty status list is given ACTIVE, which mutates the caller's
				// model; nodes that already have statuses keep them unchanged.
				if (node.getStatus().isEmpty()) {
					node.getStatus().add(GJaxbStatusType.ACTIVE);
				}
				GJaxbAddNode add = new GJaxbAddNode();
				add.setAuthInfo(parameters.getAuthInfo());
				add.setNode(node);
				add.getLabel().addAll(options.getLabel());
				add.setSelectedKnowledgeSpace(space(parameters.getSelectedKnowledgeSpace()));
				// The id recorded is the one the core returns for the added node, in model order.
				res.getNodesId().getId().add(coreGov.addNode(add).getId());
			}
			for (GJaxbEdge edge : model.getEdge()) {
				GJaxbAddEdge add = new GJaxbAddEdge();
				add.setAuthInfo(parameters.getAuthInfo());
				add.setEdge(edge);
				// Endpoints are passed as the ids of the edge's source and target references. An
				// edge lacking either reference throws, and the nodes and edges already added stay
				// added.
				add.setSourceNodeId(edge.getSource().getId());
				add.setTargetNodeId(edge.getTarget().getId());
				add.getLabel().addAll(options.getLabel());
				add.setSelectedKnowledgeSpace(space(parameters.getSelectedKnowledgeSpace()));
				// Notification is switched off only when the options carry a notification setting
				// whose activate flag is false. With no setting it stays on. Nodes get no such
				// flag.
				add.setDesactivateNotification(options.getNotification() != null && !options.getNotification().isActivateNotification());
				res.getEdgesId().getId().add(coreGov.addEdge(add).getId());
			}
			// The after-hooks run only if every node and edge was added without error.
			for (ModelsPopulateModelInterceptor interceptor : interceptors) {
				interceptor.actionAfterPublish(model, c, k);
			}
			return res;
		} catch (Exception e) {
			// Any failure, whether from an interceptor, the model or the core, is logged and
			// rethrown as a FaultMessage.
			throw fault(e);
		}
	}

	/**
	 * Removes the model's edges, then its nodes (with the edges still linking them); the ids
	 * returned are those of the elements the knowledge space held.
	 */
	@Override
	public GJaxbPublishUnpublishResultType unpublishSyncModel(GJaxbUnpublishSyncModel parameters) throws FaultMessage {
		GJaxbPublishUnpublishResultType res = newResult();
		try {
			for (GJaxbEdge edge : parameters.getGenericModel().getEdge()) {
				GJaxbRemoveEdge remove = new GJaxbRemoveEdge();
				remove.setAuthInfo(parameters.getAuthInfo());
				remove.setId(edge.getId());
				remove.setSelectedKnowledgeSpace(space(parameters.getSelectedKnowledgeSpace()));
				// Example: for a model with edges e1 and e2 where only e1 is in the space, the
				// edges list comes back as [e1] and no error is raised for e2.
				if (coreGov.removeEdge(remove).getEdge() != null) {
					res.getEdgesId().getId().add(edge.getId());
				}
			}
			for (GJaxbNode node : parameters.getGenericModel().getNode()) {
				GJaxbRemoveNode remove = new GJaxbRemoveNode();
				remove.setAuthInfo(parameters.getAuthInfo());
				remove.setId(node.getId());
				remove.setSelectedKnowledgeSpace(space(parameters.getSelectedKnowledgeSpace()));
				// The same rule applies to nodes: a node id is listed only when the core's
				// response holds the removed node.
				if (coreGov.removeNode(remove).getNode() != null) {
					res.getNodesId().getId().add(node.getId());
				}
			}
			return res;
		} catch (Exception e) {
			// A failure midway leaves the earlier removals done; the partial id lists are
			// discarded and only the fault reaches the caller.
			throw fault(e);
		}
	}

	/**
	 * Runs the extraction query (or the one made from its domain and package) in the knowledge
	 * space and returns every model found as one, keeping the nodes having one of the asked
	 * statuses (all when none is asked) and the edges between kept nodes.
	 */
	@Override
	public GJaxbExtractSyncModelResponse extractSyncModel(GJaxbExtractSyncModel parameters) throws FaultMessage {
		GJaxbExtractSyncModelResponse res = new GJaxbExtractSyncModelResponse();
		try {
			// A present but blank query counts as absent. A query is then built from the domain,
			// package, selected space and labels, and only the first built query is used, as text.
			String query = parameters.getExtractionQuery() != null ? parameters.getExtractionQuery().getQuery() : null;
			if (query == null || query.isBlank()) {
				query = ExtractHelper.getInstance()
						.createMetaModelExtractionQueryFromDomainAndOrPackage(parameters.getExtractionQuery() != null ? parameters.getExtractionQuery().getDomain() : null,
								parameters.getExtractionQuery() != null ? parameters.getExtractionQuery().getPackage() : null, collaboration(parameters.getSelectedKnowledgeSpace()),
								knowledgeSpace(parameters.getSelectedKnowledgeSpace()), parameters.getLabel())
						.get(0).toString();
			}
			GJaxbQuery req = new GJaxbQuery();
			req.setAuthInfo(parameters.getAuthInfo());
			req.setQuery(query);
			req.setSelectedKnowledgeSpace(space(parameters.getSelectedKnowledgeSpace()));
			GJaxbQueryResponse resp = coreGov.query(req);
			// Models from a single answer and from a multiple answer are gathered together; a
			// response with neither produces an empty model.
			List<GJaxbGenericModel> found = new ArrayList<GJaxbGenericModel>();
			if (resp.getSingle() != null && resp.getSingle().getGenericModel() != null) {
				found.add(resp.getSingle().getGenericModel());
			}
			if (resp.getMultiple() != null) {
				found.addAll(resp.getMultiple().getGenericModel());
			}
			// Nodes are merged across all found models first, so the edge pass below tests
			// endpoints against the final node set.
			GJaxbGenericModel model = new GJaxbGenericModel();
			for (GJaxbGenericModel m : found) {
				for (GJaxbNode node : m.getNode()) {
					// A node is kept if its id is not yet in the merged model and, when statuses
					// are asked, it has at least one of them. Example: with S asked, a node with
					// statuses {T, S} is kept and one with {T} alone is dropped. A later node
					// whose id was already kept is skipped even if its content differs.
					if (GenericModelHelper.findNodeById(node.getId(), model.getNode()) == null
							&& (parameters.getStatus().isEmpty() || node.getStatus().stream().anyMatch(parameters.getStatus()::contains))) {
						model.getNode().add(node);
					}
				}
			}
			for (GJaxbGenericModel m : found) {
				for (GJaxbEdge edge : m.getEdge()) {
					// An edge is kept once per id, and only if both of its endpoints are among the
					// kept nodes. Dropping a node by status therefore also drops every edge
					// touching it, and the first edge with a given id wins.
					if (model.getEdge().stream().noneMatch(e -> e.getId().equals(edge.getId())) && GenericModelHelper.findNodeById(edge.getSource().getId(), model.getNode()) != null
							&& GenericModelHelper.findNodeById(edge.getTarget().getId(), model.getNode()) != null) {
						model.getEdge().add(edge);
					}
				}
			}
			res.setGenericModel(model);
			return res;
		} catch (Exception e) {
			throw fault(e);
		}
	}

	@Override
	public GJaxbPublishASyncModelResponse publishASyncModel(GJaxbPublishASyncModel parameters) throws FaultMessage {
		// The synchronous method runs on a pool thread, so the empty response below returns before
		// publication has started, succeeded or failed.
		asyncRunner.execute(() -> {
			try {
				GJaxbPublishASyncModelCallBack callback = new GJaxbPublishASyncModelCallBack();
				// The topic id is copied as is so the caller can match the callback to its
				// request; it may be null.
				callback.setRequestTopicId(parameters.getRequestTopicId());
				callback.setPublishSyncModelResponse(publishSyncModel(parameters.getPublishSyncModel()));
				sendCallback(parameters.getCallbackAddress(), callback, "publishASyncModelCallBack");
			} catch (Exception e) {
				LOG.error(e.getMessage(), e);
				// This handler catches failures of the work and of the callback send alike, and
				// reports both through an error callback under the same topic id.
				sendCallbackError(parameters.getCallbackAddress(), parameters.getRequestTopicId(), e);
			}
		});
		// Returned immediately with no content; FaultMessage is not thrown here, because errors
		// only reach the caller through the callback.
		return new GJaxbPublishASyncModelResponse();
	}

	@Override
	public GJaxbUnpublishASyncModelResponse unpublishASyncModel(GJaxbUnpublishASyncModel parameters) throws FaultMessage {
		// Same flow as the asynchronous publish: the unpublish runs on the pool, and its result or
		// error goes to the callback address.
		asyncRunner.execute(() -> {
			try {
				GJaxbUnpublishASyncModelCallBack callback = new GJaxbUnpublishASyncModelCallBack();
				callback.setRequestTopicId(parameters.getRequestTopicId());
				callback.setUnpublishSyncModelResponse(unpublishSyncModel(parameters.getUnpublishSyncModel()));
				sendCallback(parameters.getCallbackAddress(), callback, "unpublishASyncModelCallBack");
			} catch (Exception e) {
				LOG.error(e.getMessage(), e);
				sendCallbackError(parameters.getCallbackAddress(), parameters.getRequestTopicId(), e);
			}
		});
		return new GJaxbUnpublishASyncModelResponse();
	}

	@Override
	public GJaxbExtractASyncModelResponse extractASyncModel(GJaxbExtractASyncModel parameters) throws FaultMessage {
		// Same flow again, this time for extraction, with the merged model sent in the callback.
		asyncRunner.execute(() -> {
			try {
				GJaxbExtractASyncModelCallBack callback = new GJaxbExtractASyncModelCallBack();
				callback.setRequestTopicId(parameters.getRequestTopicId());
				callback.setExtractSyncModelResponse(extractSyncModel(parameters.getExtractSyncModel()));
				sendCallback(parameters.getCallbackAddress(), callback, "extractASyncModelCallBack");
			} catch (Exception e) {
				LOG.error(e.getMessage(), e);
				sendCallbackError(parameters.getCallbackAddress(), parameters.getRequestTopicId(), e);
			}
		});
		return new GJaxbExtractASyncModelResponse();
	}

	/**
	 * A failed asynchronous call answers its callback with the error, under the call's request
	 * topic id, so that its caller stops waiting.
	 */
	private void sendCallbackError(String callbackAddress, String requestTopicId, Exception e) {
		try {
			// Only the message is copied into the fault, so the stack trace element stays unset;
			// the message may be null for exceptions that have none.
			GJaxbSendCallbackError error = new GJaxbSendCallbackError();
			error.setRequestTopicId(requestTopicId);
			error.setFault(new GJaxbFault());
			error.getFault().setMsg(e.getMessage());
			sendCallback(callbackAddress, error, "sendCallbackError");
		} catch (Exception sendError) {
			LOG.error(sendError.getMessage(), sendError);
		}
	}

	/**
	 * Without callback address the result is dropped.
	 */
	private void sendCallback(String callbackAddress, AbstractJaxbObject callback, String operation) throws Exception {
		// A whitespace-only address is treated like null, so neither a result nor an error is
		// sent.
		if (callbackAddress != null && !callbackAddress.isBlank()) {
			// The callback is marshalled to an element and sent with no interceptors. The SOAP
			// action is the service namespace followed by the operation name, for example with
			// publishASyncModelCallBack appended.
			new SOAPSender(new SOAPInterceptor[0]).sendSoapRequest(XMLJAXBContext.getInstance().marshallAnyElement(callback), callbackAddress, NAMESPACE + operation);
		}
	}
}
