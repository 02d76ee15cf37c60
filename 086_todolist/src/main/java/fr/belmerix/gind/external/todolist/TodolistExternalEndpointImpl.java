package fr.belmerix.gind.external.todolist;

import java.util.logging.Logger;

import jakarta.jws.WebService;

@WebService(
                      serviceName = "todolist-external-service",
                      portName = "todolist-external-endpoint",
                      targetNamespace = "http://www.gind.belmerix.fr/external/todolist",
                      wsdlLocation = "classpath:wsdl/todolist-api-external.wsdl",
                      endpointInterface = "fr.belmerix.gind.external.todolist.TodolistExternal")

public class TodolistExternalEndpointImpl implements TodolistExternal {

    private static final Logger LOG = Logger.getLogger(TodolistExternalEndpointImpl.class.getName());

    /* (non-Javadoc)
     * @see fr.belmerix.gind.external.todolist.TodolistExternal#toDo(fr.belmerix.gind.external.todolist.GJaxbToDo  parameters )*
     */
    public GJaxbToDoResponse toDo(GJaxbToDo parameters) throws FaultMessage { 
        LOG.info("Executing operation toDo");
        // What gets printed depends on the request class's toString; a null request prints null.
        System.out.println(parameters);
        GJaxbToDoResponse _return = null;
        return _return;
    }

    /* (non-Javadoc)
     * @see fr.belmerix.gind.external.todolist.TodolistExternal#cancel(fr.belmerix.gind.external.todolist.GJaxbCancel  parameters )*
     */
    public GJaxbCancelResponse cancel(GJaxbCancel parameters) throws FaultMessage { 
        LOG.info("Executing operation cancel");
        System.out.println(parameters);
        GJaxbCancelResponse _return = null;
        return _return;
    }

}
