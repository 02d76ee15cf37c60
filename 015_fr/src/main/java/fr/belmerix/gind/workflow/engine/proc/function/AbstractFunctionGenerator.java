/*
 * Holds what a function generator builds for one SOAP call: the operation name, SOAP action,
 * endpoint address and request document. It also keeps the execution and workflow node the call is
 * built for. The output fields start null; subclass constructors fill them, and callers read them
 * through the getters.
 */
package fr.belmerix.gind.workflow.engine.proc.function;

import fr.belmerix.gind.workflow.engine.Execution;
import fr.belmerix.gind.workflow.engine.Node;

import org.w3c.dom.Document;

public abstract class AbstractFunctionGenerator {
	
    protected String operationName = null;
    protected String soapAction = null;
    protected String endpointAddress = null;
    protected Document request = null;
    protected Execution execution = null;
	protected Node node = null;

    public AbstractFunctionGenerator(Execution execution, Node node) {
    	this.execution = execution;
    	this.node = node;
    }

    public String getOperationName() {
        return operationName;
    }

    public String getSoapAction() {
        return soapAction;
    }

    public String getEndpointAddress() {
        return endpointAddress;
    }

    public Document getRequest() {
        return request;
    }

}
