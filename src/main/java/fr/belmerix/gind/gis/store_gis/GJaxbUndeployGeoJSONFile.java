/*
 * Request naming, by its required tableName, the table to undeploy.
 */
package fr.belmerix.gind.gis.store_gis;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "tableName" })
@XmlRootElement(name = "undeployGeoJSONFile")
public class GJaxbUndeployGeoJSONFile extends AbstractJaxbObject {

    @XmlElement(required = true)
    protected String tableName;

    public String getTableName() {
        return tableName;
    }

    // No check is made on the name; a null value leaves the element out, and isSetTableName
    // answers false.
    public void setTableName(String value) {
        this.tableName = value;
    }

    public boolean isSetTableName() {
        return (this.tableName != null);
    }
}
