/*
 * Declares the SOAP contract of the rules_gov service as five document operations. BARE parameter
 * style means each operation takes one whole request element as its only body part and returns one
 * whole response element, both in the rules_gov namespace. XmlSeeAlso adds the genericmodel and
 * rules_gov ObjectFactory classes to the JAXB context, so classes from both packages can appear
 * inside these messages. Each operation declares its own fault class, and each SOAP action is the
 * namespace followed by the operation name.
 */
package fr.weltavo.emac.gov.rules_gov;

import fr.belmerix.gind.gov.rules_gov.GJaxbApply;
import fr.belmerix.gind.gov.rules_gov.GJaxbApplyResponse;
import fr.belmerix.gind.gov.rules_gov.GJaxbGetRules;
import fr.belmerix.gind.gov.rules_gov.GJaxbGetRulesGames;
import fr.belmerix.gind.gov.rules_gov.GJaxbGetRulesGamesResponse;
import fr.belmerix.gind.gov.rules_gov.GJaxbGetRulesResponse;
import fr.belmerix.gind.gov.rules_gov.GJaxbPublishRules;
import fr.belmerix.gind.gov.rules_gov.GJaxbPublishRulesResponse;
import fr.belmerix.gind.gov.rules_gov.GJaxbUnpublishRules;
import fr.belmerix.gind.gov.rules_gov.GJaxbUnpublishRulesResponse;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;
import jakarta.xml.bind.annotation.XmlSeeAlso;

/**
 * The rules governance service: Cypher rules, grouped in rules games, kept in the core and run on a
 * collaboration's knowledge space.
 */
@WebService(targetNamespace = "http://www.emac.weltavo.fr/gov/rules_gov/", name = "rules_gov")
@XmlSeeAlso({ fr.belmerix.gind.modeler.genericmodel.ObjectFactory.class, fr.belmerix.gind.gov.rules_gov.ObjectFactory.class })
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface RulesGov {

    // The request is the publishRules element and the reply is publishRulesResponse. Failures
    // arrive as PublishRulesFault carrying a GJaxbFault detail.
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/rules_gov/publishRules")
    @WebResult(name = "publishRulesResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/rules_gov/", partName = "parameters")
    public GJaxbPublishRulesResponse publishRules(@WebParam(partName = "parameters", name = "publishRules", targetNamespace = "http://www.emac.weltavo.fr/gov/rules_gov/") GJaxbPublishRules parameters) throws PublishRulesFault;

    // Callers of unpublishRules must handle UnpublishRulesFault, whose payload has the same
    // GJaxbFault type as PublishRulesFault.
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/rules_gov/unpublishRules")
    @WebResult(name = "unpublishRulesResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/rules_gov/", partName = "parameters")
    public GJaxbUnpublishRulesResponse unpublishRules(@WebParam(partName = "parameters", name = "unpublishRules", targetNamespace = "http://www.emac.weltavo.fr/gov/rules_gov/") GJaxbUnpublishRules parameters) throws UnpublishRulesFault;

    // Takes the apply element and answers with applyResponse. Failures are thrown as ApplyFault.
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/rules_gov/apply")
    @WebResult(name = "applyResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/rules_gov/", partName = "parameters")
    public GJaxbApplyResponse apply(@WebParam(partName = "parameters", name = "apply", targetNamespace = "http://www.emac.weltavo.fr/gov/rules_gov/") GJaxbApply parameters) throws ApplyFault;

    // Callers catch GetRulesFault and can read its GJaxbFault detail through getFaultInfo, which
    // may be null.
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/rules_gov/getRules")
    @WebResult(name = "getRulesResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/rules_gov/", partName = "parameters")
    public GJaxbGetRulesResponse getRules(@WebParam(partName = "parameters", name = "getRules", targetNamespace = "http://www.emac.weltavo.fr/gov/rules_gov/") GJaxbGetRules parameters) throws GetRulesFault;

    // Has the same shape as getRules, but uses the getRulesGames elements and declares
    // GetRulesGamesFault.
    @WebMethod(action = "http://www.emac.weltavo.fr/gov/rules_gov/getRulesGames")
    @WebResult(name = "getRulesGamesResponse", targetNamespace = "http://www.emac.weltavo.fr/gov/rules_gov/", partName = "parameters")
    public GJaxbGetRulesGamesResponse getRulesGames(@WebParam(partName = "parameters", name = "getRulesGames", targetNamespace = "http://www.emac.weltavo.fr/gov/rules_gov/") GJaxbGetRulesGames parameters) throws GetRulesGamesFault;
}
