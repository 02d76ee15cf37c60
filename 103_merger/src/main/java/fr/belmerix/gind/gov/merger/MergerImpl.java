/*
 * Exposes a SOAP service that merges process models. `mergeFromDatabase` works through each
 * requested process in turn. For each one it rebuilds the process from the knowledge graph,
 * fetches the project node of the current collaboration and knowledge space, and applies only the
 * improvers chosen for it. It then passes the improved models to `merge`, which delegates to the
 * merger manager and wraps the result in a single report. The constructor loads the process
 * metamodel from the classpath, and `mergeFromDatabase` refuses to run when that resource is
 * absent. Both operations turn any failure into their declared fault, carrying the exception
 * message.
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

import jakarta.jws.WebService;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Binds this class to the endpoint interface and names the SOAP service and port under that
 * namespace.
 */
@WebService(serviceName = "mergerService", portName = "mergerSOAPEndpoint", targetNamespace = "http://www.emac.weltavo.fr/gov/merger/", endpointInterface = "fr.weltavo.emac.gov.merger.Merge")
public class MergerImpl implements Merge {

    /**
     * Shared gateway to the knowledge graph: it is handed to both managers and used directly for
     * the project query.
     */
    private CoreGov core = null;
    private ProcessesMergerManager pmm = null;

    private ProcessImproversManager pim = null;

    /**
     * Stays null when the metamodel resource is not on the classpath, and that null is what
     * `mergeFromDatabase` checks to reject the call.
     */
    private GJaxbEffectiveMetaModel processEffectiveMetaModel = null;

    public MergerImpl(Map<String, Object> context, AbstractCoreGov coreGov) throws Exception {
        this.core = coreGov;
        // The lookup goes through the thread's context class loader and yields null rather than
        // throwing when the file is not packaged.
        URL metaModelProcessUrl = Thread.currentThread().getContextClassLoader().getResource("conf/generated/ioda/conf/generated/generic-process/conf/MetaModel.xml");
        if (metaModelProcessUrl != null) {
            GJaxbMetaModel processMetaModel = XMLJAXBContext.getInstance().unmarshallDocument(metaModelProcessUrl, GJaxbMetaModel.class);
            processEffectiveMetaModel = MetaModelHelper.generateEffectiveMetaModel(processMetaModel);
        }
        // The managers are built after `core` is assigned so that they receive the same gateway
        // instance.
        pmm = new ProcessesMergerManager(context, this.core);
        pim = new ProcessImproversManager(context, this.core);
    }

    // Escapes backticks so the value stays inside a backtick-quoted Cypher label
    private static String escapeLabel(String label) {
        // For example a`b becomes a``b. A null value passes through, so the query text then
        // contains the word null as a label.
        return label == null ? null : label.replace("`", "``");
    }

    @Override
    public GJaxbMergeFromDatabaseResponse mergeFromDatabase(GJaxbMergeFromDatabase parameters) throws MergeFromDatabaseFault {
        GJaxbReports reports = new GJaxbReports();
        try {
            // Only for standalone
            if (processEffectiveMetaModel == null) {
                throw new Exception("Impossible to realize merge on distributed platform for now. Use standalone distribution");
            }

            String collaborationName = parameters.getCurrentCollaborationName();
            String knowledgeSpaceName = parameters.getCurrentKnowledgeSpaceName();
            String mergedMethod = parameters.getMethod();
            
            List<GJaxbGenericModel> processes = new ArrayList<GJaxbGenericModel>();
            
            // Checked exceptions cannot leave the lambda, so each one is wrapped in a
            // `RuntimeException`. This stops `forEach` at the first failing process and reaches
            // the outer catch. Successful models are appended in request order.
            parameters.getProcess().forEach(process -> {
                try{
                    GJaxbGenericModel response = null;
                    GJaxbNode project=null;

                    String processId=null;
                    String startEventId=null;


                    // An explicit process id takes precedence; only when it is unset is the start
                    // event id used, and the other argument stays null.
                    if(process.isSetProcessId()){
                        processId= process.getProcessId();
                    }else {
                        startEventId= process.getStartEventId();
                    }
                    response =ProcessDeductionHelper.extractProcess(core, processId,startEventId, processEffectiveMetaModel, collaborationName, knowledgeSpaceName);
                    List<String> selectedImprovers=process.getImproverSelected();

                    GJaxbQuery q = new GJaxbQuery();
                    // Matches nodes carrying the project label together with both the
                    // collaboration and knowledge space names as extra labels.
                    q.setQuery("Match (n:project:`"+escapeLabel(collaborationName)+"`:`"+escapeLabel(knowledgeSpaceName)+"`) return n;");
                    GJaxbSelectedKnowledgeSpace ck = new GJaxbSelectedKnowledgeSpace();
                    ck.setCollaborationName(collaborationName);
                    ck.setKnowledgeName(knowledgeSpaceName);
                    q.setSelectedKnowledgeSpace(ck);
                    GJaxbQueryResponse projectResponse = core.query(q);

                    // When several project nodes match, only the first one in the single result is
                    // used.
                    project = projectResponse.getSingle().getGenericModel().getNode().get(0);

                    // Runs only the improvers listed for this process, with the project node
                    // passed as context.
                    GJaxbGenericModel improverProcess =pim.improveOnlyWithSelectImprovers(response, selectedImprovers, project, collaborationName, knowledgeSpaceName);

                    processes.add(improverProcess);

                }catch (Exception e1){
                    throw new RuntimeException(e1);
                }
            });

            GJaxbMerge mergeRequest= new GJaxbMerge();
            mergeRequest.setMethod(mergedMethod);
            mergeRequest.getGenericModel().addAll(processes);
            mergeRequest.setCurrentCollaborationName(collaborationName);
            mergeRequest.setCurrentKnowledgeSpaceName(knowledgeSpaceName);

            // Calls `merge` on this same instance, so a `MergeFault` is caught below and rethrown
            // as a `MergeFromDatabaseFault`.
            reports= merge(mergeRequest).getReports();

        } catch (Throwable e) {
            e.printStackTrace();
            GJaxbFault fault = new GJaxbFault();
            // For an error wrapped inside the lambda, the message is the wrapped exception's
            // `toString`, since `RuntimeException(Throwable)` builds its message that way.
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
            // The whole list goes to the manager in one call, together with the requested merge
            // method and the collaboration and knowledge space.
            GJaxbGenericModel mergedModel= pmm.merge(parameters.getGenericModel(), parameters.getMethod(), parameters.getCurrentCollaborationName(), parameters.getCurrentKnowledgeSpaceName());
            GJaxbReport report = new GJaxbReport();
            // Exactly one report is produced, named after the merged model and holding it as its
            // result.
            report.setName(mergedModel.getName());
            report.setResult(new GJaxbResult());
            report.getResult().setGenericModel(mergedModel);
            reports.getReport().add(report);
        } catch (Throwable e) {
            e.printStackTrace();
            GJaxbFault fault = new GJaxbFault();
            fault.setMessage(e.getMessage());
            // Any throwable, including runtime errors from the manager, is reported through the
            // declared fault with its message.
            throw new MergeFault(e.getMessage(), fault);
        }
        GJaxbMergeResponse resp = new GJaxbMergeResponse();
        resp.setReports(reports);
        return resp;
    }
}
