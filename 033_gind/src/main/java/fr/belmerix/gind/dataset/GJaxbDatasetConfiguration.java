/*
 * Models a dataset configuration that JAXB reads from and writes to XML: required emissions, an
 * optional oracle configuration, any number of chart configurations, and any unmapped attributes.
 * Emissions holds an optional period, an optional frequency listing long time values, and named
 * breakpoints. Fields are bound directly, so the accessors play no part in marshalling, and
 * propOrder fixes the order of child elements.
 */
package fr.belmerix.gind.dataset;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAnyAttribute;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

/**
 * When propOrder is given, every mapped field must appear in it, or building the JAXB context
 * fails.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "emissions", "oracleConfig", "chartConfig" })
@XmlRootElement(name = "datasetConfiguration")
public class GJaxbDatasetConfiguration extends AbstractJaxbObject {

  // The required flag affects only a generated schema. Without validation, a missing element still
  // leaves this field null, so check isSetEmissions first.
  @XmlElement(required = true)
  protected Emissions emissions;
  protected GJaxbOracleConfig oracleConfig;
  // The charts of the dataset's events (the simulator's producers, 081).
  protected List<GJaxbChartConfig> chartConfig;
  // Collects root attributes that match no field, keyed by qualified name, so they survive a read
  // and write round trip. The getter returns the live map.
  @XmlAnyAttribute
  private Map<QName, String> otherAttributes = new HashMap<QName, String>();

  public Emissions getEmissions() {
    return emissions;
  }

  public void setEmissions(Emissions value) {
    this.emissions = value;
  }

  public boolean isSetEmissions() {
    return (this.emissions != null);
  }

  public GJaxbOracleConfig getOracleConfig() {
    return oracleConfig;
  }

  public void setOracleConfig(GJaxbOracleConfig value) {
    this.oracleConfig = value;
  }

  public boolean isSetOracleConfig() {
    return (this.oracleConfig != null);
  }

  // Creates the list on first use and returns it live, never null. There is no setter, so charts
  // are added through this list.
  public List<GJaxbChartConfig> getChartConfig() {
    if (chartConfig == null) {
      chartConfig = new ArrayList<GJaxbChartConfig>();
    }
    return this.chartConfig;
  }

  // An empty list counts as unset, so calling the getter without adding anything does not make
  // this true.
  public boolean isSetChartConfig() {
    return ((this.chartConfig != null) && (!this.chartConfig.isEmpty()));
  }

  public Map<QName, String> getOtherAttributes() {
    return otherAttributes;
  }

  @XmlAccessorType(XmlAccessType.FIELD)
  @XmlType(name = "", propOrder = { "period", "frequency", "breakpoint" })
  public static class Emissions extends AbstractJaxbObject {

    // Boxed so that an absent element stays null instead of reading as 0.
    protected Integer period;
    protected Frequency frequency;
    protected List<Breakpoint> breakpoint;

    public Integer getPeriod() {
      return period;
    }

    public void setPeriod(Integer value) {
      this.period = value;
    }

    public boolean isSetPeriod() {
      return (this.period != null);
    }

    public Frequency getFrequency() {
      return frequency;
    }

    public void setFrequency(Frequency value) {
      this.frequency = value;
    }

    public boolean isSetFrequency() {
      return (this.frequency != null);
    }

    // After unsetBreakpoint, the next call starts a new empty list. A reference taken earlier
    // still points at the old list.
    public List<Breakpoint> getBreakpoint() {
      if (breakpoint == null) {
        breakpoint = new ArrayList<Breakpoint>();
      }
      return this.breakpoint;
    }

    public boolean isSetBreakpoint() {
      return ((this.breakpoint != null) && (!this.breakpoint.isEmpty()));
    }

    public void unsetBreakpoint() {
      this.breakpoint = null;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Breakpoint extends AbstractJaxbObject {

      @XmlAttribute(name = "name")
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

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "time" })
    public static class Frequency extends AbstractJaxbObject {

      @XmlElement(type = Long.class)
      protected List<Long> time;

      public List<Long> getTime() {
        if (time == null) {
          time = new ArrayList<Long>();
        }
        return this.time;
      }

      public boolean isSetTime() {
        return ((this.time != null) && (!this.time.isEmpty()));
      }

      public void unsetTime() {
        this.time = null;
      }

    }

  }

}
