package fr.weltavo.emac.storage;

import fr.belmerix.gind.storage.GJaxbGet;
import fr.belmerix.gind.storage.GJaxbGetResponse;
import fr.belmerix.gind.storage.GJaxbPut;
import fr.belmerix.gind.storage.GJaxbPutResponse;
import fr.belmerix.gind.storage.GJaxbQuery;
import fr.belmerix.gind.storage.GJaxbQueryResponse;
import fr.belmerix.gind.storage.GJaxbRemove;
import fr.belmerix.gind.storage.GJaxbRemoveAll;
import fr.belmerix.gind.storage.GJaxbRemoveAllResponse;
import fr.belmerix.gind.storage.GJaxbRemoveResponse;
import fr.belmerix.gind.storage.GJaxbUpdate;
import fr.belmerix.gind.storage.GJaxbUpdateResponse;
import fr.belmerix.gind.storage.ObjectFactory;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;
import jakarta.xml.bind.annotation.XmlSeeAlso;

/**
 * This storage interface provides methods to store documents remotely and be able to remotly retrieve them
 * or search among them.
 */
@WebService(targetNamespace = "http://www.emac.weltavo.fr/storage/", name = "storage")
@XmlSeeAlso(ObjectFactory.class)
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface Storage {


    /**
     * This method clears all the stored documents
     *
     * @param parameters removeAll element
     * @return the removeAllResponse
     * @throws Fault
     */
    @WebMethod(action = "http://www.emac.weltavo.fr/storage/removeAll")
    @WebResult(name = "removeAllResponse", targetNamespace = "http://www.emac.weltavo.fr/storage/", partName = "parameters")
    public GJaxbRemoveAllResponse removeAll(
            @WebParam(partName = "parameters", name = "removeAll", targetNamespace = "http://www.emac.weltavo.fr/storage/")
                    GJaxbRemoveAll parameters) throws Fault;

    /**
     * This method get a set of documents
     *
     * @param parameters get element
     * @return the getResponse
     * @throws Fault
     */
    @WebMethod(action = "http://www.emac.weltavo.fr/storage/get")
    @WebResult(name = "getResponse", targetNamespace = "http://www.emac.weltavo.fr/storage/", partName = "parameters")
    public GJaxbGetResponse get(
            @WebParam(partName = "parameters", name = "get", targetNamespace = "http://www.emac.weltavo.fr/storage/")
            GJaxbGet parameters) throws Fault;

    /**
     * This method query the storage to retrieve the expected data
     *
     * @param parameters GJaxbQuery
     * @return the queryResponse
     * @throws Fault
     */
    @WebMethod(action = "http://www.emac.weltavo.fr/storage/query")
    @WebResult(name = "queryResponse", targetNamespace = "http://www.emac.weltavo.fr/storage/", partName = "parameters")
    public GJaxbQueryResponse query(
            @WebParam(partName = "parameters", name = "query", targetNamespace = "http://www.emac.weltavo.fr/storage/")
            GJaxbQuery parameters) throws Fault;

    /**
     * This method execute the expected update
     *
     * @param parameters GJaxbUpdate
     * @return the updateResponse
     * @throws Fault
     */
    @WebMethod(action = "http://www.emac.weltavo.fr/storage/update")
    @WebResult(name = "updateResponse", targetNamespace = "http://www.emac.weltavo.fr/storage/", partName = "parameters")
    public GJaxbUpdateResponse update(
            @WebParam(partName = "parameters", name = "update", targetNamespace = "http://www.emac.weltavo.fr/storage/")
            GJaxbUpdate parameters) throws Fault;

    /**
     * This method put an additional data in the storage
     *
     * @param parameters GJaxbPut
     * @return the putResponse
     * @throws Fault
     */
    @WebMethod(action = "http://www.emac.weltavo.fr/storage/put")
    @WebResult(name = "putResponse", targetNamespace = "http://www.emac.weltavo.fr/storage/", partName = "parameters")
    public GJaxbPutResponse put(
            @WebParam(partName = "parameters", name = "put", targetNamespace = "http://www.emac.weltavo.fr/storage/")
            GJaxbPut parameters) throws Fault;

    /**
     * This method removes a stored document
     *
     * @param parameters GJaxbRemove
     * @return the removeResponse
     * @throws Fault
     */
    @WebMethod(action = "http://www.emac.weltavo.fr/storage/remove")
    @WebResult(name = "removeResponse", targetNamespace = "http://www.emac.weltavo.fr/storage/", partName = "parameters")
    public GJaxbRemoveResponse remove(
            @WebParam(partName = "parameters", name = "remove", targetNamespace = "http://www.emac.weltavo.fr/storage/")
            GJaxbRemove parameters) throws Fault;
}
