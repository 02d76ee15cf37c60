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
 *         <element name="in1" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="in2" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="in3" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "in1", "in2", "in3" })
@XmlRootElement(name = "concat")
@SuppressWarnings("all")
public class GJaxbConcat extends AbstractJaxbObject {

	// FIELD access binds these fields directly, not the accessors, and propOrder fixes the element
	// order as in1, in2, in3. required=true only shapes the schema; nothing in this class rejects
	// null.
	@XmlElement(required = true)
	protected String in1;
	@XmlElement(required = true)
	protected String in2;
	@XmlElement(required = true)
	protected String in3;

	/**
	 * Obtient la valeur de la propriété in1.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getIn1() {
		return this.in1;
	}

	/**
	 * Définit la valeur de la propriété in1.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setIn1(String value) {
		this.in1 = value;
	}

	/**
	 * Indique si la propriété in1 est définie.
	 */
	public boolean isSetIn1() {
		// Only null counts as unset; an empty string is reported as set.
		return (this.in1 != null);
	}

	/**
	 * Obtient la valeur de la propriété in2.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getIn2() {
		return this.in2;
	}

	/**
	 * Définit la valeur de la propriété in2.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setIn2(String value) {
		this.in2 = value;
	}

	/**
	 * Indique si la propriété in2 est définie.
	 */
	public boolean isSetIn2() {
		return (this.in2 != null);
	}

	/**
	 * Obtient la valeur de la propriété in3.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getIn3() {
		return this.in3;
	}

	/**
	 * Définit la valeur de la propriété in3.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setIn3(String value) {
		this.in3 = value;
	}

	/**
	 * Indique si la propriété in3 est définie.
	 */
	public boolean isSetIn3() {
		return (this.in3 != null);
	}

}
