/*
 * Reply to a deploy, holding a long count and the name of the table that was written.
 */
package fr.belmerix.gind.gis.store_gis;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "count", "tableName" })
@XmlRootElement(name = "deployGeoJSONFileResponse")
public class GJaxbDeployGeoJSONFileResponse extends AbstractJaxbObject {

    // A primitive long that starts at 0 and is always marshalled. A reply built without setCount
    // therefore reports 0, and isSetCount answers true regardless.
    protected long count;
    @XmlElement(required = true)
    protected String tableName;

    public long getCount() {
        return count;
    }

    public void setCount(long value) {
        this.count = value;
    }

    public boolean isSetCount() {
        return true;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String value) {
        this.tableName = value;
    }

    public boolean isSetTableName() {
        return (this.tableName != null);
    }
}
