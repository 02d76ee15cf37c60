/*
 * JAXB element that pairs a request topic id with the response of a clone-from-status operation,
 * marshalled in that order. Both fields are optional, and the isSet methods only test for null.
 */
package fr.belmerix.gind.gov.models_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The type and root element are both named and bound to an explicit namespace, so a document must
 * use that same namespace for the element to unmarshal into this class.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cloneASyncModelFromStatusCallBack", namespace = "http://www.emac.weltavo.fr/gov/models_gov/", propOrder = { "requestTopicId", "cloneModelFromStatusResponse" })
@XmlRootElement(name = "cloneASyncModelFromStatusCallBack", namespace = "http://www.emac.weltavo.fr/gov/models_gov/")
public class GJaxbCloneASyncModelFromStatusCallBack extends AbstractJaxbObject {

    // It may be null; a null value leaves the element out of the marshalled output.
    protected String requestTopicId;
    protected GJaxbCloneModelFromStatusResponse cloneModelFromStatusResponse;

    public String getRequestTopicId() {
        return requestTopicId;
    }

    public void setRequestTopicId(String value) {
        this.requestTopicId = value;
    }

    public boolean isSetRequestTopicId() {
        return (this.requestTopicId != null);
    }

    public GJaxbCloneModelFromStatusResponse getCloneModelFromStatusResponse() {
        return cloneModelFromStatusResponse;
    }

    public void setCloneModelFromStatusResponse(GJaxbCloneModelFromStatusResponse value) {
        this.cloneModelFromStatusResponse = value;
    }

    public boolean isSetCloneModelFromStatusResponse() {
        return (this.cloneModelFromStatusResponse != null);
    }
}
