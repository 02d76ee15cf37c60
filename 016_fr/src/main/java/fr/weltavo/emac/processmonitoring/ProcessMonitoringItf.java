/*
 * Declares the SOAP contract of the process monitoring web service. It has twelve operations,
 * named for listing, reading, adding, updating and deleting process instances and exchanges, for
 * subscribing to one instance's exchanges and for reading process information. Each operation
 * takes exactly one JAXB request object, returns its matching response object and declares its own
 * checked fault exception carrying a JAXB fault bean. ProcessMonitoring_ProcessMonitoringSOAPImpl
 * names this interface as its endpoint interface, so the annotations here set the operation names,
 * SOAPAction values and element names seen on the wire. The interface imposes no order of calls.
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
import fr.belmerix.gind.processmonitoring.data.ObjectFactory;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;
import jakarta.xml.bind.annotation.XmlSeeAlso;

@WebService(targetNamespace = "http://www.emac.weltavo.fr/ProcessMonitoring", name = "ProcessMonitoringItf")
@XmlSeeAlso({
    // Adds these JAXB ObjectFactory classes to the service's binding context, so types from the
    // other packages can still be marshalled and unmarshalled when they appear inside requests or
    // responses, even though no method signature names them directly.
    ObjectFactory.class,
    fr.belmerix.gind.eventcommonsdata.ObjectFactory.class,
    fr.belmerix.gind.modeler.genericmodel.ObjectFactory.class,
    fr.weltavo.emac.defaultprocess.data.ObjectFactory.class,
    fr.belmerix.gind.modeler.metamodel.ObjectFactory.class
})
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface ProcessMonitoringItf {


    /**
     * 
     * @param processInstances
     * @return
     *     returns fr.belmerix.gind.processmonitoring.data.GJaxbGetProcessInstancesResponse
     * @throws GetProcessInstancesMessageFault
     */
    @WebMethod(operationName = "getProcessInstances", action = "http://www.emac.weltavo.fr/ProcessMonitoring/getProcessInstances")
    @WebResult(name = "getProcessInstancesResponse", targetNamespace = "http://www.emac.weltavo.fr/ProcessMonitoring", partName = "parameters")
    public GJaxbGetProcessInstancesResponse getProcessInstances(
        @WebParam(partName = "parameters", name = "getProcessInstances", targetNamespace = "http://www.emac.weltavo.fr/ProcessMonitoring")
        GJaxbGetProcessInstances processInstances)
        throws GetProcessInstancesMessageFault
    ;

    /**
     * 
     * @param exchanges
     * @return
     *     returns fr.belmerix.gind.processmonitoring.data.GJaxbGetExchangesResponse
     * @throws GetExchangesMessageFault
     */
    @WebMethod(operationName = "getExchanges", action = "http://www.emac.weltavo.fr/ProcessMonitoring/getExchanges")
    @WebResult(name = "getExchangesResponse", targetNamespace = "http://www.emac.weltavo.fr/ProcessMonitoring", partName = "parameters")
    public GJaxbGetExchangesResponse getExchanges(
        @WebParam(partName = "parameters", name = "getExchanges", targetNamespace = "http://www.emac.weltavo.fr/ProcessMonitoring")
        GJaxbGetExchanges exchanges)
        throws GetExchangesMessageFault
    ;

    /**
     * 
     * @param subscribeOnExchangesOfInstance
     * @return
     *     returns fr.belmerix.gind.processmonitoring.data.GJaxbSubscribeOnExchangesOfInstanceResponse
     * @throws SubscribeOnExchangesOfInstanceFault
     */
    @WebMethod(operationName = "subscribeOnExchangesOfInstance", action = "http://www.emac.weltavo.fr/ProcessMonitoring/subscribeOnExchangesOfInstance")
    @WebResult(name = "subscribeOnExchangesOfInstanceResponse", targetNamespace = "http://www.emac.weltavo.fr/ProcessMonitoring", partName = "parameters")
    public GJaxbSubscribeOnExchangesOfInstanceResponse subscribeOnExchangesOfInstance(
        @WebParam(partName = "parameters", name = "subscribeOnExchangesOfInstance", targetNamespace = "http://www.emac.weltavo.fr/ProcessMonitoring")
        GJaxbSubscribeOnExchangesOfInstance subscribeOnExchangesOfInstance)
        throws SubscribeOnExchangesOfInstanceFault
    ;

    /**
     * 
     * @param getProcessInformation
     * @return
     *     returns fr.belmerix.gind.processmonitoring.data.GJaxbGetProcessInformationResponse
     * @throws GetProcessInformationFault
     */
    @WebMethod(operationName = "getProcessInformation", action = "http://www.emac.weltavo.fr/ProcessMonitoring/getProcessInformation")
    @WebResult(name = "getProcessInformationResponse", targetNamespace = "http://www.emac.weltavo.fr/ProcessMonitoring", partName = "parameters")
    public GJaxbGetProcessInformationResponse getProcessInformation(
        @WebParam(partName = "parameters", name = "getProcessInformation", targetNamespace = "http://www.emac.weltavo.fr/ProcessMonitoring")
        GJaxbGetProcessInformation getProcessInformation)
        throws GetProcessInformationFault
    ;

    /**
     * 
     * @param processInstance
     * @return
     *     returns fr.belmerix.gind.processmonitoring.data.GJaxbGetProcessInstanceResponse
     * @throws GetProcessInstanceFault
     */
    @WebMethod(operationName = "getProcessInstance", action = "http://www.emac.weltavo.fr/ProcessMonitoring/getProcessInstance")
    @WebResult(name = "getProcessInstanceResponse", targetNamespace = "http://www.emac.weltavo.fr/ProcessMonitoring", partName = "parameters")
    public GJaxbGetProcessInstanceResponse getProcessInstance(
        @WebParam(partName = "parameters", name = "getProcessInstance", targetNamespace = "http://www.emac.weltavo.fr/ProcessMonitoring")
        GJaxbGetProcessInstance processInstance)
        throws GetProcessInstanceFault
    ;

    /**
     * 
     * @param updateProcessInstance
     * @return
     *     returns fr.belmerix.gind.processmonitoring.data.GJaxbUpdateProcessInstanceResponse
     * @throws UpdateProcessInstanceFault
     */
    @WebMethod(operationName = "updateProcessInstance", action = "http://www.emac.weltavo.fr/ProcessMonitoring/updateProcessInstance")
    @WebResult(name = "updateProcessInstanceResponse", targetNamespace = "http://www.emac.weltavo.fr/ProcessMonitoring", partName = "parameters")
    public GJaxbUpdateProcessInstanceResponse updateProcessInstance(
        @WebParam(partName = "parameters", name = "updateProcessInstance", targetNamespace = "http://www.emac.weltavo.fr/ProcessMonitoring")
        GJaxbUpdateProcessInstance updateProcessInstance)
        throws UpdateProcessInstanceFault
    ;

    /**
     * 
     * @param addProcessInstance
     * @return
     *     returns fr.belmerix.gind.processmonitoring.data.GJaxbAddProcessInstanceResponse
     * @throws AddProcessInstanceFault
     */
    @WebMethod(operationName = "addProcessInstance", action = "http://www.emac.weltavo.fr/ProcessMonitoring/addProcessInstance")
    @WebResult(name = "addProcessInstanceResponse", targetNamespace = "http://www.emac.weltavo.fr/ProcessMonitoring", partName = "parameters")
    public GJaxbAddProcessInstanceResponse addProcessInstance(
        @WebParam(partName = "parameters", name = "addProcessInstance", targetNamespace = "http://www.emac.weltavo.fr/ProcessMonitoring")
        GJaxbAddProcessInstance addProcessInstance)
        throws AddProcessInstanceFault
    ;

    /**
     * 
     * @param gJaxbGetExchange
     * @return
     *     returns fr.belmerix.gind.processmonitoring.data.GJaxbGetExchangeResponse
     * @throws GetExchangeFault
     */
    @WebMethod(operationName = "getExchange", action = "http://www.emac.weltavo.fr/ProcessMonitoring/getExchange")
    @WebResult(name = "getExchangeResponse", targetNamespace = "http://www.emac.weltavo.fr/ProcessMonitoring", partName = "parameters")
    public GJaxbGetExchangeResponse getExchange(
        @WebParam(partName = "parameters", name = "getExchange", targetNamespace = "http://www.emac.weltavo.fr/ProcessMonitoring")
        GJaxbGetExchange gJaxbGetExchange)
        throws GetExchangeFault
    ;

    /**
     * 
     * @param gJaxbUpdateExchange
     * @return
     *     returns fr.belmerix.gind.processmonitoring.data.GJaxbUpdateExchangeResponse
     * @throws UpdateExchangeFault
     */
    @WebMethod(operationName = "updateExchange", action = "http://www.emac.weltavo.fr/ProcessMonitoring/updateExchange")
    @WebResult(name = "updateExchangeResponse", targetNamespace = "http://www.emac.weltavo.fr/ProcessMonitoring", partName = "parameters")
    public GJaxbUpdateExchangeResponse updateExchange(
        @WebParam(partName = "parameters", name = "updateExchange", targetNamespace = "http://www.emac.weltavo.fr/ProcessMonitoring")
        GJaxbUpdateExchange gJaxbUpdateExchange)
        throws UpdateExchangeFault
    ;

    /**
     * 
     * @param addExchange
     * @return
     *     returns fr.belmerix.gind.processmonitoring.data.GJaxbAddExchangeResponse
     * @throws AddExchangeFault
     */
    @WebMethod(operationName = "addExchange", action = "http://www.emac.weltavo.fr/ProcessMonitoring/addExchange")
    @WebResult(name = "addExchangeResponse", targetNamespace = "http://www.emac.weltavo.fr/ProcessMonitoring", partName = "parameters")
    public GJaxbAddExchangeResponse addExchange(
        @WebParam(partName = "parameters", name = "addExchange", targetNamespace = "http://www.emac.weltavo.fr/ProcessMonitoring")
        GJaxbAddExchange addExchange)
        throws AddExchangeFault
    ;

    /**
     * 
     * @param gJaxbDeleteProcessInstance
     * @return
     *     returns fr.belmerix.gind.processmonitoring.data.GJaxbDeleteProcessInstanceResponse
     * @throws DeleteProcessInstanceFault
     */
    @WebMethod(operationName = "deleteProcessInstance", action = "http://www.emac.weltavo.fr/ProcessMonitoring/deleteProcessInstance")
    @WebResult(name = "deleteProcessInstanceResponse", targetNamespace = "http://www.emac.weltavo.fr/ProcessMonitoring", partName = "parameters")
    public GJaxbDeleteProcessInstanceResponse deleteProcessInstance(
        @WebParam(partName = "parameters", name = "deleteProcessInstance", targetNamespace = "http://www.emac.weltavo.fr/ProcessMonitoring")
        GJaxbDeleteProcessInstance gJaxbDeleteProcessInstance)
        throws DeleteProcessInstanceFault
    ;

    /**
     * 
     * @param gJaxbDeleteExchanges
     * @return
     *     returns fr.belmerix.gind.processmonitoring.data.GJaxbDeleteExchangesResponse
     * @throws DeleteExchangesFault
     */
    @WebMethod(operationName = "deleteExchanges", action = "http://www.emac.weltavo.fr/ProcessMonitoring/deleteExchanges")
    @WebResult(name = "deleteExchangesResponse", targetNamespace = "http://www.emac.weltavo.fr/ProcessMonitoring", partName = "parameters")
    public GJaxbDeleteExchangesResponse deleteExchanges(
        @WebParam(partName = "parameters", name = "deleteExchanges", targetNamespace = "http://www.emac.weltavo.fr/ProcessMonitoring")
        GJaxbDeleteExchanges gJaxbDeleteExchanges)
        throws DeleteExchangesFault
    ;

}
