/*
 * Serves the meta-model SOAP operations by turning each request into a generic-model request for
 * ModelsGov. Every method copies auth info, publish options and the selected knowledge space into
 * the models-level request, and always adds the default concept node label. It then converts
 * between effective meta models or domains and generic models with M2MMConverter, and delegates.
 * Synchronous publish and unpublish map the returned node ids to concepts and the edge ids to
 * relations. The asynchronous variants return an empty response once the delegate call returns.
 * Publishing and extracting an effective domain share a cache in EffectiveMetaModelPluginManager,
 * keyed by collaboration and knowledge name. Any exception is printed and rethrown as a
 * FaultMessage.
 */
package fr.belmerix.gind.meta.models.core.service;

import fr.belmerix.gind.gov.core.service.CoreGovImpl;
import fr.belmerix.gind.gov.core.util.query.QueryStructure;
import fr.belmerix.gind.gov.meta_models_gov.FaultMessage;
import fr.belmerix.gind.gov.meta_models_gov.GJaxbExtractASyncMetaModel;
import fr.belmerix.gind.gov.meta_models_gov.GJaxbExtractASyncMetaModelResponse;
import fr.belmerix.gind.gov.meta_models_gov.GJaxbExtractSyncEffectiveDomain;
import fr.belmerix.gind.gov.meta_models_gov.GJaxbExtractSyncEffectiveDomainResponse;
import fr.belmerix.gind.gov.meta_models_gov.GJaxbExtractSyncMetaModel;
import fr.belmerix.gind.gov.meta_models_gov.GJaxbExtractSyncMetaModelResponse;
import fr.belmerix.gind.gov.meta_models_gov.GJaxbPublishASyncMetaModel;
import fr.belmerix.gind.gov.meta_models_gov.GJaxbPublishASyncMetaModelResponse;
import fr.belmerix.gind.gov.meta_models_gov.GJaxbPublishSyncEffectiveDomain;
import fr.belmerix.gind.gov.meta_models_gov.GJaxbPublishSyncMetaModel;
import fr.belmerix.gind.gov.meta_models_gov.GJaxbPublishUnpublishResultType;
import fr.belmerix.gind.gov.meta_models_gov.GJaxbUnpublishASyncMetaModel;
import fr.belmerix.gind.gov.meta_models_gov.GJaxbUnpublishASyncMetaModelResponse;
import fr.belmerix.gind.gov.meta_models_gov.GJaxbUnpublishSyncEffectiveDomain;
import fr.belmerix.gind.gov.meta_models_gov.GJaxbUnpublishSyncMetaModel;
import fr.belmerix.gind.gov.meta_models_gov.MetaModelsGov;
import fr.belmerix.gind.gov.models.util.ExtractHelper;
import fr.belmerix.gind.gov.models_gov.GJaxbExtractASyncModel;
import fr.belmerix.gind.gov.models_gov.GJaxbExtractSyncModel;
import fr.belmerix.gind.gov.models_gov.GJaxbExtractSyncModelResponse;
import fr.belmerix.gind.gov.models_gov.GJaxbPublishASyncModel;
import fr.belmerix.gind.gov.models_gov.GJaxbPublishOptions;
import fr.belmerix.gind.gov.models_gov.GJaxbPublishSyncModel;
import fr.belmerix.gind.gov.models_gov.GJaxbUnpublishASyncModel;
import fr.belmerix.gind.gov.models_gov.GJaxbUnpublishSyncModel;
import fr.belmerix.gind.gov.models_gov.ModelsGov;
import fr.belmerix.gind.modeler.genericmodel.GJaxbStatusType;
import fr.belmerix.gind.modeler.metamodel.GJaxbEffectiveDomain;
import fr.belmerix.gind.models.generic.modeler.EffectiveMetaModelPluginManager;
import fr.belmerix.gind.models.generic.modeler.utils.M2MMConverter;

