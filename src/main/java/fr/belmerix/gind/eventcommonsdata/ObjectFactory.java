/*
 * Registers the JAXB classes of this package with a context and builds empty instances of them,
 * including nested ones such as LastExchange, OthersData, Task and FirstInformation. Each create
 * method only calls the no-argument constructor, so every field starts null or at its default. The
 * one element declaration lets the endpoint address inside service information be read and written
 * as a JAXBElement, which keeps its element name alongside the string.
 */
package fr.belmerix.gind.eventcommonsdata;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;

import javax.xml.namespace.QName;

/**
 * Creates the event commons data: the exchange, process, task and service information of the
 * monitoring events.
 */
@XmlRegistry
public class ObjectFactory extends AbstractJaxbObjectFactory {

    /**
     * Qualified name shared by every endpoint address element built below, in the same namespace
     * as the package schema.
     */
    private final static QName _GJaxbServiceInformationEndpointAddress_QNAME = new QName("http://www.emac.weltavo.fr/EventCommonsData", "endpointAddress");

    /**
     * Holds no state, and the no-argument constructor lets JAXB instantiate the registry.
     */
    public ObjectFactory() {
    }

    public GJaxbDocument createGJaxbDocument() {
        return new GJaxbDocument();
    }

    public GJaxbExchange createGJaxbExchange() {
        return new GJaxbExchange();
    }

    public GJaxbMonitoringInstanceProgression createGJaxbMonitoringInstanceProgression() {
        return new GJaxbMonitoringInstanceProgression();
    }

    public GJaxbMonitoringInstanceProgression.LastExchange createGJaxbMonitoringInstanceProgressionLastExchange() {
        return new GJaxbMonitoringInstanceProgression.LastExchange();
    }

    public GJaxbProcessInformation createGJaxbProcessInformation() {
        return new GJaxbProcessInformation();
    }

    public GJaxbServiceInformation createGJaxbServiceInformation() {
        return new GJaxbServiceInformation();
    }

    public GJaxbTaskInformation createGJaxbTaskInformation() {
        return new GJaxbTaskInformation();
    }

    public GJaxbTaskInformation.OthersData createGJaxbTaskInformationOthersData() {
        return new GJaxbTaskInformation.OthersData();
    }

    public GJaxbWfInformation createGJaxbWfInformation() {
        return new GJaxbWfInformation();
    }

    public GJaxbActivityInformation createGJaxbActivityInformation() {
        return new GJaxbActivityInformation();
    }

    /**
     * Task ordering and its nested Task are created separately, so build each Task with the next
     * method and add it to the list from getTask.
     */
    public GJaxbTasksOrdering createGJaxbTasksOrdering() {
        return new GJaxbTasksOrdering();
    }

    public GJaxbTasksOrdering.Task createGJaxbTasksOrderingTask() {
        return new GJaxbTasksOrdering.Task();
    }

    /**
     * Declares the element only within the scope of service information, so it does not clash with
     * an element of the same name elsewhere.
     */
    @XmlElementDecl(namespace = "http://www.emac.weltavo.fr/EventCommonsData", name = "endpointAddress", scope = GJaxbServiceInformation.class)
    public JAXBElement<String> createGJaxbServiceInformationEndpointAddress(String value) {
        // The arguments are, in order, the element name, the declared type, the scope and the
        // value.
        return new JAXBElement<String>(_GJaxbServiceInformationEndpointAddress_QNAME, String.class, GJaxbServiceInformation.class, value);
    }

    public GJaxbCampaignStatus createGJaxbCampaignStatus() {
        return new GJaxbCampaignStatus();
    }

    public GJaxbCampaignStatus.FirstInformation createGJaxbCampaignStatusFirstInformation() {
        return new GJaxbCampaignStatus.FirstInformation();
    }

    public GJaxbScenarioStatus createGJaxbScenarioStatus() {
        return new GJaxbScenarioStatus();
    }

    public GJaxbSpecificAnalysis createGJaxbSpecificAnalysis() {
        return new GJaxbSpecificAnalysis();
    }

    public GJaxbMetric createGJaxbMetric() {
        return new GJaxbMetric();
    }

    public GJaxbMonitoringWorkflowProgression createGJaxbMonitoringWorkflowProgression() {
        return new GJaxbMonitoringWorkflowProgression();
    }
}
