/*
 * SOAP client for the user, collaboration and knowledge space operations of the SystemGov
 * interface. Every interface method passes its request, its operation name and its expected
 * response class to the single private send helper. That helper marshals the request to a DOM,
 * posts it to the stored server address, rejects SOAP faults and unmarshals the payload into the
 * requested class. The sender and the address are set once in the constructor and shared by every
 * later call. The static createClient method prefers an in-process implementation and builds this
 * client only when none is registered.
 */
package fr.belmerix.gind.gov.core.client;

import fr.belmerix.gind.commons.utils.ws.LocalRegistry;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;
import fr.belmerix.gind.gov.system_gov.*;
import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPHandler;
import fr.belmerix.gind.transport.protocols.soap.handler.SOAPSender;
import fr.belmerix.gind.transport.protocols.soap.handler.interceptor.SOAPInterceptor;
import fr.weltavo.emac.gov.system_gov.FaultMessage;
import fr.weltavo.emac.gov.system_gov.SystemGov;

import org.w3c.dom.Document;

/**
 * SOAP client for the SystemGov service, made as CoreGovClient: each operation posts its request
 * with its SOAPAction and reads back the payload; a SOAP fault or any failure reaches the caller
 * as a FaultMessage.
 */
public class SystemGovClient implements SystemGov {

    /**
     * Built with an empty interceptor array, so nothing extra is attached to any outgoing request
     * here.
     */
    private SOAPSender sender = null;
    /**
     * Endpoint that every request is posted to; it cannot be changed after construction.
     */
    private String serverAddress = null;

    public SystemGovClient(String serverAddress) throws Exception {
        // A Java assert runs only when assertions are enabled, for example with -ea. Otherwise a
        // null address is stored without any check here.
        assert (serverAddress != null);
        this.serverAddress = serverAddress;
        // Each client instance gets its own sender, shared by all of its operations.
        sender = new SOAPSender(new SOAPInterceptor[0]);
    }

    /**
     * A locally registered SystemGov implementation takes precedence over a remote client.
     */
    public static SystemGov createClient(String remoteAddress) throws Exception {
        // The lookup is keyed by the interface class. When it finds an implementation, the remote
        // address is ignored and calls go straight to that object, with no SOAP exchange.
        SystemGov client = LocalRegistry.getInstance().findWSImplementation(SystemGov.class);
        if (client == null) {
            // Reached only when nothing is registered locally; any exception the constructor
            // throws passes straight to the caller.
            client = new SystemGovClient(remoteAddress);
        }
        return client;
    }

    public String getServerAddress() {
        return serverAddress;
    }

    /**
     * Common path for every operation. The request is marshalled, sent with a SOAPAction made from
     * the service namespace and the operation name, checked for a fault, then unmarshalled as
     * responseClass. For example, getUser sends the namespace followed by "getUser" as its action
     * and reads back a GJaxbGetUserResponse.
     */
    private <T extends AbstractJaxbObject> T send(AbstractJaxbObject request, String operation, Class<T> responseClass) throws FaultMessage {
        try {
            // Uses the shared JAXB context, so every request class must be known to it; otherwise
            // marshalling throws, and that surfaces as a FaultMessage.
            Document requestDOM = XMLJAXBContext.getInstance().marshallAnyElement(request);
            // The operation name is appended to the namespace with no separator, so the namespace
            // literal has to end with its slash for the action to come out right.
            Document responseDOM = sender.sendSoapRequest(requestDOM, serverAddress, "http://www.emac.weltavo.fr/gov/system_gov/" + operation);
            // The fault check must come before unmarshalling, because a fault body is not the
            // response element. The full response is pretty-printed into the message, so the
            // caller sees the fault detail as text.
            if (SOAPHandler.isSoapFault(responseDOM)) {
                throw new Exception("Ws Error:\n" + XMLPrettyPrinter.print(responseDOM));
            }
            // Only the body payload is unmarshalled. The cast checks at run time that the result
            // really is the requested response class.
            return responseClass.cast(XMLJAXBContext.getInstance().unmarshallDocument(SOAPHandler.extractPayload(responseDOM), responseClass));
        } catch (Exception e) {
            // Every failure reaches the caller as a FaultMessage: marshalling, transport, SOAP
            // fault, unmarshalling or a failed cast. The message is reused and the original
            // exception is kept as the cause, while the fault detail argument is left null.
            throw new FaultMessage(e.getMessage(), null, e);
        }
    }

