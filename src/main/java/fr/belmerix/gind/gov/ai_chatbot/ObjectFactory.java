/*
 * Creates, on request, a new instance of each class that JAXB binds in this package, and serves as
 * the package's registry: when a JAXBContext is built from the package or from this class, the
 * return types of its create methods are the classes the context learns. Every create method is a
 * bare constructor call, so each call returns a fresh object owned by the caller, nothing is
 * shared between calls and no call order matters. Methods are sorted by class name without regard
 * to case, so most answers follow their request directly, but some pairs are split by a longer
 * name that shares their prefix.
 */
package fr.belmerix.gind.gov.ai_chatbot;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;

import jakarta.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory extends AbstractJaxbObjectFactory {

    /**
     * JAXB creates the registry by reflection, so this public no-argument constructor has to stay;
     * it sets nothing, and the class keeps no fields of its own.
     */
    public ObjectFactory() {
    }

    /**
     * Every create method from here on keeps the same contract: it calls the public no-argument
     * constructor of its class and returns the result unchanged, so nothing is cached and two
     * calls never give back the same object.
     */
    public GJaxbContext createGJaxbContext() {
        return new GJaxbContext();
    }

    public GJaxbDeleteRAG createGJaxbDeleteRAG() {
        return new GJaxbDeleteRAG();
    }

    public GJaxbDeleteRAGResponse createGJaxbDeleteRAGResponse() {
        return new GJaxbDeleteRAGResponse();
    }

    public GJaxbExportDocumentsFromRAG createGJaxbExportDocumentsFromRAG() {
        return new GJaxbExportDocumentsFromRAG();
    }

    public GJaxbExportDocumentsFromRAGResponse createGJaxbExportDocumentsFromRAGResponse() {
        return new GJaxbExportDocumentsFromRAGResponse();
    }

    public GJaxbExternalResourceType createGJaxbExternalResourceType() {
        return new GJaxbExternalResourceType();
    }

    /**
     * The fault type is listed like the operation messages, so a context built from this package
     * can marshal and unmarshal it as well, with no separate registration.
     */
    public GJaxbFault createGJaxbFault() {
        return new GJaxbFault();
    }

    public GJaxbFindContextAndPartnersInRAG createGJaxbFindContextAndPartnersInRAG() {
        return new GJaxbFindContextAndPartnersInRAG();
    }

    public GJaxbFindContextAndPartnersInRAGResponse createGJaxbFindContextAndPartnersInRAGResponse() {
        return new GJaxbFindContextAndPartnersInRAGResponse();
    }

    public GJaxbInventActualities createGJaxbInventActualities() {
        return new GJaxbInventActualities();
    }

    /**
     * Sorting by name places the FromPictures request and answer between InventActualities and its
     * own answer, which comes two methods later; new methods should keep this order.
     */
    public GJaxbInventActualitiesFromPictures createGJaxbInventActualitiesFromPictures() {
        return new GJaxbInventActualitiesFromPictures();
    }

    public GJaxbInventActualitiesFromPicturesResponse createGJaxbInventActualitiesFromPicturesResponse() {
        return new GJaxbInventActualitiesFromPicturesResponse();
    }

    public GJaxbInventActualitiesResponse createGJaxbInventActualitiesResponse() {
        return new GJaxbInventActualitiesResponse();
    }

    public GJaxbInventBuildings createGJaxbInventBuildings() {
        return new GJaxbInventBuildings();
    }

    public GJaxbInventBuildingsResponse createGJaxbInventBuildingsResponse() {
        return new GJaxbInventBuildingsResponse();
    }

    public GJaxbInventCodeExplanation createGJaxbInventCodeExplanation() {
        return new GJaxbInventCodeExplanation();
    }

    public GJaxbInventCodeExplanationResponse createGJaxbInventCodeExplanationResponse() {
        return new GJaxbInventCodeExplanationResponse();
    }

    public GJaxbInventCommunities createGJaxbInventCommunities() {
        return new GJaxbInventCommunities();
    }

    public GJaxbInventCommunitiesResponse createGJaxbInventCommunitiesResponse() {
        return new GJaxbInventCommunitiesResponse();
    }

    public GJaxbInventElectricalNetworkFromTerritory createGJaxbInventElectricalNetworkFromTerritory() {
        return new GJaxbInventElectricalNetworkFromTerritory();
    }

    public GJaxbInventElectricalNetworkFromTerritoryResponse createGJaxbInventElectricalNetworkFromTerritoryResponse() {
        return new GJaxbInventElectricalNetworkFromTerritoryResponse();
    }

    public GJaxbInventFunctions createGJaxbInventFunctions() {
        return new GJaxbInventFunctions();
    }

    public GJaxbInventFunctionsResponse createGJaxbInventFunctionsResponse() {
        return new GJaxbInventFunctionsResponse();
    }

    public GJaxbInventGoods createGJaxbInventGoods() {
        return new GJaxbInventGoods();
    }

    public GJaxbInventGoodsResponse createGJaxbInventGoodsResponse() {
        return new GJaxbInventGoodsResponse();
    }

    /**
     * UnpreciseQuery is a static nested class of the goods answer, since it is created with new on
     * the outer class name and no outer instance; the method name joins both names to stay
     * distinct from createGJaxbUnpreciseQuery near the end, which builds the top-level
     * GJaxbUnpreciseQuery instead.
     */
    public GJaxbInventGoodsResponse.UnpreciseQuery createGJaxbInventGoodsResponseUnpreciseQuery() {
        return new GJaxbInventGoodsResponse.UnpreciseQuery();
    }

    public GJaxbInventGroups createGJaxbInventGroups() {
        return new GJaxbInventGroups();
    }

    public GJaxbInventGroupsResponse createGJaxbInventGroupsResponse() {
        return new GJaxbInventGroupsResponse();
    }

    public GJaxbInventIots createGJaxbInventIots() {
        return new GJaxbInventIots();
    }

    public GJaxbInventIotsResponse createGJaxbInventIotsResponse() {
        return new GJaxbInventIotsResponse();
    }

    public GJaxbInventPedestrianNetworkFromTerritory createGJaxbInventPedestrianNetworkFromTerritory() {
        return new GJaxbInventPedestrianNetworkFromTerritory();
    }

    public GJaxbInventPedestrianNetworkFromTerritoryResponse createGJaxbInventPedestrianNetworkFromTerritoryResponse() {
        return new GJaxbInventPedestrianNetworkFromTerritoryResponse();
    }

    public GJaxbInventPersons createGJaxbInventPersons() {
        return new GJaxbInventPersons();
    }

    public GJaxbInventPersonsResponse createGJaxbInventPersonsResponse() {
        return new GJaxbInventPersonsResponse();
    }

    public GJaxbInventPictures createGJaxbInventPictures() {
        return new GJaxbInventPictures();
    }

    public GJaxbInventPicturesResponse createGJaxbInventPicturesResponse() {
        return new GJaxbInventPicturesResponse();
    }

    public GJaxbInventPositionFromTerritory createGJaxbInventPositionFromTerritory() {
        return new GJaxbInventPositionFromTerritory();
    }

    public GJaxbInventPositionFromTerritoryResponse createGJaxbInventPositionFromTerritoryResponse() {
        return new GJaxbInventPositionFromTerritoryResponse();
    }

    /**
     * With case ignored, "Potentialities" sorts before "PotentialResponse" because i comes before
     * r, so the answer to this request appears only after both InventPotentialities methods.
     */
    public GJaxbInventPotential createGJaxbInventPotential() {
        return new GJaxbInventPotential();
    }

    public GJaxbInventPotentialities createGJaxbInventPotentialities() {
        return new GJaxbInventPotentialities();
    }

    public GJaxbInventPotentialitiesResponse createGJaxbInventPotentialitiesResponse() {
        return new GJaxbInventPotentialitiesResponse();
    }

    public GJaxbInventPotentialResponse createGJaxbInventPotentialResponse() {
        return new GJaxbInventPotentialResponse();
    }

    public GJaxbInventProblemsFromNews createGJaxbInventProblemsFromNews() {
        return new GJaxbInventProblemsFromNews();
    }

    public GJaxbInventProblemsFromNewsResponse createGJaxbInventProblemsFromNewsResponse() {
        return new GJaxbInventProblemsFromNewsResponse();
    }

    public GJaxbInventRoadNetworkFromTerritory createGJaxbInventRoadNetworkFromTerritory() {
        return new GJaxbInventRoadNetworkFromTerritory();
    }

    public GJaxbInventRoadNetworkFromTerritoryResponse createGJaxbInventRoadNetworkFromTerritoryResponse() {
        return new GJaxbInventRoadNetworkFromTerritoryResponse();
    }

    public GJaxbInventRoads createGJaxbInventRoads() {
        return new GJaxbInventRoads();
    }

    public GJaxbInventRoadsResponse createGJaxbInventRoadsResponse() {
        return new GJaxbInventRoadsResponse();
    }

    public GJaxbInventRoles createGJaxbInventRoles() {
        return new GJaxbInventRoles();
    }

    /**
     * Likewise "RolesFromObjectives" sorts before "RolesResponse", so the InventRoles answer
     * follows this pair rather than its own request.
     */
    public GJaxbInventRolesFromObjectives createGJaxbInventRolesFromObjectives() {
        return new GJaxbInventRolesFromObjectives();
    }

    public GJaxbInventRolesFromObjectivesResponse createGJaxbInventRolesFromObjectivesResponse() {
        return new GJaxbInventRolesFromObjectivesResponse();
    }

    public GJaxbInventRolesResponse createGJaxbInventRolesResponse() {
        return new GJaxbInventRolesResponse();
    }

    public GJaxbInventSensors createGJaxbInventSensors() {
        return new GJaxbInventSensors();
    }

    public GJaxbInventSensorsResponse createGJaxbInventSensorsResponse() {
        return new GJaxbInventSensorsResponse();
    }

    public GJaxbInventTerritories createGJaxbInventTerritories() {
        return new GJaxbInventTerritories();
    }

    public GJaxbInventTerritoriesResponse createGJaxbInventTerritoriesResponse() {
        return new GJaxbInventTerritoriesResponse();
    }

    public GJaxbInventTweets createGJaxbInventTweets() {
        return new GJaxbInventTweets();
    }

    public GJaxbInventTweetsResponse createGJaxbInventTweetsResponse() {
        return new GJaxbInventTweetsResponse();
    }

    public GJaxbInventUrbanRailNetworkFromTerritory createGJaxbInventUrbanRailNetworkFromTerritory() {
        return new GJaxbInventUrbanRailNetworkFromTerritory();
    }

    public GJaxbInventUrbanRailNetworkFromTerritoryResponse createGJaxbInventUrbanRailNetworkFromTerritoryResponse() {
        return new GJaxbInventUrbanRailNetworkFromTerritoryResponse();
    }

    public GJaxbInventWaterNetworkFromTerritory createGJaxbInventWaterNetworkFromTerritory() {
        return new GJaxbInventWaterNetworkFromTerritory();
    }

    public GJaxbInventWaterNetworkFromTerritoryResponse createGJaxbInventWaterNetworkFromTerritoryResponse() {
        return new GJaxbInventWaterNetworkFromTerritoryResponse();
    }

    public GJaxbLoadDocumentsForRAG createGJaxbLoadDocumentsForRAG() {
        return new GJaxbLoadDocumentsForRAG();
    }

    public GJaxbLoadDocumentsForRAGResponse createGJaxbLoadDocumentsForRAGResponse() {
        return new GJaxbLoadDocumentsForRAGResponse();
    }

    public GJaxbMetadataOutputExtractor createGJaxbMetadataOutputExtractor() {
        return new GJaxbMetadataOutputExtractor();
    }

    public GJaxbNetworkInput createGJaxbNetworkInput() {
        return new GJaxbNetworkInput();
    }

    public GJaxbPersonInput createGJaxbPersonInput() {
        return new GJaxbPersonInput();
    }

    public GJaxbPictureInput createGJaxbPictureInput() {
        return new GJaxbPictureInput();
    }

    public GJaxbPotentialityProbability createGJaxbPotentialityProbability() {
        return new GJaxbPotentialityProbability();
    }

    /**
     * The query and queryOnPictures classes are root elements named query and queryOnPictures, so
     * once registered here, a document whose top element has one of those names in the package
     * namespace unmarshals into the matching class.
     */
    public GJaxbQuery createGJaxbQuery() {
        return new GJaxbQuery();
    }

    public GJaxbQueryOnPictures createGJaxbQueryOnPictures() {
        return new GJaxbQueryOnPictures();
    }

    public GJaxbQueryOnPicturesResponse createGJaxbQueryOnPicturesResponse() {
        return new GJaxbQueryOnPicturesResponse();
    }

    public GJaxbQueryResponse createGJaxbQueryResponse() {
        return new GJaxbQueryResponse();
    }

    public GJaxbReferencedProblems createGJaxbReferencedProblems() {
        return new GJaxbReferencedProblems();
    }

    public GJaxbRestoreRAGFromDirectory createGJaxbRestoreRAGFromDirectory() {
        return new GJaxbRestoreRAGFromDirectory();
    }

    public GJaxbRestoreRAGFromDirectoryResponse createGJaxbRestoreRAGFromDirectoryResponse() {
        return new GJaxbRestoreRAGFromDirectoryResponse();
    }

    public GJaxbShowInfosDocumentsInRAG createGJaxbShowInfosDocumentsInRAG() {
        return new GJaxbShowInfosDocumentsInRAG();
    }

    public GJaxbShowInfosDocumentsInRAGResponse createGJaxbShowInfosDocumentsInRAGResponse() {
        return new GJaxbShowInfosDocumentsInRAGResponse();
    }

    /**
     * similarityLevel and its answer are root elements too, named similarityLevel and
     * similarityLevelResponse, so each can be read or written as a whole document.
     */
    public GJaxbSimilarityLevel createGJaxbSimilarityLevel() {
        return new GJaxbSimilarityLevel();
    }

    public GJaxbSimilarityLevelResponse createGJaxbSimilarityLevelResponse() {
        return new GJaxbSimilarityLevelResponse();
    }

    public GJaxbUnpreciseAddressInput createGJaxbUnpreciseAddressInput() {
        return new GJaxbUnpreciseAddressInput();
    }

    /**
     * Builds the top-level GJaxbUnpreciseQuery; for the class nested in the goods answer, use
     * createGJaxbInventGoodsResponseUnpreciseQuery instead.
     */
    public GJaxbUnpreciseQuery createGJaxbUnpreciseQuery() {
        return new GJaxbUnpreciseQuery();
    }
}
