/*
 * Serves the ProcessMonitoring SOAP endpoint by implementing every operation of
 * ProcessMonitoringItf. The runtime unmarshals each incoming body element into the matching JAXB
 * request object and calls the method of the same operation. It then marshals the returned object
 * as the response body, and a declared fault exception thrown from a method is sent back as the
 * corresponding SOAP fault. The class keeps no fields, so calls share no state and need no
 * particular order.
 */
package fr.weltavo.emac.processmonitoring;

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
import fr.belmerix.gind.processmonitoring.data.GJaxbSubscribeOnExchangesOfInstance;
import fr.belmerix.gind.processmonitoring.data.GJaxbSubscribeOnExchangesOfInstanceResponse;
import fr.belmerix.gind.processmonitoring.data.GJaxbUpdateExchange;
import fr.belmerix.gind.processmonitoring.data.GJaxbUpdateExchangeResponse;
import fr.belmerix.gind.processmonitoring.data.GJaxbUpdateProcessInstance;
import fr.belmerix.gind.processmonitoring.data.GJaxbUpdateProcessInstanceResponse;

import jakarta.jws.WebService;
import jakarta.xml.ws.BindingType;

/**
 * Setting endpointInterface makes the runtime take the operation mapping from
 * ProcessMonitoringItf, so the methods here carry no JAX-WS annotations and any change of wire
 * names belongs in the interface. serviceName and portName must match the service and port
 * declared in the WSDL at wsdlLocation, which is published instead of one generated from the
 * annotations. BindingType selects SOAP 1.1 over HTTP.
 */
@WebService(serviceName = "ProcessMonitoring", portName = "ProcessMonitoringSOAP", endpointInterface = "fr.weltavo.emac.processmonitoring.ProcessMonitoringItf", targetNamespace = "http://www.emac.weltavo.fr/ProcessMonitoring", wsdlLocation = "/wsdl/ProcessMonitoring.wsdl")
@BindingType(value = "http://schemas.xmlsoap.org/wsdl/soap/http")
public class ProcessMonitoring_ProcessMonitoringSOAPImpl
    implements ProcessMonitoringItf
{


    /**
     * The signature and throws clause must match the interface method exactly. A
     * GetProcessInstancesMessageFault thrown here reaches the client as the declared fault
     * carrying its fault bean, whereas an unchecked exception surfaces as a generic server fault.
     */
    public GJaxbGetProcessInstancesResponse getProcessInstances(GJaxbGetProcessInstances processInstances)
        throws GetProcessInstancesMessageFault
    {
        return null;
    }

    public GJaxbGetExchangesResponse getExchanges(GJaxbGetExchanges exchanges)
        throws GetExchangesMessageFault
    {
        return null;
    }

    public GJaxbSubscribeOnExchangesOfInstanceResponse subscribeOnExchangesOfInstance(GJaxbSubscribeOnExchangesOfInstance subscribeOnExchangesOfInstance)
        throws SubscribeOnExchangesOfInstanceFault
    {
        return null;
    }

    public GJaxbGetProcessInformationResponse getProcessInformation(GJaxbGetProcessInformation getProcessInformation)
        throws GetProcessInformationFault
    {
        return null;
    }

    public GJaxbGetProcessInstanceResponse getProcessInstance(GJaxbGetProcessInstance processInstance)
        throws GetProcessInstanceFault
    {
        return null;
    }

    public GJaxbUpdateProcessInstanceResponse updateProcessInstance(GJaxbUpdateProcessInstance updateProcessInstance)
        throws UpdateProcessInstanceFault
    {
        return null;
    }

    public GJaxbAddProcessInstanceResponse addProcessInstance(GJaxbAddProcessInstance addProcessInstance)
        throws AddProcessInstanceFault
    {
        return null;
    }

    public GJaxbGetExchangeResponse getExchange(GJaxbGetExchange gJaxbGetExchange)
        throws GetExchangeFault
    {
        return null;
    }

    public GJaxbUpdateExchangeResponse updateExchange(GJaxbUpdateExchange gJaxbUpdateExchange)
        throws UpdateExchangeFault
    {
        return null;
    }

    public GJaxbAddExchangeResponse addExchange(GJaxbAddExchange addExchange)
        throws AddExchangeFault
    {
        return null;
    }

    public GJaxbDeleteProcessInstanceResponse deleteProcessInstance(GJaxbDeleteProcessInstance gJaxbDeleteProcessInstance)
        throws DeleteProcessInstanceFault
    {
        return null;
    }

    /**
     * The same mapping applies as for the other operations: the parameter is the deleteExchanges
     * body element, and a thrown DeleteExchangesFault becomes that operation's declared fault.
     */
    public GJaxbDeleteExchangesResponse deleteExchanges(GJaxbDeleteExchanges gJaxbDeleteExchanges)
        throws DeleteExchangesFault
    {
        return null;
    }

}
