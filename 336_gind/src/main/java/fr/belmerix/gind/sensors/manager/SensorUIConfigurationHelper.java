/*
 * Builds the chart and map display settings for one sensor node. The public entry point picks a
 * builder from a lowercase type, and for "others" also from a nature. Every builder starts a new
 * GJaxbSensorUIConfiguration and runs setDefaultJSONConnectorStorageConfig on it first. It then
 * adds chart configs whose axes and map markers name event elements by QName in the json_connector
 * namespace under the prefix "ev", the same namespace and prefix the storage config declares.
 * Min/max reference lines come from the sensor's thresholds when a quantitative config is built,
 * and synchronizeQuantitativeThresholdReferenceLines rebuilds them on an existing config.
 */
package fr.belmerix.gind.sensors.manager;

import fr.belmerix.gind.gov.ai_chatbot.GJaxbThreshold;
import fr.belmerix.gind.gov.ai_chatbot.GJaxbThresholdType;
import fr.belmerix.gind.gov.core.util.ThresholdUtil;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.sensors.model.GJaxbAxisX;
import fr.belmerix.gind.sensors.model.GJaxbAxisY;
import fr.belmerix.gind.sensors.model.GJaxbChartConfig;
import fr.belmerix.gind.sensors.model.GJaxbLineChart;
import fr.belmerix.gind.sensors.model.GJaxbMap;
import fr.belmerix.gind.sensors.model.GJaxbReferenceLine;
import fr.belmerix.gind.sensors.model.GJaxbSensorUIConfiguration;
import fr.belmerix.gind.sensors.model.GJaxbStandardizationDateTimeType;
import fr.belmerix.gind.sensors.model.GJaxbStorageConfiguration;

import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

public class SensorUIConfigurationHelper {

	/**
	 * Each literal is lowercased before the comparison, but the type argument is not, so only
	 * lowercase input matches: "quantitative" reaches the quantitative builder, while
	 * "Quantitative" or null falls through to the exception. The nature argument is passed through
	 * without a check, except on the "others" path.
	 */
	public static GJaxbSensorUIConfiguration createUIConfiguration(String type, String nature, GJaxbNode sensor) throws Exception {
		GJaxbSensorUIConfiguration res = null;
		if ("Spatial".toLowerCase().equals(type)) {
			res = createSpatialUIConf(nature, sensor);
		} else if ("Quantitative".toLowerCase().equals(type)) {
			res = createQuantitativeUIConf(nature, sensor);
		} else if ("Social".toLowerCase().equals(type)) {
			res = createSocialUIConf(nature, sensor);
		} else if ("Media".toLowerCase().equals(type)) {
			res = createMediaUIConf(nature, sensor);
		} else if ("Dedicated".toLowerCase().equals(type)) {
			res = createDedicetedUIConf(nature, sensor);
		} else if ("Others".toLowerCase().equals(type)) {
			res = createOthersUIConf(nature, sensor);
		} else {
			// Any type outside the six branches fails here instead of returning null, so callers
			// never get a null configuration from this method.
			throw new Exception("type not implemented for now!!!: " + type);
		}

		return res;
	}

	/**
	 * Only the nature "knowledge" is handled, matched in lowercase like the type. Any other
	 * nature, or null, throws.
	 */
	private static GJaxbSensorUIConfiguration createOthersUIConf(String nature, GJaxbNode sensor) throws Exception {
		GJaxbSensorUIConfiguration res = null;
		if ("Knowledge".toLowerCase().equals(nature)) {
			res = createOthersKnowledgeUIConf(nature, sensor);
		} else {
			throw new Exception("nature not implemented for now!!!: " + nature);
		}
		return res;
	}

