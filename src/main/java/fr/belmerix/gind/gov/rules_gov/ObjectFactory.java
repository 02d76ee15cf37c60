/*
 * Registry that JAXB consults to build this package's types. It has one factory method per class,
 * including both nested RulesId wrappers. Each method returns a fresh instance with every field
 * unset: objects null, lists not yet created, and a rule's order 0.
 */
package fr.belmerix.gind.gov.rules_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;

import jakarta.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory extends AbstractJaxbObjectFactory {

    /**
     * A no-argument constructor, needed because JAXB instantiates the registry by reflection.
     */
    public ObjectFactory() {
    }

    public GJaxbApply createGJaxbApply() {
        return new GJaxbApply();
    }

    public GJaxbApplyResponse createGJaxbApplyResponse() {
        return new GJaxbApplyResponse();
    }

    public GJaxbFault createGJaxbFault() {
        return new GJaxbFault();
    }

    public GJaxbGetRules createGJaxbGetRules() {
        return new GJaxbGetRules();
    }

    public GJaxbGetRulesGames createGJaxbGetRulesGames() {
        return new GJaxbGetRulesGames();
    }

    public GJaxbGetRulesGamesResponse createGJaxbGetRulesGamesResponse() {
        return new GJaxbGetRulesGamesResponse();
    }

    public GJaxbGetRulesResponse createGJaxbGetRulesResponse() {
        return new GJaxbGetRulesResponse();
    }

    public GJaxbPublishRules createGJaxbPublishRules() {
        return new GJaxbPublishRules();
    }

    public GJaxbPublishRulesResponse createGJaxbPublishRulesResponse() {
        return new GJaxbPublishRulesResponse();
    }

    /**
     * Nested classes are named with their outer class as a prefix. This keeps this method apart
     * from the unpublish one, which builds a different RulesId type.
     */
    public GJaxbPublishRulesResponse.RulesId createGJaxbPublishRulesResponseRulesId() {
        return new GJaxbPublishRulesResponse.RulesId();
    }

    public GJaxbRule createGJaxbRule() {
        return new GJaxbRule();
    }

    public GJaxbSelectedKnowledgeSpace createGJaxbSelectedKnowledgeSpace() {
        return new GJaxbSelectedKnowledgeSpace();
    }

    public GJaxbUnpublishRules createGJaxbUnpublishRules() {
        return new GJaxbUnpublishRules();
    }

    public GJaxbUnpublishRulesResponse createGJaxbUnpublishRulesResponse() {
        return new GJaxbUnpublishRulesResponse();
    }

    public GJaxbUnpublishRulesResponse.RulesId createGJaxbUnpublishRulesResponseRulesId() {
        return new GJaxbUnpublishRulesResponse.RulesId();
    }
}
