package fr.belmerix.gind.workflow.deduction;

import fr.belmerix.gind.workflow.generator.AbstractProcessGenerator;
import fr.belmerix.gind.workflow.report.GJaxbData;
import fr.belmerix.gind.workflow.report.GJaxbReports;

public class AntStrategyProcessDeduction extends AbstractProcessGenerator {

    @Override
    public String getName() {
        return "Ant Strategy Process Deduction";
    }

    public GJaxbReports deduceProcess(String currentCollaborationName, String currentKnowledgeSpaceName, GJaxbData data)
            throws Exception {

        throw new Exception("Coming soon!!!");
    }

    @Override
    public String getJavascriptFunctionToCall() {
        return null;
    }

    @Override
    public String getDescription() {
        return "Must be defined....";
    }
}