import jakarta.jws.WebService;
import jakarta.xml.ws.BindingType;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@WebService(portName = "meta_models_govSOAP", serviceName = "meta_models_gov", targetNamespace = "http://www.gind.belmerix.fr/gov/meta_models_gov/", endpointInterface = "fr.belmerix.gind.gov.meta_models_gov.MetaModelsGov")
@BindingType(value = "http://schemas.xmlsoap.org/wsdl/soap/http")
public class MetaModelsGovImpl implements MetaModelsGov {

	private static final Logger LOG = LoggerFactory.getLogger(MetaModelsGovImpl.class.getName());

	/**
	 * The single delegate for every operation; it is set once by the constructor.
	 */
	private ModelsGov modelsGov = null;

	public MetaModelsGovImpl(ModelsGov modelsGov) {
		this.modelsGov = modelsGov;
	}

	@Override
	public GJaxbPublishUnpublishResultType publishSyncMetaModel(GJaxbPublishSyncMetaModel parameters) throws FaultMessage {
		// Both id containers are created before the try, so the addAll calls below never meet a
		// null container.
		GJaxbPublishUnpublishResultType response = new GJaxbPublishUnpublishResultType();
		response.setConceptsId(new GJaxbPublishUnpublishResultType.ConceptsId());
		response.setRelationsId(new GJaxbPublishUnpublishResultType.RelationsId());
		try {
			GJaxbPublishSyncModel req = new GJaxbPublishSyncModel();
			req.setAuthInfo(parameters.getAuthInfo());
			req.setPublishOptions(parameters.getPublishOptions());
			// If the caller sent no publish options, an empty options object is created so the
			// default label can still be appended below.
			if (req.getPublishOptions() == null) {
				req.setPublishOptions(new GJaxbPublishOptions());
			}
			req.setSelectedKnowledgeSpace(parameters.getSelectedKnowledgeSpace());
			// The default concept node label is added on top of any labels the caller listed, so
			// published elements carry it.
			req.getPublishOptions().getLabel().add(CoreGovImpl.DEFAULT_CONCEPT_NODE_LABEL);

			// The effective meta model is converted to a generic model before delegation; a failed
			// conversion ends in a FaultMessage like any other error.
			req.setGenericModel(M2MMConverter.getInstance().convertEffectiveMetaModelToGenericModel(parameters.getEffectiveMetaModel()));
			fr.belmerix.gind.gov.models_gov.GJaxbPublishUnpublishResultType resp = modelsGov.publishSyncModel(req);
			// Node ids become concept ids and edge ids become relation ids. For example, a result
			// with 3 node ids and 2 edge ids gives 3 concept entries and 2 relation entries.
			response.getConceptsId().getType().addAll(resp.getNodesId().getId());
			response.getRelationsId().getType().addAll(resp.getEdgesId().getId());
			return response;
		} catch (Exception e) {
			e.printStackTrace();
			// The fault carries the exception message, no fault info, and the original exception
			// as its cause.
			throw new FaultMessage(e.getMessage(), null, e);
		}
	}

	@Override
	public GJaxbPublishUnpublishResultType unpublishSyncMetaModel(GJaxbUnpublishSyncMetaModel parameters) throws FaultMessage {
		GJaxbPublishUnpublishResultType response = new GJaxbPublishUnpublishResultType();
		response.setConceptsId(new GJaxbPublishUnpublishResultType.ConceptsId());
		response.setRelationsId(new GJaxbPublishUnpublishResultType.RelationsId());
		try {
			GJaxbUnpublishSyncModel req = new GJaxbUnpublishSyncModel();
			req.setAuthInfo(parameters.getAuthInfo());
			req.setPublishOptions(parameters.getPublishOptions());
			if (req.getPublishOptions() == null) {
				req.setPublishOptions(new GJaxbPublishOptions());
			}
			req.setSelectedKnowledgeSpace(parameters.getSelectedKnowledgeSpace());
			req.getPublishOptions().getLabel().add(CoreGovImpl.DEFAULT_CONCEPT_NODE_LABEL);

			req.setGenericModel(M2MMConverter.getInstance().convertEffectiveMetaModelToGenericModel(parameters.getEffectiveMetaModel()));
			fr.belmerix.gind.gov.models_gov.GJaxbPublishUnpublishResultType resp = modelsGov.unpublishSyncModel(req);
			response.getConceptsId().getType().addAll(resp.getNodesId().getId());
			response.getRelationsId().getType().addAll(resp.getEdgesId().getId());
			return response;
		} catch (Exception e) {
			e.printStackTrace();
			throw new FaultMessage(e.getMessage(), null, e);
		}
	}

