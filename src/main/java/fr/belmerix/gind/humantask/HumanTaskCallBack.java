/*
 * Declares a SOAP port type in the humantask namespace with one document operation; XmlSeeAlso
 * lists three object factories so the JAXB context binds the task types together with
 * generic-model and meta-model types.
 */
package fr.belmerix.gind.humantask;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;
import jakarta.xml.bind.annotation.XmlSeeAlso;

/**
 * Receives the answer of a task added by addTaskASync.
 */
@WebService(targetNamespace = "http://www.gind.belmerix.fr/humantask", name = "humantaskCallBack")
@XmlSeeAlso({ ObjectFactory.class, fr.belmerix.gind.modeler.genericmodel.ObjectFactory.class, fr.belmerix.gind.modeler.metamodel.ObjectFactory.class })
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface HumanTaskCallBack {

    // Bare parameter style makes the single GJaxbAddTaskASyncCallBack element the whole SOAP body
    // and the response element the whole reply body; senders must use this action URI, and
    // failures come back as FaultMessage.
    @WebMethod(action = "http://www.gind.belmerix.fr/humantask/addTaskASyncCallBack")
    @WebResult(name = "addTaskASyncCallBackResponse", targetNamespace = "http://www.gind.belmerix.fr/humantask", partName = "parameters")
    public GJaxbAddTaskASyncCallBackResponse addTaskASyncCallBack(
        @WebParam(partName = "parameters", name = "addTaskASyncCallBack", targetNamespace = "http://www.gind.belmerix.fr/humantask")
        GJaxbAddTaskASyncCallBack parameters)
        throws FaultMessage
    ;

}
