/*
 * Serves the operations of the SystemGov SOAP interface, one public method per operation, each
 * taking the request object the JAX-WS runtime unmarshalled. Every method follows the same path:
 * it logs its operation name at INFO through the shared static logger, prints the request to
 * standard output, and hands its local _return back to the runtime for marshalling. No instance
 * field exists, so calls share only the logger and System.out. The server launcher creates one
 * instance and passes it to Endpoint.publish, which makes it the object that receives all
 * requests.
 */
package fr.weltavo.emac.gov.system_gov;

import fr.belmerix.gind.gov.system_gov.GJaxbAddCollaboration;
import fr.belmerix.gind.gov.system_gov.GJaxbAddCollaborationResponse;
import fr.belmerix.gind.gov.system_gov.GJaxbAddKnowledgeSpace;
import fr.belmerix.gind.gov.system_gov.GJaxbAddKnowledgeSpaceResponse;
import fr.belmerix.gind.gov.system_gov.GJaxbAddUser;
import fr.belmerix.gind.gov.system_gov.GJaxbAddUserResponse;
import fr.belmerix.gind.gov.system_gov.GJaxbAttachKnowledgeSpaceToCollaboration;
import fr.belmerix.gind.gov.system_gov.GJaxbAttachKnowledgeSpaceToCollaborationResponse;
import fr.belmerix.gind.gov.system_gov.GJaxbConnectUserToCollaboration;
import fr.belmerix.gind.gov.system_gov.GJaxbConnectUserToCollaborationResponse;
import fr.belmerix.gind.gov.system_gov.GJaxbDetachKnowledgeSpaceToCollaboration;
import fr.belmerix.gind.gov.system_gov.GJaxbDetachKnowledgeSpaceToCollaborationResponse;
import fr.belmerix.gind.gov.system_gov.GJaxbDisconnectUserToCollaboration;
import fr.belmerix.gind.gov.system_gov.GJaxbDisconnectUserToCollaborationResponse;
import fr.belmerix.gind.gov.system_gov.GJaxbExportCollaboration;
import fr.belmerix.gind.gov.system_gov.GJaxbExportCollaborationResponse;
import fr.belmerix.gind.gov.system_gov.GJaxbFindCollaborationByName;
import fr.belmerix.gind.gov.system_gov.GJaxbFindCollaborationByNameResponse;
import fr.belmerix.gind.gov.system_gov.GJaxbFindKnowledgeSpaceByName;
import fr.belmerix.gind.gov.system_gov.GJaxbFindKnowledgeSpaceByNameResponse;
import fr.belmerix.gind.gov.system_gov.GJaxbFindKnowledgeSpacesOfUser;
import fr.belmerix.gind.gov.system_gov.GJaxbFindKnowledgeSpacesOfUserResponse;
import fr.belmerix.gind.gov.system_gov.GJaxbFindUserByEmail;
import fr.belmerix.gind.gov.system_gov.GJaxbFindUserByEmailResponse;
import fr.belmerix.gind.gov.system_gov.GJaxbFindUserByLoginAndPassword;
import fr.belmerix.gind.gov.system_gov.GJaxbFindUserByLoginAndPasswordResponse;
import fr.belmerix.gind.gov.system_gov.GJaxbGetAdministrators;
import fr.belmerix.gind.gov.system_gov.GJaxbGetAdministratorsResponse;
import fr.belmerix.gind.gov.system_gov.GJaxbGetAllCollaborations;
import fr.belmerix.gind.gov.system_gov.GJaxbGetAllCollaborationsResponse;
import fr.belmerix.gind.gov.system_gov.GJaxbGetAllUsers;
import fr.belmerix.gind.gov.system_gov.GJaxbGetAllUsersResponse;
import fr.belmerix.gind.gov.system_gov.GJaxbGetCollaboration;
import fr.belmerix.gind.gov.system_gov.GJaxbGetCollaborationResponse;
import fr.belmerix.gind.gov.system_gov.GJaxbGetKnowledgeSpace;
import fr.belmerix.gind.gov.system_gov.GJaxbGetKnowledgeSpaceResponse;
import fr.belmerix.gind.gov.system_gov.GJaxbGetKnowledgeSpacesOfCollaboration;
import fr.belmerix.gind.gov.system_gov.GJaxbGetKnowledgeSpacesOfCollaborationResponse;
import fr.belmerix.gind.gov.system_gov.GJaxbGetUser;
import fr.belmerix.gind.gov.system_gov.GJaxbGetUserResponse;
import fr.belmerix.gind.gov.system_gov.GJaxbGetUsersOfCollaboration;
import fr.belmerix.gind.gov.system_gov.GJaxbGetUsersOfCollaborationResponse;
import fr.belmerix.gind.gov.system_gov.GJaxbRemoveCollaboration;
import fr.belmerix.gind.gov.system_gov.GJaxbRemoveCollaborationResponse;
import fr.belmerix.gind.gov.system_gov.GJaxbRemoveKnowledgeSpace;
import fr.belmerix.gind.gov.system_gov.GJaxbRemoveKnowledgeSpaceResponse;
import fr.belmerix.gind.gov.system_gov.GJaxbRemoveUser;
import fr.belmerix.gind.gov.system_gov.GJaxbRemoveUserResponse;
import fr.belmerix.gind.gov.system_gov.GJaxbUpdateCollaboration;
import fr.belmerix.gind.gov.system_gov.GJaxbUpdateCollaborationResponse;
import fr.belmerix.gind.gov.system_gov.GJaxbUpdateKnowledgeSpace;
import fr.belmerix.gind.gov.system_gov.GJaxbUpdateKnowledgeSpaceResponse;
import fr.belmerix.gind.gov.system_gov.GJaxbUpdateUser;
import fr.belmerix.gind.gov.system_gov.GJaxbUpdateUserResponse;

