package fr.belmerix.gind.cep;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;

import jakarta.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the fr.belmerix.gind.cep package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces.
 * 
 * 
 */
@XmlRegistry
public class ObjectFactory extends AbstractJaxbObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of
     * schema derived classes for package: fr.belmerix.gind.cep
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link GJaxbUndeploy }
     * 
     */
    public GJaxbUndeploy createGJaxbUndeploy() {
	// @XmlRegistry marks this class for JAXB. Each create method returns a new instance with every
	// field null, and no instance is shared between calls.
	return new GJaxbUndeploy();
    }

    /**
     * Create an instance of {@link GJaxbDeployResult }
     * 
     */
    public GJaxbDeployResult createGJaxbDeployResult() {
	// Creates the type of both the result and request fields. That type has no root element of its
	// own.
	return new GJaxbDeployResult();
    }

    /**
     * Create an instance of {@link GJaxbGetRule }
     * 
     */
    public GJaxbGetRule createGJaxbGetRule() {
	return new GJaxbGetRule();
    }

    /**
     * Create an instance of {@link GJaxbDeploy }
     * 
     */
    public GJaxbDeploy createGJaxbDeploy() {
	return new GJaxbDeploy();
    }

    /**
     * Create an instance of {@link GJaxbListRules }
     * 
     */
    public GJaxbListRules createGJaxbListRules() {
	return new GJaxbListRules();
    }

    /**
     * Create an instance of {@link GJaxbUndeployResponse }
     * 
     */
    public GJaxbUndeployResponse createGJaxbUndeployResponse() {
	// The undeploy response has no content, so the bare instance is the whole reply.
	return new GJaxbUndeployResponse();
    }

    /**
     * Create an instance of {@link GJaxbGetRuleResponse }
     * 
     */
    public GJaxbGetRuleResponse createGJaxbGetRuleResponse() {
	return new GJaxbGetRuleResponse();
    }

    /**
     * Create an instance of {@link GJaxbDeployResponse }
     * 
     */
    public GJaxbDeployResponse createGJaxbDeployResponse() {
	return new GJaxbDeployResponse();
    }

    /**
     * Create an instance of {@link GJaxbListRulesResponse }
     * 
     */
    public GJaxbListRulesResponse createGJaxbListRulesResponse() {
	return new GJaxbListRulesResponse();
    }

    /**
     * Create an instance of {@link GJaxbFault }
     * 
     */
    public GJaxbFault createGJaxbFault() {
	// The deploy and undeploy fault wrappers each hold one fault of this shape.
	return new GJaxbFault();
    }

    /**
     * Create an instance of {@link GJaxbUndeployFault }
     * 
     */
    public GJaxbUndeployFault createGJaxbUndeployFault() {
	return new GJaxbUndeployFault();
    }

    /**
     * Create an instance of {@link GJaxbDeployFault }
     * 
     */
    public GJaxbDeployFault createGJaxbDeployFault() {
	return new GJaxbDeployFault();
    }

}
