/*
 * Root element execution: a recursive container of actions, in which nested executions come before
 * creations, deletions and updates in the XML. All four lists are created empty on first read and
 * returned live. There are no setters, so an execution is built by calling a getter and adding to
 * its list.
 */
package fr.belmerix.gind.ontology.rules;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * What a rule does: nested executions first, then creations, deletions and updates.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "execution", "executionCreate", "executionDelete", "executionUpdate" })
@XmlRootElement(name = "execution")
public class GJaxbExecution {

    // A nested execution holds the same four lists, so groups of actions can nest to any depth.
    protected List<GJaxbExecution> execution;
    protected List<GJaxbExecutionCreate> executionCreate;
    protected List<GJaxbExecutionDelete> executionDelete;
    protected List<GJaxbExecutionUpdate> executionUpdate;

    public List<GJaxbExecution> getExecution() {
        if (execution == null) {
            execution = new ArrayList<GJaxbExecution>();
        }
        return this.execution;
    }

    public List<GJaxbExecutionCreate> getExecutionCreate() {
        if (executionCreate == null) {
            executionCreate = new ArrayList<GJaxbExecutionCreate>();
        }
        return this.executionCreate;
    }

    public List<GJaxbExecutionDelete> getExecutionDelete() {
        if (executionDelete == null) {
            executionDelete = new ArrayList<GJaxbExecutionDelete>();
        }
        return this.executionDelete;
    }

    public List<GJaxbExecutionUpdate> getExecutionUpdate() {
        if (executionUpdate == null) {
            executionUpdate = new ArrayList<GJaxbExecutionUpdate>();
        }
        return this.executionUpdate;
    }
}
