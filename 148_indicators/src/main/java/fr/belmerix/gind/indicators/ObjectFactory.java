/*
 * Registered with JAXB through @XmlRegistry so a context can create each indicator schema type,
 * including the nested static classes of GJaxbImpactedInstance. Each factory method returns a new
 * instance with no fields set, and callers fill it through its setters.
 */
package fr.belmerix.gind.indicators;

import jakarta.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory
{

    public ObjectFactory()
    {

    }

    public GJaxbImpactedInstance createGJaxbImpactedInstance()
    {
        return new GJaxbImpactedInstance();
    }

    /**
     * Nested types get their own method, named by joining the outer and inner class names.
     */
    public GJaxbImpactedInstance.ImpactedValues createGJaxbImpactedInstanceImpactedValues()
    {
        return new GJaxbImpactedInstance.ImpactedValues();

    }

    public GJaxbIndicatorDefinition createGJaxbIndicatorDefinition()
    {
        return new GJaxbIndicatorDefinition();
    }

    public GJaxbRangesMethodConfigurationType createGJaxbRangesMethodConfigurationType()
    {
        return new GJaxbRangesMethodConfigurationType();
    }

    public GJaxbIndicatorValue createGJaxbIndicatorValue()
    {
        return new GJaxbIndicatorValue();

    }

    public GJaxbTheoricValue createGJaxbTheoricValue()
    {
        return new GJaxbTheoricValue();
    }

    public GJaxbRange createGJaxbRange()
    {
        return new GJaxbRange();

    }

    public GJaxbImpactedInstance.Instance createGJaxbImpactedInstanceInstance()
    {
        return new GJaxbImpactedInstance.Instance();
    }

    public GJaxbImpactedInstance.ImpactedValues.Impact createGJaxbImpactedInstanceImpactedValuesImpact()
    {
        return new GJaxbImpactedInstance.ImpactedValues.Impact();
    }

}
