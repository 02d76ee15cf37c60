package fr.belmerix.gind.workflow.report;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Binds the error root element: a message followed by a stack trace, both as plain strings, in
 * that order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
  "errorMessage",
  "errorStacktrace"
})
@XmlRootElement(name = "error")
public class GJaxbError
    extends AbstractJaxbObject
{

    // Both elements are required in the schema only. JAXB leaves a null one out instead of
    // failing, so readers should expect either one to be null.
    @XmlElement(required = true)
    protected String errorMessage;
    @XmlElement(required = true)
    protected String errorStacktrace;

    /**
     * Obtient la valeur de la propriété errorMessage.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Définit la valeur de la propriété errorMessage.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setErrorMessage(String value) {
        this.errorMessage = value;
    }

    public boolean isSetErrorMessage() {
        return (this.errorMessage!= null);
    }

    /**
     * Obtient la valeur de la propriété errorStacktrace.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getErrorStacktrace() {
        return errorStacktrace;
    }

    /**
     * Définit la valeur de la propriété errorStacktrace.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setErrorStacktrace(String value) {
        this.errorStacktrace = value;
    }

    public boolean isSetErrorStacktrace() {
        return (this.errorStacktrace!= null);
    }

}
