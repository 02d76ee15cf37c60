/*
 * Defines the base for deduction strategies that turn a project's knowledge into GJaxbReports.
 * Callers inject the core, model and rule clients and a context map through the setters.
 * deduceProcess then clears nodes labelled temp, checks that at least one active objective exists
 * and hands off to the subclass's doDeduceProcess. The constructor also looks up the collaborative
 * process effective meta model and a manager built over it, which subclasses reach through the
 * getters.
 */
package fr.belmerix.gind.workflow.generator;

import fr.belmerix.gind.gov.core.client.CoreGovClient;
import fr.belmerix.gind.gov.core.util.Neo4JReqConstant;
import fr.belmerix.gind.gov.core_gov.GJaxbQuery;
import fr.belmerix.gind.gov.core_gov.GJaxbQueryResponse;
import fr.belmerix.gind.gov.core_gov.GJaxbSelectedKnowledgeSpace;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.metamodel.GJaxbEffectiveMetaModel;
import fr.belmerix.gind.models.generic.modeler.EffectiveMetaModelManager;
import fr.belmerix.gind.models.generic.modeler.EffectiveMetaModelPluginManager;
import fr.belmerix.gind.workflow.report.GJaxbData;
import fr.belmerix.gind.workflow.report.GJaxbReports;
import fr.weltavo.emac.gov.core_gov.CoreGov;
import fr.weltavo.emac.gov.models_gov.ModelsGov;
import fr.weltavo.emac.gov.rules_gov.RulesGov;

import java.util.Map;

import javax.xml.namespace.QName;

public abstract class AbstractDeductionStrategy {
	/**
	 * Set through setCore and never read back by any method shown here.
	 */
	private CoreGov core = null;
	/**
	 * Used by deduceProcess and validateProcess, so it must be set before deduceProcess is called,
	 * or those calls fail on null.
	 */
	private CoreGovClient coreClient = null;
	private ModelsGov modelClient = null;
	private RulesGov ruleClient = null;
	/**
	 * An opaque map owned by whoever calls setContext; the class only stores it and hands it back.
	 */
	private Map<String, Object> context = null;

	/**
	 * Set at the start of deduceProcess, so subclasses can read it while doDeduceProcess runs; it
	 * keeps the last project after the call returns.
	 */
	protected GJaxbNode project = null;

	private GJaxbEffectiveMetaModel processEffectiveMetaModel = null;
	private EffectiveMetaModelManager processEffectiveMetaModelManager = null;
	
	
	/**
	 * Looks up the meta model in the plugin manager's map by namespace and local name; when no
	 * entry matches, both meta model fields stay null.
	 */
	public AbstractDeductionStrategy() throws Exception {
		processEffectiveMetaModel = EffectiveMetaModelPluginManager.getInstance()
				.getEffectiveMetaModelFromContainerByQNameMap()
				.get(new QName("http://fr.belmerix.gind/collaborative-model/process", "Collaborative process"));
		
		// The manager is built only when the lookup succeeds, so
		// getProcessEffectiveMetaModelManager returns null whenever getProcessEffectiveMetaModel
		// does.
		if (processEffectiveMetaModel!=null) {
			processEffectiveMetaModelManager = new EffectiveMetaModelManager(new GJaxbEffectiveMetaModel[] {processEffectiveMetaModel});
		}
	}

	public Map<String, Object> getContext() {
		return context;
	}

	public void setContext(Map<String, Object> context) {
		this.context = context;
	}

	public void setCore(CoreGov core) {
		this.core = core;
	}

	public CoreGovClient getCoreClient() {
		return coreClient;
	}

	public void setCoreClient(CoreGovClient coreClient) {
		this.coreClient = coreClient;
	}

	public ModelsGov getModelClient() {
		return modelClient;
	}

	public void setModelClient(ModelsGov modelClient) {
		this.modelClient = modelClient;
	}

	public RulesGov getRuleClient() {
		return ruleClient;
	}

	public void setRuleClient(RulesGov ruleClient) {
		this.ruleClient = ruleClient;
	}

	public abstract String getName();

	public abstract String getFavoriteDomains();

	/**
	 * Order matters: temp nodes are cleared and objectives are checked before the subclass runs,
	 * so doDeduceProcess always starts from a space with no temp nodes and at least one active
	 * objective.
	 */
	public GJaxbReports deduceProcess(String currentCollaborationName, String currentKnowledgeSpaceName, GJaxbData data, GJaxbNode project) throws Exception {
		this.project = project;
		// A Cypher detach delete removes every node labelled temp together with its relationships
		// in the given collaboration and knowledge space.
		CoreGovClient.singleQuery(getCoreClient(), new String("match (n3:temp) detach delete n3"), currentCollaborationName, currentKnowledgeSpaceName);
		// Check that the objectives are present in the knowledge.
		validateProcess(currentCollaborationName, currentKnowledgeSpaceName);
		return doDeduceProcess(currentCollaborationName, currentKnowledgeSpaceName, data, project);
	}

	/**
	 * Throws instead of returning a flag; the failure stops deduceProcess before doDeduceProcess
	 * is reached.
	 */
	private void validateProcess(String currentCollaborationName, String currentKnowledgeSpaceName) throws Exception {
		GJaxbQuery objReq = new GJaxbQuery();
		objReq.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
		objReq.getSelectedKnowledgeSpace().setCollaborationName(currentCollaborationName);
		objReq.getSelectedKnowledgeSpace().setKnowledgeName(currentKnowledgeSpaceName);
		// Matches nodes that carry both the collaboration Objective label and ACTIVE, so
		// objectives without ACTIVE do not count.
		objReq.setQuery("match (o:" + Neo4JReqConstant.collab("Objective") + ":ACTIVE) return o");
		GJaxbQueryResponse objResp = getCoreClient().query(objReq);
		// Each level of the response is checked for null, so a missing single result, generic
		// model or node list counts the same as zero objectives.
		if (objResp.getSingle() == null || objResp.getSingle().getGenericModel() == null || objResp.getSingle().getGenericModel().getNode() == null
				|| objResp.getSingle().getGenericModel().getNode().size() <= 0) {
			throw new Exception("no objectives are present in the knowledge.");
		}
	}

	/**
	 * The project passed here is the same object already stored in the project field.
	 */
	protected abstract GJaxbReports doDeduceProcess(String currentCollaborationName, String currentKnowledgeSpaceName, GJaxbData data, GJaxbNode project)
			throws Exception;

	public abstract String getJavascriptFunction();

	public abstract String getDescription();

	/**
	 * The scripts or style sheets the modelers' pages load for this strategy (the IODA and IOTA
	 * page modifiers put them in their pages); none by default.
	 */
	public String getJavascriptOrCssExtensions() {
		return "";
	}

	/**
	 * The page directives of this strategy (the IODA and IOTA page modifiers put them in their
	 * pages); none by default.
	 */
	public String getDirectives() {
		return "";
	}

	public GJaxbEffectiveMetaModel getProcessEffectiveMetaModel() {
		return processEffectiveMetaModel;
	}
	
	public EffectiveMetaModelManager getProcessEffectiveMetaModelManager() {
		return processEffectiveMetaModelManager;
	}
}
