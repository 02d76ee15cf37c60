package fr.belmerix.gind.utils.mock.concat;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java pour anonymous complex type.
 * 
 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
 * 
 * <pre>{@code
 * <complexType>
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="out" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "out" })
@XmlRootElement(name = "concatResponse")
@SuppressWarnings("all")
public class GJaxbConcatResponse extends AbstractJaxbObject {

	// Holds the joined result, bound by field and written as the single out element.
	@XmlElement(required = true)
	protected String out;

	/**
	 * Obtient la valeur de la propriété out.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getOut() {
		return this.out;
	}

	/**
	 * Définit la valeur de la propriété out.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setOut(String value) {
		this.out = value;
	}

	/**
	 * Indique si la propriété out est définie.
	 */
	public boolean isSetOut() {
		// Only null counts as unset; an empty string is reported as set.
		return (this.out != null);
	}

}
