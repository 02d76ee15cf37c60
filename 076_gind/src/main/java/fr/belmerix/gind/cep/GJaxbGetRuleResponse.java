package fr.belmerix.gind.cep;

import fr.belmerix.gind.data.ceprules.GJaxbCepRule;
import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java pour anonymous complex type.
 * 
 * <p>
 * Le fragment de schéma suivant indique le contenu attendu figurant dans cette
 * classe.
 * 
 * <pre>
 * &lt;complexType&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element ref="{http://www.gind.belmerix.fr/data/CepRules}cepRule"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "cepRule" })
@XmlRootElement(name = "getRuleResponse")
public class GJaxbGetRuleResponse extends AbstractJaxbObject {

    // Wraps a single rule, not a list. The element sits in the data CepRules namespace, the same
    // one deploy uses for cepRules, and the URI must match exactly to bind.
    @XmlElement(namespace = "http://www.gind.belmerix.fr/data/CepRules", required = true)
    protected GJaxbCepRule cepRule;

    /**
     * Obtient la valeur de la propriété cepRule.
     * 
     * @return possible object is {@link GJaxbCepRule }
     * 
     */
    public GJaxbCepRule getCepRule() {
	return cepRule;
    }

    /**
     * Définit la valeur de la propriété cepRule.
     * 
     * @param value
     *            allowed object is {@link GJaxbCepRule }
     * 
     */
    public void setCepRule(GJaxbCepRule value) {
	this.cepRule = value;
    }

    /**
     * Vérifie si la propriété cepRule est définie.
     * 
     * @return true if property is set
     * 
     */
    public boolean isSetCepRule() {
	// False until setCepRule is called. A new response carries no rule even though the element is
	// required.
	return (this.cepRule != null);
    }

}