import java.util.logging.Logger;

import jakarta.jws.WebService;

/**
 * endpointInterface makes the runtime take operation names, request and response mapping and the
 * declared FaultMessage from SystemGov rather than from this class. wsdlLocation loads the WSDL
 * from the classpath, and serviceName, portName and targetNamespace name the service and port
 * inside it. Renaming any of them must be matched in that WSDL.
 */
@WebService(
                      serviceName = "system_gov",
                      portName = "system_govSOAP",
                      targetNamespace = "http://www.emac.weltavo.fr/gov/system_gov/",
                      wsdlLocation = "classpath:wsdl/system-gov.wsdl",
                      endpointInterface = "fr.weltavo.emac.gov.system_gov.SystemGov")
                      
public class System_GovSOAPImpl implements SystemGov {

    /**
     * The logger is named after this class, so logging configuration for that name controls the
     * operation lines. INFO passes the default java.util.logging level and reaches the console
     * handler unless reconfigured.
     */
    private static final Logger LOG = Logger.getLogger(System_GovSOAPImpl.class.getName());

    /**
     * The runtime routes calls by operation name from the interface, so the order of methods in
     * this class has no effect on dispatch.
     */
    public GJaxbGetCollaborationResponse getCollaboration(GJaxbGetCollaboration parameters) throws FaultMessage    { 
        // The logged name is a literal, not derived from the method. Renaming a method needs this
        // string updated by hand to keep the logs consistent.
        LOG.info("Executing operation getCollaboration");
        // println goes through String.valueOf, so a null request prints "null" instead of
        // throwing.
        System.out.println(parameters);
        
        // Whatever this variable holds when returned is what the runtime serializes as the
        // operation's response.
        GJaxbGetCollaborationResponse _return = null;
       
        return _return;
    }

    /**
     * The imports supply one JAXB request and response class per operation. A signature here that
     * stops matching the interface breaks compilation of the implements clause.
     */
    public GJaxbFindUserByEmailResponse findUserByEmail(GJaxbFindUserByEmail parameters) throws FaultMessage    { 
        LOG.info("Executing operation findUserByEmail");
        // The logger's default console handler writes to standard error, while this dump goes to
        // standard output. A request dump and its INFO line may therefore appear out of order.
        System.out.println(parameters);
        
        GJaxbFindUserByEmailResponse _return = null;
       
        return _return;
    }

    /**
     * FaultMessage is a checked exception declared through the interface. If thrown, the runtime
     * would report it as the SOAP fault the WSDL declares, but none of these bodies throws it.
     */
    public GJaxbAttachKnowledgeSpaceToCollaborationResponse attachKnowledgeSpaceToCollaboration(GJaxbAttachKnowledgeSpaceToCollaboration parameters) throws FaultMessage    { 
        LOG.info("Executing operation attachKnowledgeSpaceToCollaboration");
        System.out.println(parameters);
        
        GJaxbAttachKnowledgeSpaceToCollaborationResponse _return = null;
       
        return _return;
    }

    /**
     * Each call works only on its own locals, so concurrent requests on different threads share
     * nothing but LOG and System.out, and both serialize their own writes.
     */
    public GJaxbRemoveCollaborationResponse removeCollaboration(GJaxbRemoveCollaboration parameters) throws FaultMessage    { 
        LOG.info("Executing operation removeCollaboration");
        System.out.println(parameters);
        
        GJaxbRemoveCollaborationResponse _return = null;
       
        return _return;
    }

