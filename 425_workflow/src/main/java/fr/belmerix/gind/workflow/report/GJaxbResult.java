/*
 * Binds a result element that holds a generic model followed by an analytic report, in that order.
 * Both are required elements, yet the setters accept null. Each isSet method checks its field for
 * null.
 */
package fr.belmerix.gind.workflow.report;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "genericModel",
    "analyticReport"
})
@XmlRootElement(name = "result")
public class GJaxbResult extends AbstractJaxbObject {

   // Unlike the other elements in these report classes, this one is qualified with the generic
   // model's own namespace rather than the report namespace.
   @XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/genericModel", required = true)
   protected GJaxbGenericModel genericModel;
   // Holds the status, pertinence index and message that come with the model.
   @XmlElement(required = true)
   protected GJaxbAnalyticReport analyticReport;

   
   public GJaxbGenericModel getGenericModel() {
       return genericModel;
   }

   
   public void setGenericModel(GJaxbGenericModel value) {
       this.genericModel = value;
   }

   
   public boolean isSetGenericModel() {
       return (this.genericModel!= null);
   }

   
   public GJaxbAnalyticReport getAnalyticReport() {
       return analyticReport;
   }

   
   public void setAnalyticReport(GJaxbAnalyticReport value) {
       this.analyticReport = value;
   }

   
   public boolean isSetAnalyticReport() {
       return (this.analyticReport!= null);
   }

}
