/*
 * Registry that a JAXB context reads to learn which element classes of this package it can bind.
 * Each create method returns a new, empty instance with no field set, and most operations appear
 * as a request and response pair. A context built from this factory also picks up the classes
 * named as return types of its create methods. A new element class therefore needs its own create
 * method here before the context will know it.
 */
package fr.belmerix.gind.gov.system_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;

import jakarta.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory extends AbstractJaxbObjectFactory {

    /**
     * JAXB creates the registry reflectively, so this public constructor takes no arguments and
     * does nothing.
     */
    public ObjectFactory() {
    }

    /**
     * A new fault has both msg and stacktrace null, so both of its isSet checks return false until
     * they are filled.
     */
    public GJaxbFault createGJaxbFault() {
        return new GJaxbFault();
    }

    /**
     * User operations start here: add, get, update and remove, each followed by its response type.
     */
    public GJaxbAddUser createGJaxbAddUser() {
        return new GJaxbAddUser();
    }

    public GJaxbAddUserResponse createGJaxbAddUserResponse() {
        return new GJaxbAddUserResponse();
    }

    public GJaxbGetUser createGJaxbGetUser() {
        return new GJaxbGetUser();
    }

    public GJaxbGetUserResponse createGJaxbGetUserResponse() {
        return new GJaxbGetUserResponse();
    }

    public GJaxbUpdateUser createGJaxbUpdateUser() {
        return new GJaxbUpdateUser();
    }

    public GJaxbUpdateUserResponse createGJaxbUpdateUserResponse() {
        return new GJaxbUpdateUserResponse();
    }

    public GJaxbRemoveUser createGJaxbRemoveUser() {
        return new GJaxbRemoveUser();
    }

    public GJaxbRemoveUserResponse createGJaxbRemoveUserResponse() {
        return new GJaxbRemoveUserResponse();
    }

    /**
     * The find responses returned next hold a single node that is null on creation, so isSetNode
     * is false until a result is set.
     */
    public GJaxbFindUserByEmail createGJaxbFindUserByEmail() {
        return new GJaxbFindUserByEmail();
    }

    public GJaxbFindUserByEmailResponse createGJaxbFindUserByEmailResponse() {
        return new GJaxbFindUserByEmailResponse();
    }

    public GJaxbFindUserByLoginAndPassword createGJaxbFindUserByLoginAndPassword() {
        return new GJaxbFindUserByLoginAndPassword();
    }

    public GJaxbFindUserByLoginAndPasswordResponse createGJaxbFindUserByLoginAndPasswordResponse() {
        return new GJaxbFindUserByLoginAndPasswordResponse();
    }

    /**
     * The list responses from here start with a null node list. The first getNode call creates it,
     * and isSetNode stays false until at least one node is added.
     */
    public GJaxbGetAllUsers createGJaxbGetAllUsers() {
        return new GJaxbGetAllUsers();
    }

    public GJaxbGetAllUsersResponse createGJaxbGetAllUsersResponse() {
        return new GJaxbGetAllUsersResponse();
    }

    public GJaxbGetAdministrators createGJaxbGetAdministrators() {
        return new GJaxbGetAdministrators();
    }

    public GJaxbGetAdministratorsResponse createGJaxbGetAdministratorsResponse() {
        return new GJaxbGetAdministratorsResponse();
    }

    /**
     * Collaboration operations follow the same add, get, update and remove pattern as users, then
     * lookup, listing and user membership.
     */
    public GJaxbAddCollaboration createGJaxbAddCollaboration() {
        return new GJaxbAddCollaboration();
    }

    public GJaxbAddCollaborationResponse createGJaxbAddCollaborationResponse() {
        return new GJaxbAddCollaborationResponse();
    }

    public GJaxbGetCollaboration createGJaxbGetCollaboration() {
        return new GJaxbGetCollaboration();
    }

    public GJaxbGetCollaborationResponse createGJaxbGetCollaborationResponse() {
        return new GJaxbGetCollaborationResponse();
    }

    public GJaxbUpdateCollaboration createGJaxbUpdateCollaboration() {
        return new GJaxbUpdateCollaboration();
    }

    public GJaxbUpdateCollaborationResponse createGJaxbUpdateCollaborationResponse() {
        return new GJaxbUpdateCollaborationResponse();
    }

    public GJaxbRemoveCollaboration createGJaxbRemoveCollaboration() {
        return new GJaxbRemoveCollaboration();
    }

    public GJaxbRemoveCollaborationResponse createGJaxbRemoveCollaborationResponse() {
        return new GJaxbRemoveCollaborationResponse();
    }

    /**
     * The response for this request is created further down, next to the other late additions.
     */
    public GJaxbFindCollaborationByName createGJaxbFindCollaborationByName() {
        return new GJaxbFindCollaborationByName();
    }

    public GJaxbGetAllCollaborations createGJaxbGetAllCollaborations() {
        return new GJaxbGetAllCollaborations();
    }

    public GJaxbGetAllCollaborationsResponse createGJaxbGetAllCollaborationsResponse() {
        return new GJaxbGetAllCollaborationsResponse();
    }

    public GJaxbConnectUserToCollaboration createGJaxbConnectUserToCollaboration() {
        return new GJaxbConnectUserToCollaboration();
    }

    public GJaxbConnectUserToCollaborationResponse createGJaxbConnectUserToCollaborationResponse() {
        return new GJaxbConnectUserToCollaborationResponse();
    }

    public GJaxbDisconnectUserToCollaboration createGJaxbDisconnectUserToCollaboration() {
        return new GJaxbDisconnectUserToCollaboration();
    }

    public GJaxbDisconnectUserToCollaborationResponse createGJaxbDisconnectUserToCollaborationResponse() {
        return new GJaxbDisconnectUserToCollaborationResponse();
    }

    /**
     * Knowledge space operations repeat the add, get, update and remove pattern, followed by
     * lookups and attaching to or detaching from collaborations.
     */
    public GJaxbAddKnowledgeSpace createGJaxbAddKnowledgeSpace() {
        return new GJaxbAddKnowledgeSpace();
    }

    public GJaxbAddKnowledgeSpaceResponse createGJaxbAddKnowledgeSpaceResponse() {
        return new GJaxbAddKnowledgeSpaceResponse();
    }

    public GJaxbGetKnowledgeSpace createGJaxbGetKnowledgeSpace() {
        return new GJaxbGetKnowledgeSpace();
    }

    public GJaxbGetKnowledgeSpaceResponse createGJaxbGetKnowledgeSpaceResponse() {
        return new GJaxbGetKnowledgeSpaceResponse();
    }

    public GJaxbUpdateKnowledgeSpace createGJaxbUpdateKnowledgeSpace() {
        return new GJaxbUpdateKnowledgeSpace();
    }

    public GJaxbUpdateKnowledgeSpaceResponse createGJaxbUpdateKnowledgeSpaceResponse() {
        return new GJaxbUpdateKnowledgeSpaceResponse();
    }

    public GJaxbRemoveKnowledgeSpace createGJaxbRemoveKnowledgeSpace() {
        return new GJaxbRemoveKnowledgeSpace();
    }

    public GJaxbRemoveKnowledgeSpaceResponse createGJaxbRemoveKnowledgeSpaceResponse() {
        return new GJaxbRemoveKnowledgeSpaceResponse();
    }

    public GJaxbFindKnowledgeSpaceByName createGJaxbFindKnowledgeSpaceByName() {
        return new GJaxbFindKnowledgeSpaceByName();
    }

    public GJaxbFindKnowledgeSpacesOfUser createGJaxbFindKnowledgeSpacesOfUser() {
        return new GJaxbFindKnowledgeSpacesOfUser();
    }

    public GJaxbAttachKnowledgeSpaceToCollaboration createGJaxbAttachKnowledgeSpaceToCollaboration() {
        return new GJaxbAttachKnowledgeSpaceToCollaboration();
    }

    public GJaxbAttachKnowledgeSpaceToCollaborationResponse createGJaxbAttachKnowledgeSpaceToCollaborationResponse() {
        return new GJaxbAttachKnowledgeSpaceToCollaborationResponse();
    }

    public GJaxbDetachKnowledgeSpaceToCollaboration createGJaxbDetachKnowledgeSpaceToCollaboration() {
        return new GJaxbDetachKnowledgeSpaceToCollaboration();
    }

    public GJaxbDetachKnowledgeSpaceToCollaborationResponse createGJaxbDetachKnowledgeSpaceToCollaborationResponse() {
        return new GJaxbDetachKnowledgeSpaceToCollaborationResponse();
    }

    /**
     * The export request holds a collaborationId string, and its response holds a
     * GJaxbGenericModel instead of a GJaxbNode.
     */
    public GJaxbExportCollaboration createGJaxbExportCollaboration() {
        return new GJaxbExportCollaboration();
    }

    public GJaxbExportCollaborationResponse createGJaxbExportCollaborationResponse() {
        return new GJaxbExportCollaborationResponse();
    }

    /**
     * The remaining methods pair up with requests or responses created earlier, so every type is
     * still registered even though the pairs are not adjacent.
     */
    public GJaxbGetKnowledgeSpacesOfCollaboration createGJaxbGetKnowledgeSpacesOfCollaboration() {
        return new GJaxbGetKnowledgeSpacesOfCollaboration();
    }

    public GJaxbFindCollaborationByNameResponse createGJaxbFindCollaborationByNameResponse() {
        return new GJaxbFindCollaborationByNameResponse();
    }

    public GJaxbGetUsersOfCollaboration createGJaxbGetUsersOfCollaboration() {
        return new GJaxbGetUsersOfCollaboration();
    }

    public GJaxbGetUsersOfCollaborationResponse createGJaxbGetUsersOfCollaborationResponse() {
        return new GJaxbGetUsersOfCollaborationResponse();
    }

    public GJaxbFindKnowledgeSpaceByNameResponse createGJaxbFindKnowledgeSpaceByNameResponse() {
        return new GJaxbFindKnowledgeSpaceByNameResponse();
    }

    public GJaxbFindKnowledgeSpacesOfUserResponse createGJaxbFindKnowledgeSpacesOfUserResponse() {
        return new GJaxbFindKnowledgeSpacesOfUserResponse();
    }

    public GJaxbGetKnowledgeSpacesOfCollaborationResponse createGJaxbGetKnowledgeSpacesOfCollaborationResponse() {
        return new GJaxbGetKnowledgeSpacesOfCollaborationResponse();
    }
}
