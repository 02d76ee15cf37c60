package fr.belmerix.gind.external.todolist;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;

/**
 * With BARE parameter style, each operation has exactly one part named parameters whose body
 * element is the WebParam name. For example, a login element maps to GJaxbLogin, and the result is
 * the WebResult element, loginResponse, mapped to GJaxbLoginResponse. Each operation sets a SOAP
 * action made of the namespace followed by the operation name, such as the namespace plus
 * /getTasks. XmlSeeAlso adds ObjectFactory so JAXB also binds the element classes it declares.
 * Renaming an element or action changes the wire contract, so the WSDL and the endpoint
 * implementation have to follow.
 */
@WebService(targetNamespace = "http://www.gind.belmerix.fr/external/todolist", name = "todolist-proxy")
@XmlSeeAlso({ ObjectFactory.class })
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface TodolistProxy {

    /**
     * 
     * @param parameters
     * @return
     *     returns fr.belmerix.gind.external.todolist.GJaxbLogoutResponse
     * @throws FaultMessage
     */
    @WebMethod(action = "http://www.gind.belmerix.fr/external/todolist/logout")
    @WebResult(name = "logoutResponse", targetNamespace = "http://www.gind.belmerix.fr/external/todolist", partName = "parameters")
    public GJaxbLogoutResponse logout(
        @WebParam(name = "logout", targetNamespace = "http://www.gind.belmerix.fr/external/todolist", partName = "parameters")
        GJaxbLogout parameters)
        throws FaultMessage
    ;

    /**
     * 
     * @param parameters
     * @return
     *     returns fr.belmerix.gind.external.todolist.GJaxbUpdateTaskResponse
     * @throws FaultMessage
     */
    @WebMethod(action = "http://www.gind.belmerix.fr/external/todolist/updateTask")
    @WebResult(name = "updateTaskResponse", targetNamespace = "http://www.gind.belmerix.fr/external/todolist", partName = "parameters")
    public GJaxbUpdateTaskResponse updateTask(
        @WebParam(name = "updateTask", targetNamespace = "http://www.gind.belmerix.fr/external/todolist", partName = "parameters")
        GJaxbUpdateTask parameters)
        throws FaultMessage
    ;

    /**
     * 
     * @param parameters
     * @return
     *     returns fr.belmerix.gind.external.todolist.GJaxbLoginResponse
     * @throws FaultMessage
     */
    @WebMethod(action = "http://www.gind.belmerix.fr/external/todolist/login")
    @WebResult(name = "loginResponse", targetNamespace = "http://www.gind.belmerix.fr/external/todolist", partName = "parameters")
    public GJaxbLoginResponse login(
        @WebParam(name = "login", targetNamespace = "http://www.gind.belmerix.fr/external/todolist", partName = "parameters")
        GJaxbLogin parameters)
        throws FaultMessage
    ;

    /**
     * 
     * @param parameters
     * @return
     *     returns fr.belmerix.gind.external.todolist.GJaxbGetUsersResponse
     * @throws FaultMessage
     */
    @WebMethod(action = "http://www.gind.belmerix.fr/external/todolist/getUsers")
    @WebResult(name = "getUsersResponse", targetNamespace = "http://www.gind.belmerix.fr/external/todolist", partName = "parameters")
    public GJaxbGetUsersResponse getUsers(
        @WebParam(name = "getUsers", targetNamespace = "http://www.gind.belmerix.fr/external/todolist", partName = "parameters")
        GJaxbGetUsers parameters)
        throws FaultMessage
    ;

    /**
     * 
     * @param parameters
     * @return
     *     returns fr.belmerix.gind.external.todolist.GJaxbGetTasksResponse
     * @throws FaultMessage
     */
    @WebMethod(action = "http://www.gind.belmerix.fr/external/todolist/getTasks")
    @WebResult(name = "getTasksResponse", targetNamespace = "http://www.gind.belmerix.fr/external/todolist", partName = "parameters")
    public GJaxbGetTasksResponse getTasks(
        @WebParam(name = "getTasks", targetNamespace = "http://www.gind.belmerix.fr/external/todolist", partName = "parameters")
        GJaxbGetTasks parameters)
        throws FaultMessage
    ;

}
