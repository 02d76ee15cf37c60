/*
 * Plugs a process deducer into the generator hierarchy, giving it a display name and description;
 * deduceProcess throws an exception on every call, and no JavaScript function name is returned.
 */
package fr.belmerix.gind.workflow.deduction;

import fr.belmerix.gind.workflow.generator.AbstractProcessGenerator;
import fr.belmerix.gind.workflow.report.GJaxbData;
import fr.belmerix.gind.workflow.report.GJaxbReports;

public class AntStrategyProcessDeduction extends AbstractProcessGenerator {

    public AntStrategyProcessDeduction() {
        // Passes null for each of the three base-class constructor arguments.
        super(null, null, null);
    }

    public String getName() {
        return "Ant Strategy Process Deduction";
    }

    public GJaxbReports deduceProcess(String currentCollaborationName, String currentKnowledgeSpaceName, GJaxbData data)
            throws Exception {

        throw new Exception("Coming soon!!!");
    }

    public String getJavascriptFunctionToCall() {
        return null;
    }

    public String getDescription() {
        return "Must be defined....";
    }
}