    /**
     * Endpoint.publish hands this one instance to the runtime. Any field added to the class would
     * be shared by all concurrent requests and would need its own synchronization.
     */
    public GJaxbAddCollaborationResponse addCollaboration(GJaxbAddCollaboration parameters) throws FaultMessage    { 
        LOG.info("Executing operation addCollaboration");
        System.out.println(parameters);
        
        GJaxbAddCollaborationResponse _return = null;
       
        return _return;
    }

    public GJaxbRemoveUserResponse removeUser(GJaxbRemoveUser parameters) throws FaultMessage    { 
        LOG.info("Executing operation removeUser");
        System.out.println(parameters);
        
        GJaxbRemoveUserResponse _return = null;
       
        return _return;
    }

    public GJaxbGetUsersOfCollaborationResponse getUsersOfCollaboration(GJaxbGetUsersOfCollaboration parameters) throws FaultMessage    { 
        LOG.info("Executing operation getUsersOfCollaboration");
        System.out.println(parameters);
        
        GJaxbGetUsersOfCollaborationResponse _return = null;
       
        return _return;
    }

    /**
     * parameters is read only by println. _return is assigned without looking at it, so the
     * response does not vary with the request content.
     */
    public GJaxbGetAdministratorsResponse getAdministrators(GJaxbGetAdministrators parameters) throws FaultMessage    { 
        LOG.info("Executing operation getAdministrators");
        System.out.println(parameters);
        
        GJaxbGetAdministratorsResponse _return = null;
       
        return _return;
    }

    public GJaxbFindUserByLoginAndPasswordResponse findUserByLoginAndPassword(GJaxbFindUserByLoginAndPassword parameters) throws FaultMessage    { 
        LOG.info("Executing operation findUserByLoginAndPassword");
        System.out.println(parameters);
        
        GJaxbFindUserByLoginAndPasswordResponse _return = null;
       
        return _return;
    }

    public GJaxbGetUserResponse getUser(GJaxbGetUser parameters) throws FaultMessage    { 
        LOG.info("Executing operation getUser");
        System.out.println(parameters);
        
        GJaxbGetUserResponse _return = null;
       
        return _return;
    }

    /**
     * No field records the request. A later call on this instance, such as getUser after addUser,
     * sees nothing carried over from this one.
     */
    public GJaxbAddUserResponse addUser(GJaxbAddUser parameters) throws FaultMessage    { 
        LOG.info("Executing operation addUser");
        System.out.println(parameters);
        
        GJaxbAddUserResponse _return = null;
       
        return _return;
    }

    /**
     * Raising this logger's level above INFO hides the operation lines, but the println of the
     * request still runs unconditionally.
     */
    public GJaxbExportCollaborationResponse exportCollaboration(GJaxbExportCollaboration parameters) throws FaultMessage    { 
        LOG.info("Executing operation exportCollaboration");
        System.out.println(parameters);
        
        GJaxbExportCollaborationResponse _return = null;
       
        return _return;
    }

    /**
     * An overriding method may narrow the interface's throws clause but not widen it. Any new
     * checked exception has to be declared in SystemGov and its WSDL first.
     */
    public GJaxbUpdateKnowledgeSpaceResponse updateKnowledgeSpace(GJaxbUpdateKnowledgeSpace parameters) throws FaultMessage    { 
        LOG.info("Executing operation updateKnowledgeSpace");
        System.out.println(parameters);
        
        GJaxbUpdateKnowledgeSpaceResponse _return = null;
       
        return _return;
    }

    public GJaxbFindKnowledgeSpaceByNameResponse findKnowledgeSpaceByName(GJaxbFindKnowledgeSpaceByName parameters) throws FaultMessage    { 
        LOG.info("Executing operation findKnowledgeSpaceByName");
        System.out.println(parameters);
        
        GJaxbFindKnowledgeSpaceByNameResponse _return = null;
       
        return _return;
    }

    public GJaxbGetKnowledgeSpaceResponse getKnowledgeSpace(GJaxbGetKnowledgeSpace parameters) throws FaultMessage    { 
        LOG.info("Executing operation getKnowledgeSpace");
        System.out.println(parameters);
        
        GJaxbGetKnowledgeSpaceResponse _return = null;
       
        return _return;
    }

    /**
     * Names such as detachKnowledgeSpaceToCollaboration and disconnectUserToCollaboration must
     * stay spelled as in the interface, because they override it and the runtime resolves
     * operations from it.
     */
    public GJaxbDetachKnowledgeSpaceToCollaborationResponse detachKnowledgeSpaceToCollaboration(GJaxbDetachKnowledgeSpaceToCollaboration parameters) throws FaultMessage    { 
        LOG.info("Executing operation detachKnowledgeSpaceToCollaboration");
        System.out.println(parameters);
        
        GJaxbDetachKnowledgeSpaceToCollaborationResponse _return = null;
       
        return _return;
    }

