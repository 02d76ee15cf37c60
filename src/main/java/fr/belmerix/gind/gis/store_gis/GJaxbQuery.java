/*
 * Request wrapping a single required query string; the root element is named query, the same as
 * its only child.
 */
package fr.belmerix.gind.gis.store_gis;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "query" })
@XmlRootElement(name = "query")
public class GJaxbQuery extends AbstractJaxbObject {

    // the SQL query run on the GIS database
    @XmlElement(required = true)
    protected String query;

    public String getQuery() {
        return query;
    }

    // The string is stored exactly as given, with no parsing, escaping or null check here.
    public void setQuery(String value) {
        this.query = value;
    }

    public boolean isSetQuery() {
        return (this.query != null);
    }
}
