package fr.belmerix.gind.websocket.command;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="websocketId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="jsonResult" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "websocketId",
    "jsonResult"
})
@XmlRootElement(name = "getResult")
public class GJaxbGetResult extends AbstractJaxbObject {

    // With field access and propOrder, websocketId is always marshalled before jsonResult.
    // required=true shapes only the schema; the setter still accepts null.
    @XmlElement(required = true)

    protected String websocketId;
    // Kept as an opaque string; nothing here parses or checks its content.
    @XmlElement(required = true)

    protected String jsonResult;

    /**
     * Gets the value of the websocketId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getWebsocketId() {
        return websocketId;
    }

    /**
     * Sets the value of the websocketId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setWebsocketId(String value) {
        this.websocketId = value;
    }

    /**
     * Checks if websocketId is set.
     * 
     * @return
     *     true if websocketId is set, otherwise false.
     */
    public boolean isSetWebsocketId() {
        // Only null counts as unset; an empty string reports true.
        return (this.websocketId!= null);
    }

    /**
     * Gets the value of the jsonResult property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getJsonResult() {
        return jsonResult;
    }

    /**
     * Sets the value of the jsonResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setJsonResult(String value) {
        this.jsonResult = value;
    }

    /**
     * Checks if jsonResult is set.
     * 
     * @return
     *     true if jsonResult is set, otherwise false.
     */
    public boolean isSetJsonResult() {
        // Same rule as isSetWebsocketId: an empty result still counts as set.
        return (this.jsonResult!= null);
    }

}
