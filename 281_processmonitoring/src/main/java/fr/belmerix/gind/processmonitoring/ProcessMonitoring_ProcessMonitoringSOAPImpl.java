/*
 * Server-side endpoint for the ProcessMonitoring service: the JAX-WS runtime publishes it on the
 * ProcessMonitoringSOAP port and sends each incoming SOAP operation to the method of the same
 * name. The operations cover process instances (add, get, update, delete, list, information),
 * exchanges (add, get, update, delete, list) and subscriptions to exchange or instance events.
 * Each method receives the JAXB request wrapper already unmarshalled from the SOAP body and
 * answers with the matching response wrapper. Every method returns null, and the class has no
 * fields, so no state is shared between calls.
 */
package fr.belmerix.gind.processmonitoring;

import fr.belmerix.gind.processmonitoring.data.GJaxbAddExchange;
import fr.belmerix.gind.processmonitoring.data.GJaxbAddExchangeResponse;
import fr.belmerix.gind.processmonitoring.data.GJaxbAddProcessInstance;
import fr.belmerix.gind.processmonitoring.data.GJaxbAddProcessInstanceResponse;
import fr.belmerix.gind.processmonitoring.data.GJaxbDeleteExchanges;
import fr.belmerix.gind.processmonitoring.data.GJaxbDeleteExchangesResponse;
import fr.belmerix.gind.processmonitoring.data.GJaxbDeleteProcessInstance;
import fr.belmerix.gind.processmonitoring.data.GJaxbDeleteProcessInstanceResponse;
import fr.belmerix.gind.processmonitoring.data.GJaxbGetExchange;
import fr.belmerix.gind.processmonitoring.data.GJaxbGetExchangeResponse;
import fr.belmerix.gind.processmonitoring.data.GJaxbGetExchanges;
import fr.belmerix.gind.processmonitoring.data.GJaxbGetExchangesResponse;
import fr.belmerix.gind.processmonitoring.data.GJaxbGetProcessInformation;
import fr.belmerix.gind.processmonitoring.data.GJaxbGetProcessInformationResponse;
import fr.belmerix.gind.processmonitoring.data.GJaxbGetProcessInstance;
import fr.belmerix.gind.processmonitoring.data.GJaxbGetProcessInstanceResponse;
import fr.belmerix.gind.processmonitoring.data.GJaxbGetProcessInstances;
import fr.belmerix.gind.processmonitoring.data.GJaxbGetProcessInstancesResponse;
import fr.belmerix.gind.processmonitoring.data.GJaxbSubscribeOnExchangesOfAllInstances;
import fr.belmerix.gind.processmonitoring.data.GJaxbSubscribeOnExchangesOfAllInstancesResponse;
import fr.belmerix.gind.processmonitoring.data.GJaxbSubscribeOnExchangesOfInstance;
import fr.belmerix.gind.processmonitoring.data.GJaxbSubscribeOnExchangesOfInstanceResponse;
import fr.belmerix.gind.processmonitoring.data.GJaxbSubscribeOnProcessInstanceEventService;
import fr.belmerix.gind.processmonitoring.data.GJaxbSubscribeOnProcessInstanceEventServiceResponse;
import fr.belmerix.gind.processmonitoring.data.GJaxbUpdateExchange;
import fr.belmerix.gind.processmonitoring.data.GJaxbUpdateExchangeResponse;
import fr.belmerix.gind.processmonitoring.data.GJaxbUpdateProcessInstance;
import fr.belmerix.gind.processmonitoring.data.GJaxbUpdateProcessInstanceResponse;

import jakarta.jws.WebService;
import jakarta.xml.ws.BindingType;

/**
 * Because of endpointInterface, the runtime takes operation names, parameter mappings and faults
 * from ProcessMonitoringItf's annotations rather than from this class. The portName, serviceName
 * and namespace match the QNames the ProcessMonitoring client uses for its port and service, so
 * that client's proxy addresses this endpoint.
 */
