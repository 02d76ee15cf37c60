/*
 * Wraps the reply of merge as a root element with one required reports element in the report
 * namespace. MergerClient unmarshals the extracted SOAP payload into this type, and isSetReports
 * tells whether that element was present.
 */
package fr.belmerix.gind.gov.merger;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.workflow.report.GJaxbReports;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "reports" })
@XmlRootElement(name = "mergeResponse")
public class GJaxbMergeResponse extends AbstractJaxbObject {
  @XmlElement(namespace = "http://www.gind.belmerix.fr/workflow/report", required = true)
  protected GJaxbReports reports;

  public GJaxbReports getReports() {
    return reports;
  }

  public void setReports(GJaxbReports value) {
    this.reports = value;
  }

  public boolean isSetReports() {
    return (this.reports != null);
  }
}
