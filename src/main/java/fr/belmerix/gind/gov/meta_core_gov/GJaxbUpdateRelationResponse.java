/*
 * Binds the updateRelationResponse element, which holds one optional qualified type. When the
 * field is null, the element is skipped and isSetType returns false.
 */
package fr.belmerix.gind.gov.meta_core_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "type" })
@XmlRootElement(name = "updateRelationResponse")
public class GJaxbUpdateRelationResponse extends AbstractJaxbObject {

    // Unannotated and optional, so this field marshals as a type element only when set.
    protected QName type;

    public QName getType() {
        return type;
    }

    public void setType(QName value) {
        this.type = value;
    }

    public boolean isSetType() {
        return (this.type != null);
    }
}
