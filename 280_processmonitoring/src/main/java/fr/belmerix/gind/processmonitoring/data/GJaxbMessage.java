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
 * Root element message with thirteen children, written in propOrder order. Only processQName,
 * processStatus, date and content are required; the other nine may be absent, so readers must
 * null-check them.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "direction",
    "processInstanceId",
    "processInstanceIdsPath",
    "bpmnActivityName",
    "processQName",
    "service",
    "endpoint",
    "operation",
    "address",
    "pattern",
    "processStatus",
    "date",
    "content"
})
@XmlRootElement(name = "message")
public class GJaxbMessage
    extends AbstractJaxbObject
{

    // Optional. When present, it is written as the constant name: IN, OUT or FAULT.
    @XmlSchemaType(name = "string")
    protected GJaxbDirectionType direction;
    // Optional here, although GJaxbExchange marks its processInstanceId as required.
    protected String processInstanceId;
    // Held as a plain string. No format for the path is imposed or checked here.
    protected String processInstanceIdsPath;
    // A QName, written as a prefixed name with its namespace declared in the output.
    protected QName bpmnActivityName;
    @XmlElement(required = true)
    protected QName processQName;
    protected QName service;
    protected String endpoint;
    protected String operation;
    protected String address;
    // Optional here, unlike in GJaxbExchange, where pattern is required. Values are written as
    // IN-ONLY or IN-OUT.
    @XmlSchemaType(name = "string")
    protected GJaxbPatternType pattern;
    // Required and written as the constant name, e.g. ENDED. setProcessStatus still accepts null.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected GJaxbProcessStatusType processStatus;
    // Written as xs:dateTime. The setter stores the caller's mutable XMLGregorianCalendar
    // reference, not a copy.
    @XmlElement(required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar date;
    // Plain string content: any markup inside it is written as escaped text, not as child
    // elements.
    @XmlElement(required = true)
    protected String content;

    /**
     * Récupère la valeur de la propriété direction.
     * 
     * @return
     *     possible object is
     *     {@link GJaxbDirectionType }
     *     
     */
    public GJaxbDirectionType getDirection() {
        return direction;
    }

    /**
     * Définit la valeur de la propriété direction.
     * 
     * @param value
     *     allowed object is
     *     {@link GJaxbDirectionType }
     *     
     */
    public void setDirection(GJaxbDirectionType value) {
        this.direction = value;
    }

    /**
     * Renvoie true si direction a été défini.
     * 
     */
    public boolean isSetDirection() {
        return (this.direction!= null);
    }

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
     * Récupère la valeur de la propriété processInstanceIdsPath.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getProcessInstanceIdsPath() {
        return processInstanceIdsPath;
    }

    /**
     * Définit la valeur de la propriété processInstanceIdsPath.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setProcessInstanceIdsPath(String value) {
        this.processInstanceIdsPath = value;
    }

    /**
     * Renvoie true si processInstanceIdsPath a été défini.
     * 
     */
    public boolean isSetProcessInstanceIdsPath() {
        return (this.processInstanceIdsPath!= null);
    }

    /**
     * Récupère la valeur de la propriété bpmnActivityName.
     * 
     * @return
     *     possible object is
     *     {@link QName }
     *     
     */
    public QName getBpmnActivityName() {
        return bpmnActivityName;
    }

    /**
     * Définit la valeur de la propriété bpmnActivityName.
     * 
     * @param value
     *     allowed object is
     *     {@link QName }
     *     
     */
    public void setBpmnActivityName(QName value) {
        this.bpmnActivityName = value;
    }

    /**
     * Renvoie true si bpmnActivityName a été défini.
     * 
     */
    public boolean isSetBpmnActivityName() {
        return (this.bpmnActivityName!= null);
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
     * Récupère la valeur de la propriété processStatus.
     * 
     * @return
     *     possible object is
     *     {@link GJaxbProcessStatusType }
     *     
     */
    public GJaxbProcessStatusType getProcessStatus() {
        return processStatus;
    }

    /**
     * Définit la valeur de la propriété processStatus.
     * 
     * @param value
     *     allowed object is
     *     {@link GJaxbProcessStatusType }
     *     
     */
    public void setProcessStatus(GJaxbProcessStatusType value) {
        this.processStatus = value;
    }

    /**
     * Renvoie true si processStatus a été défini.
     * 
     */
    public boolean isSetProcessStatus() {
        return (this.processStatus!= null);
    }

    /**
     * Récupère la valeur de la propriété date.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getDate() {
        return date;
    }

    /**
     * Définit la valeur de la propriété date.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setDate(XMLGregorianCalendar value) {
        this.date = value;
    }

    /**
     * Renvoie true si date a été défini.
     * 
     */
    public boolean isSetDate() {
        return (this.date!= null);
    }

    /**
     * Récupère la valeur de la propriété content.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getContent() {
        return content;
    }

    /**
     * Définit la valeur de la propriété content.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setContent(String value) {
        this.content = value;
    }

    /**
     * Renvoie true si content a été défini.
     * 
     */
    public boolean isSetContent() {
        // Compares with null only, so an empty content string still counts as set.
        return (this.content!= null);
    }

}
