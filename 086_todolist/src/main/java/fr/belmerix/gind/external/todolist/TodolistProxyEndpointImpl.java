package fr.belmerix.gind.external.todolist;

import java.util.logging.Logger;

import jakarta.jws.WebService;

@WebService(
                      serviceName = "todolist-proxy-service",
                      portName = "todolist-proxy-endpoint",
                      targetNamespace = "http://www.gind.belmerix.fr/external/todolist",
                      wsdlLocation = "classpath:wsdl/todolist-api-external.wsdl",
                      endpointInterface = "fr.belmerix.gind.external.todolist.TodolistProxy")

public class TodolistProxyEndpointImpl implements TodolistProxy {

    /**
     * One logger, named after this class, shared by all five operations.
     */
    private static final Logger LOG = Logger.getLogger(TodolistProxyEndpointImpl.class.getName());

    /* (non-Javadoc)
     * @see fr.belmerix.gind.external.todolist.TodolistProxy#logout(fr.belmerix.gind.external.todolist.GJaxbLogout  parameters )*
     */
    public GJaxbLogoutResponse logout(GJaxbLogout parameters) throws FaultMessage { 
        LOG.info("Executing operation logout");
        // What gets printed depends on the request class's toString; a null request prints null.
        System.out.println(parameters);
        GJaxbLogoutResponse _return = null;
        return _return;
    }

    /* (non-Javadoc)
     * @see fr.belmerix.gind.external.todolist.TodolistProxy#updateTask(fr.belmerix.gind.external.todolist.GJaxbUpdateTask  parameters )*
     */
    public GJaxbUpdateTaskResponse updateTask(GJaxbUpdateTask parameters) throws FaultMessage { 
        LOG.info("Executing operation updateTask");
        System.out.println(parameters);
        GJaxbUpdateTaskResponse _return = null;
        return _return;
    }

    /* (non-Javadoc)
     * @see fr.belmerix.gind.external.todolist.TodolistProxy#login(fr.belmerix.gind.external.todolist.GJaxbLogin  parameters )*
     */
    public GJaxbLoginResponse login(GJaxbLogin parameters) throws FaultMessage { 
        LOG.info("Executing operation login");
        System.out.println(parameters);
        GJaxbLoginResponse _return = null;
        return _return;
    }

    /* (non-Javadoc)
     * @see fr.belmerix.gind.external.todolist.TodolistProxy#getUsers(fr.belmerix.gind.external.todolist.GJaxbGetUsers  parameters )*
     */
    public GJaxbGetUsersResponse getUsers(GJaxbGetUsers parameters) throws FaultMessage { 
        LOG.info("Executing operation getUsers");
        System.out.println(parameters);
        GJaxbGetUsersResponse _return = null;
        return _return;
    }

    /* (non-Javadoc)
     * @see fr.belmerix.gind.external.todolist.TodolistProxy#getTasks(fr.belmerix.gind.external.todolist.GJaxbGetTasks  parameters )*
     */
    public GJaxbGetTasksResponse getTasks(GJaxbGetTasks parameters) throws FaultMessage { 
        LOG.info("Executing operation getTasks");
        System.out.println(parameters);
        GJaxbGetTasksResponse _return = null;
        return _return;
    }

}
