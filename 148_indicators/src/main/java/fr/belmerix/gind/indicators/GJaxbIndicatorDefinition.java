package fr.belmerix.gind.indicators;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * JAXB binds the protected fields directly, not the getters. propOrder fixes the element order on
 * output and must list every bound field name exactly, so renaming a field without updating it
 * makes JAXB context creation fail. The root element name indicatorDefinition is the key
 * Indicator.toJSON unwraps.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "name", "type", "aggregationType", "unit", "defaultUncertainlyMode", "rangesMethodConfiguration",
        "expression", "js", "description" })
@XmlRootElement(name = "indicatorDefinition")
public class GJaxbIndicatorDefinition extends AbstractJaxbObject
{

    // required = true only marks the element as mandatory in the schema. Without schema
    // validation, an unmarshalled document can still leave this field null, which is why each
    // property has an isSet check.
    @XmlElement(required = true)
    protected String name;
    // The enum is bound as xs:string, so it is written as the enum's XML value text rather than as
    // a nested element.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected GJaxbIndicatorType type;
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected GJaxbAggregationType aggregationType;
    // Same as name: mandatory only in the schema, so it may still be null after unmarshalling.
    @XmlElement(required = true)
    protected String unit;
    // Same xs:string enum binding as type.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected GJaxbUncertainlyMode defaultUncertainlyMode;
    // This is the only element without required = true. It is optional and may stay null when the
    // definition carries no range configuration.
    protected GJaxbRangesMethodConfigurationType rangesMethodConfiguration;
    @XmlElement(required = true)
    protected String expression;
    @XmlElement(required = true)
    protected String js;
    @XmlElement(required = true)
    protected String description;

    /**
     * Obtient la valeur de la propriété name.
     *
     * @return possible object is
     *         {@link String }
     *
     */
    public String getName()
    {
        return name;
    }

    /**
     * Définit la valeur de la propriété name.
     *
     * @param value
     *            allowed object is
     *            {@link String }
     *
     */
    public void setName(String value)
    {
        this.name = value;
    }

    /**
     * Vérifie si la propriété name est définie.
     *
     * @return returns true if the property name is set
     *
     */
    public boolean isSetName()
    {
        // Set means non-null only, so an empty string still counts as set.
        return (this.name != null);
    }

    /**
     * Obtient la valeur de la propriété type.
     *
     * @return possible object is
     *         {@link GJaxbIndicatorType }
     *
     */
    public GJaxbIndicatorType getType()
    {
        return type;
    }

    /**
     * Définit la valeur de la propriété type.
     *
     * @param value
     *            allowed object is
     *            {@link GJaxbIndicatorType }
     *
     */
    public void setType(GJaxbIndicatorType value)
    {
        this.type = value;
    }

    /**
     * Vérifie si la propriété type est définie.
     *
     * @return returns true if the property type is set
     *
     */
    public boolean isSetType()
    {
        return (this.type != null);
    }

    /**
     * Obtient la valeur de la propriété aggregationType.
     *
     * @return possible object is
     *         {@link GJaxbAggregationType }
     *
     */
    public GJaxbAggregationType getAggregationType()
    {
        return aggregationType;
    }

    /**
     * Définit la valeur de la propriété aggregationType.
     *
     * @param value
     *            allowed object is
     *            {@link GJaxbAggregationType }
     *
     */
    public void setAggregationType(GJaxbAggregationType value)
    {
        this.aggregationType = value;
    }

    /**
     * Vérifie si la propriété aggregationType est définie.
     *
     * @return returns true if the property aggregationType is set
     *
     */
    public boolean isSetAggregationType()
    {
        return (this.aggregationType != null);
    }

    /**
     * Obtient la valeur de la propriété unit.
     *
     * @return possible object is
     *         {@link String }
     *
     */
    public String getUnit()
    {
        return unit;
    }

    /**
     * Définit la valeur de la propriété unit.
     *
     * @param value
     *            allowed object is
     *            {@link String }
     *
     */
    public void setUnit(String value)
    {
        this.unit = value;
    }

