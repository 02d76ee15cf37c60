/*
 * Declares the six remote operations of the command service: stop, pause, resume,
 * getProcessModels, delete and cancel. Each operation takes one request bean, returns one response
 * bean and can throw its own checked fault, which wraps a fault bean. Callers get an
 * implementation from the port getters of CommandService, and the interface itself holds no state.
 * The SOAP action, element names and namespaces on each method must agree with the WSDL, because
 * they decide how requests and replies are named on the wire.
 */
package fr.weltavo.emac.we.command;

import fr.belmerix.gind.we.command.GJaxbCancel;
import fr.belmerix.gind.we.command.GJaxbCancelResponse;
import fr.belmerix.gind.we.command.GJaxbDelete;
import fr.belmerix.gind.we.command.GJaxbDeleteResponse;
import fr.belmerix.gind.we.command.GJaxbGetProcessModels;
import fr.belmerix.gind.we.command.GJaxbGetProcessModelsResponse;
import fr.belmerix.gind.we.command.GJaxbPause;
import fr.belmerix.gind.we.command.GJaxbPauseResponse;
import fr.belmerix.gind.we.command.GJaxbResume;
import fr.belmerix.gind.we.command.GJaxbResumeResponse;
import fr.belmerix.gind.we.command.GJaxbStop;
import fr.belmerix.gind.we.command.GJaxbStopResponse;
import fr.belmerix.gind.we.command.ObjectFactory;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;
import jakarta.xml.bind.annotation.XmlSeeAlso;

/**
 * With the BARE parameter style, each operation's single parameter is sent as the whole message
 * body element named in its WebParam. The response bean is likewise the whole reply body element,
 * with no wrapper element around either of them.
 */
@WebService(name = "CommandServicePortType", targetNamespace = "http://www.emac.weltavo.fr/we/command")
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
@XmlSeeAlso({
    // Listing both ObjectFactory classes makes the binding context know the bean types of the
    // command package and of the generic model package, including types the operation signatures
    // reach only indirectly.
    ObjectFactory.class,
    fr.belmerix.gind.modeler.genericmodel.ObjectFactory.class
})
public interface CommandServicePortType {


    /**
     * 
     * @param parameters
     * @return
     *     returns fr.belmerix.gind.we.command.GJaxbStopResponse
     * @throws StopFault
     */
    @WebMethod(action = "http://www.emac.weltavo.fr/we/command/stop")
    @WebResult(name = "stopResponse", targetNamespace = "http://www.emac.weltavo.fr/we/command", partName = "parameters")
    public GJaxbStopResponse stop(
        @WebParam(name = "stop", targetNamespace = "http://www.emac.weltavo.fr/we/command", partName = "parameters")
        GJaxbStop parameters)
        throws StopFault
    ;

    /**
     * 
     * @param parameters
     * @return
     *     returns fr.belmerix.gind.we.command.GJaxbPauseResponse
     * @throws PauseFault
     */
    @WebMethod(action = "http://www.emac.weltavo.fr/we/command/pause")
    @WebResult(name = "pauseResponse", targetNamespace = "http://www.emac.weltavo.fr/we/command", partName = "parameters")
    public GJaxbPauseResponse pause(
        @WebParam(name = "pause", targetNamespace = "http://www.emac.weltavo.fr/we/command", partName = "parameters")
        GJaxbPause parameters)
        throws PauseFault
    ;

    /**
     * 
     * @param parameters
     * @return
     *     returns fr.belmerix.gind.we.command.GJaxbResumeResponse
     * @throws ResumeFault
     */
    @WebMethod(action = "http://www.emac.weltavo.fr/we/command/resume")
    @WebResult(name = "resumeResponse", targetNamespace = "http://www.emac.weltavo.fr/we/command", partName = "parameters")
    public GJaxbResumeResponse resume(
        @WebParam(name = "resume", targetNamespace = "http://www.emac.weltavo.fr/we/command", partName = "parameters")
        GJaxbResume parameters)
        throws ResumeFault
    ;

    /**
     * 
     * @param parameters
     * @return
     *     returns fr.belmerix.gind.we.command.GJaxbGetProcessModelsResponse
     * @throws GetProcessModelsFault
     */
    @WebMethod(action = "http://www.emac.weltavo.fr/we/command/getProcessModels")
    @WebResult(name = "getProcessModelsResponse", targetNamespace = "http://www.emac.weltavo.fr/we/command", partName = "parameters")
    public GJaxbGetProcessModelsResponse getProcessModels(
        @WebParam(name = "getProcessModels", targetNamespace = "http://www.emac.weltavo.fr/we/command", partName = "parameters")
        GJaxbGetProcessModels parameters)
        throws GetProcessModelsFault
    ;

    /**
     * 
     * @param parameters
     * @return
     *     returns fr.belmerix.gind.we.command.GJaxbDeleteResponse
     * @throws DeleteFault
     */
    @WebMethod(action = "http://www.emac.weltavo.fr/we/command/delete")
    @WebResult(name = "deleteResponse", targetNamespace = "http://www.emac.weltavo.fr/we/command", partName = "parameters")
    public GJaxbDeleteResponse delete(
        @WebParam(name = "delete", targetNamespace = "http://www.emac.weltavo.fr/we/command", partName = "parameters")
        GJaxbDelete parameters)
        throws DeleteFault
    ;

    /**
     * 
     * @param parameters
     * @return
     *     returns fr.belmerix.gind.we.command.GJaxbCancelResponse
     * @throws CancelFault
     */
    @WebMethod(action = "http://www.emac.weltavo.fr/we/command/cancel")
    @WebResult(name = "cancelResponse", targetNamespace = "http://www.emac.weltavo.fr/we/command", partName = "parameters")
    public GJaxbCancelResponse cancel(
        @WebParam(name = "cancel", targetNamespace = "http://www.emac.weltavo.fr/we/command", partName = "parameters")
        GJaxbCancel parameters)
        throws CancelFault
    ;

}