	/**
	 * Builds a single line chart of the event value over time. The Y axis is titled with the
	 * nature and coloured from the sensor's "color" property.
	 */
	private static GJaxbSensorUIConfiguration createOthersKnowledgeUIConf(String nature, GJaxbNode sensor) {
		GJaxbSensorUIConfiguration res = new GJaxbSensorUIConfiguration();

		setDefaultJSONConnectorStorageConfig(res);

		{
			GJaxbChartConfig chartConf = new GJaxbChartConfig();
			res.getChartConfig().add(chartConf);
			// The chart title is the sensor's name, so configs built for different sensors differ
			// here and in the axis colour.
			chartConf.setTitle(GenericModelHelper.getName(sensor));

			chartConf.setLineChart(new GJaxbLineChart());
			chartConf.getLineChart().setEventType(new QName("http://www.gind.belmerix.fr/json_connector", "sensorEvent", "ev"));

			chartConf.getLineChart().setAxisX(new GJaxbAxisX());
			chartConf.getLineChart().getAxisX().setTitle("Time");
			chartConf.getLineChart().getAxisX().setMappingEventElement(new QName("http://www.gind.belmerix.fr/json_connector", "date", "ev"));
			// The pattern substitutes the raw date for ${val}, giving a JavaScript-style
			// expression that keeps the text between the first "T" and the first ".". For example,
			// "dayT12:30:05.123Z" becomes "12:30:05", so the axis shows only the time of day.
			chartConf.getLineChart().getAxisX().setFormatValue("\"${val}\".substring(\"${val}\".indexOf(\"T\") + \"T\".length, \"${val}\".indexOf(\".\"))");

			GJaxbAxisY axisY = new GJaxbAxisY();
			axisY.setTitle(nature);
			chartConf.getLineChart().getAxisY().add(axisY);
			axisY.setMappingEventElement(new QName("http://www.gind.belmerix.fr/json_connector", "value", "ev"));
			axisY.setColor(GenericModelHelper.findProperty("color", sensor.getProperty(), true).getValue());
		}

		return res;
	}

	/**
	 * Produces two chart configs in this order: a line chart of the value over time, then a map
	 * tracing the sensor's positions. Both read the same sensorEvent type and both take their
	 * title from the sensor name.
	 */
	private static GJaxbSensorUIConfiguration createMediaUIConf(String nature, GJaxbNode sensor) {
		GJaxbSensorUIConfiguration res = new GJaxbSensorUIConfiguration();

		setDefaultJSONConnectorStorageConfig(res);

		{
			GJaxbChartConfig chartConf = new GJaxbChartConfig();
			res.getChartConfig().add(chartConf);
			chartConf.setTitle(GenericModelHelper.getName(sensor));

			chartConf.setLineChart(new GJaxbLineChart());
			chartConf.getLineChart().setEventType(new QName("http://www.gind.belmerix.fr/json_connector", "sensorEvent", "ev"));

			chartConf.getLineChart().setAxisX(new GJaxbAxisX());
			chartConf.getLineChart().getAxisX().setTitle("Time");
			chartConf.getLineChart().getAxisX().setMappingEventElement(new QName("http://www.gind.belmerix.fr/json_connector", "date", "ev"));
			chartConf.getLineChart().getAxisX().setFormatValue("\"${val}\".substring(\"${val}\".indexOf(\"T\") + \"T\".length, \"${val}\".indexOf(\".\"))");

			GJaxbAxisY axisY = new GJaxbAxisY();
			axisY.setTitle(nature);
			chartConf.getLineChart().getAxisY().add(axisY);
			axisY.setMappingEventElement(new QName("http://www.gind.belmerix.fr/json_connector", "value", "ev"));
			axisY.setColor(GenericModelHelper.findProperty("color", sensor.getProperty(), true).getValue());
		}

		{
			GJaxbChartConfig mapConf = new GJaxbChartConfig();
			res.getChartConfig().add(mapConf);
			mapConf.setTitle(GenericModelHelper.getName(sensor));

			mapConf.setMap(new GJaxbMap());

			// A map event links one event type to the elements holding latitude, longitude and the
			// marker icon. Here only one event type is mapped.
			GJaxbMap.MapEvent mapEvent = new GJaxbMap.MapEvent();
			mapConf.getMap().getMapEvent().add(mapEvent);

			mapEvent.setEventType(new QName("http://www.gind.belmerix.fr/json_connector", "sensorEvent", "ev"));

			mapEvent.setLatitudeMappingEventElement(new QName("http://www.gind.belmerix.fr/json_connector", "latitude", "ev"));
			mapEvent.setLongitudeMappingEventElement(new QName("http://www.gind.belmerix.fr/json_connector", "longitude", "ev"));
			mapEvent.setMarkerIcon(new QName("http://www.gind.belmerix.fr/json_connector", "markerIcon", "ev"));

			mapEvent.setPolyline(new GJaxbMap.MapEvent.Polyline());
			// The polyline uses the same "color" property as the line chart's Y axis, so the track
			// and the curve share one colour.
			mapEvent.getPolyline().setColor(GenericModelHelper.findProperty("color", sensor.getProperty(), true).getValue());
		}

		return res;
	}

