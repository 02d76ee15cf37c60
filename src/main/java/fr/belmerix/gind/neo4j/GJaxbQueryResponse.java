/*
 * Root element queryResponse, wrapping a single string of JSON text.
 */
package fr.belmerix.gind.neo4j;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "jsonResponse" })
@XmlRootElement(name = "queryResponse")
public class GJaxbQueryResponse extends AbstractJaxbObject {

    // Kept as an unparsed string; the setter does not check its content, and isSetJsonResponse
    // reports null.
    protected String jsonResponse;

    public String getJsonResponse() {
        return jsonResponse;
    }

    public void setJsonResponse(String value) {
        this.jsonResponse = value;
    }

    public boolean isSetJsonResponse() {
        return (this.jsonResponse != null);
    }
}
