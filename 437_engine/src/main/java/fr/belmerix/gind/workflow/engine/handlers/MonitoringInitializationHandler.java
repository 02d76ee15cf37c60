/*
 * Reports the start-up stages of a process execution to a SOAP monitoring listener. Each hook
 * sends the service QName, endpoint name, operation and endpoint URL read from the execution's
 * context, together with the top-level execution's name, and differs only in the status it
 * reports: CREATED after creation, READY before start and RUNNING after start. The first two hooks
 * also forward the incoming message payload.
 */
package fr.belmerix.gind.workflow.engine.handlers;

import fr.belmerix.gind.eventcommonsdata.GJaxbProcessStatusType;
import fr.belmerix.gind.monitoring.interceptor.SOAPListenerMonitoringThreadLocal;
import fr.belmerix.gind.workflow.engine.Execution;
import fr.belmerix.gind.workflow.engine.handler.GlobalInitializationHandler;
import fr.belmerix.gind.workflow.engine.message.Message;

import javax.xml.namespace.QName;

public class MonitoringInitializationHandler implements GlobalInitializationHandler {

    private SOAPListenerMonitoringThreadLocal listener = null;

    public MonitoringInitializationHandler(SOAPListenerMonitoringThreadLocal listener) {
        this.listener = listener;
    }

    @Override
    public void afterExecutionCreation(Execution exec, Message msg) throws Exception {
        // The context must hold "serviceQName", "endpointName", "operation" and "endpointURL"; a
        // missing "endpointURL" throws a NullPointerException from toString.
        listener.handleRequest((QName) exec.getContext().get("serviceQName"), (String) exec.getContext().get("endpointName"),
                (String) exec.getContext().get("operation"), exec.getContext().get("endpointURL").toString(), exec.getTopParent().getName(), null, null, null,
                GJaxbProcessStatusType.CREATED, msg.getPayload());
    }

    @Override
    public void beforeExecutionStart(Execution exec, Message msg) throws Exception {
        listener.handleRequest((QName) exec.getContext().get("serviceQName"), (String) exec.getContext().get("endpointName"),
                (String) exec.getContext().get("operation"), exec.getContext().get("endpointURL").toString(), exec.getTopParent().getName(), null, null, null,
                GJaxbProcessStatusType.READY, msg.getPayload());
    }

    @Override
    public void afterExecutionStart(Execution exec) throws Exception {
        // This hook receives no message, so RUNNING is reported with a null payload.
        listener.handleRequest((QName) exec.getContext().get("serviceQName"), (String) exec.getContext().get("endpointName"),
                (String) exec.getContext().get("operation"), exec.getContext().get("endpointURL").toString(), exec.getTopParent().getName(), null, null, null,
                GJaxbProcessStatusType.RUNNING, null);
    }
}
