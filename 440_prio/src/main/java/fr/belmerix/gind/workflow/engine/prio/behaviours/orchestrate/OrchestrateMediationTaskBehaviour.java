/*
 * Handles a mediation task node with an execution step that does nothing: no request is sent and
 * the execution is left unchanged.
 */
package fr.belmerix.gind.workflow.engine.prio.behaviours.orchestrate;

import fr.belmerix.gind.workflow.engine.Execution;
import fr.belmerix.gind.workflow.engine.behaviours.AbstractSimpleBehaviour;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OrchestrateMediationTaskBehaviour extends AbstractSimpleBehaviour {

    private static Logger LOG = LoggerFactory.getLogger(OrchestrateMediationTaskBehaviour.class.getName());

    @Override
    public void onExecute(Execution execution) throws Exception {

    }
}
