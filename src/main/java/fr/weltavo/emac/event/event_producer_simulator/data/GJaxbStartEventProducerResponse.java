/*
 * Binds the startEventProducerResponse XML root element to a Java object holding an optional
 * DataSourceModel, which wraps one GJaxbNode. The wrapper adds one element level between the
 * response and the node, so reaching the node means calling getDataSourceModel then getNode,
 * checking each for null.
 */
package fr.weltavo.emac.event.event_producer_simulator.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "dataSourceModel" })
@XmlRootElement(name = "startEventProducerResponse")
public class GJaxbStartEventProducerResponse extends AbstractJaxbObject {

    protected DataSourceModel dataSourceModel;

    public DataSourceModel getDataSourceModel() {
        return dataSourceModel;
    }

    public void setDataSourceModel(DataSourceModel value) {
        this.dataSourceModel = value;
    }

    public boolean isSetDataSourceModel() {
        return (this.dataSourceModel != null);
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "node" })
    public static class DataSourceModel extends AbstractJaxbObject {

        // This annotation binds the node element in a different namespace from its wrapper, so the
        // node must carry that namespace in the XML to be read back into this field.
        @XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/genericModel")
        protected GJaxbNode node;

        public GJaxbNode getNode() {
            return node;
        }

        public void setNode(GJaxbNode value) {
            this.node = value;
        }

        public boolean isSetNode() {
            return (this.node != null);
        }
    }
}
