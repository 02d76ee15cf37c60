/*
 * Binds simulation output grouped two ways: one block of nodes by functions and one by
 * organisations, each holding imported GJaxbNode objects. Both blocks are optional, start null,
 * and must be created and set by the caller. The node list inside each block is made on the first
 * getNode call and filled in place. The two blocks share no state.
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

/**
 * Field names serve as element names, so the output elements carry the spelling of the fields as
 * they stand.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "simulationOutputByCategoryFunctions", propOrder = {
    "ouputByFunctions",
    "ouputByOrganisations"
})
public class GJaxbSimulationOutputByCategoryFunctions extends AbstractJaxbObject {

    protected GJaxbSimulationOutputByCategoryFunctions.OuputByFunctions ouputByFunctions;
    protected GJaxbSimulationOutputByCategoryFunctions.OuputByOrganisations ouputByOrganisations;

    public GJaxbSimulationOutputByCategoryFunctions.OuputByFunctions getOuputByFunctions() { return ouputByFunctions; }
    public void setOuputByFunctions(GJaxbSimulationOutputByCategoryFunctions.OuputByFunctions value) { this.ouputByFunctions = value; }
    public boolean isSetOuputByFunctions() { return (this.ouputByFunctions!= null); }

    public GJaxbSimulationOutputByCategoryFunctions.OuputByOrganisations getOuputByOrganisations() { return ouputByOrganisations; }
    public void setOuputByOrganisations(GJaxbSimulationOutputByCategoryFunctions.OuputByOrganisations value) { this.ouputByOrganisations = value; }
    public boolean isSetOuputByOrganisations() { return (this.ouputByOrganisations!= null); }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "node"
    })
    public static class OuputByFunctions extends AbstractJaxbObject {

        // Items are written as node elements in the namespace named on the annotation rather than
        // in this type's namespace.
        @XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/genericModel")
        protected List<GJaxbNode> node;

        public List<GJaxbNode> getNode() {
            if (node == null) {
                node = new ArrayList<GJaxbNode>();
            }
            return this.node;
        }
        public boolean isSetNode() { return ((this.node!= null)&&(!this.node.isEmpty())); }
        public void unsetNode() { this.node = null; }
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "node"
    })
    public static class OuputByOrganisations extends AbstractJaxbObject {

        @XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/genericModel")
        protected List<GJaxbNode> node;

        // Returns the stored list, so nodes added after setOuputByOrganisations still reach the
        // output. After unsetNode, a new getNode call gives a fresh empty list, detached from any
        // reference kept earlier.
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
