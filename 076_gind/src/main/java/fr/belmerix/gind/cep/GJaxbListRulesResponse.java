package fr.belmerix.gind.cep;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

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
 *         &lt;element name="ruleQName" type="{http://www.w3.org/2001/XMLSchema}QName" maxOccurs="unbounded" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "ruleQName" })
@XmlRootElement(name = "listRulesResponse")
public class GJaxbListRulesResponse extends AbstractJaxbObject {

    // Holds zero or more rule names. An empty or null list writes no ruleQName elements at all.
    protected List<QName> ruleQName;

    /**
     * Gets the value of the ruleQName property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the ruleQName property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getRuleQName().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link QName }
     * 
     * 
     */
    public List<QName> getRuleQName() {
	// Lazy creation lets callers add names through the returned live list. Merely reading the list
	// leaves an empty one in place.
	if (ruleQName == null) {
	    ruleQName = new ArrayList<QName>();
	}
	return this.ruleQName;
    }

    /**
     * Vérifie si la propriété ruleQName est définie.
     * 
     * @return true if property is set
     * 
     */
    public boolean isSetRuleQName() {
	// An empty list counts as unset, so a response with no rules reports false.
	return ((this.ruleQName != null) && (!this.ruleQName.isEmpty()));
    }

    /**
     * Rend indéfinie la propriété ruleQName.
     * 
     */
    public void unsetRuleQName() {
	// Drops the list. Lists handed out earlier are no longer attached, and the next get starts
	// with a new empty list.
	this.ruleQName = null;
    }

}
