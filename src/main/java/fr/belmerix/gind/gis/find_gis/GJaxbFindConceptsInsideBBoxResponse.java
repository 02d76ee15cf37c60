/*
 * Maps the findConceptsInsideBBoxResponse element, which returns only a queryId for a box search.
 */
package fr.belmerix.gind.gis.find_gis;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "queryId" })
@XmlRootElement(name = "findConceptsInsideBBoxResponse")
public class GJaxbFindConceptsInsideBBoxResponse extends AbstractJaxbObject {

    // Unlike in the polygon response, queryId is not marked required here, so a response without
    // it still fits the schema.
    protected String queryId;

    public String getQueryId() {
        return queryId;
    }

    public void setQueryId(String value) {
        this.queryId = value;
    }

    public boolean isSetQueryId() {
        return (this.queryId != null);
    }
}
