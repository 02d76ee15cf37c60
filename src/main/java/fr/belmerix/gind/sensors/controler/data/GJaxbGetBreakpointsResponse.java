/*
 * Lists breakpoints for the getBreakpointsResponse element, each one a nested Breakpoint holding
 * just a name. getBreakpoint creates the list lazily, and it grows by adding to it.
 */
package fr.belmerix.gind.sensors.controler.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "breakpoint" })
@XmlRootElement(name = "getBreakpointsResponse")
public class GJaxbGetBreakpointsResponse extends AbstractJaxbObject {

  protected List<Breakpoint> breakpoint;

  public List<Breakpoint> getBreakpoint() {
    if (breakpoint == null) {
      breakpoint = new ArrayList<Breakpoint>();
    }
    return this.breakpoint;
  }

  // Returns false for both a null and an empty list, so a reply with zero breakpoints reads as
  // unset.
  public boolean isSetBreakpoint() {
    return ((this.breakpoint != null) && (!this.breakpoint.isEmpty()));
  }

  public void unsetBreakpoint() {
    this.breakpoint = null;
  }

  // One breakpoint entry. Its name may be null, and then no name element is written.
  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name = "", propOrder = { "name" })
  public static class Breakpoint extends AbstractJaxbObject {

    protected String name;

    public String getName() {
      return name;
    }

    public void setName(String value) {
      this.name = value;
    }

    public boolean isSetName() {
      return (this.name != null);
    }

  }

}
