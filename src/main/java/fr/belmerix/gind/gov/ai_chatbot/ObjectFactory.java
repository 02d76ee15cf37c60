package fr.belmerix.gind.gov.ai_chatbot;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;

import jakarta.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory extends AbstractJaxbObjectFactory {

    public ObjectFactory() {
    }

    public GJaxbContext createGJaxbContext() {
        return new GJaxbContext();
    }

    public GJaxbDeleteRAG createGJaxbDeleteRAG() {
        return new GJaxbDeleteRAG();
    }

    public GJaxbDeleteRAGResponse createGJaxbDeleteRAGResponse() {
        return new GJaxbDeleteRAGResponse();
    }

    public GJaxbExternalResourceType createGJaxbExternalResourceType() {
        return new GJaxbExternalResourceType();
    }

    public GJaxbFault createGJaxbFault() {
        return new GJaxbFault();
    }

    public GJaxbFindContextAndPartnersInRAG createGJaxbFindContextAndPartnersInRAG() {
        return new GJaxbFindContextAndPartnersInRAG();
    }

    public GJaxbFindContextAndPartnersInRAGResponse createGJaxbFindContextAndPartnersInRAGResponse() {
        return new GJaxbFindContextAndPartnersInRAGResponse();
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

    public GJaxbInventPedestrianNetworkFromTerritory createGJaxbInventPedestrianNetworkFromTerritory() {
        return new GJaxbInventPedestrianNetworkFromTerritory();
    }

    public GJaxbInventPedestrianNetworkFromTerritoryResponse createGJaxbInventPedestrianNetworkFromTerritoryResponse() {
        return new GJaxbInventPedestrianNetworkFromTerritoryResponse();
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

    public GJaxbReferencedProblems createGJaxbReferencedProblems() {
        return new GJaxbReferencedProblems();
    }

    public GJaxbShowInfosDocumentsInRAG createGJaxbShowInfosDocumentsInRAG() {
        return new GJaxbShowInfosDocumentsInRAG();
    }

    public GJaxbShowInfosDocumentsInRAGResponse createGJaxbShowInfosDocumentsInRAGResponse() {
        return new GJaxbShowInfosDocumentsInRAGResponse();
    }

    public GJaxbUnpreciseAddressInput createGJaxbUnpreciseAddressInput() {
        return new GJaxbUnpreciseAddressInput();
    }

    public GJaxbUnpreciseQuery createGJaxbUnpreciseQuery() {
        return new GJaxbUnpreciseQuery();
    }
}
