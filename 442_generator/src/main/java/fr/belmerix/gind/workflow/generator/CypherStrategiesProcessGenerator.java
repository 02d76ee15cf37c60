/*
 * Deduces a process model by asking the rules client to apply a named rules game to one knowledge
 * space, then wraps the returned model in a single report. The game name comes from the "strategy"
 * entry of the input data, and the collaboration and knowledge space names select where the rules
 * run. The returned model must hold exactly one node of type MISPool. That node's id names the
 * model instance, and the model is then tagged with the CollaborativeProcess meta-model. A
 * JavaScript snippet opens a form dialog for the arguments.
 */
package fr.belmerix.gind.workflow.generator;

import fr.belmerix.gind.gov.rules_gov.GJaxbApply;
import fr.belmerix.gind.gov.rules_gov.GJaxbApplyResponse;
import fr.belmerix.gind.gov.rules_gov.GJaxbSelectedKnowledgeSpace;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.models.generic.modeler.GenericModelManager;
import fr.belmerix.gind.workflow.report.GJaxbData;
import fr.belmerix.gind.workflow.report.GJaxbReport;
import fr.belmerix.gind.workflow.report.GJaxbReports;
import fr.belmerix.gind.workflow.report.GJaxbResult;

import java.util.List;

import javax.xml.namespace.QName;

public class CypherStrategiesProcessGenerator extends AbstractProcessGenerator {

    @Override
    public String getName() {
        return "Cypher Strategies Process Deduction";
    }

    @Override
    public GJaxbReports deduceProcess(String currentCollaborationName, String currentKnowledgeSpaceName, GJaxbData data) throws Exception {
        GJaxbReports reports = new GJaxbReports();

        // The value stored under the key "strategy" is sent unchanged as the rules game name in
        // the request below.
        String rulesGamesStrategy = DataHelper.getValue("strategy", data);

        System.out.println("deduceProcess: rulesGamesStrategy = " + rulesGamesStrategy);
        System.out.println("deduceProcess: collaborationName = " + currentCollaborationName);
        System.out.println("deduceProcess: knowledgeSpaceName = " + currentKnowledgeSpaceName);

        // Call IOGA
        GJaxbApply request = new GJaxbApply();
        request.setRulesGameName(rulesGamesStrategy);
        request.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
        request.getSelectedKnowledgeSpace().setCollaborationName(currentCollaborationName);
        request.getSelectedKnowledgeSpace().setKnowledgeName(currentKnowledgeSpaceName);
        // The response's generic model is not copied here: the steps below rename and retag it in
        // place and then hand it to the report.
        GJaxbApplyResponse response = getRuleClient().apply(request);
        System.out.println("deduceProcess: response.getGenericModel() = " + response.getGenericModel());

        // Find the MIS Pool in the deduced model
        GenericModelManager man = new GenericModelManager(new GJaxbGenericModel[]{response.getGenericModel()});
        List<GJaxbNode> nodes = man.getNodesByType(new QName("http://fr.belmerix.gind/collaborative_process", "MISPool"));
        // Assertions run only when the JVM has -ea. The check after them applies in every case and
        // rejects a model with no pool or with several pools.
        assert nodes != null : "No MISPool found";
        assert nodes.size() == 1 : "None or Several MISPOOL found";
        if (nodes == null || nodes.size() != 1) throw new IllegalStateException("None or Several MISPOOL found");

        GJaxbNode MISPool = nodes.get(0);

        // Construction report
        GJaxbReport report = new GJaxbReport();

        // Once the check has passed, exactly one pool remains; for a pool whose id is "p1", both
        // the instance id and the name become "model_instance_p1".
        response.getGenericModel().setInstanceId("model_instance_" + MISPool.getId().toString());
        response.getGenericModel().setName("model_instance_" + MISPool.getId().toString());

        // This overwrites whatever meta-model the rules produced, so readers of the result treat
        // it as a collaborative process.
        response.getGenericModel().setFromMetaModel(new QName("http://fr.belmerix.gind/collaborative_process", "CollaborativeProcess"));
        report.setResult(new GJaxbResult());
        report.getResult().setGenericModel(response.getGenericModel());
        // The report name copies the model name, so this step must come after the renaming above.
        report.setName(response.getGenericModel().getName());
        reports.getReport().add(report);

        return reports;
    }

    @Override
    public String getJavascriptFunctionToCall() { // Open a popup for setting args
        // The returned text is a JavaScript statement that builds a
        // CypherProcessGeneratorFormDialog from processGeneratorInstance, $http and
        // sharedContextService, which must exist where it runs, with an empty array; its callback
        // only logs to the console.
        String function =
                "new CypherProcessGeneratorFormDialog(processGeneratorInstance, $http, sharedContextService, [], function() {\n" +
                        "                console.log(\"!!!!!!!!!!!!!!!!!! cypher generator genial\");\n" +
                        "            }).show();";
        return function;
    }

    @Override
    public String getDescription() {
        // The text tells the user that the Cypher rules must already be loaded in IOGA before
        // deduction can work.
        return "This strategy is totally agile. You need to load in IOGA a set of rules written in Cypher. " +
                "For example,the strategy 'DefaultStrategy_SequenceOfObjectivesWithRandomOrdering' has " +
                "been implemented for Fukushima usecase";

    }
}
