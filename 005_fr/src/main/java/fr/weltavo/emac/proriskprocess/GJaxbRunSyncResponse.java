/*
 * JAXB binding for the response root element, which holds one required text element carrying a
 * JSON string.
 */
package fr.weltavo.emac.proriskprocess;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@SuppressWarnings("all")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "jsonResponse"
})
@XmlRootElement(name = "runSyncResponse")
public class GJaxbRunSyncResponse
    extends AbstractJaxbObject
{

    @XmlElement(required = true)
    protected String jsonResponse;

    
    public  String getJsonResponse() {
        return jsonResponse;
    }
    
    public  void setJsonResponse(String value) {
        this.jsonResponse = value;
    }
    // Only null counts as unset; an empty string counts as set.
    public boolean isSetJsonResponse() {
        return (this.jsonResponse!= null);
    }

}
