/*
 * Declares a SOAP endpoint of seven operations in document/literal bare style: each method takes
 * one body element of the data namespace and returns one response element, and each failure
 * surfaces as its own checked Fault class whose getFaultInfo holds the detail. ObjectFactory is
 * listed so the JAXB context knows every request, response and fault type. Implementations and
 * clients share this contract, so changing an element name, namespace or action changes the wire
 * format for both sides.
 */
package fr.belmerix.gind.interpretationconfigs;

import fr.belmerix.gind.model.interpretation.config.GJaxbApplyPredefinedLabelMethod;
import fr.belmerix.gind.model.interpretation.config.GJaxbApplyPredefinedLabelMethodResponse;
import fr.belmerix.gind.model.interpretation.config.GJaxbDeploy;
import fr.belmerix.gind.model.interpretation.config.GJaxbDeployResponse;
import fr.belmerix.gind.model.interpretation.config.GJaxbGetAllPredefinedLabelMethods;
import fr.belmerix.gind.model.interpretation.config.GJaxbGetAllPredefinedLabelMethodsResponse;
import fr.belmerix.gind.model.interpretation.config.GJaxbGetInterpretationConfig;
import fr.belmerix.gind.model.interpretation.config.GJaxbGetInterpretationConfigResponse;
import fr.belmerix.gind.model.interpretation.config.GJaxbGetInterpretationConfigs;
import fr.belmerix.gind.model.interpretation.config.GJaxbGetInterpretationConfigsResponse;
import fr.belmerix.gind.model.interpretation.config.GJaxbUndeploy;
import fr.belmerix.gind.model.interpretation.config.GJaxbUndeployResponse;
import fr.belmerix.gind.model.interpretation.config.GJaxbUpdateInterpretationConfig;
import fr.belmerix.gind.model.interpretation.config.GJaxbUpdateInterpretationConfigResponse;
import fr.belmerix.gind.model.interpretation.config.ObjectFactory;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;
import jakarta.xml.bind.annotation.XmlSeeAlso;

/**
 * The interpretation-configuration service (the low-level interpretation manager): interpretation rules deployed to
 * the CEP or the machine-learning engine, read back, replaced and undeployed, and the predefined labelling methods.
 */
