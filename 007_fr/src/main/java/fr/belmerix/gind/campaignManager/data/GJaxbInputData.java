/*
 * Groups a list of GJaxbDataGranularity entries under the inputData root element, each written as
 * a dataGranularity child. The list is created on first access, and null means no entries were
 * given.
 */
package fr.belmerix.gind.campaignManager.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = "dataGranularity")
@XmlRootElement(name = "inputData")
public class GJaxbInputData extends AbstractJaxbObject {

    protected List<GJaxbDataGranularity> dataGranularity;

    public List<GJaxbDataGranularity> getDataGranularity() {
        if (dataGranularity == null) {
            dataGranularity = new ArrayList<GJaxbDataGranularity>();
        }
        return this.dataGranularity;
    }

    /**
     * True only when at least one entry is present. An empty list created by the getter still
     * counts as unset.
     */
    public boolean isSetDataGranularity() {
        return ((this.dataGranularity!= null)&&(!this.dataGranularity.isEmpty()));
    }

    public void unsetDataGranularity() {
        this.dataGranularity = null;
    }

}