    /**
     * Each operation is a one-line delegation. The string must match the server's action name
     * exactly, and the class must be that operation's response element.
     */
    @Override
    public GJaxbGetCollaborationResponse getCollaboration(GJaxbGetCollaboration parameters) throws FaultMessage {
        return send(parameters, "getCollaboration", GJaxbGetCollaborationResponse.class);
    }

    @Override
    public GJaxbFindUserByEmailResponse findUserByEmail(GJaxbFindUserByEmail parameters) throws FaultMessage {
        return send(parameters, "findUserByEmail", GJaxbFindUserByEmailResponse.class);
    }

    @Override
    public GJaxbAttachKnowledgeSpaceToCollaborationResponse attachKnowledgeSpaceToCollaboration(GJaxbAttachKnowledgeSpaceToCollaboration parameters) throws FaultMessage {
        return send(parameters, "attachKnowledgeSpaceToCollaboration", GJaxbAttachKnowledgeSpaceToCollaborationResponse.class);
    }

    @Override
    public GJaxbRemoveCollaborationResponse removeCollaboration(GJaxbRemoveCollaboration parameters) throws FaultMessage {
        return send(parameters, "removeCollaboration", GJaxbRemoveCollaborationResponse.class);
    }

    @Override
    public GJaxbAddCollaborationResponse addCollaboration(GJaxbAddCollaboration parameters) throws FaultMessage {
        return send(parameters, "addCollaboration", GJaxbAddCollaborationResponse.class);
    }

    @Override
    public GJaxbRemoveUserResponse removeUser(GJaxbRemoveUser parameters) throws FaultMessage {
        return send(parameters, "removeUser", GJaxbRemoveUserResponse.class);
    }

    @Override
    public GJaxbGetUsersOfCollaborationResponse getUsersOfCollaboration(GJaxbGetUsersOfCollaboration parameters) throws FaultMessage {
        return send(parameters, "getUsersOfCollaboration", GJaxbGetUsersOfCollaborationResponse.class);
    }

    @Override
    public GJaxbGetAdministratorsResponse getAdministrators(GJaxbGetAdministrators parameters) throws FaultMessage {
        return send(parameters, "getAdministrators", GJaxbGetAdministratorsResponse.class);
    }

    /**
     * The login and password travel inside the marshalled request like any other field; the client
     * adds no separate authentication.
     */
    @Override
    public GJaxbFindUserByLoginAndPasswordResponse findUserByLoginAndPassword(GJaxbFindUserByLoginAndPassword parameters) throws FaultMessage {
        return send(parameters, "findUserByLoginAndPassword", GJaxbFindUserByLoginAndPasswordResponse.class);
    }

    @Override
    public GJaxbGetUserResponse getUser(GJaxbGetUser parameters) throws FaultMessage {
        return send(parameters, "getUser", GJaxbGetUserResponse.class);
    }

    @Override
    public GJaxbAddUserResponse addUser(GJaxbAddUser parameters) throws FaultMessage {
        return send(parameters, "addUser", GJaxbAddUserResponse.class);
    }

    @Override
    public GJaxbExportCollaborationResponse exportCollaboration(GJaxbExportCollaboration parameters) throws FaultMessage {
        return send(parameters, "exportCollaboration", GJaxbExportCollaborationResponse.class);
    }

    @Override
    public GJaxbUpdateKnowledgeSpaceResponse updateKnowledgeSpace(GJaxbUpdateKnowledgeSpace parameters) throws FaultMessage {
        return send(parameters, "updateKnowledgeSpace", GJaxbUpdateKnowledgeSpaceResponse.class);
    }

    @Override
    public GJaxbFindKnowledgeSpaceByNameResponse findKnowledgeSpaceByName(GJaxbFindKnowledgeSpaceByName parameters) throws FaultMessage {
        return send(parameters, "findKnowledgeSpaceByName", GJaxbFindKnowledgeSpaceByNameResponse.class);
    }

