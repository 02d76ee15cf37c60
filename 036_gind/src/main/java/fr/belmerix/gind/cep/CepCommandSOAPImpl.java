/*
 * Serves the CepCommand operations over SOAP. The runtime unmarshals each incoming body into the
 * request bean, calls the matching method here, and marshals what it returns as the response.
 * Every method logs its operation name and prints the request object to standard output before
 * returning.
 */
package fr.belmerix.gind.cep;

import java.util.logging.Logger;

import jakarta.jws.WebService;

/**
 * Because endpointInterface is set, the runtime takes operation names, actions and parameter style
 * from CepCommand rather than from this class. The WSDL is loaded from the classpath, so
 * serviceName and portName must match names declared there.
 */
@WebService(
                      serviceName = "CepCommandService",
                      portName = "CepCommandSOAP",
                      targetNamespace = "http://www.gind.belmerix.fr/Cep/",
                      wsdlLocation = "classpath:wsdl/CepRules.wsdl",
                      endpointInterface = "fr.belmerix.gind.cep.CepCommand")
                      
public class CepCommandSOAPImpl implements CepCommand {

    /**
     * One logger, named after this class, is shared by every operation.
     */
    private static final Logger LOG = Logger.getLogger(CepCommandSOAPImpl.class.getName());

    public fr.belmerix.gind.cep.GJaxbDeployFromURLResponse deployFromURL(fr.belmerix.gind.cep.GJaxbDeployFromURL parameters) throws DeployFromURLFault    { 
        LOG.info("Executing operation deployFromURL");
        System.out.println(parameters);
        fr.belmerix.gind.cep.GJaxbDeployFromURLResponse _return = null;
        return _return;
    }

    public fr.belmerix.gind.cep.GJaxbGetTopologiesResponse getTopologies(fr.belmerix.gind.cep.GJaxbGetTopologies parameters) throws GetTopologiesFault    { 
        LOG.info("Executing operation getTopologies");
        System.out.println(parameters);
        fr.belmerix.gind.cep.GJaxbGetTopologiesResponse _return = null;
        return _return;
    }

    public fr.belmerix.gind.cep.GJaxbGetTopologyResponse getTopology(fr.belmerix.gind.cep.GJaxbGetTopology parameters) throws GetTopologyFault    { 
        LOG.info("Executing operation getTopology");
        System.out.println(parameters);
        fr.belmerix.gind.cep.GJaxbGetTopologyResponse _return = null;
        return _return;
    }

    public fr.belmerix.gind.cep.GJaxbUndeployResponse undeploy(fr.belmerix.gind.cep.GJaxbUndeploy parameters) throws UndeployFault    { 
        LOG.info("Executing operation undeploy");
        System.out.println(parameters);
        fr.belmerix.gind.cep.GJaxbUndeployResponse _return = null;
        return _return;
    }

    public fr.belmerix.gind.cep.GJaxbDeployResponse deploy(fr.belmerix.gind.cep.GJaxbDeploy parameters) throws DeployFault    { 
        LOG.info("Executing operation deploy");
        System.out.println(parameters);
        fr.belmerix.gind.cep.GJaxbDeployResponse _return = null;
        return _return;
    }

}
