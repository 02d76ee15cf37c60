package fr.belmerix.gind.cep;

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
 *         &lt;element ref="{http://www.gind.belmerix.fr/CepRules/}fault"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "fault" })
@XmlRootElement(name = "deployFault")
public class GJaxbDeployFault extends AbstractJaxbObject {

	// The namespace ends in a slash and must match exactly. It differs from the data CepRules
	// namespace that deploy uses for cepRules. The fault is required but starts out null.
	@XmlElement(namespace = "http://www.gind.belmerix.fr/CepRules/", required = true)
	protected GJaxbFault fault;

	/**
	 * Obtient la valeur de la propriété fault.
	 * 
	 * @return possible object is {@link GJaxbFault }
	 * 
	 */
	public GJaxbFault getFault() {
		return fault;
	}

	/**
	 * Définit la valeur de la propriété fault.
	 * 
	 * @param value
	 *            allowed object is {@link GJaxbFault }
	 * 
	 */
	public void setFault(GJaxbFault value) {
		this.fault = value;
	}

	/**
	 * Vérifie si la propriété fault est définie.
	 * 
	 * @return true if property is set
	 * 
	 */
	public boolean isSetFault() {
		// False until setFault is called, because a new instance carries no fault.
		return (this.fault != null);
	}

}