@WebService(portName = "ProcessMonitoringSOAP", serviceName = "ProcessMonitoring", targetNamespace = "http://www.gind.belmerix.fr/ProcessMonitoring", wsdlLocation = "wsdl/ProcessMonitoring.wsdl", endpointInterface = "fr.belmerix.gind.processmonitoring.ProcessMonitoringItf")
@BindingType("http://schemas.xmlsoap.org/wsdl/soap/http")
public class ProcessMonitoring_ProcessMonitoringSOAPImpl implements ProcessMonitoringItf {

    /**
     * Each declared exception type maps to a fault message of this operation in the WSDL. Throwing
     * one sends a SOAP fault to the caller in place of a response.
     */
    public GJaxbGetProcessInstancesResponse getProcessInstances(GJaxbGetProcessInstances parameters) throws GetProcessInstancesMessageFault {
        return null;
    }

    public GJaxbGetExchangesResponse getExchanges(GJaxbGetExchanges parameters) throws GetExchangesMessageFault {
        return null;
    }

    /**
     * This subscription targets the exchanges of one instance named in the request.
     * subscribeOnExchangesOfAllInstances below covers every instance.
     */
    public GJaxbSubscribeOnExchangesOfInstanceResponse subscribeOnExchangesOfInstance(GJaxbSubscribeOnExchangesOfInstance parameters) throws SubscribeOnExchangesOfInstanceFault {
        return null;
    }

    public GJaxbGetProcessInformationResponse getProcessInformation(GJaxbGetProcessInformation parameters) throws GetProcessInformationFault {
        return null;
    }

    public GJaxbGetProcessInstanceResponse getProcessInstance(GJaxbGetProcessInstance parameters) throws GetProcessInstanceFault {
        return null;
    }

    public GJaxbUpdateProcessInstanceResponse updateProcessInstance(GJaxbUpdateProcessInstance parameters) throws UpdateProcessInstanceFault {
        return null;
    }

    /**
     * Like every method here, this one gets its whole request element as the single parameters
     * object, which is the document-wrapped shape the interface declares.
     */
    public GJaxbAddProcessInstanceResponse addProcessInstance(GJaxbAddProcessInstance parameters) throws AddProcessInstanceFault {
        return null;
    }

    public GJaxbGetExchangeResponse getExchange(GJaxbGetExchange parameters) throws GetExchangeFault {
        return null;
    }

    public GJaxbUpdateExchangeResponse updateExchange(GJaxbUpdateExchange parameters) throws UpdateExchangeFault {
        return null;
    }

    /**
     * Exchanges have their own add, update, get and delete operations, separate from the
     * process-instance operations above.
     */
    public GJaxbAddExchangeResponse addExchange(GJaxbAddExchange parameters) throws AddExchangeFault {
        return null;
    }

    public GJaxbDeleteProcessInstanceResponse deleteProcessInstance(GJaxbDeleteProcessInstance parameters) throws DeleteProcessInstanceFault {
        return null;
    }

    public GJaxbDeleteExchangesResponse deleteExchanges(GJaxbDeleteExchanges parameters) throws DeleteExchangesFault {
        return null;
    }

    /**
     * Each subscription operation has its own fault type, so the caller can tell which
     * subscription request failed from the fault alone.
     */
    public GJaxbSubscribeOnProcessInstanceEventServiceResponse subscribeOnProcessInstanceEventService(GJaxbSubscribeOnProcessInstanceEventService parameters) throws SubscribeOnProcessInstanceEventServiceFault {
        return null;
    }

    /**
     * The request wrapper carries no instance selector in its name, unlike
     * subscribeOnExchangesOfInstance. The scope of this subscription is set by the WSDL operation,
     * not by this method.
     */
    public GJaxbSubscribeOnExchangesOfAllInstancesResponse subscribeOnExchangesOfAllInstances(GJaxbSubscribeOnExchangesOfAllInstances parameters) throws SubscribeOnExchangesOfAllInstancesFault {
        return null;
    }

}
