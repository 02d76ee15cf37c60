/*
 * Registry of factory methods that JAXB uses to build each request, response and fault bean of
 * this package. CepRulesCommand lists it in XmlSeeAlso, so these classes join the binding context.
 * Every method returns a fresh, empty instance with no shared state, and the order of the methods
 * carries no meaning.
 */
package fr.belmerix.gind.cep;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory
        extends AbstractJaxbObjectFactory {

    /**
     * Each method follows the createGJaxb plus type name pattern and takes no arguments; callers
     * then fill the bean through its setters or list getters.
     */
    public GJaxbUndeploy createGJaxbUndeploy() {
        return new GJaxbUndeploy();
    }

    public GJaxbDeployResult createGJaxbDeployResult() {
        return new GJaxbDeployResult();
    }

    public GJaxbGetRule createGJaxbGetRule() {
        return new GJaxbGetRule();
    }

    public GJaxbDeploy createGJaxbDeploy() {
        return new GJaxbDeploy();
    }

    public GJaxbListRules createGJaxbListRules() {
        return new GJaxbListRules();
    }

    public GJaxbUndeployResponse createGJaxbUndeployResponse() {
        return new GJaxbUndeployResponse();
    }

    public GJaxbGetRuleResponse createGJaxbGetRuleResponse() {
        return new GJaxbGetRuleResponse();
    }

    public GJaxbDeployResponse createGJaxbDeployResponse() {
        return new GJaxbDeployResponse();
    }

    public GJaxbListRulesResponse createGJaxbListRulesResponse() {
        return new GJaxbListRulesResponse();
    }

    public GJaxbFault createGJaxbFault() {
        return new GJaxbFault();
    }

    public GJaxbUndeployFault createGJaxbUndeployFault() {
        return new GJaxbUndeployFault();
    }

    public GJaxbDeployFault createGJaxbDeployFault() {
        return new GJaxbDeployFault();
    }

    public GJaxbGetRules createGJaxbGetRules() {
        return new GJaxbGetRules();
    }

    public GJaxbGetRulesResponse createGJaxbGetRulesResponse() {
        return new GJaxbGetRulesResponse();
    }

    public GJaxbGetRulesFault createGJaxbGetRulesFault() {
        return new GJaxbGetRulesFault();
    }

    /**
     * The two rule-lookup fault beans are built here too, so unmarshalled fault details can be
     * created for GetRuleFault and GetRulesFault.
     */
    public GJaxbGetRuleFault createGJaxbGetRuleFault() {
        return new GJaxbGetRuleFault();
    }

}
