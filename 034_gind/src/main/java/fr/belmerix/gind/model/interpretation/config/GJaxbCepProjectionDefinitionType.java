/*
 * Binds one query projection to XML as an expression element followed by an alias element, both
 * marked required. Fields are mapped directly, and each isSet method is a null check.
 */
package fr.belmerix.gind.model.interpretation.config;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cepProjectionDefinitionType", propOrder = {"expression", "alias"})
public class GJaxbCepProjectionDefinitionType extends AbstractJaxbObject {

    @XmlElement(required = true)
    protected String expression;
    // Nothing here checks that aliases are unique among the projections of one query.
    @XmlElement(required = true)
    protected String alias;

    public String getExpression() {
        return expression;
    }

    public void setExpression(String value) {
        this.expression = value;
    }

    public boolean isSetExpression() {
        return (this.expression != null);
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String value) {
        this.alias = value;
    }

    public boolean isSetAlias() {
        return (this.alias != null);
    }

}