    public GJaxbAddKnowledgeSpaceResponse addKnowledgeSpace(GJaxbAddKnowledgeSpace parameters) throws FaultMessage    { 
        LOG.info("Executing operation addKnowledgeSpace");
        System.out.println(parameters);
        
        GJaxbAddKnowledgeSpaceResponse _return = null;
       
        return _return;
    }

    public GJaxbGetKnowledgeSpacesOfCollaborationResponse getKnowledgeSpacesOfCollaboration(GJaxbGetKnowledgeSpacesOfCollaboration parameters) throws FaultMessage    { 
        LOG.info("Executing operation getKnowledgeSpacesOfCollaboration");
        System.out.println(parameters);
        
        GJaxbGetKnowledgeSpacesOfCollaborationResponse _return = null;
       
        return _return;
    }

    /**
     * An unchecked exception from the request's toString would leave the method before the return.
     * The runtime then reports that to the caller as a SOAP fault instead of a response.
     */
    public GJaxbConnectUserToCollaborationResponse connectUserToCollaboration(GJaxbConnectUserToCollaboration parameters) throws FaultMessage    { 
        LOG.info("Executing operation connectUserToCollaboration");
        System.out.println(parameters);
        
        GJaxbConnectUserToCollaborationResponse _return = null;
       
        return _return;
    }

    public GJaxbUpdateCollaborationResponse updateCollaboration(GJaxbUpdateCollaboration parameters) throws FaultMessage    { 
        LOG.info("Executing operation updateCollaboration");
        System.out.println(parameters);
        
        GJaxbUpdateCollaborationResponse _return = null;
       
        return _return;
    }

    public GJaxbUpdateUserResponse updateUser(GJaxbUpdateUser parameters) throws FaultMessage    { 
        LOG.info("Executing operation updateUser");
        System.out.println(parameters);
        
        GJaxbUpdateUserResponse _return = null;
       
        return _return;
    }

    public GJaxbFindKnowledgeSpacesOfUserResponse findKnowledgeSpacesOfUser(GJaxbFindKnowledgeSpacesOfUser parameters) throws FaultMessage    { 
        LOG.info("Executing operation findKnowledgeSpacesOfUser");
        System.out.println(parameters);
        
        GJaxbFindKnowledgeSpacesOfUserResponse _return = null;
       
        return _return;
    }

    /**
     * A request for this operation is printed like any other, whatever it carries.
     */
    public GJaxbGetAllCollaborationsResponse getAllCollaborations(GJaxbGetAllCollaborations parameters) throws FaultMessage    { 
        LOG.info("Executing operation getAllCollaborations");
        System.out.println(parameters);
        
        GJaxbGetAllCollaborationsResponse _return = null;
       
        return _return;
    }

    public GJaxbRemoveKnowledgeSpaceResponse removeKnowledgeSpace(GJaxbRemoveKnowledgeSpace parameters) throws FaultMessage    { 
        LOG.info("Executing operation removeKnowledgeSpace");
        System.out.println(parameters);
        
        GJaxbRemoveKnowledgeSpaceResponse _return = null;
       
        return _return;
    }

    /**
     * Logging and printing run on the request's thread before the return, so this output for a
     * call appears before its response is sent.
     */
    public GJaxbFindCollaborationByNameResponse findCollaborationByName(GJaxbFindCollaborationByName parameters) throws FaultMessage    { 
        LOG.info("Executing operation findCollaborationByName");
        System.out.println(parameters);
        
        GJaxbFindCollaborationByNameResponse _return = null;
       
        return _return;
    }

    public GJaxbGetAllUsersResponse getAllUsers(GJaxbGetAllUsers parameters) throws FaultMessage    { 
        LOG.info("Executing operation getAllUsers");
        System.out.println(parameters);
        
        GJaxbGetAllUsersResponse _return = null;
       
        return _return;
    }

    /**
     * A public method added to this class without a matching interface operation is not exposed.
     * endpointInterface limits the service to the operations SystemGov declares.
     */
    public GJaxbDisconnectUserToCollaborationResponse disconnectUserToCollaboration(GJaxbDisconnectUserToCollaboration parameters) throws FaultMessage    { 
        LOG.info("Executing operation disconnectUserToCollaboration");
        System.out.println(parameters);
        
        GJaxbDisconnectUserToCollaborationResponse _return = null;
       
        return _return;
    }

}