	@Override
	public GJaxbExtractASyncMetaModelResponse extractASyncMetaModel(GJaxbExtractASyncMetaModel parameters) throws FaultMessage {
		GJaxbExtractASyncMetaModelResponse response = new GJaxbExtractASyncMetaModelResponse();
		try {
			GJaxbExtractASyncModel req = new GJaxbExtractASyncModel();
			req.setCallbackAddress(parameters.getCallbackAddress());
			req.setExtractionASyncOptions(parameters.getExtractionASyncOptions());
			req.setExtractSyncModel(new GJaxbExtractSyncModel());
			req.getExtractSyncModel().setAuthInfo(parameters.getExtractSyncMetaModel().getAuthInfo());
			req.getExtractSyncModel().setExtractionQuery(new GJaxbExtractSyncModel.ExtractionQuery());
			// Domain, package and query are copied one by one from the meta-model query into a new
			// models-level query object.
			req.getExtractSyncModel().getExtractionQuery().setDomain(parameters.getExtractSyncMetaModel().getExtractionQuery().getDomain());
			req.getExtractSyncModel().getExtractionQuery().setPackage(parameters.getExtractSyncMetaModel().getExtractionQuery().getPackage());
			req.getExtractSyncModel().getExtractionQuery().setQuery(parameters.getExtractSyncMetaModel().getExtractionQuery().getQuery());
			// The caller's labels come first and the default concept node label is appended after
			// them, as in the synchronous extract.
			req.getExtractSyncModel().getLabel().addAll(parameters.getExtractSyncMetaModel().getLabel());
			req.getExtractSyncModel().getLabel().add(CoreGovImpl.DEFAULT_CONCEPT_NODE_LABEL);
			req.getExtractSyncModel().setSelectedKnowledgeSpace(parameters.getExtractSyncMetaModel().getSelectedKnowledgeSpace());
			// Only elements with ACTIVE status are requested.
			req.getExtractSyncModel().getStatus().add(GJaxbStatusType.ACTIVE);
			// The request topic id is passed through unchanged, together with the callback address
			// set above.
			req.setRequestTopicId(parameters.getRequestTopicId());
			modelsGov.extractASyncModel(req);
			return response;
		} catch (Exception e) {
			e.printStackTrace();
			throw new FaultMessage(e.getMessage(), null, e);
		}
	}

