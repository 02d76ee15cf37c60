/*
 * Registers the report element classes with JAXB through @XmlRegistry and offers one no-argument
 * factory method per class, each returning a new, unfilled instance; the constructor only
 * delegates to AbstractJaxbObjectFactory.
 */
package fr.belmerix.gind.vsm.report.generation;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;

import jakarta.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory extends AbstractJaxbObjectFactory {

    public ObjectFactory() {
        super();
    }

    public GJaxbReport createGJaxbReport() {
        return new GJaxbReport();
    }

    public GJaxbGeneralParametersReport createGJaxbGeneralParametersReport() {
        return new GJaxbGeneralParametersReport();
    }

    public GJaxbArticleReport createGJaxbArticleReport() {
        return new GJaxbArticleReport();
    }

    public GJaxbMachineReport createGJaxbMachineReport() {
        return new GJaxbMachineReport();
    }

    public GJaxbStockReport createGJaxbStockReport() {
        return new GJaxbStockReport();
    }

}
