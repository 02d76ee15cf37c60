/*
 * JAXB root element that configures a learning run: a lazily created list of training requests,
 * followed by an optional nested OthersParams block holding one tree item. Training requests are
 * added through the live list the getter returns. The nested block must be created and set
 * explicitly before its tree item can be filled in.
 */
package fr.belmerix.gind.model.interpretation.config;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"trainingRequest", "othersParams"})
@XmlRootElement(name = "commonLearningConfig")
public class GJaxbCommonLearningConfig extends AbstractJaxbObject {

    // Stays null until getTrainingRequest is called, so an unmarshalled document without requests
    // leaves it null and isSetTrainingRequest false.
    protected List<GJaxbRequestType> trainingRequest;
    protected OthersParams othersParams;

    public List<GJaxbRequestType> getTrainingRequest() {
        if (trainingRequest == null) {
            trainingRequest = new ArrayList<GJaxbRequestType>();
        }
        return this.trainingRequest;
    }

    public boolean isSetTrainingRequest() {
        return ((this.trainingRequest != null) && (!this.trainingRequest.isEmpty()));
    }

    public void unsetTrainingRequest() {
        this.trainingRequest = null;
    }

    public OthersParams getOthersParams() {
        return othersParams;
    }

    public void setOthersParams(OthersParams value) {
        this.othersParams = value;
    }

    public boolean isSetOthersParams() {
        return (this.othersParams != null);
    }

    // Nested type without a root element annotation, so it only appears inside this element as the
    // othersParams child.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {"treeItem"})
    public static class OthersParams extends AbstractJaxbObject {

        protected GJaxbTreeItem treeItem;

        public GJaxbTreeItem getTreeItem() {
            return treeItem;
        }

        public void setTreeItem(GJaxbTreeItem value) {
            this.treeItem = value;
        }

        public boolean isSetTreeItem() {
            return (this.treeItem != null);
        }
    }
}
