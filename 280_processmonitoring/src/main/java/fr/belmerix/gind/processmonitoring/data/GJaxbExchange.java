package fr.belmerix.gind.processmonitoring.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.namespace.QName;

/**
 * Root element exchange with twelve children, written in propOrder order. The first ten are
 * required; out and fault are optional, so an exchange may carry only its in message. propOrder
 * must match the field names exactly, or the JAXB context fails to build.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "processInstanceId",
    "processQName",
    "service",
    "endpoint",
    "operation",
    "address",
    "pattern",
    "startDate",
    "endDate",
    "in",
    "out",
    "fault"
})
@XmlRootElement(name = "exchange")
public class GJaxbExchange
    extends AbstractJaxbObject
{

    // required marks these elements mandatory in the schema only. The setters accept null, and a
    // null field is simply left out when marshalling.
    @XmlElement(required = true)
    protected String processInstanceId;
    // processQName and service are QNames. They are written as prefixed names, with their
    // namespaces declared in the output.
    @XmlElement(required = true)
    protected QName processQName;
    @XmlElement(required = true)
    protected QName service;
    @XmlElement(required = true)
    protected String endpoint;
    @XmlElement(required = true)
    protected String operation;
    @XmlElement(required = true)
    protected String address;
    // The enum is written as its hyphenated value, IN-ONLY or IN-OUT, not as the Java constant
    // name.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected GJaxbPatternType pattern;
    // Written as xs:dateTime. The setters keep the caller's mutable XMLGregorianCalendar
    // reference, so changing that calendar later also changes this exchange.
    @XmlElement(required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar startDate;
    @XmlElement(required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar endDate;
    // in, out and fault each wrap one message, so reaching a payload takes two steps, e.g.
    // getIn().getMessage(). getIn() returns null until set.
    @XmlElement(required = true)
    protected GJaxbExchange.In in;
    // Optional. A null out or fault is omitted from the XML rather than written empty.
    protected GJaxbExchange.Out out;
    protected GJaxbExchange.Fault fault;

    /**
     * Récupère la valeur de la propriété processInstanceId.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getProcessInstanceId() {
        return processInstanceId;
    }

    /**
     * Définit la valeur de la propriété processInstanceId.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setProcessInstanceId(String value) {
        this.processInstanceId = value;
    }

    /**
     * Renvoie true si processInstanceId a été défini.
     * 
     */
    public boolean isSetProcessInstanceId() {
        return (this.processInstanceId!= null);
    }

    /**
     * Récupère la valeur de la propriété processQName.
     * 
     * @return
     *     possible object is
     *     {@link QName }
     *     
     */
    public QName getProcessQName() {
        return processQName;
    }

    /**
     * Définit la valeur de la propriété processQName.
     * 
     * @param value
     *     allowed object is
     *     {@link QName }
     *     
     */
    public void setProcessQName(QName value) {
        this.processQName = value;
    }

    /**
     * Renvoie true si processQName a été défini.
     * 
     */
    public boolean isSetProcessQName() {
        return (this.processQName!= null);
    }

    /**
     * Récupère la valeur de la propriété service.
     * 
     * @return
     *     possible object is
     *     {@link QName }
     *     
     */
    public QName getService() {
        return service;
    }

    /**
     * Définit la valeur de la propriété service.
     * 
     * @param value
     *     allowed object is
     *     {@link QName }
     *     
     */
    public void setService(QName value) {
        this.service = value;
    }

    /**
     * Renvoie true si service a été défini.
     * 
     */
    public boolean isSetService() {
        return (this.service!= null);
    }

    /**
     * Récupère la valeur de la propriété endpoint.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEndpoint() {
        return endpoint;
    }

    /**
     * Définit la valeur de la propriété endpoint.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEndpoint(String value) {
        this.endpoint = value;
    }

    /**
     * Renvoie true si endpoint a été défini.
     * 
     */
    public boolean isSetEndpoint() {
        return (this.endpoint!= null);
    }

    /**
     * Récupère la valeur de la propriété operation.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOperation() {
        return operation;
    }

    /**
     * Définit la valeur de la propriété operation.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOperation(String value) {
        this.operation = value;
    }

    /**
     * Renvoie true si operation a été défini.
     * 
     */
    public boolean isSetOperation() {
        return (this.operation!= null);
    }

    /**
     * Récupère la valeur de la propriété address.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAddress() {
        return address;
    }

    /**
     * Définit la valeur de la propriété address.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAddress(String value) {
        this.address = value;
    }

    /**
     * Renvoie true si address a été défini.
     * 
     */
    public boolean isSetAddress() {
        return (this.address!= null);
    }

    /**
     * Récupère la valeur de la propriété pattern.
     * 
     * @return
     *     possible object is
     *     {@link GJaxbPatternType }
     *     
     */
    public GJaxbPatternType getPattern() {
        return pattern;
    }

    /**
     * Définit la valeur de la propriété pattern.
     * 
     * @param value
     *     allowed object is
     *     {@link GJaxbPatternType }
     *     
     */
    public void setPattern(GJaxbPatternType value) {
        this.pattern = value;
    }

    /**
     * Renvoie true si pattern a été défini.
     * 
     */
    public boolean isSetPattern() {
        return (this.pattern!= null);
    }

    /**
     * Récupère la valeur de la propriété startDate.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getStartDate() {
        return startDate;
    }

    /**
     * Définit la valeur de la propriété startDate.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setStartDate(XMLGregorianCalendar value) {
        this.startDate = value;
    }

    /**
     * Renvoie true si startDate a été défini.
     * 
     */
    public boolean isSetStartDate() {
        return (this.startDate!= null);
    }

    /**
     * Récupère la valeur de la propriété endDate.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getEndDate() {
        return endDate;
    }

    /**
     * Définit la valeur de la propriété endDate.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setEndDate(XMLGregorianCalendar value) {
        this.endDate = value;
    }

    /**
     * Renvoie true si endDate a été défini.
     * 
     */
    public boolean isSetEndDate() {
        return (this.endDate!= null);
    }

    /**
     * Récupère la valeur de la propriété in.
     * 
     * @return
     *     possible object is
     *     {@link GJaxbExchange.In }
     *     
     */
    public GJaxbExchange.In getIn() {
        return in;
    }

    /**
     * Définit la valeur de la propriété in.
     * 
     * @param value
     *     allowed object is
     *     {@link GJaxbExchange.In }
     *     
     */
    public void setIn(GJaxbExchange.In value) {
        this.in = value;
    }

    /**
     * Renvoie true si in a été défini.
     * 
     */
    public boolean isSetIn() {
        // Compares with null only, so an In whose message is null still counts as set.
        return (this.in!= null);
    }

    /**
     * Récupère la valeur de la propriété out.
     * 
     * @return
     *     possible object is
     *     {@link GJaxbExchange.Out }
     *     
     */
    public GJaxbExchange.Out getOut() {
        return out;
    }

    /**
     * Définit la valeur de la propriété out.
     * 
     * @param value
     *     allowed object is
     *     {@link GJaxbExchange.Out }
     *     
     */
    public void setOut(GJaxbExchange.Out value) {
        this.out = value;
    }

    /**
     * Renvoie true si out a été défini.
     * 
     */
    public boolean isSetOut() {
        return (this.out!= null);
    }

    /**
     * Récupère la valeur de la propriété fault.
     * 
     * @return
     *     possible object is
     *     {@link GJaxbExchange.Fault }
     *     
     */
    public GJaxbExchange.Fault getFault() {
        return fault;
    }

    /**
     * Définit la valeur de la propriété fault.
     * 
     * @param value
     *     allowed object is
     *     {@link GJaxbExchange.Fault }
     *     
     */
    public void setFault(GJaxbExchange.Fault value) {
        this.fault = value;
    }

    /**
     * Renvoie true si fault a été défini.
     * 
     */
    public boolean isSetFault() {
        return (this.fault!= null);
    }


    // Anonymous content type holding one required message element. The child's element name comes
    // from the fault field of the enclosing class, not from this class.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "message"
    })
    public static class Fault
        extends AbstractJaxbObject
    {

        // Mandatory in the schema only; the setter accepts null and stores the reference as given.
        @XmlElement(required = true)
        protected GJaxbMessage message;

        /**
         * Récupère la valeur de la propriété message.
         * 
         * @return
         *     possible object is
         *     {@link GJaxbMessage }
         *     
         */
        public GJaxbMessage getMessage() {
            return message;
        }

        /**
         * Définit la valeur de la propriété message.
         * 
         * @param value
         *     allowed object is
         *     {@link GJaxbMessage }
         *     
         */
        public void setMessage(GJaxbMessage value) {
            this.message = value;
        }

        /**
         * Renvoie true si message a été défini.
         * 
         */
        public boolean isSetMessage() {
            return (this.message!= null);
        }

    }


    // Same shape as Fault and Out. Each is a separate class, so each child element keeps its own
    // Java type.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "message"
    })
    public static class In
        extends AbstractJaxbObject
    {

        @XmlElement(required = true)
        protected GJaxbMessage message;

        /**
         * Récupère la valeur de la propriété message.
         * 
         * @return
         *     possible object is
         *     {@link GJaxbMessage }
         *     
         */
        public GJaxbMessage getMessage() {
            return message;
        }

        /**
         * Définit la valeur de la propriété message.
         * 
         * @param value
         *     allowed object is
         *     {@link GJaxbMessage }
         *     
         */
        public void setMessage(GJaxbMessage value) {
            this.message = value;
        }

        /**
         * Renvoie true si message a été défini.
         * 
         */
        public boolean isSetMessage() {
            return (this.message!= null);
        }

    }


    // Same shape as In. Used only by the optional out child of an exchange.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "message"
    })
    public static class Out
        extends AbstractJaxbObject
    {

        @XmlElement(required = true)
        protected GJaxbMessage message;

        /**
         * Récupère la valeur de la propriété message.
         * 
         * @return
         *     possible object is
         *     {@link GJaxbMessage }
         *     
         */
        public GJaxbMessage getMessage() {
            return message;
        }

        /**
         * Définit la valeur de la propriété message.
         * 
         * @param value
         *     allowed object is
         *     {@link GJaxbMessage }
         *     
         */
        public void setMessage(GJaxbMessage value) {
            this.message = value;
        }

        /**
         * Renvoie true si message a été défini.
         * 
         */
        public boolean isSetMessage() {
            return (this.message!= null);
        }

    }

}
