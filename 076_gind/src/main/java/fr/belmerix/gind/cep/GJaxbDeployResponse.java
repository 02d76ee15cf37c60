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
 *         &lt;element name="result" type="{http://www.gind.belmerix.fr/CepRules/}deployResult"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "result" })
@XmlRootElement(name = "deployResponse")
public class GJaxbDeployResponse extends AbstractJaxbObject {

	// Its type is GJaxbDeployResult, the same type undeploy takes as its request. A result from
	// this response therefore fits that request field as is.
	@XmlElement(required = true)
	protected GJaxbDeployResult result;

	/**
	 * Obtient la valeur de la propriété result.
	 * 
	 * @return possible object is {@link GJaxbDeployResult }
	 * 
	 */
	public GJaxbDeployResult getResult() {
		return result;
	}

	/**
	 * Définit la valeur de la propriété result.
	 * 
	 * @param value
	 *            allowed object is {@link GJaxbDeployResult }
	 * 
	 */
	public void setResult(GJaxbDeployResult value) {
		this.result = value;
	}

	/**
	 * Vérifie si la propriété result est définie.
	 * 
	 * @return true if property is set
	 * 
	 */
	public boolean isSetResult() {
		// Reports only whether a result object is attached. A result whose rule name list is empty
		// still counts as set.
		return (this.result != null);
	}

}
