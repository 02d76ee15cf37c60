package fr.belmerix.gind.we.deployer;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java element interface generated in the fr.belmerix.gind.we.deployer package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the Java representation for XML content. The Java representation of XML content can consist of schema derived interfaces and classes representing the binding of schema type definitions, element declarations and model groups. Factory methods for each of these are provided in this class.
 *
 */
@XmlRegistry
public class ObjectFactory extends AbstractJaxbObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: fr.belmerix.gind.we.deployer
     *
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link GJaxbDeployResponse }
     *
     */
    public GJaxbDeployResponse createGJaxbDeployResponse() {
        // @XmlRegistry lets a JAXB context built on this package find these methods. Each call
        // allocates a new instance; nothing is cached or shared between calls.
        return new GJaxbDeployResponse();
    }

    /**
     * Create an instance of {@link GJaxbDeployResult }
     *
     */
    public GJaxbDeployResult createGJaxbDeployResult() {
        // All six fields start null, so every isSet method returns false until the deployer fills
        // them.
        return new GJaxbDeployResult();
    }

    /**
     * Create an instance of {@link GJaxbGetProcess }
     *
     */
    public GJaxbGetProcess createGJaxbGetProcess() {
        return new GJaxbGetProcess();
    }

    /**
     * Create an instance of {@link GJaxbListProcessesResponse }
     *
     */
    public GJaxbListProcessesResponse createGJaxbListProcessesResponse() {
        // The list starts null; the first getProcessQName call creates it.
        return new GJaxbListProcessesResponse();
    }

    /**
     * Create an instance of {@link GJaxbGetProcessResponse }
     *
     */
    public GJaxbGetProcessResponse createGJaxbGetProcessResponse() {
        return new GJaxbGetProcessResponse();
    }

    /**
     * Create an instance of {@link GJaxbListProcesses }
     *
     */
    public GJaxbListProcesses createGJaxbListProcesses() {
        return new GJaxbListProcesses();
    }

    /**
     * Create an instance of {@link GJaxbFault }
     *
     */
    public GJaxbFault createGJaxbFault() {
        return new GJaxbFault();
    }

    /**
     * Create an instance of {@link GJaxbUndeployResponse }
     *
     */
    public GJaxbUndeployResponse createGJaxbUndeployResponse() {
        return new GJaxbUndeployResponse();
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

    /**
     * Create an instance of {@link GJaxbUndeploy }
     *
     */
    public GJaxbUndeploy createGJaxbUndeploy() {
        return new GJaxbUndeploy();
    }

    /**
     * Create an instance of {@link GJaxbDeploy }
     *
     */
    public GJaxbDeploy createGJaxbDeploy() {
        // Name and package both start null. The schema requires both, and
        // WorkflowClientDeployer.deploy sets both before sending.
        return new GJaxbDeploy();
    }

    /**
     * Create an instance of {@link GJaxbPackage }
     *
     */
    public GJaxbPackage createGJaxbPackage() {
        return new GJaxbPackage();
    }

}