	/**
	 * Same two-chart layout as the media builder, but the Y axis is always titled "Messages" and
	 * the nature is not used at all.
	 */
	private static GJaxbSensorUIConfiguration createSocialUIConf(String nature, GJaxbNode sensor) {
		GJaxbSensorUIConfiguration res = new GJaxbSensorUIConfiguration();

		setDefaultJSONConnectorStorageConfig(res);

		{
			GJaxbChartConfig chartConf = new GJaxbChartConfig();
			res.getChartConfig().add(chartConf);
			chartConf.setTitle(GenericModelHelper.getName(sensor));

			chartConf.setLineChart(new GJaxbLineChart());
			chartConf.getLineChart().setEventType(new QName("http://www.gind.belmerix.fr/json_connector", "sensorEvent", "ev"));

			chartConf.getLineChart().setAxisX(new GJaxbAxisX());
			chartConf.getLineChart().getAxisX().setTitle("Time");
			chartConf.getLineChart().getAxisX().setMappingEventElement(new QName("http://www.gind.belmerix.fr/json_connector", "date", "ev"));
			chartConf.getLineChart().getAxisX().setFormatValue("\"${val}\".substring(\"${val}\".indexOf(\"T\") + \"T\".length, \"${val}\".indexOf(\".\"))");

			GJaxbAxisY axisY = new GJaxbAxisY();
			chartConf.getLineChart().getAxisY().add(axisY);
			axisY.setTitle("Messages");
			axisY.setMappingEventElement(new QName("http://www.gind.belmerix.fr/json_connector", "value", "ev"));
			axisY.setColor(GenericModelHelper.findProperty("color", sensor.getProperty(), true).getValue());
		}

		{
			GJaxbChartConfig mapConf = new GJaxbChartConfig();
			res.getChartConfig().add(mapConf);
			mapConf.setTitle(GenericModelHelper.getName(sensor));

			mapConf.setMap(new GJaxbMap());

			GJaxbMap.MapEvent mapEvent = new GJaxbMap.MapEvent();
			mapConf.getMap().getMapEvent().add(mapEvent);

			mapEvent.setEventType(new QName("http://www.gind.belmerix.fr/json_connector", "sensorEvent", "ev"));

			mapEvent.setLatitudeMappingEventElement(new QName("http://www.gind.belmerix.fr/json_connector", "latitude", "ev"));
			mapEvent.setLongitudeMappingEventElement(new QName("http://www.gind.belmerix.fr/json_connector", "longitude", "ev"));
			mapEvent.setMarkerIcon(new QName("http://www.gind.belmerix.fr/json_connector", "markerIcon", "ev"));

			mapEvent.setPolyline(new GJaxbMap.MapEvent.Polyline());
			mapEvent.getPolyline().setColor(GenericModelHelper.findProperty("color", sensor.getProperty(), true).getValue());
		}

		return res;
	}

