/*
 * Declares the SOAP contract of the system_gov service: add, get, find, update and remove
 * operations over users, collaborations and knowledge spaces, plus connecting users to
 * collaborations, attaching knowledge spaces to them, and exporting a collaboration. Each
 * operation takes one JAXB request object and returns one JAXB response object, both from the gind
 * system_gov package, and reports errors as the system_gov FaultMessage whose detail is a
 * GJaxbFault. The interface itself holds no state; an implementation or a JAX-WS client proxy
 * supplies behavior. Each SOAP action and request element is named after its operation in one
 * namespace, and each response element adds a Response suffix.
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
import fr.belmerix.gind.modeler.genericmodel.ObjectFactory;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;
import jakarta.xml.bind.annotation.XmlSeeAlso;

@WebService(targetNamespace = "http://www.emac.weltavo.fr/gov/system_gov/", name = "system_gov")
@XmlSeeAlso({ ObjectFactory.class, fr.belmerix.gind.gov.system_gov.ObjectFactory.class })
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface SystemGov {

    /**
     *
     * @param parameters
     * @return
     *     returns fr.belmerix.gind.gov.system_gov.GJaxbGetCollaborationResponse
     * @throws FaultMessage
     */
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/system_gov/getCollaboration")
    @WebResult(name = "getCollaborationResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/system_gov/", partName = "parameters")
    public GJaxbGetCollaborationResponse getCollaboration(
        @WebParam(partName = "parameters", name = "getCollaboration", targetNamespace = "http://www.emac.weltavo.fr/gov/system_gov/")
        GJaxbGetCollaboration parameters)
        throws FaultMessage
    ;

    /**
     *
     * @param parameters
     * @return
     *     returns fr.belmerix.gind.gov.system_gov.GJaxbFindUserByEmailResponse
     * @throws FaultMessage
     */
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/system_gov/findUserByEmail")
    @WebResult(name = "findUserByEmailResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/system_gov/", partName = "parameters")
    public GJaxbFindUserByEmailResponse findUserByEmail(
        @WebParam(partName = "parameters", name = "findUserByEmail", targetNamespace = "http://www.emac.weltavo.fr/gov/system_gov/")
        GJaxbFindUserByEmail parameters)
        throws FaultMessage
    ;

    /**
     *
     * @param parameters
     * @return
     *     returns fr.belmerix.gind.gov.system_gov.GJaxbAttachKnowledgeSpaceToCollaborationResponse
     * @throws FaultMessage
     */
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/system_gov/attachKnowledgeSpaceToCollaboration")
    @WebResult(name = "attachKnowledgeSpaceToCollaborationResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/system_gov/", partName = "parameters")
    public GJaxbAttachKnowledgeSpaceToCollaborationResponse attachKnowledgeSpaceToCollaboration(
        @WebParam(partName = "parameters", name = "attachKnowledgeSpaceToCollaboration", targetNamespace = "http://www.emac.weltavo.fr/gov/system_gov/")
        GJaxbAttachKnowledgeSpaceToCollaboration parameters)
        throws FaultMessage
    ;

    /**
     *
     * @param parameters
     * @return
     *     returns fr.belmerix.gind.gov.system_gov.GJaxbRemoveCollaborationResponse
     * @throws FaultMessage
     */
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/system_gov/removeCollaboration")
    @WebResult(name = "removeCollaborationResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/system_gov/", partName = "parameters")
    public GJaxbRemoveCollaborationResponse removeCollaboration(
        @WebParam(partName = "parameters", name = "removeCollaboration", targetNamespace = "http://www.emac.weltavo.fr/gov/system_gov/")
        GJaxbRemoveCollaboration parameters)
        throws FaultMessage
    ;

    /**
     *
     * @param parameters
     * @return
     *     returns fr.belmerix.gind.gov.system_gov.GJaxbAddCollaborationResponse
     * @throws FaultMessage
     */
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/system_gov/addCollaboration")
    @WebResult(name = "addCollaborationResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/system_gov/", partName = "parameters")
    public GJaxbAddCollaborationResponse addCollaboration(
        @WebParam(partName = "parameters", name = "addCollaboration", targetNamespace = "http://www.emac.weltavo.fr/gov/system_gov/")
        GJaxbAddCollaboration parameters)
        throws FaultMessage
    ;

    /**
     *
     * @param parameters
     * @return
     *     returns fr.belmerix.gind.gov.system_gov.GJaxbRemoveUserResponse
     * @throws FaultMessage
     */
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/system_gov/removeUser")
    @WebResult(name = "removeUserResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/system_gov/", partName = "parameters")
    public GJaxbRemoveUserResponse removeUser(
        @WebParam(partName = "parameters", name = "removeUser", targetNamespace = "http://www.emac.weltavo.fr/gov/system_gov/")
        GJaxbRemoveUser parameters)
        throws FaultMessage
    ;

    /**
     *
     * @param parameters
     * @return
     *     returns fr.belmerix.gind.gov.system_gov.GJaxbGetUsersOfCollaborationResponse
     * @throws FaultMessage
     */
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/system_gov/getUsersOfCollaboration")
    @WebResult(name = "getUsersOfCollaborationResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/system_gov/", partName = "parameters")
    public GJaxbGetUsersOfCollaborationResponse getUsersOfCollaboration(
        @WebParam(partName = "parameters", name = "getUsersOfCollaboration", targetNamespace = "http://www.emac.weltavo.fr/gov/system_gov/")
        GJaxbGetUsersOfCollaboration parameters)
        throws FaultMessage
    ;

    /**
     *
     * @param parameters
     * @return
     *     returns fr.belmerix.gind.gov.system_gov.GJaxbGetAdministratorsResponse
     * @throws FaultMessage
     */
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/system_gov/getAdministrators")
    @WebResult(name = "getAdministratorsResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/system_gov/", partName = "parameters")
    public GJaxbGetAdministratorsResponse getAdministrators(
        @WebParam(partName = "parameters", name = "getAdministrators", targetNamespace = "http://www.emac.weltavo.fr/gov/system_gov/")
        GJaxbGetAdministrators parameters)
        throws FaultMessage
    ;

    /**
     *
     * @param parameters
     * @return
     *     returns fr.belmerix.gind.gov.system_gov.GJaxbFindUserByLoginAndPasswordResponse
     * @throws FaultMessage
     */
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/system_gov/findUserByLoginAndPassword")
    @WebResult(name = "findUserByLoginAndPasswordResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/system_gov/", partName = "parameters")
    public GJaxbFindUserByLoginAndPasswordResponse findUserByLoginAndPassword(
        @WebParam(partName = "parameters", name = "findUserByLoginAndPassword", targetNamespace = "http://www.emac.weltavo.fr/gov/system_gov/")
        GJaxbFindUserByLoginAndPassword parameters)
        throws FaultMessage
    ;

    /**
     *
     * @param parameters
     * @return
     *     returns fr.belmerix.gind.gov.system_gov.GJaxbGetUserResponse
     * @throws FaultMessage
     */
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/system_gov/getUser")
    @WebResult(name = "getUserResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/system_gov/", partName = "parameters")
    public GJaxbGetUserResponse getUser(
        @WebParam(partName = "parameters", name = "getUser", targetNamespace = "http://www.emac.weltavo.fr/gov/system_gov/")
        GJaxbGetUser parameters)
        throws FaultMessage
    ;

    /**
     *
     * @param parameters
     * @return
     *     returns fr.belmerix.gind.gov.system_gov.GJaxbAddUserResponse
     * @throws FaultMessage
     */
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/system_gov/addUser")
    @WebResult(name = "addUserResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/system_gov/", partName = "parameters")
    public GJaxbAddUserResponse addUser(
        @WebParam(partName = "parameters", name = "addUser", targetNamespace = "http://www.emac.weltavo.fr/gov/system_gov/")
        GJaxbAddUser parameters)
        throws FaultMessage
    ;

    /**
     *
     * @param parameters
     * @return
     *     returns fr.belmerix.gind.gov.system_gov.GJaxbExportCollaborationResponse
     * @throws FaultMessage
     */
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/system_gov/exportCollaboration")
    @WebResult(name = "exportCollaborationResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/system_gov/", partName = "parameters")
    public GJaxbExportCollaborationResponse exportCollaboration(
        @WebParam(partName = "parameters", name = "exportCollaboration", targetNamespace = "http://www.emac.weltavo.fr/gov/system_gov/")
        GJaxbExportCollaboration parameters)
        throws FaultMessage
    ;

    /**
     *
     * @param parameters
     * @return
     *     returns fr.belmerix.gind.gov.system_gov.GJaxbUpdateKnowledgeSpaceResponse
     * @throws FaultMessage
     */
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/system_gov/updateKnowledgeSpace")
    @WebResult(name = "updateKnowledgeSpaceResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/system_gov/", partName = "parameters")
    public GJaxbUpdateKnowledgeSpaceResponse updateKnowledgeSpace(
        @WebParam(partName = "parameters", name = "updateKnowledgeSpace", targetNamespace = "http://www.emac.weltavo.fr/gov/system_gov/")
        GJaxbUpdateKnowledgeSpace parameters)
        throws FaultMessage
    ;

    /**
     *
     * @param parameters
     * @return
     *     returns fr.belmerix.gind.gov.system_gov.GJaxbFindKnowledgeSpaceByNameResponse
     * @throws FaultMessage
     */
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/system_gov/findKnowledgeSpaceByName")
    @WebResult(name = "findKnowledgeSpaceByNameResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/system_gov/", partName = "parameters")
    public GJaxbFindKnowledgeSpaceByNameResponse findKnowledgeSpaceByName(
        @WebParam(partName = "parameters", name = "findKnowledgeSpaceByName", targetNamespace = "http://www.emac.weltavo.fr/gov/system_gov/")
        GJaxbFindKnowledgeSpaceByName parameters)
        throws FaultMessage
    ;

    /**
     *
     * @param parameters
     * @return
     *     returns fr.belmerix.gind.gov.system_gov.GJaxbGetKnowledgeSpaceResponse
     * @throws FaultMessage
     */
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/system_gov/getKnowledgeSpace")
    @WebResult(name = "getKnowledgeSpaceResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/system_gov/", partName = "parameters")
    public GJaxbGetKnowledgeSpaceResponse getKnowledgeSpace(
        @WebParam(partName = "parameters", name = "getKnowledgeSpace", targetNamespace = "http://www.emac.weltavo.fr/gov/system_gov/")
        GJaxbGetKnowledgeSpace parameters)
        throws FaultMessage
    ;

    /**
     *
     * @param parameters
     * @return
     *     returns fr.belmerix.gind.gov.system_gov.GJaxbDetachKnowledgeSpaceToCollaborationResponse
     * @throws FaultMessage
     */
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/system_gov/detachKnowledgeSpaceToCollaboration")
    @WebResult(name = "detachKnowledgeSpaceToCollaborationResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/system_gov/", partName = "parameters")
    public GJaxbDetachKnowledgeSpaceToCollaborationResponse detachKnowledgeSpaceToCollaboration(
        @WebParam(partName = "parameters", name = "detachKnowledgeSpaceToCollaboration", targetNamespace = "http://www.emac.weltavo.fr/gov/system_gov/")
        GJaxbDetachKnowledgeSpaceToCollaboration parameters)
        throws FaultMessage
    ;

    /**
     *
     * @param parameters
     * @return
     *     returns fr.belmerix.gind.gov.system_gov.GJaxbAddKnowledgeSpaceResponse
     * @throws FaultMessage
     */
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/system_gov/addKnowledgeSpace")
    @WebResult(name = "addKnowledgeSpaceResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/system_gov/", partName = "parameters")
    public GJaxbAddKnowledgeSpaceResponse addKnowledgeSpace(
        @WebParam(partName = "parameters", name = "addKnowledgeSpace", targetNamespace = "http://www.emac.weltavo.fr/gov/system_gov/")
        GJaxbAddKnowledgeSpace parameters)
        throws FaultMessage
    ;

    /**
     *
     * @param parameters
     * @return
     *     returns fr.belmerix.gind.gov.system_gov.GJaxbGetKnowledgeSpacesOfCollaborationResponse
     * @throws FaultMessage
     */
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/system_gov/getKnowledgeSpacesOfCollaboration")
    @WebResult(name = "getKnowledgeSpacesOfCollaborationResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/system_gov/", partName = "parameters")
    public GJaxbGetKnowledgeSpacesOfCollaborationResponse getKnowledgeSpacesOfCollaboration(
        @WebParam(partName = "parameters", name = "getKnowledgeSpacesOfCollaboration", targetNamespace = "http://www.emac.weltavo.fr/gov/system_gov/")
        GJaxbGetKnowledgeSpacesOfCollaboration parameters)
        throws FaultMessage
    ;

    /**
     *
     * @param parameters
     * @return
     *     returns fr.belmerix.gind.gov.system_gov.GJaxbConnectUserToCollaborationResponse
     * @throws FaultMessage
     */
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/system_gov/connectUserToCollaboration")
    @WebResult(name = "connectUserToCollaborationResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/system_gov/", partName = "parameters")
    public GJaxbConnectUserToCollaborationResponse connectUserToCollaboration(
        @WebParam(partName = "parameters", name = "connectUserToCollaboration", targetNamespace = "http://www.emac.weltavo.fr/gov/system_gov/")
        GJaxbConnectUserToCollaboration parameters)
        throws FaultMessage
    ;

    /**
     *
     * @param parameters
     * @return
     *     returns fr.belmerix.gind.gov.system_gov.GJaxbUpdateCollaborationResponse
     * @throws FaultMessage
     */
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/system_gov/updateCollaboration")
    @WebResult(name = "updateCollaborationResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/system_gov/", partName = "parameters")
    public GJaxbUpdateCollaborationResponse updateCollaboration(
        @WebParam(partName = "parameters", name = "updateCollaboration", targetNamespace = "http://www.emac.weltavo.fr/gov/system_gov/")
        GJaxbUpdateCollaboration parameters)
        throws FaultMessage
    ;

    /**
     *
     * @param parameters
     * @return
     *     returns fr.belmerix.gind.gov.system_gov.GJaxbUpdateUserResponse
     * @throws FaultMessage
     */
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/system_gov/updateUser")
    @WebResult(name = "updateUserResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/system_gov/", partName = "parameters")
    public GJaxbUpdateUserResponse updateUser(
        @WebParam(partName = "parameters", name = "updateUser", targetNamespace = "http://www.emac.weltavo.fr/gov/system_gov/")
        GJaxbUpdateUser parameters)
        throws FaultMessage
    ;

    /**
     *
     * @param parameters
     * @return
     *     returns fr.belmerix.gind.gov.system_gov.GJaxbFindKnowledgeSpacesOfUserResponse
     * @throws FaultMessage
     */
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/system_gov/findKnowledgeSpacesOfUser")
    @WebResult(name = "findKnowledgeSpacesOfUserResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/system_gov/", partName = "parameters")
    public GJaxbFindKnowledgeSpacesOfUserResponse findKnowledgeSpacesOfUser(
        @WebParam(partName = "parameters", name = "findKnowledgeSpacesOfUser", targetNamespace = "http://www.emac.weltavo.fr/gov/system_gov/")
        GJaxbFindKnowledgeSpacesOfUser parameters)
        throws FaultMessage
    ;

    /**
     *
     * @param parameters
     * @return
     *     returns fr.belmerix.gind.gov.system_gov.GJaxbGetAllCollaborationsResponse
     * @throws FaultMessage
     */
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/system_gov/getAllCollaborations")
    @WebResult(name = "getAllCollaborationsResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/system_gov/", partName = "parameters")
    public GJaxbGetAllCollaborationsResponse getAllCollaborations(
        @WebParam(partName = "parameters", name = "getAllCollaborations", targetNamespace = "http://www.emac.weltavo.fr/gov/system_gov/")
        GJaxbGetAllCollaborations parameters)
        throws FaultMessage
    ;

    /**
     *
     * @param parameters
     * @return
     *     returns fr.belmerix.gind.gov.system_gov.GJaxbRemoveKnowledgeSpaceResponse
     * @throws FaultMessage
     */
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/system_gov/removeKnowledgeSpace")
    @WebResult(name = "removeKnowledgeSpaceResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/system_gov/", partName = "parameters")
    public GJaxbRemoveKnowledgeSpaceResponse removeKnowledgeSpace(
        @WebParam(partName = "parameters", name = "removeKnowledgeSpace", targetNamespace = "http://www.emac.weltavo.fr/gov/system_gov/")
        GJaxbRemoveKnowledgeSpace parameters)
        throws FaultMessage
    ;

    /**
     *
     * @param parameters
     * @return
     *     returns fr.belmerix.gind.gov.system_gov.GJaxbFindCollaborationByNameResponse
     * @throws FaultMessage
     */
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/system_gov/findCollaborationByName")
    @WebResult(name = "findCollaborationByNameResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/system_gov/", partName = "parameters")
    public GJaxbFindCollaborationByNameResponse findCollaborationByName(
        @WebParam(partName = "parameters", name = "findCollaborationByName", targetNamespace = "http://www.emac.weltavo.fr/gov/system_gov/")
        GJaxbFindCollaborationByName parameters)
        throws FaultMessage
    ;

    /**
     *
     * @param parameters
     * @return
     *     returns fr.belmerix.gind.gov.system_gov.GJaxbGetAllUsersResponse
     * @throws FaultMessage
     */
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/system_gov/getAllUsers")
    @WebResult(name = "getAllUsersResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/system_gov/", partName = "parameters")
    public GJaxbGetAllUsersResponse getAllUsers(
        @WebParam(partName = "parameters", name = "getAllUsers", targetNamespace = "http://www.emac.weltavo.fr/gov/system_gov/")
        GJaxbGetAllUsers parameters)
        throws FaultMessage
    ;

    /**
     *
     * @param parameters
     * @return
     *     returns fr.belmerix.gind.gov.system_gov.GJaxbDisconnectUserToCollaborationResponse
     * @throws FaultMessage
     */
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/system_gov/disconnectUserToCollaboration")
    @WebResult(name = "disconnectUserToCollaborationResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/system_gov/", partName = "parameters")
    public GJaxbDisconnectUserToCollaborationResponse disconnectUserToCollaboration(
        @WebParam(partName = "parameters", name = "disconnectUserToCollaboration", targetNamespace = "http://www.emac.weltavo.fr/gov/system_gov/")
        GJaxbDisconnectUserToCollaboration parameters)
        throws FaultMessage
    ;

}