    /**
     * Vérifie si la propriété unit est définie.
     *
     * @return returns true if the property unit is set
     *
     */
    public boolean isSetUnit()
    {
        return (this.unit != null);
    }

    /**
     * Obtient la valeur de la propriété defaultUncertainlyMode.
     *
     * @return possible object is
     *         {@link GJaxbUncertainlyMode }
     *
     */
    public GJaxbUncertainlyMode getDefaultUncertainlyMode()
    {
        return defaultUncertainlyMode;
    }

    /**
     * Définit la valeur de la propriété defaultUncertainlyMode.
     *
     * @param value
     *            allowed object is
     *            {@link GJaxbUncertainlyMode }
     *
     */
    public void setDefaultUncertainlyMode(GJaxbUncertainlyMode value)
    {
        this.defaultUncertainlyMode = value;
    }

    /**
     * Vérifie si la propriété defaultUncertainlyMode est définie.
     *
     * @return returns true if the property defaultUncertainlyMode is set
     *
     */
    public boolean isSetDefaultUncertainlyMode()
    {
        return (this.defaultUncertainlyMode != null);
    }

    /**
     * Obtient la valeur de la propriété rangesMethodConfiguration.
     *
     * @return possible object is
     *         {@link GJaxbRangesMethodConfigurationType }
     *
     */
    public GJaxbRangesMethodConfigurationType getRangesMethodConfiguration()
    {
        return rangesMethodConfiguration;
    }

    /**
     * Définit la valeur de la propriété rangesMethodConfiguration.
     *
     * @param value
     *            allowed object is
     *            {@link GJaxbRangesMethodConfigurationType }
     *
     */
    public void setRangesMethodConfiguration(GJaxbRangesMethodConfigurationType value)
    {
        this.rangesMethodConfiguration = value;
    }

    /**
     * Vérifie si la propriété rangesMethodConfiguration est définie.
     *
     * @return returns true if the property rangesMethodConfiguration is set
     *
     */
    public boolean isSetRangesMethodConfiguration()
    {
        // Test this before reading the ranges configuration, since the element is optional.
        return (this.rangesMethodConfiguration != null);
    }

    /**
     * Obtient la valeur de la propriété expression.
     *
     * @return possible object is
     *         {@link String }
     *
     */
    public String getExpression()
    {
        return expression;
    }

    /**
     * Définit la valeur de la propriété expression.
     *
     * @param value
     *            allowed object is
     *            {@link String }
     *
     */
    public void setExpression(String value)
    {
        this.expression = value;
    }

    /**
     * Vérifie si la propriété expression est définie.
     *
     * @return returns true if the property expression is set
     *
     */
    public boolean isSetExpression()
    {
        // As with the other checks, only null counts as unset.
        return (this.expression != null);
    }

    /**
     * Obtient la valeur de la propriété js.
     *
     * @return possible object is
     *         {@link String }
     *
     */
    public String getJs()
    {
        return js;
    }

    /**
     * Définit la valeur de la propriété js.
     *
     * @param value
     *            allowed object is
     *            {@link String }
     *
     */
    public void setJs(String value)
    {
        this.js = value;
    }

    /**
     * Vérifie si la propriété js est définie.
     *
     * @return returns true if the property js is set
     *
     */
    public boolean isSetJs()
    {
        return (this.js != null);
    }

    /**
     * Obtient la valeur de la propriété description.
     *
     * @return possible object is
     *         {@link String }
     *
     */
    public String getDescription()
    {
        return description;
    }

    /**
     * Définit la valeur de la propriété description.
     *
     * @param value
     *            allowed object is
     *            {@link String }
     *
     */
    public void setDescription(String value)
    {
        this.description = value;
    }

    /**
     * Vérifie si la propriété description est définie.
     *
     * @return returns true if the property description is set
     *
     */
    public boolean isSetDescription()
    {
        return (this.description != null);
    }

}