	/**
	 * Builds only a map, with no line chart. This means
	 * synchronizeQuantitativeThresholdReferenceLines leaves such a config unchanged.
	 */
	private static GJaxbSensorUIConfiguration createSpatialUIConf(String nature, GJaxbNode sensor) {
		GJaxbSensorUIConfiguration res = new GJaxbSensorUIConfiguration();

		setDefaultJSONConnectorStorageConfig(res);

		{
			GJaxbChartConfig chartConf = new GJaxbChartConfig();
			res.getChartConfig().add(chartConf);
			chartConf.setTitle(GenericModelHelper.getName(sensor));

			chartConf.setMap(new GJaxbMap());

			GJaxbMap.MapEvent mapEvent = new GJaxbMap.MapEvent();
			chartConf.getMap().getMapEvent().add(mapEvent);

			mapEvent.setEventType(new QName("http://www.gind.belmerix.fr/json_connector", "sensorEvent", "ev"));

			mapEvent.setLatitudeMappingEventElement(new QName("http://www.gind.belmerix.fr/json_connector", "latitude", "ev"));
			mapEvent.setLongitudeMappingEventElement(new QName("http://www.gind.belmerix.fr/json_connector", "longitude", "ev"));
			mapEvent.setMarkerIcon(new QName("http://www.gind.belmerix.fr/json_connector", "markerIcon", "ev"));

			mapEvent.setPolyline(new GJaxbMap.MapEvent.Polyline());
			mapEvent.getPolyline().setColor(GenericModelHelper.findProperty("color", sensor.getProperty(), true).getValue());
		}

		return res;
	}

	/**
	 * Builds a line chart whose Y axis carries one reference line per MIN and per MAX threshold
	 * found on the sensor, plus an optional unit in the axis title.
	 */
	private static GJaxbSensorUIConfiguration createQuantitativeUIConf(String nature, GJaxbNode sensor) {
		GJaxbSensorUIConfiguration res = new GJaxbSensorUIConfiguration();

		setDefaultJSONConnectorStorageConfig(res);

		{
			GJaxbChartConfig chartConf = new GJaxbChartConfig();
			res.getChartConfig().add(chartConf);
			chartConf.setTitle(GenericModelHelper.getName(sensor));

			chartConf.setLineChart(new GJaxbLineChart());
			chartConf.getLineChart().setEventType(new QName("http://www.gind.belmerix.fr/json_connector", "sensorEvent", "ev"));

			chartConf.getLineChart().setAxisX(new GJaxbAxisX());
			chartConf.getLineChart().getAxisX().setTitle("Time");
			chartConf.getLineChart().getAxisX().setMappingEventElement(new QName("http://www.gind.belmerix.fr/json_connector", "date", "ev"));
			chartConf.getLineChart().getAxisX().setFormatValue("\"${val}\".substring(\"${val}\".indexOf(\"T\") + \"T\".length, \"${val}\".indexOf(\".\"))");

			// We will add reference lines
			Map<GJaxbThresholdType, List<GJaxbThreshold>> thresholds = ThresholdUtil.extractThresholds(sensor);

			// The unit is kept only when the property exists and is not blank. With nature
			// "temperature" and unit "K" the title is "temperature (K)". With a blank unit it is
			// just "temperature".
			String unit = null;
			GJaxbProperty unitProp = GenericModelHelper.findProperty("unit", sensor.getProperty());
			if (unitProp != null && unitProp.getValue() != null && !unitProp.getValue().isBlank()) {
				unit = unitProp.getValue();
			}
			
			GJaxbAxisY axisY = new GJaxbAxisY();
			chartConf.getLineChart().getAxisY().add(axisY);
			axisY.setTitle(nature + (unit != null ? " (" + unit + ")" : ""));
			axisY.setMappingEventElement(new QName("http://www.gind.belmerix.fr/json_connector", "value", "ev"));
			axisY.setColor(GenericModelHelper.findProperty("color", sensor.getProperty(), true).getValue());

			// Each MAX threshold becomes a line named "max: " followed by its value, for example
			// "max: 30.5". The "max:" prefix is what
			// synchronizeQuantitativeThresholdReferenceLines matches later to remove it, so the
			// two naming schemes must stay the same.
			if (!thresholds.get(GJaxbThresholdType.MAX).isEmpty()) {
				for (GJaxbThreshold threshold : thresholds.get(GJaxbThresholdType.MAX)) {
					GJaxbReferenceLine refMax = new GJaxbReferenceLine();
					axisY.getReferenceLine().add(refMax);
					refMax.setName("max: " + threshold.getValue());
					// The value passes through float before it is stored, so it carries float
					// precision, while the name shows the threshold's own text form.
					refMax.setValue(threshold.getValue().floatValue());
				}
			}

			// MIN lines are appended after all MAX lines, the same order the synchronizer uses, so
			// a fresh config and a resynchronized one list their lines alike.
			if (!thresholds.get(GJaxbThresholdType.MIN).isEmpty()) {
				for (GJaxbThreshold threshold : thresholds.get(GJaxbThresholdType.MIN)) {
					GJaxbReferenceLine refMin = new GJaxbReferenceLine();
					axisY.getReferenceLine().add(refMin);
					refMin.setName("min: " + threshold.getValue());
					refMin.setValue(threshold.getValue().floatValue());
				}
			}

		}

		return res;
	}

