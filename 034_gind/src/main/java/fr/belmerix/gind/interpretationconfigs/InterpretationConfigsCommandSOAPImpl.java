/*
 * Implements the interpretation-config SOAP operations declared by InterpretationCommand; the
 * JAX-WS runtime routes each incoming request to one method, using the contract in the classpath
 * WSDL. Every operation follows one pattern: it logs its name through the shared class logger,
 * prints the request object to standard output, and returns its local response variable. The
 * methods share no state beyond the static logger, so they can be called in any order and need no
 * setup beyond publishing the endpoint.
 */
package fr.belmerix.gind.interpretationconfigs;

import java.util.logging.Logger;

import jakarta.jws.WebService;

/**
 * Because endpointInterface is set, the runtime takes the operation mapping from
 * InterpretationCommand rather than from this class's public methods; serviceName, portName and
 * targetNamespace must name the service and port declared in the WSDL loaded from wsdlLocation.
 */
@WebService(
                      serviceName = "InterpretationConfigsCommandService",
                      portName = "InterpretationConfigsCommandSOAP",
                      targetNamespace = "http://www.gind.belmerix.fr/InterpretationConfigs",
                      wsdlLocation = "classpath:wsdl/InterpretationApi.wsdl",
                      endpointInterface = "fr.belmerix.gind.interpretationconfigs.InterpretationCommand")

public class InterpretationConfigsCommandSOAPImpl implements InterpretationCommand {

    /**
     * One logger shared by every instance and operation; java.util.logging shows INFO by default,
     * so each call is visible without extra configuration.
     */
    private static final Logger LOG = Logger.getLogger(InterpretationConfigsCommandSOAPImpl.class.getName());

        /* (non-Javadoc)
         * @see fr.belmerix.gind.interpretationconfigs.InterpretationCommand#updateInterpretationConfig(fr.belmerix.gind.model. interpretation . config.GJaxbUpdateInterpretationConfig  parameters )*
         */
    public fr.belmerix.gind.model.interpretation.config.GJaxbUpdateInterpretationConfigResponse updateInterpretationConfig(fr.belmerix.gind.model.interpretation.config.GJaxbUpdateInterpretationConfig parameters) throws UpdateInterpretationConfigFault    {
        // Logs only the operation name; the request content goes to standard output on the next
        // line.
        LOG.info("Executing operation updateInterpretationConfig");
        // println(Object) goes through String.valueOf, so a null request prints "null"; otherwise
        // the output is whatever toString the JAXB request class provides.
        System.out.println(parameters);
        // Throwing UpdateInterpretationConfigFault from this method would reach the client as the
        // SOAP fault the WSDL describes; unchecked exceptions surface as generic server faults
        // instead.
        fr.belmerix.gind.model.interpretation.config.GJaxbUpdateInterpretationConfigResponse _return = null;

        
        return _return;
    }

    /* (non-Javadoc)
     * @see fr.belmerix.gind.interpretationconfigs.InterpretationCommand#getInterpretationConfigs(fr.belmerix.gind.model. interpretation . config.GJaxbGetInterpretationConfigs  parameters )*
     */
    public fr.belmerix.gind.model.interpretation.config.GJaxbGetInterpretationConfigsResponse getInterpretationConfigs(fr.belmerix.gind.model.interpretation.config.GJaxbGetInterpretationConfigs parameters) throws GetInterpretationConfigsFault    {
        // The plural operation takes a GJaxbGetInterpretationConfigs request, which is a different
        // type from the one the singular getInterpretationConfig below receives.
        LOG.info("Executing operation getInterpretationConfigs");
        System.out.println(parameters);
        fr.belmerix.gind.model.interpretation.config.GJaxbGetInterpretationConfigsResponse _return = null;

        
        return _return;
    }

    /* (non-Javadoc)
     * @see fr.belmerix.gind.interpretationconfigs.InterpretationCommand#getInterpretationConfig(fr.belmerix.gind.model. interpretation . config.GJaxbGetInterpretationConfig  parameters )*
     */
    public fr.belmerix.gind.model.interpretation.config.GJaxbGetInterpretationConfigResponse getInterpretationConfig(fr.belmerix.gind.model.interpretation.config.GJaxbGetInterpretationConfig parameters) throws GetInterpretationConfigFault    {
        LOG.info("Executing operation getInterpretationConfig");
        System.out.println(parameters);
        fr.belmerix.gind.model.interpretation.config.GJaxbGetInterpretationConfigResponse _return = null;

        
        return _return;
    }

    /* (non-Javadoc)
     * @see fr.belmerix.gind.interpretationconfigs.InterpretationCommand#undeploy(fr.belmerix.gind.model. interpretation . config.GJaxbUndeploy  parameters )*
     */
    public fr.belmerix.gind.model.interpretation.config.GJaxbUndeployResponse undeploy(fr.belmerix.gind.model.interpretation.config.GJaxbUndeploy parameters) throws UndeployFault    {
        LOG.info("Executing operation undeploy");
        System.out.println(parameters);
        fr.belmerix.gind.model.interpretation.config.GJaxbUndeployResponse _return = null;

        
        return _return;
    }

