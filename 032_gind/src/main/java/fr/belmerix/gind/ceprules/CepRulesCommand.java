/*
 * Service endpoint interface for a rules service over SOAP: listing rules, fetching one or
 * several, and deploying or undeploying them. With the BARE parameter style, each operation takes
 * one whole request element as the SOAP body and returns one response element, both in the
 * CepRules namespace. XmlSeeAlso registers the rule-data and cep factories so the JAXB context can
 * bind every bean the operations use. CepRulesCommandSOAPImpl implements this interface as the
 * published endpoint.
 */
package fr.belmerix.gind.ceprules;

import fr.belmerix.gind.cep.GJaxbDeploy;
import fr.belmerix.gind.cep.GJaxbDeployResponse;
import fr.belmerix.gind.cep.GJaxbGetRule;
import fr.belmerix.gind.cep.GJaxbGetRuleResponse;
import fr.belmerix.gind.cep.GJaxbGetRules;
import fr.belmerix.gind.cep.GJaxbGetRulesResponse;
import fr.belmerix.gind.cep.GJaxbListRules;
import fr.belmerix.gind.cep.GJaxbListRulesResponse;
import fr.belmerix.gind.cep.GJaxbUndeploy;
import fr.belmerix.gind.cep.GJaxbUndeployResponse;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.jws.soap.SOAPBinding;
import javax.xml.bind.annotation.XmlSeeAlso;

@WebService(targetNamespace = "http://www.gind.belmerix.fr/CepRules/", name = "CepRulesCommand")
@XmlSeeAlso({ fr.belmerix.gind.data.ceprules.ObjectFactory.class, fr.belmerix.gind.cep.ObjectFactory.class })
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface CepRulesCommand {

    // This is the only operation that declares no fault, so a failure here reaches the client as a
    // generic SOAP fault rather than a typed one.
    @WebMethod(action = "http://www.gind.belmerix.fr/CepRules/listRules")
    @WebResult(name = "listRulesResponse", targetNamespace = "http://www.gind.belmerix.fr/CepRules/", partName = "parameters")
    public GJaxbListRulesResponse listRules(
            @WebParam(partName = "parameters", name = "listRules", targetNamespace = "http://www.gind.belmerix.fr/CepRules/") GJaxbListRules parameters);

    // The request element getRules and the response element getRulesResponse map to GJaxbGetRules
    // and GJaxbGetRulesResponse; the action URI is the SOAPAction tied to this operation.
    @WebMethod(action = "http://www.gind.belmerix.fr/CepRules/getRules")
    @WebResult(name = "getRulesResponse", targetNamespace = "http://www.gind.belmerix.fr/CepRules/", partName = "parameters")
    public GJaxbGetRulesResponse getRules(
            @WebParam(partName = "parameters", name = "getRules", targetNamespace = "http://www.gind.belmerix.fr/CepRules/") GJaxbGetRules parameters)
            throws GetRulesFault;

    @WebMethod(action = "http://www.gind.belmerix.fr/CepRules/getRule")
    @WebResult(name = "getRuleResponse", targetNamespace = "http://www.gind.belmerix.fr/CepRules/", partName = "parameters")
    public GJaxbGetRuleResponse getRule(
            @WebParam(partName = "parameters", name = "getRule", targetNamespace = "http://www.gind.belmerix.fr/CepRules/") GJaxbGetRule parameters)
            throws GetRuleFault;

    @WebMethod(action = "http://www.gind.belmerix.fr/CepRules/undeploy")
    @WebResult(name = "undeployResponse", targetNamespace = "http://www.gind.belmerix.fr/CepRules/", partName = "parameters")
    public GJaxbUndeployResponse undeploy(
            @WebParam(partName = "parameters", name = "undeploy", targetNamespace = "http://www.gind.belmerix.fr/CepRules/") GJaxbUndeploy parameters)
            throws UndeployFault;

    // Each operation that can fail pairs with its own fault class, whose getFaultInfo bean becomes
    // the fault detail element.
    @WebMethod(action = "http://www.gind.belmerix.fr/CepRules/deploy")
    @WebResult(name = "deployResponse", targetNamespace = "http://www.gind.belmerix.fr/CepRules/", partName = "parameters")
    public GJaxbDeployResponse deploy(
            @WebParam(partName = "parameters", name = "deploy", targetNamespace = "http://www.gind.belmerix.fr/CepRules/") GJaxbDeploy parameters)
            throws DeployFault;

}