    @Override
    public GJaxbGetKnowledgeSpaceResponse getKnowledgeSpace(GJaxbGetKnowledgeSpace parameters) throws FaultMessage {
        return send(parameters, "getKnowledgeSpace", GJaxbGetKnowledgeSpaceResponse.class);
    }

    @Override
    public GJaxbDetachKnowledgeSpaceToCollaborationResponse detachKnowledgeSpaceToCollaboration(GJaxbDetachKnowledgeSpaceToCollaboration parameters) throws FaultMessage {
        return send(parameters, "detachKnowledgeSpaceToCollaboration", GJaxbDetachKnowledgeSpaceToCollaborationResponse.class);
    }

    @Override
    public GJaxbAddKnowledgeSpaceResponse addKnowledgeSpace(GJaxbAddKnowledgeSpace parameters) throws FaultMessage {
        return send(parameters, "addKnowledgeSpace", GJaxbAddKnowledgeSpaceResponse.class);
    }

    @Override
    public GJaxbGetKnowledgeSpacesOfCollaborationResponse getKnowledgeSpacesOfCollaboration(GJaxbGetKnowledgeSpacesOfCollaboration parameters) throws FaultMessage {
        return send(parameters, "getKnowledgeSpacesOfCollaboration", GJaxbGetKnowledgeSpacesOfCollaborationResponse.class);
    }

    @Override
    public GJaxbConnectUserToCollaborationResponse connectUserToCollaboration(GJaxbConnectUserToCollaboration parameters) throws FaultMessage {
        return send(parameters, "connectUserToCollaboration", GJaxbConnectUserToCollaborationResponse.class);
    }

    @Override
    public GJaxbUpdateCollaborationResponse updateCollaboration(GJaxbUpdateCollaboration parameters) throws FaultMessage {
        return send(parameters, "updateCollaboration", GJaxbUpdateCollaborationResponse.class);
    }

    @Override
    public GJaxbUpdateUserResponse updateUser(GJaxbUpdateUser parameters) throws FaultMessage {
        return send(parameters, "updateUser", GJaxbUpdateUserResponse.class);
    }

    @Override
    public GJaxbFindKnowledgeSpacesOfUserResponse findKnowledgeSpacesOfUser(GJaxbFindKnowledgeSpacesOfUser parameters) throws FaultMessage {
        return send(parameters, "findKnowledgeSpacesOfUser", GJaxbFindKnowledgeSpacesOfUserResponse.class);
    }

    @Override
    public GJaxbGetAllCollaborationsResponse getAllCollaborations(GJaxbGetAllCollaborations parameters) throws FaultMessage {
        return send(parameters, "getAllCollaborations", GJaxbGetAllCollaborationsResponse.class);
    }

    @Override
    public GJaxbRemoveKnowledgeSpaceResponse removeKnowledgeSpace(GJaxbRemoveKnowledgeSpace parameters) throws FaultMessage {
        return send(parameters, "removeKnowledgeSpace", GJaxbRemoveKnowledgeSpaceResponse.class);
    }

    @Override
    public GJaxbFindCollaborationByNameResponse findCollaborationByName(GJaxbFindCollaborationByName parameters) throws FaultMessage {
        return send(parameters, "findCollaborationByName", GJaxbFindCollaborationByNameResponse.class);
    }

    @Override
    public GJaxbGetAllUsersResponse getAllUsers(GJaxbGetAllUsers parameters) throws FaultMessage {
        return send(parameters, "getAllUsers", GJaxbGetAllUsersResponse.class);
    }

    /**
     * Same delegation pattern as every method above. Nothing in the client changes between calls,
     * so one instance serves every operation.
     */
    @Override
    public GJaxbDisconnectUserToCollaborationResponse disconnectUserToCollaboration(GJaxbDisconnectUserToCollaboration parameters) throws FaultMessage {
        return send(parameters, "disconnectUserToCollaboration", GJaxbDisconnectUserToCollaborationResponse.class);
    }
}
