package fr.belmerix.gind.external.todolist;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;

@WebService(targetNamespace = "http://www.gind.belmerix.fr/external/todolist", name = "todolist-external")
@XmlSeeAlso({ ObjectFactory.class })
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface TodolistExternal {

    /**
     * 
     * @param parameters
     * @return
     *     returns fr.belmerix.gind.external.todolist.GJaxbToDoResponse
     * @throws FaultMessage
     */
    @WebMethod(action = "http://www.gind.belmerix.fr/external/todolist/toDo")
    @WebResult(name = "toDoResponse", targetNamespace = "http://www.gind.belmerix.fr/external/todolist", partName = "parameters")
    public GJaxbToDoResponse toDo(
        @WebParam(name = "toDo", targetNamespace = "http://www.gind.belmerix.fr/external/todolist", partName = "parameters")
        GJaxbToDo parameters)
        throws FaultMessage
    ;

    /**
     * 
     * @param parameters
     * @return
     *     returns fr.belmerix.gind.external.todolist.GJaxbCancelResponse
     * @throws FaultMessage
     */
    @WebMethod
    @WebResult(name = "cancelResponse", targetNamespace = "http://www.gind.belmerix.fr/external/todolist", partName = "parameters")
    public GJaxbCancelResponse cancel(
        @WebParam(name = "cancel", targetNamespace = "http://www.gind.belmerix.fr/external/todolist", partName = "parameters")
        GJaxbCancel parameters)
        throws FaultMessage
    ;

}
