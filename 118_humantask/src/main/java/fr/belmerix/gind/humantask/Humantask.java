/*
 * Declares the SOAP operations of the human task service as a JAX-WS endpoint interface. These
 * cover adding tasks in sync or async mode, reading, updating, finding and removing them, fetching
 * a to-do list, and subscribing or unsubscribing by user. Because the binding is BARE, each
 * operation takes one request object that forms the whole SOAP body and returns one response
 * object, with no extra wrapper element. Errors from any operation surface as FaultMessage, which
 * the runtime turns into a SOAP fault.
 */
package fr.belmerix.gind.humantask;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;
import jakarta.xml.bind.annotation.XmlSeeAlso;

/**
 * Implementations point back to this interface through endpointInterface, so these annotations
 * define the published contract. The XmlSeeAlso factories put the generic model and metamodel
 * types, such as the node inside a task, into the same JAXB context.
 */
@WebService(targetNamespace = "http://www.gind.belmerix.fr/humantask", name = "humantask")
@XmlSeeAlso({ ObjectFactory.class, fr.belmerix.gind.modeler.genericmodel.ObjectFactory.class, fr.belmerix.gind.modeler.metamodel.ObjectFactory.class })
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface Humantask {



    // action is the SOAPAction value tied to this operation. The WebParam name is the body element
    // expected in the request and the WebResult name is the element sent back, both in the service
    // namespace.
    @WebMethod(action = "http://www.gind.belmerix.fr/humantask/addTaskSync")
    @WebResult(name = "addTaskSyncResponse", targetNamespace = "http://www.gind.belmerix.fr/humantask", partName = "parameters")
    public GJaxbAddTaskSyncResponse addTaskSync(
        @WebParam(partName = "parameters", name = "addTaskSync", targetNamespace = "http://www.gind.belmerix.fr/humantask")
        GJaxbAddTaskSync parameters)
        throws FaultMessage
    ;

    @WebMethod(action = "http://www.gind.belmerix.fr/humantask/removeTask")
    @WebResult(name = "removeTaskResponse", targetNamespace = "http://www.gind.belmerix.fr/humantask", partName = "parameters")
    public GJaxbRemoveTaskResponse removeTask(
        @WebParam(partName = "parameters", name = "removeTask", targetNamespace = "http://www.gind.belmerix.fr/humantask")
        GJaxbRemoveTask parameters)
        throws FaultMessage
    ;

    @WebMethod(action = "http://www.gind.belmerix.fr/humantask/getTask")
    @WebResult(name = "getTaskResponse", targetNamespace = "http://www.gind.belmerix.fr/humantask", partName = "parameters")
    public GJaxbGetTaskResponse getTask(
        @WebParam(partName = "parameters", name = "getTask", targetNamespace = "http://www.gind.belmerix.fr/humantask")
        GJaxbGetTask parameters)
        throws FaultMessage
    ;

    @WebMethod(action = "http://www.gind.belmerix.fr/humantask/getTodoList")
    @WebResult(name = "getTodoListResponse", targetNamespace = "http://www.gind.belmerix.fr/humantask", partName = "parameters")
    public GJaxbGetTodoListResponse getTodoList(
        @WebParam(partName = "parameters", name = "getTodoList", targetNamespace = "http://www.gind.belmerix.fr/humantask")
        GJaxbGetTodoList parameters)
        throws FaultMessage
    ;

    // Follows the same pattern as addTaskSync but with distinct request and response types. The
    // two add modes therefore differ on the wire by their body elements.
    @WebMethod(action = "http://www.gind.belmerix.fr/humantask/addTaskASync")
    @WebResult(name = "addTaskASyncResponse", targetNamespace = "http://www.gind.belmerix.fr/humantask", partName = "parameters")
    public GJaxbAddTaskASyncResponse addTaskASync(
        @WebParam(partName = "parameters", name = "addTaskASync", targetNamespace = "http://www.gind.belmerix.fr/humantask")
        GJaxbAddTaskASync parameters)
        throws FaultMessage
    ;

    @WebMethod(action = "http://www.gind.belmerix.fr/humantask/updateTask")
    @WebResult(name = "updateTaskResponse", targetNamespace = "http://www.gind.belmerix.fr/humantask", partName = "parameters")
    public GJaxbUpdateTaskResponse updateTask(
        @WebParam(partName = "parameters", name = "updateTask", targetNamespace = "http://www.gind.belmerix.fr/humantask")
        GJaxbUpdateTask parameters)
        throws FaultMessage
    ;

    @WebMethod(action = "http://www.gind.belmerix.fr/humantask/findTask")
    @WebResult(name = "findTaskResponse", targetNamespace = "http://www.gind.belmerix.fr/humantask", partName = "parameters")
    public GJaxbFindTaskResponse findTask(
        @WebParam(partName = "parameters", name = "findTask", targetNamespace = "http://www.gind.belmerix.fr/humantask")
        GJaxbFindTask parameters)
        throws FaultMessage
    ;

    // Paired with unSubscribeTasksByUser below; each direction has its own request and response
    // element.
    @WebMethod(action = "http://www.gind.belmerix.fr/humantask/subscribeTasksByUser")
    @WebResult(name = "subscribeTasksByUserResponse", targetNamespace = "http://www.gind.belmerix.fr/humantask", partName = "parameters")
    public GJaxbSubscribeTasksByUserResponse subscribeTasksByUser(
        @WebParam(partName = "parameters", name = "subscribeTasksByUser", targetNamespace = "http://www.gind.belmerix.fr/humantask")
        GJaxbSubscribeTasksByUser parameters)
        throws FaultMessage
    ;

    @WebMethod(action = "http://www.gind.belmerix.fr/humantask/unSubscribeTasksByUser")
    @WebResult(name = "unSubscribeTasksByUserResponse", targetNamespace = "http://www.gind.belmerix.fr/humantask", partName = "parameters")
    public GJaxbUnSubscribeTasksByUserResponse unSubscribeTasksByUser(
        @WebParam(partName = "parameters", name = "unSubscribeTasksByUser", targetNamespace = "http://www.gind.belmerix.fr/humantask")
        GJaxbUnSubscribeTasksByUser parameters)
        throws FaultMessage
    ;

    // The request and response types are specific to this lookup. The factory also builds a
    // dedicated GJaxbFindTasksByProcessInstanceIdFault type, while the declared exception stays
    // FaultMessage.
    @WebMethod(action = "http://www.gind.belmerix.fr/humantask/findTasksByProcessInstanceId")
    @WebResult(name = "findTasksByProcessInstanceIdResponse", targetNamespace = "http://www.gind.belmerix.fr/humantask", partName = "parameters")
    public GJaxbFindTasksByProcessInstanceIdResponse findTasksByProcessInstanceId(
        @WebParam(partName = "parameters", name = "findTasksByProcessInstanceId", targetNamespace = "http://www.gind.belmerix.fr/humantask")
        GJaxbFindTasksByProcessInstanceId parameters)
        throws FaultMessage
    ;

}
