/*
 * Defines the SOAP contract for the chatbot service. Each operation takes a single JAXB request
 * object and returns a single JAXB response object. Each operation is named after its request
 * element, and its response element is that name followed by "Response". Callers send one whole
 * request element and get one whole response element back, and any failure is reported as a
 * FaultMessage. The operations share no state that this interface declares, and none of them
 * requires calls in a set order.
 */
package fr.belmerix.gind.gov.ai_chatbot;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;
import jakarta.xml.bind.annotation.XmlSeeAlso;

/**
 * Every operation and message element uses the same target namespace. Each SOAPAction is that
 * namespace with the operation name appended, so renaming an operation means changing its
 * operationName, its action and the element names together. With BARE style the request element
 * itself, such as "query", is the only message part and is named "parameters", so adding a second
 * argument would break the binding. XmlSeeAlso adds the ObjectFactory classes from this package
 * and from the generic model, metamodel and tweet packages to the JAXB context, so types from
 * those packages, such as the GJaxbGenericModel carried in responses, can be marshalled and
 * unmarshalled.
 */
@WebService(targetNamespace = "http://www.gind.belmerix.fr/gov/ai_chatbot/", name = "ai_chatbot")
@XmlSeeAlso({ObjectFactory.class, fr.belmerix.gind.modeler.genericmodel.ObjectFactory.class, fr.belmerix.gind.modeler.metamodel.ObjectFactory.class, fr.belmerix.gind.tweet.ObjectFactory.class})
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface AiChatbot {

    /**
     *
     * @param parameters
     * @return
     *     returns
     *     fr.belmerix.gind.gov.ai_chatbot.GJaxbQueryResponse
     * @throws FaultMessage
     */
    @WebMethod(operationName = "query", action = "http://www.gind.belmerix.fr/gov/ai_chatbot/query")
    @WebResult(name = "queryResponse", targetNamespace = "http://www.gind.belmerix.fr/gov/ai_chatbot/", partName = "parameters")
    public GJaxbQueryResponse query(
            @WebParam(name = "query", targetNamespace = "http://www.gind.belmerix.fr/gov/ai_chatbot/", partName = "parameters")
            GJaxbQuery parameters)
            throws FaultMessage;

    /**
     *
     * @param parameters
     * @return
     *     returns
     *     GJaxbInventRolesResponse
     * @throws FaultMessage
     */
    @WebMethod(operationName = "inventRoles", action = "http://www.gind.belmerix.fr/gov/ai_chatbot/inventRoles")
    @WebResult(name = "inventRolesResponse", targetNamespace = "http://www.gind.belmerix.fr/gov/ai_chatbot/", partName = "parameters")
    public GJaxbInventRolesResponse inventRoles(
            @WebParam(name = "inventRoles", targetNamespace = "http://www.gind.belmerix.fr/gov/ai_chatbot/", partName = "parameters")
            GJaxbInventRoles parameters)
            throws FaultMessage;

    /**
     *
     * @param parameters
     * @return
     *     returns
     *     GJaxbInventActualitiesResponse
     * @throws FaultMessage
     */
    @WebMethod(operationName = "inventActualities", action = "http://www.gind.belmerix.fr/gov/ai_chatbot/inventActualities")
    @WebResult(name = "inventActualitiesResponse", targetNamespace = "http://www.gind.belmerix.fr/gov/ai_chatbot/", partName = "parameters")
    public GJaxbInventActualitiesResponse inventActualities(
            @WebParam(name = "inventActualities", targetNamespace = "http://www.gind.belmerix.fr/gov/ai_chatbot/", partName = "parameters")
            GJaxbInventActualities parameters)
            throws FaultMessage;

    /**
     *
     * @param parameters
     * @return
     *     returns
     *     GJaxbInventPersonsResponse
     * @throws FaultMessage
     */
    @WebMethod(operationName = "inventPersons", action = "http://www.gind.belmerix.fr/gov/ai_chatbot/inventPersons")
    @WebResult(name = "inventPersonsResponse", targetNamespace = "http://www.gind.belmerix.fr/gov/ai_chatbot/", partName = "parameters")
    public GJaxbInventPersonsResponse inventPersons(
            @WebParam(name = "inventPersons", targetNamespace = "http://www.gind.belmerix.fr/gov/ai_chatbot/", partName = "parameters")
            GJaxbInventPersons parameters)
            throws FaultMessage;

    /**
     *
     * @param parameters
     * @return
     *     returns
     *     GJaxbInventTerritoriesResponse
     * @throws FaultMessage
     */
    @WebMethod(operationName = "inventTerritories", action = "http://www.gind.belmerix.fr/gov/ai_chatbot/inventTerritories")
    @WebResult(name = "inventTerritoriesResponse", targetNamespace = "http://www.gind.belmerix.fr/gov/ai_chatbot/", partName = "parameters")
    public GJaxbInventTerritoriesResponse inventTerritories(
            @WebParam(name = "inventTerritories", targetNamespace = "http://www.gind.belmerix.fr/gov/ai_chatbot/", partName = "parameters")
            GJaxbInventTerritories parameters)
            throws FaultMessage;

    /**
     *
     * @param parameters
     * @return
     *     returns
     *     GJaxbSimilarityLevelResponse
     * @throws FaultMessage
     */
    @WebMethod(operationName = "similarityLevel", action = "http://www.gind.belmerix.fr/gov/ai_chatbot/similarityLevel")
    @WebResult(name = "similarityLevelResponse", targetNamespace = "http://www.gind.belmerix.fr/gov/ai_chatbot/", partName = "parameters")
    public GJaxbSimilarityLevelResponse similarityLevel(
            @WebParam(name = "similarityLevel", targetNamespace = "http://www.gind.belmerix.fr/gov/ai_chatbot/", partName = "parameters")
            GJaxbSimilarityLevel parameters)
            throws FaultMessage;

    /**
     *
     * @param parameters
     * @return
     *     returns
     *     GJaxbInventGroupsResponse
     * @throws FaultMessage
     */
    @WebMethod(operationName = "inventGroups", action = "http://www.gind.belmerix.fr/gov/ai_chatbot/inventGroups")
    @WebResult(name = "inventGroupsResponse", targetNamespace = "http://www.gind.belmerix.fr/gov/ai_chatbot/", partName = "parameters")
    public GJaxbInventGroupsResponse inventGroups(
            @WebParam(name = "inventGroups", targetNamespace = "http://www.gind.belmerix.fr/gov/ai_chatbot/", partName = "parameters")
            GJaxbInventGroups parameters)
            throws FaultMessage;

    /**
     *
     * @param parameters
     * @return
     *     returns
     *     GJaxbInventPotentialitiesResponse
     * @throws FaultMessage
     */
    @WebMethod(operationName = "inventPotentialities", action = "http://www.gind.belmerix.fr/gov/ai_chatbot/inventPotentialities")
    @WebResult(name = "inventPotentialitiesResponse", targetNamespace = "http://www.gind.belmerix.fr/gov/ai_chatbot/", partName = "parameters")
    public GJaxbInventPotentialitiesResponse inventPotentialities(
            @WebParam(name = "inventPotentialities", targetNamespace = "http://www.gind.belmerix.fr/gov/ai_chatbot/", partName = "parameters")
            GJaxbInventPotentialities parameters)
            throws FaultMessage;

    /**
     *
     * @param parameters
     * @return
     *     returns
     *     GJaxbInventFunctionsResponse
     * @throws FaultMessage
     */
    @WebMethod(operationName = "inventFunctions", action = "http://www.gind.belmerix.fr/gov/ai_chatbot/inventFunctions")
    @WebResult(name = "inventFunctionsResponse", targetNamespace = "http://www.gind.belmerix.fr/gov/ai_chatbot/", partName = "parameters")
    public GJaxbInventFunctionsResponse inventFunctions(
            @WebParam(name = "inventFunctions", targetNamespace = "http://www.gind.belmerix.fr/gov/ai_chatbot/", partName = "parameters")
            GJaxbInventFunctions parameters)
            throws FaultMessage;

    /**
     *
     * @param parameters
     * @return
     *     returns
     *     GJaxbInventSensorsResponse
     * @throws FaultMessage
     */
    @WebMethod(operationName = "inventSensors", action = "http://www.gind.belmerix.fr/gov/ai_chatbot/inventSensors")
    @WebResult(name = "inventSensorsResponse", targetNamespace = "http://www.gind.belmerix.fr/gov/ai_chatbot/", partName = "parameters")
    public GJaxbInventSensorsResponse inventSensors(
            @WebParam(name = "inventSensors", targetNamespace = "http://www.gind.belmerix.fr/gov/ai_chatbot/", partName = "parameters")
            GJaxbInventSensors parameters)
            throws FaultMessage;

    /**
     *
     * @param parameters
     * @return
     *     returns
     *     GJaxbInventActualitiesFromPicturesResponse
     * @throws FaultMessage
     */
    @WebMethod(operationName = "inventActualitiesFromPictures", action = "http://www.gind.belmerix.fr/gov/ai_chatbot/inventActualitiesFromPictures")
    @WebResult(name = "inventActualitiesFromPicturesResponse", targetNamespace = "http://www.gind.belmerix.fr/gov/ai_chatbot/", partName = "parameters")
    public GJaxbInventActualitiesFromPicturesResponse inventActualitiesFromPictures(
            @WebParam(name = "inventActualitiesFromPictures", targetNamespace = "http://www.gind.belmerix.fr/gov/ai_chatbot/", partName = "parameters")
            GJaxbInventActualitiesFromPictures parameters)
            throws FaultMessage;

    /**
     *
     * @param parameters
     * @return
     *     returns
     *     GJaxbQueryOnPicturesResponse
     * @throws FaultMessage
     */
    @WebMethod(operationName = "queryOnPictures", action = "http://www.gind.belmerix.fr/gov/ai_chatbot/queryOnPictures")
    @WebResult(name = "queryOnPicturesResponse", targetNamespace = "http://www.gind.belmerix.fr/gov/ai_chatbot/", partName = "parameters")
    public GJaxbQueryOnPicturesResponse queryOnPictures(
            @WebParam(name = "queryOnPictures", targetNamespace = "http://www.gind.belmerix.fr/gov/ai_chatbot/", partName = "parameters")
            GJaxbQueryOnPictures parameters)
            throws FaultMessage;

    /**
     *
     * @param parameters
     * @return
     *     returns
     *     GJaxbInventPositionFromTerritoryResponse
     * @throws FaultMessage
     */
    @WebMethod(operationName = "inventPositionFromTerritory", action = "http://www.gind.belmerix.fr/gov/ai_chatbot/inventPositionFromTerritory")
    @WebResult(name = "inventPositionFromTerritoryResponse", targetNamespace = "http://www.gind.belmerix.fr/gov/ai_chatbot/", partName = "parameters")
    public GJaxbInventPositionFromTerritoryResponse inventPositionFromTerritory(
            @WebParam(name = "inventPositionFromTerritory", targetNamespace = "http://www.gind.belmerix.fr/gov/ai_chatbot/", partName = "parameters")
            GJaxbInventPositionFromTerritory parameters)
            throws FaultMessage;

    /**
     *
     * @param parameters
     * @return
     *     returns
     *     GJaxbInventTweetsResponse
     * @throws FaultMessage
     */
    @WebMethod(operationName = "inventTweets", action = "http://www.gind.belmerix.fr/gov/ai_chatbot/inventTweets")
    @WebResult(name = "inventTweetsResponse", targetNamespace = "http://www.gind.belmerix.fr/gov/ai_chatbot/", partName = "parameters")
    public GJaxbInventTweetsResponse inventTweets(
            @WebParam(name = "inventTweets", targetNamespace = "http://www.gind.belmerix.fr/gov/ai_chatbot/", partName = "parameters")
            GJaxbInventTweets parameters)
            throws FaultMessage;

    /**
     *
     * @param parameters
     * @return
     *     returns
     *     GJaxbInventPicturesResponse
     * @throws FaultMessage
     */
    @WebMethod(operationName = "inventPictures", action = "http://www.gind.belmerix.fr/gov/ai_chatbot/inventPictures")
    @WebResult(name = "inventPicturesResponse", targetNamespace = "http://www.gind.belmerix.fr/gov/ai_chatbot/", partName = "parameters")
    public GJaxbInventPicturesResponse inventPictures(
            @WebParam(name = "inventPictures", targetNamespace = "http://www.gind.belmerix.fr/gov/ai_chatbot/", partName = "parameters")
            GJaxbInventPictures parameters)
            throws FaultMessage;

    /**
     *
     * @param parameters
     * @return
     *     returns
     *     GJaxbInventIotsResponse
     * @throws FaultMessage
     */
    @WebMethod(operationName = "inventIots", action = "http://www.gind.belmerix.fr/gov/ai_chatbot/inventIots")
    @WebResult(name = "inventIotsResponse", targetNamespace = "http://www.gind.belmerix.fr/gov/ai_chatbot/", partName = "parameters")
    public GJaxbInventIotsResponse inventIots(
            @WebParam(name = "inventIots", targetNamespace = "http://www.gind.belmerix.fr/gov/ai_chatbot/", partName = "parameters")
            GJaxbInventIots parameters)
            throws FaultMessage;

    /**
     *
     * @param parameters
     * @return
     *     returns
     *     GJaxbInventRolesFromObjectivesResponse
     * @throws FaultMessage
     */
    @WebMethod(operationName = "inventRolesFromObjectives", action = "http://www.gind.belmerix.fr/gov/ai_chatbot/inventRolesFromObjectives")
    @WebResult(name = "inventRolesFromObjectivesResponse", targetNamespace = "http://www.gind.belmerix.fr/gov/ai_chatbot/", partName = "parameters")
    public GJaxbInventRolesFromObjectivesResponse inventRolesFromObjectives(
            @WebParam(name = "inventRolesFromObjectives", targetNamespace = "http://www.gind.belmerix.fr/gov/ai_chatbot/", partName = "parameters")
            GJaxbInventRolesFromObjectives parameters)
            throws FaultMessage;

    /**
     *
     * @param parameters
     * @return
     *     returns
     *     GJaxbInventPotentialResponse
     * @throws FaultMessage
     */
    @WebMethod(operationName = "inventPotential", action = "http://www.gind.belmerix.fr/gov/ai_chatbot/inventPotential")
    @WebResult(name = "inventPotentialResponse", targetNamespace = "http://www.gind.belmerix.fr/gov/ai_chatbot/", partName = "parameters")
    public GJaxbInventPotentialResponse inventPotential(
            @WebParam(name = "inventPotential", targetNamespace = "http://www.gind.belmerix.fr/gov/ai_chatbot/", partName = "parameters")
            GJaxbInventPotential parameters)
            throws FaultMessage;

    /**
     *
     * @param parameters
     * @return
     *     returns
     *     GJaxbInventCodeExplanationResponse
     * @throws FaultMessage
     */
    @WebMethod(operationName = "inventCodeExplanation", action = "http://www.gind.belmerix.fr/gov/ai_chatbot/inventCodeExplanation")
    @WebResult(name = "inventCodeExplanationResponse", targetNamespace = "http://www.gind.belmerix.fr/gov/ai_chatbot/", partName = "parameters")
    public GJaxbInventCodeExplanationResponse inventCodeExplanation(
            @WebParam(name = "inventCodeExplanation", targetNamespace = "http://www.gind.belmerix.fr/gov/ai_chatbot/", partName = "parameters")
            GJaxbInventCodeExplanation parameters)
            throws FaultMessage;

    /**
     *
     * @param parameters
     * @return
     *     returns
     *     GJaxbInventBuildingsResponse
     * @throws FaultMessage
     */
    @WebMethod(operationName = "inventBuildings", action = "http://www.gind.belmerix.fr/gov/ai_chatbot/inventBuildings")
    @WebResult(name = "inventBuildingsResponse", targetNamespace = "http://www.gind.belmerix.fr/gov/ai_chatbot/", partName = "parameters")
    public GJaxbInventBuildingsResponse inventBuildings(
            @WebParam(name = "inventBuildings", targetNamespace = "http://www.gind.belmerix.fr/gov/ai_chatbot/", partName = "parameters")
            GJaxbInventBuildings parameters)
            throws FaultMessage;

    /**
     *
     * @param parameters
     * @return
     *     returns
     *     GJaxbInventRoadsResponse
     * @throws FaultMessage
     */
    @WebMethod(operationName = "inventRoads", action = "http://www.gind.belmerix.fr/gov/ai_chatbot/inventRoads")
    @WebResult(name = "inventRoadsResponse", targetNamespace = "http://www.gind.belmerix.fr/gov/ai_chatbot/", partName = "parameters")
    public GJaxbInventRoadsResponse inventRoads(
            @WebParam(name = "inventRoads", targetNamespace = "http://www.gind.belmerix.fr/gov/ai_chatbot/", partName = "parameters")
            GJaxbInventRoads parameters)
            throws FaultMessage;

    /**
     *
     * @param parameters
     * @return
     *     returns
     *     GJaxbInventGoodsResponse
     * @throws FaultMessage
     */
    @WebMethod(operationName = "inventGoods", action = "http://www.gind.belmerix.fr/gov/ai_chatbot/inventGoods")
    @WebResult(name = "inventGoodsResponse", targetNamespace = "http://www.gind.belmerix.fr/gov/ai_chatbot/", partName = "parameters")
    public GJaxbInventGoodsResponse inventGoods(
            @WebParam(name = "inventGoods", targetNamespace = "http://www.gind.belmerix.fr/gov/ai_chatbot/", partName = "parameters")
            GJaxbInventGoods parameters)
            throws FaultMessage;

    /**
     *
     * @param parameters
     * @return
     *     returns
     *     GJaxbLoadDocumentsForRAGResponse
     * @throws FaultMessage
     */
    @WebMethod(operationName = "loadDocumentsForRAG", action = "http://www.gind.belmerix.fr/gov/ai_chatbot/loadDocumentsForRAG")
    @WebResult(name = "loadDocumentsForRAGResponse", targetNamespace = "http://www.gind.belmerix.fr/gov/ai_chatbot/", partName = "parameters")
    public GJaxbLoadDocumentsForRAGResponse loadDocumentsForRAG(
            @WebParam(name = "loadDocumentsForRAG", targetNamespace = "http://www.gind.belmerix.fr/gov/ai_chatbot/", partName = "parameters")
            GJaxbLoadDocumentsForRAG parameters)
            throws FaultMessage;

    /**
     *
     * @param parameters
     * @return
     *     returns
     *     GJaxbExportDocumentsFromRAGResponse
     * @throws FaultMessage
     */
    @WebMethod(operationName = "exportDocumentsFromRAG", action = "http://www.gind.belmerix.fr/gov/ai_chatbot/exportDocumentsFromRAG")
    @WebResult(name = "exportDocumentsFromRAGResponse", targetNamespace = "http://www.gind.belmerix.fr/gov/ai_chatbot/", partName = "parameters")
    public GJaxbExportDocumentsFromRAGResponse exportDocumentsFromRAG(
            @WebParam(name = "exportDocumentsFromRAG", targetNamespace = "http://www.gind.belmerix.fr/gov/ai_chatbot/", partName = "parameters")
            GJaxbExportDocumentsFromRAG parameters)
            throws FaultMessage;

    /**
     *
     * @param parameters
     * @return
     *     returns
     *     GJaxbRestoreRAGFromDirectoryResponse
     * @throws FaultMessage
     */
    @WebMethod(operationName = "restoreRAGFromDirectory", action = "http://www.gind.belmerix.fr/gov/ai_chatbot/restoreRAGFromDirectory")
    @WebResult(name = "restoreRAGFromDirectoryResponse", targetNamespace = "http://www.gind.belmerix.fr/gov/ai_chatbot/", partName = "parameters")
    public GJaxbRestoreRAGFromDirectoryResponse restoreRAGFromDirectory(
            @WebParam(name = "restoreRAGFromDirectory", targetNamespace = "http://www.gind.belmerix.fr/gov/ai_chatbot/", partName = "parameters")
            GJaxbRestoreRAGFromDirectory parameters)
            throws FaultMessage;

    /**
     *
     * @param parameters
     * @return
     *     returns
     *     GJaxbInventProblemsFromNewsResponse
     * @throws FaultMessage
     */
    @WebMethod(operationName = "inventProblemsFromNews", action = "http://www.gind.belmerix.fr/gov/ai_chatbot/inventProblemsFromNews")
    @WebResult(name = "inventProblemsFromNewsResponse", targetNamespace = "http://www.gind.belmerix.fr/gov/ai_chatbot/", partName = "parameters")
    public GJaxbInventProblemsFromNewsResponse inventProblemsFromNews(
            @WebParam(name = "inventProblemsFromNews", targetNamespace = "http://www.gind.belmerix.fr/gov/ai_chatbot/", partName = "parameters")
            GJaxbInventProblemsFromNews parameters)
            throws FaultMessage;

}