	// Synchronize the quantitative threshold lines according to the current
	// thresholds
	public static void synchronizeQuantitativeThresholdReferenceLines(GJaxbSensorUIConfiguration configuration, GJaxbNode sensor) {
		// With no configuration or no sensor the call does nothing, and it never creates chart
		// configs.
		if (configuration == null || sensor == null) {
			return;
		}

		Map<GJaxbThresholdType, List<GJaxbThreshold>> thresholds = ThresholdUtil.extractThresholds(sensor);

		for (GJaxbChartConfig chart : configuration.getChartConfig()) {
			// Map-only charts, such as the spatial config or the map half of a media or social
			// config, have no Y axis to update and are skipped.
			if (!chart.isSetLineChart()) {
				continue;
			}

			// Every Y axis of every line chart gets the same lines, not only a quantitative one.
			// Removal matches any name that starts with "min:" or "max:" in any case, and lines
			// with other names, such as the dedicated config's line named after the nature, are
			// kept. Because old lines are removed before new ones are added, repeated calls with
			// unchanged thresholds give the same list, and a removed threshold disappears from the
			// axis.
			for (GJaxbAxisY axisY : chart.getLineChart().getAxisY()) {
				// Remove min and max lines
				axisY.getReferenceLine().removeIf(referenceLine -> referenceLine.getName() != null && (referenceLine.getName().toLowerCase().startsWith("min:") || referenceLine.getName().toLowerCase().startsWith("max:")));

				// Add max lines according to the thresholds list
				for (GJaxbThreshold threshold : thresholds.get(GJaxbThresholdType.MAX)) {
					// The steps match the creation loop in createQuantitativeUIConf, so the names
					// stay recognisable to the removeIf filter on the next call.
					GJaxbReferenceLine referenceLine = new GJaxbReferenceLine();
					referenceLine.setName("max: " + threshold.getValue());
					referenceLine.setValue(threshold.getValue().floatValue());
					axisY.getReferenceLine().add(referenceLine);
				}

				// Add min lines according to the thresholds list
				for (GJaxbThreshold threshold : thresholds.get(GJaxbThresholdType.MIN)) {
					GJaxbReferenceLine referenceLine = new GJaxbReferenceLine();
					referenceLine.setName("min: " + threshold.getValue());
					referenceLine.setValue(threshold.getValue().floatValue());
					axisY.getReferenceLine().add(referenceLine);
				}
			}
		}
	}