	@Override
	public GJaxbUnpublishASyncMetaModelResponse unpublishASyncMetaModel(GJaxbUnpublishASyncMetaModel parameters) throws FaultMessage {
		GJaxbUnpublishASyncMetaModelResponse response = new GJaxbUnpublishASyncMetaModelResponse();
		try {
			GJaxbUnpublishASyncModel req = new GJaxbUnpublishASyncModel();
			req.setCallbackAddress(parameters.getCallbackAddress());
			req.setRequestTopicId(parameters.getRequestTopicId());
			req.setUnpublishSyncModel(new GJaxbUnpublishSyncModel());
			// Auth info, publish options and knowledge space are forwarded with the default label,
			// as in the synchronous unpublish.
			req.getUnpublishSyncModel().setAuthInfo(parameters.getUnpublishSyncMetaModel().getAuthInfo());
			req.getUnpublishSyncModel().setPublishOptions(parameters.getUnpublishSyncMetaModel().getPublishOptions());
			if (req.getUnpublishSyncModel().getPublishOptions() == null) {
				req.getUnpublishSyncModel().setPublishOptions(new GJaxbPublishOptions());
			}
			req.getUnpublishSyncModel().getPublishOptions().getLabel().add(CoreGovImpl.DEFAULT_CONCEPT_NODE_LABEL);
			req.getUnpublishSyncModel().setSelectedKnowledgeSpace(parameters.getUnpublishSyncMetaModel().getSelectedKnowledgeSpace());
			req.getUnpublishSyncModel().setGenericModel(
					M2MMConverter.getInstance().convertEffectiveMetaModelToGenericModel(parameters.getUnpublishSyncMetaModel().getEffectiveMetaModel()));

			// The empty response is returned as soon as unpublishASyncModel returns.
			modelsGov.unpublishASyncModel(req);
			return response;
		} catch (Exception e) {
			e.printStackTrace();
			throw new FaultMessage(e.getMessage(), null, e);
		}
	}

	@Override
	public GJaxbExtractSyncMetaModelResponse extractSyncMetaModel(GJaxbExtractSyncMetaModel parameters) throws FaultMessage {
		GJaxbExtractSyncMetaModelResponse response = new GJaxbExtractSyncMetaModelResponse();
		try {
			GJaxbExtractSyncModel req = new GJaxbExtractSyncModel();
			req.setAuthInfo(parameters.getAuthInfo());
			req.setExtractionQuery(new GJaxbExtractSyncModel.ExtractionQuery());
			req.getExtractionQuery().setDomain(parameters.getExtractionQuery().getDomain());
			req.getExtractionQuery().setPackage(parameters.getExtractionQuery().getPackage());
			req.getExtractionQuery().setQuery(parameters.getExtractionQuery().getQuery());
			req.getLabel().addAll(parameters.getLabel());
			req.getLabel().add(CoreGovImpl.DEFAULT_CONCEPT_NODE_LABEL);
			req.setSelectedKnowledgeSpace(parameters.getSelectedKnowledgeSpace());
			req.getStatus().add(GJaxbStatusType.ACTIVE);
			GJaxbExtractSyncModelResponse resp = modelsGov.extractSyncModel(req);
			// The generic model returned by the models layer is converted back into an effective
			// meta model, which is the only content of the response.
			response.setEffectiveMetaModel(M2MMConverter.getInstance().convertGenericModelToEffectiveMetaModel(resp.getGenericModel()));
			return response;
		} catch (Exception e) {
			e.printStackTrace();
			throw new FaultMessage(e.getMessage(), null, e);
		}
	}

	@Override
	public GJaxbPublishASyncMetaModelResponse publishASyncMetaModel(GJaxbPublishASyncMetaModel parameters) throws FaultMessage {
		GJaxbPublishASyncMetaModelResponse response = new GJaxbPublishASyncMetaModelResponse();
		try {
			GJaxbPublishASyncModel req = new GJaxbPublishASyncModel();
			req.setCallbackAddress(parameters.getCallbackAddress());
			req.setRequestTopicId(parameters.getRequestTopicId());
			req.setPublishSyncModel(new GJaxbPublishSyncModel());
			// Missing publish options are replaced by an empty object so the default label can be
			// added, as in the synchronous publish.
			req.getPublishSyncModel().setPublishOptions(parameters.getPublishSyncMetaModel().getPublishOptions());
			if (req.getPublishSyncModel().getPublishOptions() == null) {
				req.getPublishSyncModel().setPublishOptions(new GJaxbPublishOptions());
			}
			req.getPublishSyncModel().getPublishOptions().getLabel().add(CoreGovImpl.DEFAULT_CONCEPT_NODE_LABEL);
			req.getPublishSyncModel().setSelectedKnowledgeSpace(parameters.getPublishSyncMetaModel().getSelectedKnowledgeSpace());
			req.getPublishSyncModel().setGenericModel(
					M2MMConverter.getInstance().convertEffectiveMetaModelToGenericModel(parameters.getPublishSyncMetaModel().getEffectiveMetaModel()));
			modelsGov.publishASyncModel(req);
			return response;
		} catch (Exception e) {
			e.printStackTrace();
			throw new FaultMessage(e.getMessage(), null, e);
		}
	}

