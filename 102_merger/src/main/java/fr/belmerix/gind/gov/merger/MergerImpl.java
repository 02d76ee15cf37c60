/*
 * Merges several process models into one model and returns it inside a report list. The
 * constructor loads a process meta-model from the classpath and creates a merger manager and an
 * improver manager that share the core service. mergeFromDatabase loads each requested process by
 * id and finds the project node for the collaboration and knowledge space. It applies that
 * process's selected improvers, then passes the improved models to merge. Any failure is rethrown
 * as the matching service fault, carrying the exception message.
 */
package fr.belmerix.gind.gov.merger;

import fr.belmerix.gind.gov.core.service.AbstractCoreGov;
import fr.belmerix.gind.gov.core_gov.GJaxbQuery;
import fr.belmerix.gind.gov.core_gov.GJaxbQueryResponse;
import fr.belmerix.gind.gov.core_gov.GJaxbSelectedKnowledgeSpace;
import fr.belmerix.gind.gov.process.mining.improver.ProcessImproversManager;
import fr.belmerix.gind.gov.process.mining.merger.ProcessesMergerManager;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.metamodel.GJaxbEffectiveMetaModel;
import fr.belmerix.gind.modeler.metamodel.GJaxbMetaModel;
import fr.belmerix.gind.models.generic.modeler.MetaModelHelper;
import fr.belmerix.gind.workflow.generator.ProcessDeductionHelper;
import fr.belmerix.gind.workflow.report.GJaxbReport;
import fr.belmerix.gind.workflow.report.GJaxbReports;
import fr.belmerix.gind.workflow.report.GJaxbResult;
import fr.weltavo.emac.gov.core_gov.CoreGov;
import fr.weltavo.emac.gov.merger.Merge;
import fr.weltavo.emac.gov.merger.MergeFault;
import fr.weltavo.emac.gov.merger.MergeFromDatabaseFault;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MergerImpl implements Merge {

	/**
	 * Core service passed to both managers and used directly for the project query.
	 */
	private CoreGov core = null;

	private ProcessesMergerManager pmm = null;

	private ProcessImproversManager pim = null;

	/**
	 * Built once in the constructor and reused for every process extraction.
	 */
	private GJaxbEffectiveMetaModel processEffectiveMetaModel = null;

	public MergerImpl(Map<String, Object> context, AbstractCoreGov coreGov) throws Exception {
		// The core is assigned before the managers are created, because both receive this.core.
		this.core = coreGov;
		URL metaModelProcessUrl = Thread.currentThread().getContextClassLoader().getResource("conf/generated/generic-process/conf/MetaModel.xml");
		GJaxbMetaModel processMetaModel = (GJaxbMetaModel) XMLJAXBContext.getInstance().unmarshallDocument(metaModelProcessUrl, GJaxbMetaModel.class);
		this.processEffectiveMetaModel = MetaModelHelper.generateEffectiveMetaModel(processMetaModel);
		this.pmm = new ProcessesMergerManager(context, this.core);
		this.pim = new ProcessImproversManager(context, this.core);
	}

	// escapes backticks so the value cannot break out of a quoted Cypher label
	private static String escapeLabel(String label) {
		// String.valueOf turns a null name into "null", and each backtick is doubled, so a`b
		// becomes a``b.
		return String.valueOf(label).replace("`", "``");
	}

	@Override
	public GJaxbMergeFromDatabaseResponse mergeFromDatabase(GJaxbMergeFromDatabase parameters) throws MergeFromDatabaseFault {
		GJaxbReports reports = new GJaxbReports();
		try {
			String collaborationName = parameters.getCurrentCollaborationName();
			String knowledgeSpaceName = parameters.getCurrentKnowledgeSpaceName();
			String mergedMethod = parameters.getMethod();
			List<GJaxbGenericModel> processes = new ArrayList<>();
			// Processes are handled in request order. A checked exception is wrapped so it can
			// leave the lambda and reach the outer catch, and the first failure stops the
			// remaining processes.
			parameters.getProcess().forEach(process -> {
				try {
					GJaxbGenericModel response = null;
					GJaxbNode project = null;
					// on charge le process
					String processId = process.getProcessId();
					response = ProcessDeductionHelper.extractProcess(core, processId, processEffectiveMetaModel, collaborationName, knowledgeSpaceName);
					// on prend en compte les ameliorations
					List<String> selectedImprovers = process.getImproverSelected();
					// on charge le project correspondatn au process
					GJaxbQuery q = new GJaxbQuery();
					// Selects nodes carrying the project label together with both the
					// collaboration and knowledge-space labels.
					q.setQuery("Match (n:project:`" + escapeLabel(collaborationName) + "`:`" + escapeLabel(knowledgeSpaceName) + "`) return n;");
					GJaxbSelectedKnowledgeSpace ck = new GJaxbSelectedKnowledgeSpace();
					ck.setCollaborationName(collaborationName);
					ck.setKnowledgeName(knowledgeSpaceName);
					q.setSelectedKnowledgeSpace(ck);
					GJaxbQueryResponse projectResponse = core.query(q);
					// Only the first matching node is used. If no project matches, get(0) throws
					// and the whole request fails.
					project = (GJaxbNode) projectResponse.getSingle().getGenericModel().getNode().get(0);
					// The model returned here, not the extracted one, is the one sent to the
					// merge.
					GJaxbGenericModel improverProcess = pim.improveOnlyWithSelectImprovers(response, selectedImprovers, project, collaborationName, knowledgeSpaceName);
					processes.add(improverProcess);
				} catch (Exception e1) {
					throw new RuntimeException(e1);
				}
			});

			GJaxbMerge mergeRequest = new GJaxbMerge();
			mergeRequest.setMethod(mergedMethod);
			mergeRequest.getGenericModel().addAll(processes);
			mergeRequest.setCurrentCollaborationName(collaborationName);
			mergeRequest.setCurrentKnowledgeSpaceName(knowledgeSpaceName);
			// Reuses merge so both entry points build reports the same way. A MergeFault thrown by
			// merge is caught below and rethrown as a MergeFromDatabaseFault.
			reports = this.merge(mergeRequest).getReports();
		} catch (Throwable e) {
			e.printStackTrace();
			GJaxbFault fault = new GJaxbFault();
			// getMessage may be null, in which case the fault carries no message text.
			fault.setMessage(e.getMessage());
			throw new MergeFromDatabaseFault(e.getMessage(), fault);
		}
		GJaxbMergeFromDatabaseResponse resp = new GJaxbMergeFromDatabaseResponse();
		resp.setReports(reports);
		return resp;
	}

	@Override
	public GJaxbMergeResponse merge(GJaxbMerge parameters) throws MergeFault {
		GJaxbReports reports = new GJaxbReports();
		try {
			// The models are passed in list order along with the method name, so the result
			// depends on what the merger manager does with that method.
			GJaxbGenericModel mergedModel = pmm.merge(parameters.getGenericModel(), parameters.getMethod(), parameters.getCurrentCollaborationName(), parameters.getCurrentKnowledgeSpaceName());
			GJaxbReport report = new GJaxbReport();
			// The response always holds exactly one report, named after the merged model.
			report.setName(mergedModel.getName());
			report.setResult(new GJaxbResult());
			report.getResult().setGenericModel(mergedModel);
			reports.getReport().add(report);
		} catch (Throwable e) {
			e.printStackTrace();
			GJaxbFault fault = new GJaxbFault();
			fault.setMessage(e.getMessage());
			throw new MergeFault(e.getMessage(), fault);
		}
		GJaxbMergeResponse resp = new GJaxbMergeResponse();
		resp.setReports(reports);
		return resp;
	}
}
