/*
 * Binds the getConnexionRuleResponse element, which carries one connection rule or nothing. A null
 * rule is omitted when marshalling, and isSetConnectionRule then returns false.
 */
package fr.belmerix.gind.gov.meta_core_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.modeler.metamodel.GJaxbConnectionRule;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "connectionRule" })
@XmlRootElement(name = "getConnexionRuleResponse")
public class GJaxbGetConnexionRuleResponse extends AbstractJaxbObject {

    // The element name comes from the field, while the namespace is forced to the metamodel schema
    // instead of this package's namespace.
    @XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/metaModel")
    protected GJaxbConnectionRule connectionRule;

    public GJaxbConnectionRule getConnectionRule() {
        return connectionRule;
    }

    public void setConnectionRule(GJaxbConnectionRule value) {
        this.connectionRule = value;
    }

    public boolean isSetConnectionRule() {
        return (this.connectionRule != null);
    }
}