	@Override
	public GJaxbPublishUnpublishResultType unpublishSyncEffectiveDomain(GJaxbUnpublishSyncEffectiveDomain parameters) throws FaultMessage {
		GJaxbPublishUnpublishResultType response = new GJaxbPublishUnpublishResultType();
		response.setConceptsId(new GJaxbPublishUnpublishResultType.ConceptsId());
		response.setRelationsId(new GJaxbPublishUnpublishResultType.RelationsId());
		try {
			GJaxbUnpublishSyncModel req = new GJaxbUnpublishSyncModel();
			req.setAuthInfo(parameters.getAuthInfo());
			req.setPublishOptions(parameters.getPublishOptions());
			if (req.getPublishOptions() == null) {
				req.setPublishOptions(new GJaxbPublishOptions());
			}
			req.getPublishOptions().getLabel().add(CoreGovImpl.DEFAULT_CONCEPT_NODE_LABEL);
			req.setSelectedKnowledgeSpace(parameters.getSelectedKnowledgeSpace());
			req.setGenericModel(M2MMConverter.getInstance().convertEffectiveDomainToGenericModel(parameters.getEffectiveDomain()));
			fr.belmerix.gind.gov.models_gov.GJaxbPublishUnpublishResultType resp = modelsGov.unpublishSyncModel(req);
			response.getConceptsId().getType().addAll(resp.getNodesId().getId());
			response.getRelationsId().getType().addAll(resp.getEdgesId().getId());
			return response;
		} catch (Exception e) {
			e.printStackTrace();
			throw new FaultMessage(e.getMessage(), null, e);
		}
	}

	@Override
	public GJaxbPublishUnpublishResultType publishSyncEffectiveDomain(GJaxbPublishSyncEffectiveDomain parameters) throws FaultMessage {
		GJaxbPublishUnpublishResultType response = new GJaxbPublishUnpublishResultType();
		response.setConceptsId(new GJaxbPublishUnpublishResultType.ConceptsId());
		response.setRelationsId(new GJaxbPublishUnpublishResultType.RelationsId());
		try {
			GJaxbPublishSyncModel req = new GJaxbPublishSyncModel();
			req.setAuthInfo(parameters.getAuthInfo());
			req.setPublishOptions(parameters.getPublishOptions());
			if (req.getPublishOptions() == null) {
				req.setPublishOptions(new GJaxbPublishOptions());
			}
			req.getPublishOptions().getLabel().add(CoreGovImpl.DEFAULT_CONCEPT_NODE_LABEL);
			req.setSelectedKnowledgeSpace(parameters.getSelectedKnowledgeSpace());
			// The domain, not a meta model, is converted here, with the domain-specific converter.
			req.setGenericModel(M2MMConverter.getInstance().convertEffectiveDomainToGenericModel(parameters.getEffectiveDomain()));

			fr.belmerix.gind.gov.models_gov.GJaxbPublishUnpublishResultType resp = modelsGov.publishSyncModel(req);
			response.getConceptsId().getType().addAll(resp.getNodesId().getId());
			response.getRelationsId().getType().addAll(resp.getEdgesId().getId());
			// The cache write happens only after publishSyncModel returns, so a failed publish
			// leaves the cache as it was. The entry is keyed by the collaboration and knowledge
			// names of the selected knowledge space, the same key extractSyncEffectiveDomain
			// reads.
			EffectiveMetaModelPluginManager.getInstance().setCacheEffectiveDomainByCollaborationAndKnowledge(
					parameters.getSelectedKnowledgeSpace().getCollaborationName(), parameters.getSelectedKnowledgeSpace().getKnowledgeName(),
					parameters.getEffectiveDomain());
			return response;
		} catch (Exception e) {
			e.printStackTrace();
			throw new FaultMessage(e.getMessage(), null, e);
		}
	}