    /* (non-Javadoc)
     * @see fr.belmerix.gind.interpretationconfigs.InterpretationCommand#deploy(fr.belmerix.gind.model. interpretation . config.GJaxbDeploy  parameters )*
     */
    public fr.belmerix.gind.model.interpretation.config.GJaxbDeployResponse deploy(fr.belmerix.gind.model.interpretation.config.GJaxbDeploy parameters) throws DeployFault    {
        // Deploy and undeploy follow the same log-then-print sequence and keep nothing between
        // calls, so repeated or out-of-order calls behave identically.
        LOG.info("Executing operation deploy");
        System.out.println(parameters);
        fr.belmerix.gind.model.interpretation.config.GJaxbDeployResponse _return = null;
        
        
        return _return;
    }

    /* (non-Javadoc)
     * @see fr.belmerix.gind.interpretationconfigs.InterpretationCommand#generateGraphicalViewFromModel(fr.belmerix.gind.model. interpretation . config.GJaxbGenerateGraphicalViewFromModel  parameters )*
     */
    public fr.belmerix.gind.model.interpretation.config.GJaxbGenerateGraphicalViewFromModelResponse generateGraphicalViewFromModel(fr.belmerix.gind.model.interpretation.config.GJaxbGenerateGraphicalViewFromModel parameters)    {
        // Unlike the eight fault-declaring operations, this one declares no checked fault, so a
        // failure can reach the client only as an unchecked exception.
        LOG.info("Executing operation generateGraphicalViewFromModel");
        System.out.println(parameters);
        fr.belmerix.gind.model.interpretation.config.GJaxbGenerateGraphicalViewFromModelResponse _return = null;

        
        return _return;
    }

    /* (non-Javadoc)
     * @see fr.belmerix.gind.interpretationconfigs.InterpretationCommand#learnASync(fr.belmerix.gind.model. interpretation . config.GJaxbLearnASync  parameters )*
     */
    public fr.belmerix.gind.model.interpretation.config.GJaxbLearnASyncResponse learnASync(fr.belmerix.gind.model.interpretation.config.GJaxbLearnASync parameters)    {
        // Like generateGraphicalViewFromModel, this declares no checked fault, and its body runs
        // entirely on the request thread before the response is returned.
        LOG.info("Executing operation learnASync");
        System.out.println(parameters);
        fr.belmerix.gind.model.interpretation.config.GJaxbLearnASyncResponse _return = null;

        
        return _return;
    }

    /* (non-Javadoc)
     * @see fr.belmerix.gind.interpretationconfigs.InterpretationCommand#predict(fr.belmerix.gind.model. interpretation . config.GJaxbPredict  parameters )*
     */
    public fr.belmerix.gind.model.interpretation.config.GJaxbPredictResponse predict(fr.belmerix.gind.model.interpretation.config.GJaxbPredict parameters) throws PredictFault    {
        LOG.info("Executing operation predict");
        System.out.println(parameters);
        fr.belmerix.gind.model.interpretation.config.GJaxbPredictResponse _return = null;

        
        return _return;
    }

    /* (non-Javadoc)
     * @see fr.belmerix.gind.interpretationconfigs.InterpretationCommand#applyPredefinedLabelMethod(fr.belmerix.gind.model. interpretation . config.GJaxbApplyPredefinedLabelMethod  parameters )*
     */
    public fr.belmerix.gind.model.interpretation.config.GJaxbApplyPredefinedLabelMethodResponse applyPredefinedLabelMethod(fr.belmerix.gind.model.interpretation.config.GJaxbApplyPredefinedLabelMethod parameters) throws ApplyPredefinedLabelMethodFault    {
        // PredictFault above and ApplyPredefinedLabelMethodFault here are separate checked types,
        // each tied to its own operation in the contract.
        LOG.info("Executing operation applyPredefinedLabelMethod");
        System.out.println(parameters);
        fr.belmerix.gind.model.interpretation.config.GJaxbApplyPredefinedLabelMethodResponse _return = null;

        
        return _return;
    }

    /* (non-Javadoc)
     * @see fr.belmerix.gind.interpretationconfigs.InterpretationCommand#getAllPredefinedLabelMethods(fr.belmerix.gind.model. interpretation . config.GJaxbGetAllPredefinedLabelMethods  parameters )*
     */
    public fr.belmerix.gind.model.interpretation.config.GJaxbGetAllPredefinedLabelMethodsResponse getAllPredefinedLabelMethods(fr.belmerix.gind.model.interpretation.config.GJaxbGetAllPredefinedLabelMethods parameters) throws GetAllPredefinedLabelMethodsFault    {
        // Each call logs its name before printing its request, so within one call the INFO entry
        // is emitted first.
        LOG.info("Executing operation getAllPredefinedLabelMethods");
        System.out.println(parameters);
        fr.belmerix.gind.model.interpretation.config.GJaxbGetAllPredefinedLabelMethodsResponse _return = null;

        
        return _return;
    }

}