	/**
	 * Builds a line chart for a boolean-valued sensor. The Y value is turned into 0 or 1 and a
	 * reference line marks 1.
	 */
	private static GJaxbSensorUIConfiguration createDedicetedUIConf(String nature, GJaxbNode sensor) {
		GJaxbSensorUIConfiguration res = new GJaxbSensorUIConfiguration();

		setDefaultJSONConnectorStorageConfig(res);

		{
			GJaxbChartConfig chartConf = new GJaxbChartConfig();
			res.getChartConfig().add(chartConf);
			chartConf.setTitle(GenericModelHelper.getName(sensor));

			chartConf.setLineChart(new GJaxbLineChart());
			chartConf.getLineChart().setEventType(new QName("http://www.gind.belmerix.fr/json_connector", "sensorEvent", "ev"));

			chartConf.getLineChart().setAxisX(new GJaxbAxisX());
			chartConf.getLineChart().getAxisX().setTitle("Time");
			chartConf.getLineChart().getAxisX().setMappingEventElement(new QName("http://www.gind.belmerix.fr/json_connector", "date", "ev"));
			chartConf.getLineChart().getAxisX().setFormatValue("\"${val}\".substring(\"${val}\".indexOf(\"T\") + \"T\".length, \"${val}\".indexOf(\".\"))");

			GJaxbAxisY axisY = new GJaxbAxisY();
			chartConf.getLineChart().getAxisY().add(axisY);
			axisY.setTitle(nature);
			axisY.setMappingEventElement(new QName("http://www.gind.belmerix.fr/json_connector", "value", "ev"));
			axisY.setColor(GenericModelHelper.findProperty("color", sensor.getProperty(), true).getValue());
			// ${val} is substituted into a JavaScript-style test, so only a value that is exactly
			// true plots as 1. Anything else, such as false, "true" in quotes or a number, plots
			// as 0.
			axisY.setFormatValue("Number(${val} === true)");

			{
				// The line at 1 is named after the nature, so it does not start with "min:" or
				// "max:" (unless the nature itself does) and the threshold synchronizer leaves it
				// alone.
				GJaxbReferenceLine ref = new GJaxbReferenceLine();
				axisY.getReferenceLine().add(ref);
				ref.setName(nature);
				ref.setValue(1d);
			}
		}

		return res;
	}

	/**
	 * Each builder calls this on its fresh result before adding any charts. It replaces any
	 * existing storage configuration and declares the single namespace and prefix that all chart
	 * QNames in this class rely on.
	 */
	private static void setDefaultJSONConnectorStorageConfig(GJaxbSensorUIConfiguration res) {
		res.setStorageConfiguration(new GJaxbStorageConfiguration());
		res.getStorageConfiguration().setXpathNamespaceContext(new GJaxbStorageConfiguration.XpathNamespaceContext());
		GJaxbStorageConfiguration.XpathNamespaceContext.Namespace ns = new GJaxbStorageConfiguration.XpathNamespaceContext.Namespace();
		ns.setName("http://www.gind.belmerix.fr/json_connector");
		// The prefix "ev" must match the one used in the time XPath below and in the chart QNames.
		// If it changes here alone, "/ev:sensorEvent/ev:date" can no longer be resolved.
		ns.setPrefix("ev");
		res.getStorageConfiguration().getXpathNamespaceContext().getNamespace().add(ns);
		res.getStorageConfiguration().setTime(new GJaxbStorageConfiguration.Time());
		// The event time is read from the date element of sensorEvent and parsed as ISO 8601. The
		// X axis maps the same element and formats it for display.
		res.getStorageConfiguration().getTime().setTimeXpath("/ev:sensorEvent/ev:date");
		res.getStorageConfiguration().getTime().setStandardDateTimeType(GJaxbStandardizationDateTimeType.ISO_8601);
		res.getStorageConfiguration().setStorePayload(true);
	}
}
