/*
 * Holds the resources part of a simulation's results. It has one optional OuputByOrganisations
 * wrapper whose node list JAXB fills, or callers fill through the live list from getNode.
 */
package fr.weltavo.emac.defaultprocess.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "simulationOutputByCategoryResources", propOrder = {
    "ouputByOrganisations"
})
public class GJaxbSimulationOutputByCategoryResources extends AbstractJaxbObject {

    // Null when the wrapper element is absent. isSetOuputByOrganisations tests only presence, not
    // whether any nodes are inside.
    protected GJaxbSimulationOutputByCategoryResources.OuputByOrganisations ouputByOrganisations;

    public GJaxbSimulationOutputByCategoryResources.OuputByOrganisations getOuputByOrganisations() { return ouputByOrganisations; }
    public void setOuputByOrganisations(GJaxbSimulationOutputByCategoryResources.OuputByOrganisations value) { this.ouputByOrganisations = value; }
    public boolean isSetOuputByOrganisations() { return (this.ouputByOrganisations!= null); }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "node"
    })
    public static class OuputByOrganisations extends AbstractJaxbObject {

        @XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/genericModel")
        protected List<GJaxbNode> node;

        // Lazily creates the list, so the result is never null and callers add nodes to it. After
        // unsetNode, the next call starts with an empty list.
        public List<GJaxbNode> getNode() {
            if (node == null) {
                node = new ArrayList<GJaxbNode>();
            }
            return this.node;
        }
        public boolean isSetNode() { return ((this.node!= null)&&(!this.node.isEmpty())); }
        public void unsetNode() { this.node = null; }
    }
}
