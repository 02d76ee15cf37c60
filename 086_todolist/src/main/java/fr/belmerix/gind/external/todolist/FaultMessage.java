/*
 * Checked exception that carries a GJaxbFault bean alongside the usual message and cause. The
 * WebFault annotation ties it to the Fault element, and getFaultInfo hands that bean to the JAX-WS
 * runtime when the fault is written out.
 */
package fr.belmerix.gind.external.todolist;

import jakarta.xml.ws.WebFault;

@WebFault(name = "Fault", targetNamespace = "http://www.todolist.example/external/todolist")
public class FaultMessage extends Exception {
	
	/**
	 * Stays null when the exception is built through a constructor that takes no GJaxbFault.
	 */
	private GJaxbFault fault;
	
    public FaultMessage() {
        super();
    }
    
    public FaultMessage(String message) {
        super(message);
    }
    
    public FaultMessage(String message, Throwable cause) {
        super(message, cause);
    }

    public FaultMessage(String message, GJaxbFault fault) {
        super(message);
        this.fault = fault;
    }

    public FaultMessage(String message, GJaxbFault fault, Throwable cause) {
        super(message, cause);
        this.fault = fault;
    }

    public GJaxbFault getFaultInfo() {
        return fault;
    }
    
}