@WebService(targetNamespace = "http://www.gind.belmerix.fr/InterpretationConfigs", name = "InterpretationCommand")
@XmlSeeAlso({ ObjectFactory.class })
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface InterpretationCommand {

    // Receives the deploy element as the whole message body, since bare style has no wrapper, and
    // answers with deployResponse; the action URI lets SOAP dispatch on the header alone; errors
    // come as DeployFault.
    @WebMethod(action = "http://www.gind.belmerix.fr/InterpretationConfigs/deploy")
    @WebResult(name = "deployResponse", targetNamespace = "http://www.gind.belmerix.fr/InterpretationConfigs/data", partName = "parameters")
    public GJaxbDeployResponse deploy(
        @WebParam(partName = "parameters", name = "deploy", targetNamespace = "http://www.gind.belmerix.fr/InterpretationConfigs/data")
        GJaxbDeploy parameters
    ) throws DeployFault;

    // Mirror of deploy: undeploy in, undeployResponse out, failure as UndeployFault; partName
    // "parameters" names the single message part, as it does for every operation here.
    @WebMethod(action = "http://www.gind.belmerix.fr/InterpretationConfigs/undeploy")
    @WebResult(name = "undeployResponse", targetNamespace = "http://www.gind.belmerix.fr/InterpretationConfigs/data", partName = "parameters")
    public GJaxbUndeployResponse undeploy(
        @WebParam(partName = "parameters", name = "undeploy", targetNamespace = "http://www.gind.belmerix.fr/InterpretationConfigs/data")
        GJaxbUndeploy parameters
    ) throws UndeployFault;

    // Reads one configuration back: body element getInterpretationConfig, reply
    // getInterpretationConfigResponse, failure as GetInterpretationConfigFault carrying its
    // getInterpretationConfigFault detail.
    @WebMethod(action = "http://www.gind.belmerix.fr/InterpretationConfigs/getInterpretationConfig")
    @WebResult(name = "getInterpretationConfigResponse", targetNamespace = "http://www.gind.belmerix.fr/InterpretationConfigs/data", partName = "parameters")
    public GJaxbGetInterpretationConfigResponse getInterpretationConfig(
        @WebParam(partName = "parameters", name = "getInterpretationConfig", targetNamespace = "http://www.gind.belmerix.fr/InterpretationConfigs/data")
        GJaxbGetInterpretationConfig parameters
    ) throws GetInterpretationConfigFault;

    // Plural counterpart replying with getInterpretationConfigsResponse; it has its own fault
    // type, and since neither fault extends the other, a caller catching
    // GetInterpretationConfigFault does not catch this one.
    @WebMethod(action = "http://www.gind.belmerix.fr/InterpretationConfigs/getInterpretationConfigs")
    @WebResult(name = "getInterpretationConfigsResponse", targetNamespace = "http://www.gind.belmerix.fr/InterpretationConfigs/data", partName = "parameters")
    public GJaxbGetInterpretationConfigsResponse getInterpretationConfigs(
        @WebParam(partName = "parameters", name = "getInterpretationConfigs", targetNamespace = "http://www.gind.belmerix.fr/InterpretationConfigs/data")
        GJaxbGetInterpretationConfigs parameters
    ) throws GetInterpretationConfigsFault;

    // Replaces a configuration: updateInterpretationConfig in, updateInterpretationConfigResponse
    // out, failure as UpdateInterpretationConfigFault; all three elements live in the data
    // namespace rather than the service namespace.
    @WebMethod(action = "http://www.gind.belmerix.fr/InterpretationConfigs/updateInterpretationConfig")
    @WebResult(name = "updateInterpretationConfigResponse", targetNamespace = "http://www.gind.belmerix.fr/InterpretationConfigs/data", partName = "parameters")
    public GJaxbUpdateInterpretationConfigResponse updateInterpretationConfig(
        @WebParam(partName = "parameters", name = "updateInterpretationConfig", targetNamespace = "http://www.gind.belmerix.fr/InterpretationConfigs/data")
        GJaxbUpdateInterpretationConfig parameters
    ) throws UpdateInterpretationConfigFault;

    // Runs a predefined labelling method: applyPredefinedLabelMethod in, its response element out;
    // failures come as ApplyPredefinedLabelMethodFault, whose detail may be null when built
    // without one.
    @WebMethod(action = "http://www.gind.belmerix.fr/InterpretationConfigs/applyPredefinedLabelMethod")
    @WebResult(name = "applyPredefinedLabelMethodResponse", targetNamespace = "http://www.gind.belmerix.fr/InterpretationConfigs/data", partName = "parameters")
    public GJaxbApplyPredefinedLabelMethodResponse applyPredefinedLabelMethod(
        @WebParam(partName = "parameters", name = "applyPredefinedLabelMethod", targetNamespace = "http://www.gind.belmerix.fr/InterpretationConfigs/data")
        GJaxbApplyPredefinedLabelMethod parameters
    ) throws ApplyPredefinedLabelMethodFault;

    // Lists the available predefined labelling methods through getAllPredefinedLabelMethods and
    // its response element; errors arrive as GetAllPredefinedLabelMethodsFault, a type distinct
    // from the fault of applying one.
    @WebMethod(action = "http://www.gind.belmerix.fr/InterpretationConfigs/getAllPredefinedLabelMethods")
    @WebResult(name = "getAllPredefinedLabelMethodsResponse", targetNamespace = "http://www.gind.belmerix.fr/InterpretationConfigs/data", partName = "parameters")
    public GJaxbGetAllPredefinedLabelMethodsResponse getAllPredefinedLabelMethods(
        @WebParam(partName = "parameters", name = "getAllPredefinedLabelMethods", targetNamespace = "http://www.gind.belmerix.fr/InterpretationConfigs/data")
        GJaxbGetAllPredefinedLabelMethods parameters
    ) throws GetAllPredefinedLabelMethodsFault;

}
