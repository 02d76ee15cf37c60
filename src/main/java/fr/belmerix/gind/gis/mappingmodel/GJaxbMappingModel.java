/*
 * Root of a mapping, mappingModel, holding only a list of tables kept in document order.
 */
package fr.belmerix.gind.gis.mappingmodel;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "table" })
@XmlRootElement(name = "mappingModel")
public class GJaxbMappingModel extends AbstractJaxbObject {

    // the tables of the mapping: how the rows of each become concepts
    protected List<GJaxbTable> table;

    // Lazily creates the list and returns the live list, so it never returns null; tables are
    // added through it.
    public List<GJaxbTable> getTable() {
        if (table == null) {
            table = new ArrayList<GJaxbTable>();
        }
        return this.table;
    }

    // An empty list counts as unset, the same as a list never created.
    public boolean isSetTable() {
        return ((this.table != null) && (!this.table.isEmpty()));
    }
}