	@Override
	public GJaxbExtractSyncEffectiveDomainResponse extractSyncEffectiveDomain(GJaxbExtractSyncEffectiveDomain parameters) throws FaultMessage {
		GJaxbExtractSyncEffectiveDomainResponse response = new GJaxbExtractSyncEffectiveDomainResponse();
		try {
			GJaxbExtractSyncModel req = new GJaxbExtractSyncModel();
			req.setAuthInfo(parameters.getAuthInfo());
			req.setExtractionQuery(new GJaxbExtractSyncModel.ExtractionQuery());
			// Only the domain is set on the query; no package is passed in either case.
			req.getExtractionQuery().setDomain(parameters.getDomain());
			req.getLabel().addAll(parameters.getLabel());
			req.getLabel().add(CoreGovImpl.DEFAULT_CONCEPT_NODE_LABEL);
			req.setSelectedKnowledgeSpace(parameters.getSelectedKnowledgeSpace());
			req.getStatus().add(GJaxbStatusType.ACTIVE);
			// The query text comes from ExtractHelper, built from the domain, a null package, the
			// collaboration name, the knowledge name and the caller's labels. Only the first
			// structure is used; an empty list makes get(0) throw, which ends in a FaultMessage.
			List<QueryStructure> queryStructures = ExtractHelper.getInstance().createMetaModelExtractionQueryFromDomainAndOrPackage(parameters.getDomain(),
					null, parameters.getSelectedKnowledgeSpace().getCollaborationName(), parameters.getSelectedKnowledgeSpace().getKnowledgeName(), parameters.getLabel());
			req.getExtractionQuery().setQuery(queryStructures.get(0).toString());
			GJaxbEffectiveDomain effDomain = null;
			// A cache entry for the same collaboration and knowledge names is looked up; effDomain
			// stays null when there is none.
			if (EffectiveMetaModelPluginManager.getInstance().getCacheEffectiveDomainByCollaborationAndKnowledge(
					parameters.getSelectedKnowledgeSpace().getCollaborationName(), parameters.getSelectedKnowledgeSpace().getKnowledgeName()) != null) {
				effDomain = EffectiveMetaModelPluginManager.getInstance().getCacheEffectiveDomainByCollaborationAndKnowledge(
						parameters.getSelectedKnowledgeSpace().getCollaborationName(), parameters.getSelectedKnowledgeSpace().getKnowledgeName());
			}
			// The cache wins only when it holds an entry and reload is false. Otherwise the domain
			// is extracted and the cache is overwritten. For example: a first call with an empty
			// cache extracts and caches; a second call with reload false returns the cached domain
			// without querying; a call with reload true extracts again and replaces the entry.
			if (effDomain != null && !parameters.isReload()) {
				response.setEffectiveDomain(effDomain);
			} else {
				// The query built above is used only on this path. On a cache hit it is discarded.
				GJaxbExtractSyncModelResponse resp = modelsGov.extractSyncModel(req);
				response.setEffectiveDomain(M2MMConverter.getInstance().convertGenericModelToEffectiveDomain(resp.getGenericModel()));
				// Update cache
				EffectiveMetaModelPluginManager.getInstance().setCacheEffectiveDomainByCollaborationAndKnowledge(
						parameters.getSelectedKnowledgeSpace().getCollaborationName(), parameters.getSelectedKnowledgeSpace().getKnowledgeName(),
						response.getEffectiveDomain());
			}
			return response;
		} catch (Exception e) {
			e.printStackTrace();
			throw new FaultMessage(e.getMessage(), null, e);
		}
	}

}
