/*
 * Registers factory methods that JAXB uses to create the report types. Each method returns a new,
 * empty instance with every field unset. SPIReportsObjectFactory extends this class to expose the
 * same methods.
 */
package fr.belmerix.gind.workflow.report;

import jakarta.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    /**
     * A public no-argument constructor, which lets JAXB and the SPI subclass instantiate the
     * factory.
     */
    public ObjectFactory() {
    }

    
    public GJaxbEntry createGJaxbEntry() {
        return new GJaxbEntry();
    }

    
    public GJaxbData createGJaxbData() {
        return new GJaxbData();
    }

    
    public GJaxbReport createGJaxbReport() {
        return new GJaxbReport();
    }

    
    public GJaxbResult createGJaxbResult() {
        return new GJaxbResult();
    }

    
    public GJaxbAnalyticReport createGJaxbAnalyticReport() {
        return new GJaxbAnalyticReport();
    }

    
    public GJaxbReports createGJaxbReports() {
        return new GJaxbReports();
    }

}
