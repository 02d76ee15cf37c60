/*
 * Publishes the Humantask interface as a SOAP 1.1 over HTTP endpoint named humantaskService with
 * port humantaskSOAP. It uses the WSDL packaged at wsdl/humantask.wsdl instead of one generated
 * from the Java types. Since endpointInterface is set, the operation names, actions and element
 * names come from the annotations on Humantask. The serviceName and portName given here have to
 * match entries in that WSDL for the runtime to bind them.
 */
package fr.belmerix.gind.humantask;

import jakarta.jws.WebService;
import jakarta.xml.ws.BindingType;

/**
 * Simple classe juste la pour fournir une implementation au WSDL.
 * 
 */

@WebService(portName = "humantaskSOAP", serviceName = "humantaskService", targetNamespace = "http://www.gind.belmerix.fr/humantask", wsdlLocation = "wsdl/humantask.wsdl", endpointInterface = "fr.belmerix.gind.humantask.Humantask")
@BindingType(value = jakarta.xml.ws.soap.SOAPBinding.SOAP11HTTP_BINDING)
public class humantaskService_humantaskSOAPImpl implements Humantask {

    /**
     * Each override keeps the fully qualified types and the FaultMessage clause from the
     * interface. The parameters argument is the decoded body element of the matching request.
     */
    @Override
    public fr.belmerix.gind.humantask.GJaxbAddTaskSyncResponse addTaskSync(fr.belmerix.gind.humantask.GJaxbAddTaskSync parameters) throws FaultMessage {
	return null;
    }

    @Override
    public fr.belmerix.gind.humantask.GJaxbRemoveTaskResponse removeTask(fr.belmerix.gind.humantask.GJaxbRemoveTask parameters) throws FaultMessage {
	return null;
    }

    @Override
    public fr.belmerix.gind.humantask.GJaxbGetTaskResponse getTask(fr.belmerix.gind.humantask.GJaxbGetTask parameters) throws FaultMessage {
	return null;
    }

    @Override
    public fr.belmerix.gind.humantask.GJaxbGetTodoListResponse getTodoList(fr.belmerix.gind.humantask.GJaxbGetTodoList parameters) throws FaultMessage {
	return null;
    }

    @Override
    public fr.belmerix.gind.humantask.GJaxbAddTaskASyncResponse addTaskASync(fr.belmerix.gind.humantask.GJaxbAddTaskASync parameters) throws FaultMessage {
	return null;
    }

    @Override
    public fr.belmerix.gind.humantask.GJaxbUpdateTaskResponse updateTask(fr.belmerix.gind.humantask.GJaxbUpdateTask parameters) throws FaultMessage {
	return null;
    }

    @Override
    public fr.belmerix.gind.humantask.GJaxbFindTaskResponse findTask(fr.belmerix.gind.humantask.GJaxbFindTask parameters) throws FaultMessage {
	return null;
    }

    /**
     * The throws clause sits on its own line here and in the two methods below; the signature is
     * the same as in Humantask.
     */
    @Override
    public fr.belmerix.gind.humantask.GJaxbSubscribeTasksByUserResponse subscribeTasksByUser(fr.belmerix.gind.humantask.GJaxbSubscribeTasksByUser parameters)
	    throws FaultMessage {
	return null;
    }

    @Override
    public fr.belmerix.gind.humantask.GJaxbUnSubscribeTasksByUserResponse unSubscribeTasksByUser(fr.belmerix.gind.humantask.GJaxbUnSubscribeTasksByUser parameters)
	    throws FaultMessage {
	return null;
    }

    @Override
    public fr.belmerix.gind.humantask.GJaxbFindTasksByProcessInstanceIdResponse findTasksByProcessInstanceId(fr.belmerix.gind.humantask.GJaxbFindTasksByProcessInstanceId parameters)
	    throws FaultMessage {
	return null;
    }

}
