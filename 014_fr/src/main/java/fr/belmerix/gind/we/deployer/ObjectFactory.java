/*
 * Holds no-argument factory methods, each returning a new, empty instance of one bound type of
 * this package. The @XmlRegistry mark lets a JAXB context built from this package find these
 * methods, and callers can use them in place of constructors. Nothing is cached or shared, so
 * every call yields a separate object whose fields start as null.
 */
package fr.belmerix.gind.we.deployer;

import jakarta.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public GJaxbDeployResult createGJaxbDeployResult() {
        return new GJaxbDeployResult();
    }

    public GJaxbProperty createGJaxbProperty() {
        return new GJaxbProperty();
    }

    public GJaxbUndeploy createGJaxbUndeploy() {
        return new GJaxbUndeploy();
    }

    public GJaxbGetProcess createGJaxbGetProcess() {
        return new GJaxbGetProcess();
    }

    public GJaxbDeploy createGJaxbDeploy() {
        return new GJaxbDeploy();
    }

    public GJaxbPackage createGJaxbPackage() {
        return new GJaxbPackage();
    }

    public GJaxbListProcesses createGJaxbListProcesses() {
        return new GJaxbListProcesses();
    }

    /**
     * The instance has no fields, so there is nothing to fill before it is marshalled.
     */
    public GJaxbUndeployResponse createGJaxbUndeployResponse() {
        return new GJaxbUndeployResponse();
    }

    public GJaxbGetProcessResponse createGJaxbGetProcessResponse() {
        return new GJaxbGetProcessResponse();
    }

    public GJaxbDeployResponse createGJaxbDeployResponse() {
        return new GJaxbDeployResponse();
    }

    public GJaxbListProcessesResponse createGJaxbListProcessesResponse() {
        return new GJaxbListProcessesResponse();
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

    /**
     * Nested types get their own method too, named after the outer and inner class joined.
     */
    public GJaxbDeployResult.SpecificResponse createGJaxbDeployResultSpecificResponse() {
        return new GJaxbDeployResult.SpecificResponse();
    }

}
