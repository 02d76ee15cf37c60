/*
 * Reports the end of a process execution to the SOAP monitoring listener, sending ENDED with the
 * same context values and top-level execution name that the initialization hooks use, and no
 * payload.
 */
package fr.belmerix.gind.workflow.engine.handlers;

import fr.belmerix.gind.eventcommonsdata.GJaxbProcessStatusType;
import fr.belmerix.gind.monitoring.interceptor.SOAPListenerMonitoringThreadLocal;
import fr.belmerix.gind.workflow.engine.Execution;
import fr.belmerix.gind.workflow.engine.handler.GlobalTerminaisonHandler;

import javax.xml.namespace.QName;

public class MonitoringTerminaisonHandler implements GlobalTerminaisonHandler {

    private SOAPListenerMonitoringThreadLocal listener = null;

    public MonitoringTerminaisonHandler(SOAPListenerMonitoringThreadLocal listener) {
        this.listener = listener;
    }

    public void beforeExecutionEnd(Execution exec) throws Exception {
        // Needs the same context keys as the initialization handler; if "endpointURL" is absent,
        // toString throws a NullPointerException.
        listener.handleRequest((QName) exec.getContext().get("serviceQName"), (String) exec.getContext().get("endpointName"),
                (String) exec.getContext().get("operation"), exec.getContext().get("endpointURL").toString(), exec.getTopParent().getName(), null, null, null,
                GJaxbProcessStatusType.ENDED, null);
    }
}
