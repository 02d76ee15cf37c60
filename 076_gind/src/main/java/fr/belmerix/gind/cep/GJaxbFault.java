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
 *         &lt;element name="msg" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="stacktrace" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "msg", "stacktrace" })
@XmlRootElement(name = "fault")
public class GJaxbFault extends AbstractJaxbObject {

    // Both elements are required and are written in propOrder order, msg before stacktrace. That
    // order must stay in step with the schema sequence.
    @XmlElement(required = true)
    protected String msg;
    // Holds the stack trace as plain text rather than a Throwable. Any formatting is left to
    // whoever fills it.
    @XmlElement(required = true)
    protected String stacktrace;

    /**
     * Obtient la valeur de la propriété msg.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getMsg() {
	return msg;
    }

    /**
     * Définit la valeur de la propriété msg.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setMsg(String value) {
	this.msg = value;
    }

    /**
     * Vérifie si la propriété msg est définie.
     * 
     * @return true if property is set
     * 
     */
    public boolean isSetMsg() {
	// Only null counts as unset. An empty message still reports true.
	return (this.msg != null);
    }

    /**
     * Obtient la valeur de la propriété stacktrace.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getStacktrace() {
	return stacktrace;
    }

    /**
     * Définit la valeur de la propriété stacktrace.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setStacktrace(String value) {
	this.stacktrace = value;
    }

    /**
     * Vérifie si la propriété stacktrace est définie.
     * 
     * @return true if property is set
     * 
     */
    public boolean isSetStacktrace() {
	// A new fault reports false here until setStacktrace is called, even though the element is
	// required.
	return (this.stacktrace != null);
    }

}
