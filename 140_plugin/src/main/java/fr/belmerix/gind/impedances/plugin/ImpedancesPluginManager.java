/*
 * Loads every impedance plugin found by ServiceLoader and turns each plugin's meta-impedance model
 * into form property definitions for the modeler. The constructor fills a name-keyed plugin map
 * that the other public methods read. createPropertiesInProject adds a hidden selection checkbox
 * and one configuration table per impedance to a project meta-model.
 * createImpedanceDefinitionFromPropertyType reads one of those tables back into a definition.
 * addImpedancePropertiesToCorrespondingEffectiveModel adds impedance tables to nodes, impact
 * tables to risk nodes and reduced-impact tables to the strategy node. For numeric impedances with
 * a decimal set, it reads a precision cell from the project property named after the impedance, so
 * the project tables must exist first.
 */
package fr.belmerix.gind.impedances.plugin;

import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.impedances.GJaxbConcernedRole;
import fr.belmerix.gind.impedances.GJaxbImpedanceDefinition;
import fr.belmerix.gind.impedances.GJaxbImpedanceType;
import fr.belmerix.gind.impedances.GJaxbMetaImpedance;
import fr.belmerix.gind.impedances.GJaxbRangesMethodConfigurationType;
import fr.belmerix.gind.impedances.GJaxbUncertainlyMethod;
import fr.belmerix.gind.impedances.GJaxbUncertainlyMode;
import fr.belmerix.gind.impedances.GJaxbVisibleOnModeler;
import fr.belmerix.gind.impedances.ObjectFactory;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.modeler.metamodel.GJaxbConditionalFixedValues;
import fr.belmerix.gind.modeler.metamodel.GJaxbEffectiveMetaModel;
import fr.belmerix.gind.modeler.metamodel.GJaxbFixedValues;
import fr.belmerix.gind.modeler.metamodel.GJaxbFormtypeType;
import fr.belmerix.gind.modeler.metamodel.GJaxbMetaModelPropertyType;
import fr.belmerix.gind.modeler.metamodel.GJaxbNode;
import fr.belmerix.gind.modeler.metamodel.GJaxbValues;
import fr.belmerix.gind.models.generic.modeler.EffectiveMetaModelManager;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.models.generic.modeler.MetaModelHelper;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.ServiceLoader;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every table value it writes or reads has the same shape: a JSON array holding one row array, and
 * that row holds {"name": ..., "value": ...} cells. Nested tables store their own value the same
 * way, as a JSON string inside a cell.
 */
public class ImpedancesPluginManager {

	static {
		try {
			// Runs once when the class loads and adds the impedance ObjectFactory to the shared
			// JSON/JAXB context that getMetaImpdeanceIntoJSON marshals through. A failure is
			// rethrown unchecked, so the class fails to initialize and no manager can be built.
			JSONJAXBContext.getInstance().addOtherObjectFactory(new Class[] { ObjectFactory.class });
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	/**
	 * Plugins keyed by the name of their meta-impedance model. initialize fills it and every
	 * lookup by impedance name in this class reads it.
	 */
	private Map<String, AbstractImpedancePlugin> metaImpedances = new HashMap<>();

	/**
	 * Loading is eager. Any exception from ServiceLoader or from a plugin's own initialize stops
	 * construction, so a manager never holds a partly loaded map.
	 */
	public ImpedancesPluginManager() throws Exception {
		initialize();
	}

	private void initialize() throws Exception {
		ServiceLoader<AbstractImpedancePlugin> impedancesLoader = ServiceLoader.load(AbstractImpedancePlugin.class);
		// The map is emptied before loading, so a repeat call replaces every entry instead of
		// merging with plugins loaded earlier.
		this.metaImpedances.clear();
		// reload drops the loader's cached providers, so the iterator below creates fresh plugin
		// instances instead of returning cached ones.
		impedancesLoader.reload();
		Iterator<AbstractImpedancePlugin> impedancesIterator = impedancesLoader.iterator();
		while (impedancesIterator.hasNext()) {
			AbstractImpedancePlugin impedance = impedancesIterator.next();
			// The plugin is initialized before its model is read, because the model's name becomes
			// the map key. Two plugins whose models have the same name keep only the one
			// discovered later, because put replaces the earlier entry.
			impedance.initialize();
			this.metaImpedances.put(impedance.getMetaImpedanceModel().getName(), impedance);
		}
	}

	/**
	 * Returns the field itself, not a copy. Changes a caller makes to this map change the plugins
	 * this manager uses.
	 */
	public Map<String, AbstractImpedancePlugin> getMetaImpedances() {
		return metaImpedances;
	}

	/**
	 * Produces one JSON object per loaded plugin. The order follows HashMap iteration, not plugin
	 * discovery order.
	 */
	public JSONArray getMetaImpdeanceIntoJSON() {
		List<JSONObject> jsons = metaImpedances.values().stream().map(metaImp -> {
			try {
				// The model is marshalled to a JSON string through the shared context registered
				// in the static block, and that string is then parsed into a JSONObject.
				return new JSONObject(JSONJAXBContext.getInstance().marshallAnyElement(metaImp.getMetaImpedanceModel()));
			} catch (Exception e) {
				// The wrapped message starts with the impedance name, so a failing plugin can be
				// identified even though the stream aborts on the first error.
				throw new RuntimeException(metaImp.getMetaImpedanceModel().getName() + " : " + e.getMessage(), e);
			}
		}).collect(Collectors.toList());
		JSONArray res = new JSONArray();
		for (JSONObject obj : jsons)
			res.put(obj);
		return res;
	}

	/**
	 * Adds hidden project-level properties to the given meta-model node. First comes "impedances
	 * selected", a checkbox listing every impedance. Then, for each impedance, comes a one-row
	 * configuration table named after it, shown only when its checkbox is ticked. The property
	 * list is built locally and appended at the end, so the node gets all of them or none if an
	 * exception is thrown.
	 */
	public void createPropertiesInProject(GJaxbNode projectMetaModel) throws Exception {
		List<GJaxbMetaModelPropertyType> properties = new ArrayList<>();
		GJaxbMetaModelPropertyType propSelection = new GJaxbMetaModelPropertyType();
		propSelection.setName("impedances selected");
		propSelection.setVisible(false);
		propSelection.setRequired(true);
		propSelection.setReadonly(true);
		propSelection.setType(GJaxbFormtypeType.CHECKBOX);
		propSelection.setCategory("Impedances");
		// The default value maps each impedance name to its checkbox state. With a plugin "A"
		// whose model is always selected, the result is {"A":{"checked":true,"disabled":true}}, so
		// the box starts ticked and cannot be unticked.
		JSONObject value = new JSONObject();
		propSelection.setValues(new GJaxbValues());
		propSelection.getValues().setFixedValues(new GJaxbFixedValues());
		for (GJaxbImpedanceDefinition def : this.createAllDefaultImpedanceDefinitions().values()) {
			// The definitions are built from the same plugins whose model names key the map, so
			// looking up the definition name finds the plugin that produced it.
			GJaxbMetaImpedance metaImp = this.metaImpedances.get(def.getName()).getMetaImpedanceModel();
			GJaxbFixedValues.Value im = new GJaxbFixedValues.Value();
			im.setContent(metaImp.getName());
			propSelection.getValues().getFixedValues().getValue().add(im);
			value.put(metaImp.getName(), new JSONObject());
			value.getJSONObject(metaImp.getName()).put("checked", metaImp.isAlwaysSelected());
			value.getJSONObject(metaImp.getName()).put("disabled", metaImp.isAlwaysSelected());
		}
		propSelection.setDefaultValue(value.toString());
		properties.add(propSelection);

		// The default definitions are built a second time here. Only their names are used, to find
		// each plugin's model; the table cells come from the model.
		for (GJaxbImpedanceDefinition def : this.createAllDefaultImpedanceDefinitions().values()) {
			GJaxbMetaImpedance metaImp = this.metaImpedances.get(def.getName()).getMetaImpedanceModel();
			GJaxbMetaModelPropertyType propConfiguration = new GJaxbMetaModelPropertyType();
			JSONArray defaultValueArray = new JSONArray();
			JSONArray row = new JSONArray();
			// The row is added to the outer array first and filled afterwards. The outer array is
			// serialized only at the end of the loop body, once every cell is in, giving the
			// [[cell, cell, ...]] shape that createImpedanceDefinitionFromPropertyType reads back.
			defaultValueArray.put(row);
			propConfiguration.setName(def.getName());
			propConfiguration.setVisible(false);
			propConfiguration.setRequired(false);
			propConfiguration.setReadonly(true);
			propConfiguration.setType(GJaxbFormtypeType.TABLE);
			propConfiguration.setCategory("Impedances");
			propConfiguration.setObjectModel(new GJaxbMetaModelPropertyType.ObjectModel());
			propConfiguration.getObjectModel().setAdd(false);
			propConfiguration.getObjectModel().setEditable(true);
			propConfiguration.getObjectModel().setDelete(false);
			// A single row matches the parser, which reads only row 0 of this value.
			propConfiguration.getObjectModel().setMaxRows(1);
			propConfiguration.getObjectModel().setFiltering(false);

			propConfiguration.setConditionInForm(new GJaxbMetaModelPropertyType.ConditionInForm());
			// The visibility expression checks the impedance's own entry in the selection object,
			// so the table appears only while that impedance's checkbox is ticked. The null check
			// covers forms in which the selection property has no value yet.
			propConfiguration.getConditionInForm().setVisibleIf(
					"this.getFormValue('impedances selected') != null && this.getFormValue('impedances selected')['" + def.getName() + "'].checked == true");

			properties.add(propConfiguration);

			GJaxbMetaModelPropertyType measure = new GJaxbMetaModelPropertyType();
			measure.setName("measure");
			measure.setType(GJaxbFormtypeType.COMBOBOX);
			measure.setVisible(false);
			measure.setRequired(true);
			measure.setReadonly(true);
			measure.setValues(new GJaxbValues());
			measure.getValues().setFixedValues(new GJaxbFixedValues());
			for (GJaxbMetaImpedance.PossibleMeasure possMeasure : metaImp.getPossibleMeasure()) {
				GJaxbFixedValues.Value val = new GJaxbFixedValues.Value();
				val.setContent(possMeasure.getName());
				measure.getValues().getFixedValues().getValue().add(val);
			}
			// The default measure and unit here come from the model's declared defaults.
			// createDefaultImpedanceDefinition instead takes the first possible measure and its
			// first unit, so the two can differ.
			measure.setDefaultValue(metaImp.getDefaultMeasure());
			JSONObject measureCell = new JSONObject();
			measureCell.put("name", "measure");
			measureCell.put("value", measure.getDefaultValue());
			row.put(measureCell);
			propConfiguration.getObjectModel().getProperty().add(measure);

			GJaxbMetaModelPropertyType unit = new GJaxbMetaModelPropertyType();
			unit.setName("unit");
			unit.setType(GJaxbFormtypeType.COMBOBOX);
			unit.setVisible(false);
			unit.setRequired(true);
			unit.setReadonly(true);
			unit.setValues(new GJaxbValues());
			unit.getValues().setConditionalFixedValues(new GJaxbConditionalFixedValues());
			for (GJaxbMetaImpedance.PossibleMeasure possMeasure : metaImp.getPossibleMeasure()) {
				GJaxbConditionalFixedValues.PossibleValues possValue = new GJaxbConditionalFixedValues.PossibleValues();
				// One group of units per measure, chosen by the measure cell's current value. For
				// a measure "TIME" with units Days and Hours, the combo offers Days and Hours only
				// while measure equals "TIME".
				possValue.setCondition("this.getFormValue('measure') != null && this.getFormValue('measure') == \"" + possMeasure.getName() + "\"");
				unit.getValues().getConditionalFixedValues().getPossibleValues().add(possValue);
				for (String possUnit : possMeasure.getPossibleUnit()) {
					GJaxbConditionalFixedValues.PossibleValues.Value pvalue = new GJaxbConditionalFixedValues.PossibleValues.Value();
					pvalue.setContent(possUnit);
					possValue.getValue().add(pvalue);
				}
			}
			unit.setDefaultValue(metaImp.getDefaultUnit());
			JSONObject unitCell = new JSONObject();
			unitCell.put("name", "unit");
			unitCell.put("value", unit.getDefaultValue());
			row.put(unitCell);
			propConfiguration.getObjectModel().getProperty().add(unit);

			// Only DOUBLE impedances get a precision column.
			// addOpValueRangeAndUnitPropertiesToProperty later looks for this cell by name in the
			// project property to set the decimal step of value columns.
			if (metaImp.getType().equals(GJaxbImpedanceType.DOUBLE)) {
				GJaxbMetaModelPropertyType precision = new GJaxbMetaModelPropertyType();
				precision.setName("precision");
				precision.setType(GJaxbFormtypeType.TEXT);
				precision.setVisible(false);
				precision.setRequired(true);
				precision.setReadonly(false);
				// The model's decimal step becomes the editable default text. For example, a
				// decimal of 0.01 is stored as "0.01" and later parsed back with
				// Double.parseDouble.
				precision.setDefaultValue(String.valueOf(metaImp.getDecimal()));
				JSONObject precisionCell = new JSONObject();
				precisionCell.put("name", "precision");
				precisionCell.put("value", precision.getDefaultValue());
				row.put(precisionCell);
				propConfiguration.getObjectModel().getProperty().add(precision);
			}

			GJaxbMetaModelPropertyType viewOnModeler = new GJaxbMetaModelPropertyType();
			viewOnModeler.setName("visibleOnModeler");
			viewOnModeler.setType(GJaxbFormtypeType.CHECKBOX);
			viewOnModeler.setVisible(false);
			viewOnModeler.setRequired(true);
			viewOnModeler.setReadonly(true);
			viewOnModeler.setValues(new GJaxbValues());
			viewOnModeler.getValues().setFixedValues(new GJaxbFixedValues());
			JSONObject checkBoxs = new JSONObject();
			// Each modeler the model allows becomes one checkbox, initially ticked when the model
			// marks it as selected. The parser keeps only ticked entries.
			for (GJaxbVisibleOnModeler possMod : metaImp.getVisibleOnModeler()) {

				JSONObject checkbox = new JSONObject();
				checkbox.put("checked", possMod.isSelected());
				GJaxbFixedValues.Value val = new GJaxbFixedValues.Value();
				val.setContent(possMod.getName());
				viewOnModeler.getValues().getFixedValues().getValue().add(val);
				checkBoxs.put(possMod.getName(), checkbox);
			}
			// The checkbox states are stored as a JSON string inside the cell. That is why the
			// parser re-parses the cell value with new JSONObject instead of reading a nested
			// object.
			viewOnModeler.setDefaultValue(checkBoxs.toString());

			JSONObject visibleOnModelerCell = new JSONObject();
			visibleOnModelerCell.put("name", "visibleOnModeler");
			visibleOnModelerCell.put("value", viewOnModeler.getDefaultValue());
			row.put(visibleOnModelerCell);
			propConfiguration.getObjectModel().getProperty().add(viewOnModeler);

			// When the model disables uncertainty, no mode, method or ranges columns or cells are
			// created. A definition parsed from such a table leaves those fields unset.
			if (!metaImp.isDisabledUncertainly()) {
				GJaxbMetaModelPropertyType defaultUncertainlyMode = new GJaxbMetaModelPropertyType();
				defaultUncertainlyMode.setName("defaultUncertainlyMode");
				defaultUncertainlyMode.setType(GJaxbFormtypeType.COMBOBOX);
				defaultUncertainlyMode.setVisible(false);
				defaultUncertainlyMode.setRequired(true);
				defaultUncertainlyMode.setReadonly(true);
				defaultUncertainlyMode.setValues(new GJaxbValues());
				defaultUncertainlyMode.getValues().setFixedValues(new GJaxbFixedValues());
				for (GJaxbUncertainlyMode mode : GJaxbUncertainlyMode.values()) {
					GJaxbFixedValues.Value val = new GJaxbFixedValues.Value();
					val.setContent(mode.name());
					defaultUncertainlyMode.getValues().getFixedValues().getValue().add(val);
				}
				// The combobox column is always added, but the row gets a cell only when the model
				// declares a default mode. The table then has no starting value for that column.
				if (metaImp.getDefaultUncertainlyMode() != null) {
					defaultUncertainlyMode.setDefaultValue(metaImp.getDefaultUncertainlyMode().toString());
					JSONObject defaultUncertainlyModeCell = new JSONObject();
					defaultUncertainlyModeCell.put("name", "defaultUncertainlyMode");
					defaultUncertainlyModeCell.put("value", defaultUncertainlyMode.getDefaultValue());
					row.put(defaultUncertainlyModeCell);
				}
				propConfiguration.getObjectModel().getProperty().add(defaultUncertainlyMode);

				GJaxbMetaModelPropertyType defaultUncertainlyMethod = new GJaxbMetaModelPropertyType();
				defaultUncertainlyMethod.setName("defaultUncertainlyMethod");
				defaultUncertainlyMethod.setType(GJaxbFormtypeType.COMBOBOX);
				defaultUncertainlyMethod.setVisible(false);
				defaultUncertainlyMethod.setRequired(true);
				defaultUncertainlyMethod.setReadonly(true);
				defaultUncertainlyMethod.setValues(new GJaxbValues());
				defaultUncertainlyMethod.getValues().setFixedValues(new GJaxbFixedValues());
				for (GJaxbUncertainlyMethod mode : GJaxbUncertainlyMethod.values()) {
					GJaxbFixedValues.Value val = new GJaxbFixedValues.Value();
					val.setContent(mode.name());
					defaultUncertainlyMethod.getValues().getFixedValues().getValue().add(val);
				}
				// Same rule as the mode: the method column exists regardless, and a cell is
				// written only for a declared default.
				if (metaImp.getDefaultUncertainlyMethod() != null) {
					defaultUncertainlyMethod.setDefaultValue(metaImp.getDefaultUncertainlyMethod().toString());
					JSONObject defaultUncertainlyMethodCell = new JSONObject();
					defaultUncertainlyMethodCell.put("name", "defaultUncertainlyMethod");
					defaultUncertainlyMethodCell.put("value", defaultUncertainlyMethod.getDefaultValue());
					row.put(defaultUncertainlyMethodCell);
				}
				propConfiguration.getObjectModel().getProperty().add(defaultUncertainlyMethod);

				GJaxbMetaModelPropertyType rangesMethodConfiguration = new GJaxbMetaModelPropertyType();
				rangesMethodConfiguration.setName("rangesMethodConfiguration");
				rangesMethodConfiguration.setType(GJaxbFormtypeType.TABLE);
				rangesMethodConfiguration.setVisible(false);
				rangesMethodConfiguration.setRequired(true);
				rangesMethodConfiguration.setReadonly(true);
				rangesMethodConfiguration.setObjectModel(new GJaxbMetaModelPropertyType.ObjectModel());
				rangesMethodConfiguration.getObjectModel().setAdd(true);
				rangesMethodConfiguration.getObjectModel().setEditable(true);
				rangesMethodConfiguration.getObjectModel().setDelete(true);
				// A single row of bounds is allowed, matching the parser, which reads only row 0
				// of this nested value.
				rangesMethodConfiguration.getObjectModel().setMaxRows(1);
				// put minBound and maxBound in rangesMethodConfiguration
				GJaxbMetaModelPropertyType minBound = new GJaxbMetaModelPropertyType();
				minBound.setName("min_bound");
				minBound.setType(GJaxbFormtypeType.TEXT);
				JSONObject minUnderCell = new JSONObject();
				minUnderCell.put("name", "min_bound");
				// The bound cell starts empty. It is overwritten only when the model carries a
				// default ranges configuration.
				minUnderCell.put("value", "");
				if (metaImp.getDefaultRangesMethodConfiguration() != null) {
					minBound.setDefaultValue(metaImp.getDefaultRangesMethodConfiguration().getMinBound());
					minUnderCell.put("value", minBound.getDefaultValue());
				}
				rangesMethodConfiguration.getObjectModel().getProperty().add(minBound);
				GJaxbMetaModelPropertyType maxBound = new GJaxbMetaModelPropertyType();
				maxBound.setName("max_bound");
				maxBound.setType(GJaxbFormtypeType.TEXT);
				JSONObject maxUnderCell = new JSONObject();
				maxUnderCell.put("name", "max_bound");
				maxUnderCell.put("value", "");
				if (metaImp.getDefaultRangesMethodConfiguration() != null) {
					maxBound.setDefaultValue(metaImp.getDefaultRangesMethodConfiguration().getMaxBound());
					maxUnderCell.put("value", maxBound.getDefaultValue());
				}
				rangesMethodConfiguration.getObjectModel().getProperty().add(maxBound);
				JSONObject rangesMethodConfigurationCell = new JSONObject();
				rangesMethodConfigurationCell.put("name", "rangesMethodConfiguration");
				JSONArray ranges = new JSONArray();
				JSONArray range = new JSONArray();
				range.put(minUnderCell);
				range.put(maxUnderCell);
				ranges.put(range);
				// The nested table value is a string holding
				// [[{"name":"min_bound",...},{"name":"max_bound",...}]]. The parser reads it back
				// with new JSONArray(...).getJSONArray(0).
				rangesMethodConfigurationCell.put("value", ranges.toString());
				row.put(rangesMethodConfigurationCell);

				propConfiguration.getObjectModel().getProperty().add(rangesMethodConfiguration);
			}
			// Written after every optional cell has been appended, so the default reflects exactly
			// the columns created for this impedance.
			propConfiguration.setDefaultValue(defaultValueArray.toString());
		}

		// All collected properties are appended in order: first the selection checkbox, then one
		// configuration table per impedance.
		projectMetaModel.getProperty().addAll(properties);
	}

	/**
	 * Builds a fresh default definition for every loaded plugin and keys it by name. Each call
	 * returns new objects, so editing one result does not change later calls. Collecting with
	 * toMap gives a plain map whose iteration order is not tied to plugin order.
	 */
	public Map<String, GJaxbImpedanceDefinition> createAllDefaultImpedanceDefinitions() {
		Map<String, GJaxbImpedanceDefinition> impDef = metaImpedances.values().parallelStream().map(metaImp -> {
			GJaxbImpedanceDefinition def = createDefaultImpedanceDefinition(metaImp.getMetaImpedanceModel());
			return def;
		}).collect(Collectors.toMap(GJaxbImpedanceDefinition::getName, Function.identity()));
		return impDef;
	}

	/**
	 * Copies name, description and type from the model and picks the first possible measure and
	 * that measure's first unit. A model with no measures, or a first measure with no units, makes
	 * get(0) throw IndexOutOfBoundsException. Mode is fixed to PRECISE and method to RANGES; no
	 * ranges configuration is set.
	 */
	public GJaxbImpedanceDefinition createDefaultImpedanceDefinition(GJaxbMetaImpedance metaImp) {
		GJaxbImpedanceDefinition def = new GJaxbImpedanceDefinition();
		def.setName(metaImp.getName());
		def.setDescription(metaImp.getDefaultDescription());
		def.setType(metaImp.getType());
		def.setMeasure(metaImp.getPossibleMeasure().get(0).getName());
		def.setUnit(metaImp.getPossibleMeasure().get(0).getPossibleUnit().get(0));
		// addAll copies element references, so the definition's visible-on-modeler entries and
		// dependencies are the model's own objects. Changing an entry through the definition also
		// changes the model.
		def.getVisibleOnModeler().addAll(Collections.unmodifiableList(metaImp.getVisibleOnModeler()));

		def.setDefaultUncertainlyMode(GJaxbUncertainlyMode.PRECISE);
		def.setDefaultUncertainlyMethod(GJaxbUncertainlyMethod.RANGES);
		def.getImpedanceDependency().addAll(Collections.unmodifiableList(metaImp.getImpedanceDependency()));
		return def;
	}

	public GJaxbImpedanceDefinition createImpedanceDefinitionFromPropertyType(GJaxbProperty impDefProp) throws Exception {
		// Reads the format written by createPropertiesInProject: a JSON array whose first row
		// holds the cells. Only that row is read; any further rows are ignored.
		JSONArray array = new JSONArray(impDefProp.getValue()).getJSONArray(0);
		GJaxbImpedanceDefinition def = new GJaxbImpedanceDefinition();
		def.setName(impDefProp.getName());

		for (int i = 0; i < array.length(); i++) {
			JSONObject prop = array.getJSONObject(i);
			// Cells are matched by name and unknown names are skipped. A row with measure "TIME",
			// unit "Hours" and precision "0.01" sets measure and unit and drops precision.
			if ("measure".equals(prop.getString("name"))) {
				def.setMeasure(prop.get("value").toString());
			} else if ("unit".equals(prop.getString("name"))) {
				def.setUnit(prop.get("value").toString());
			} else if ("visibleOnModeler".equals(prop.getString("name"))) {
				// The cell value is a JSON string of checkbox states. From
				// {"M1":{"checked":true},"M2":{"checked":false}} only M1 is added, marked
				// selected; unticked modelers are left out entirely.
				JSONObject arrayVisibleOnModelers = new JSONObject(prop.get("value").toString());
				Iterator<String> keys = arrayVisibleOnModelers.keys();
				while (keys.hasNext()) {
					String key = keys.next();
					if (arrayVisibleOnModelers.getJSONObject(key).getBoolean("checked")) {
						GJaxbVisibleOnModeler view = new GJaxbVisibleOnModeler();
						view.setName(key);
						view.setSelected(true);
						def.getVisibleOnModeler().add(view);
					}
				}
			} else if ("defaultUncertainlyMethod".equals(prop.getString("name"))) {
				// valueOf needs the exact constant name. Any other text, including an empty
				// string, throws IllegalArgumentException and aborts the whole parse.
				def.setDefaultUncertainlyMethod(GJaxbUncertainlyMethod.valueOf(prop.get("value").toString()));
			} else if ("defaultUncertainlyMode".equals(prop.getString("name"))) {
				def.setDefaultUncertainlyMode(GJaxbUncertainlyMode.valueOf(prop.get("value").toString()));
			} else if ("rangesMethodConfiguration".equals(prop.getString("name"))) {
				// The bounds are a JSON string holding a nested table, and only its first row is
				// read. A bound cell missing from that row leaves the matching bound unset.
				JSONArray arrayRanges = new JSONArray(prop.get("value").toString()).getJSONArray(0);
				GJaxbRangesMethodConfigurationType ranges = new GJaxbRangesMethodConfigurationType();
				for (int j = 0; j < arrayRanges.length(); j++) {
					JSONObject bound = arrayRanges.getJSONObject(j);
					if ("min_bound".equals(bound.getString("name"))) {
						ranges.setMinBound(bound.getString("value").toString());
					} else if ("max_bound".equals(bound.getString("name"))) {
						ranges.setMaxBound(bound.getString("value").toString());
					}
				}
				def.setRangesMethodConfiguration(ranges);
			}
		}
		return def;
	}

	/**
	 * Changes the effective meta-model in place in three passes. Pass one adds an impedance table
	 * to each node whose roles a selected impedance targets. Pass two adds six impact tables to
	 * every opportunity_threat node and four reduced-impact tables to the first Strategy node.
	 * Pass three fills the function and task impact tables and the strategy task table with
	 * columns for impedances that are marked as both a risk impact and a reduced impact.
	 */
	public void addImpedancePropertiesToCorrespondingEffectiveModel(GJaxbEffectiveMetaModel effMModel, Map<String, GJaxbMetaImpedance> metaImpedancesSelected,
			Map<String, GJaxbImpedanceDefinition> impedancesDefSelected, fr.belmerix.gind.modeler.genericmodel.GJaxbNode project) throws Exception {
		int posY = 0;
		// add impedance properties for each node as property inside the node
		for (GJaxbNode node : effMModel.getNode()) {
			// The label offset restarts for every node. The first visible impedance on a node sits
			// 30 below its centre line and each further one 15 lower.
			posY = 30;
			// metaImp : each selected impedance meta model
			for (GJaxbMetaImpedance metaImp : metaImpedancesSelected.values()) {
				List<String> concernedRoleNames = metaImp.getConcernedRole().stream().map(imp -> imp.getName()).collect(Collectors.toList());
				// A node qualifies when at least one of its roles is among the impedance's
				// concerned role names. These matching roles also filter the role-specific
				// conditions below.
				List<String> concernedRolesSelected = node.getRole().parallelStream().filter(role -> concernedRoleNames.contains(role)).collect(Collectors.toList());
				if (concernedRolesSelected.size() > 0) {

					// if the impedanceMetaModel is concerned by a node (with the role that we wanted)
					List<GJaxbConcernedRole> concernedRoles = metaImp.getConcernedRole().stream().filter(role -> concernedRolesSelected.contains(role.getName()))
							.collect(Collectors.toList());
					// Every selected meta-impedance needs a definition under the same name.
					// Without one, the visibility check below throws NullPointerException.
					GJaxbImpedanceDefinition impDef = impedancesDefSelected.get(metaImp.getName());

					GJaxbMetaModelPropertyType prop = new GJaxbMetaModelPropertyType();
					prop.setName(metaImp.getName());
					prop.setCategory("Impedances");
					prop.setDescription(metaImp.getDefaultDescription());
					// check if it's visible in modeler selected by the user
					// metaImp.getVisibleOnModeler(): list of visibleOnModeller selected modeller where
					// the visibility is authorized
					List<String> visibleOnModelers = impDef.getVisibleOnModeler().stream().filter(view -> view.isSelected() && view.getName().equals(effMModel.getCategory()))
							.map(vis -> vis.getName()).collect(Collectors.toList());
					// Visible only when the user's definition ticks a modeler whose name equals
					// this effective model's category. Otherwise the property keeps its default
					// visibility settings and gets no position.
					if (visibleOnModelers.size() > 0) {
						// check if the roles concerned exluded by the concernedRole is not present in the
						// current node roles
						// check the metaImp.visibleOnModeler
						List<String> excludeRoles = metaImp.getVisibleOnModeler().stream().filter(vis -> visibleOnModelers.contains(vis.getName()))
								.map(vis -> vis.getExcludeRole()).flatMap(x -> x.stream()).collect(Collectors.toList());
						// Counts node roles that the matching modeler entries exclude. A node with
						// any excluded role keeps the impedance as data but gets no label.
						long hasExcludeRoles = node.getRole().stream().filter(role -> excludeRoles.contains(role)).count();
						// apply only if none of the excluded roles is present
						if (excludeRoles.isEmpty() || hasExcludeRoles == 0) {
							// apply new impedance
							prop.setVisible(true);
							prop.setFontSize(BigInteger.valueOf(10));
							prop.setShowName(true);
							prop.setPosXFromParentCenter("0");
							// The y position is an expression evaluated later against
							// ${parentHeight}. For the second visible impedance on a node it reads
							// "(${parentHeight}/2 + 45)".
							prop.setPosYFromParentCenter("(${parentHeight}/2 + " + posY + ")");
							// Only impedances that were actually placed move the offset, so hidden
							// ones leave no gaps between labels.
							posY += 15;
						}
					}
					// add potential condition by the roles
					for (String nodeRole : node.getRole()) {
						for (GJaxbConcernedRole concernedRole : concernedRoles) {
							if (nodeRole.equals(concernedRole.getName())) {
								if (concernedRole.isSetVisibleIf()) {
									prop.setVisibleIfExpression(concernedRole.getVisibleIf());
								}
							}
						}
					}

					prop.setType(GJaxbFormtypeType.TABLE);
					prop.setObjectModel(new GJaxbMetaModelPropertyType.ObjectModel());
					prop.getObjectModel().setEditable(true);
					prop.getObjectModel().setDelete(false);
					prop.getObjectModel().setAdd(false);
					prop.getObjectModel().setFiltering(false);
					prop.getObjectModel().setPagination("");
					// One row per node, matching the single-row default built below.
					prop.getObjectModel().setMaxRows(1);
					JSONArray defaultValueArray = new JSONArray();
					JSONArray defaultImpedanceValue = new JSONArray();
					defaultValueArray.put(defaultImpedanceValue);
					// The definition name is passed as category, so the operator, value and other
					// columns are grouped under the impedance name, and the table visibility
					// conditions look up the form value of that name.
					addOpValueRangeAndUnitPropertiesToProperty(metaImp, impDef, prop, defaultImpedanceValue, impDef.getName(), project);
					// manage additionalMetaProperties
					if (metaImp.getAdditionalMetaProperties() != null && !metaImp.getAdditionalMetaProperties().getAny().isEmpty()) {

						List<GJaxbMetaModelPropertyType> newProps = metaImp.getAdditionalMetaProperties().getAny().stream().map(ap -> {
							try {
								// Each additional property is expected to be a JAXBElement holding
								// a property type. Anything else fails the cast, and the error is
								// rethrown unchecked, stopping the whole update.
								return (GJaxbMetaModelPropertyType) ((JAXBElement) ap).getValue();

							} catch (Exception e) {
								throw new RuntimeException(e);
							}
						}).collect(Collectors.toList());
						prop.getObjectModel().getProperty().addAll(newProps);
						// Extra columns get their declared defaults, appended after the standard
						// cells so the row keeps the same order as the columns.
						for (GJaxbMetaModelPropertyType nP : newProps) {
							JSONObject objJson = new JSONObject();
							objJson.put("name", nP.getName());
							objJson.put("value", nP.getDefaultValue());
							defaultImpedanceValue.put(objJson);
						}
					}
					prop.setDefaultValue(defaultValueArray.toString());

					// The property is added after its default value is complete. A node can
					// receive several such tables, one per concerned impedance.
					node.getProperty().add(prop);
				}
			}
		}
		/////////////////////////////////////////////////////////////
		// Manage the places where there are impedances
		// Add impact and reduced impacts in strategy
		/////////////////////////////////////////////////////////////
		EffectiveMetaModelManager man = new EffectiveMetaModelManager(effMModel);
		// Add impacts on risks and opportunities
		List<GJaxbNode> risksMM = man.getNodesByRoles("opportunity_threat");
		// Filled by addImpactsOnRisks: each risk node maps to its six impact tables in a fixed
		// order, read by index in the last loop.
		Map<GJaxbNode, List<GJaxbMetaModelPropertyType>> mapsRisk = new HashMap<>();
		// default meta impedance used for the impactable properties of the risks
		GJaxbMetaImpedance metaImp = new GJaxbMetaImpedance();
		metaImp.setType(GJaxbImpedanceType.DOUBLE);
		metaImp.setMin(0.0);
		metaImp.setDecimal(0.01);
		GJaxbMetaImpedance.PossibleMeasure TIME = new GJaxbMetaImpedance.PossibleMeasure();
		TIME.setName("TIME");
		// Each measure lists its units in combobox order; with no definition measure set, the
		// impactable columns start without a chosen measure or unit.
		TIME.getPossibleUnit().addAll(Arrays.asList("Days", "Hours", "Minutes", "Seconds"));
		metaImp.getPossibleMeasure().add(TIME);
		GJaxbMetaImpedance.PossibleMeasure MONEY = new GJaxbMetaImpedance.PossibleMeasure();
		MONEY.setName("MONEY");
		MONEY.getPossibleUnit().addAll(Arrays.asList("Euros"));
		metaImp.getPossibleMeasure().add(MONEY);
		GJaxbMetaImpedance.PossibleMeasure MASS = new GJaxbMetaImpedance.PossibleMeasure();
		MASS.setName("MASS");
		MASS.getPossibleUnit().addAll(Arrays.asList("mg", "g", "kg"));
		metaImp.getPossibleMeasure().add(MASS);
		GJaxbMetaImpedance.PossibleMeasure VOLUME = new GJaxbMetaImpedance.PossibleMeasure();
		VOLUME.setName("VOLUME");
		VOLUME.getPossibleUnit().addAll(Arrays.asList("mm3", "m3", "km3"));
		metaImp.getPossibleMeasure().add(VOLUME);
		GJaxbMetaImpedance.PossibleMeasure LIQUID_VOLUME = new GJaxbMetaImpedance.PossibleMeasure();
		LIQUID_VOLUME.setName("LIQUID VOLUME");
		LIQUID_VOLUME.getPossibleUnit().addAll(Arrays.asList("ml", "l", "kl"));
		metaImp.getPossibleMeasure().add(LIQUID_VOLUME);
		GJaxbMetaImpedance.PossibleMeasure UNIT = new GJaxbMetaImpedance.PossibleMeasure();
		UNIT.setName("UNIT");
		UNIT.getPossibleUnit().addAll(Arrays.asList("quantity", "0-1", "percentage"));
		metaImp.getPossibleMeasure().add(UNIT);

		// Every node carrying the opportunity_threat role gets its own set of six impact tables.
		addImpactsOnRisks(project, risksMM, mapsRisk, metaImp);
		// Add reduced impacts on tasks, objectives, resources, commitments in strategy
		Optional<GJaxbNode> strategyMM = man.getNodesByType(new QName("http://fr.belmerix.gind/core-model", "Strategy")).stream().findFirst();
		GJaxbMetaModelPropertyType reducedImpactsPropTask = null;
		GJaxbMetaModelPropertyType reducedImpactsPropObj = null;
		GJaxbMetaModelPropertyType reducedImpactsPropRes = null;
		GJaxbMetaModelPropertyType reducedImpactsPropComm = null;
		if (strategyMM.isPresent()) {
			// task
			reducedImpactsPropTask = new GJaxbMetaModelPropertyType();
			reducedImpactsPropTask.setName("reduced impacts on tasks");
			reducedImpactsPropTask.setDescription("Reduced impacts => NI represents: New Impact");
			reducedImpactsPropTask.setVisible(false);
			reducedImpactsPropTask.setRequired(false);
			reducedImpactsPropTask.setCategory("Reduced Impacts");
			reducedImpactsPropTask.setReadonly(true);
			// insert an ObjectModel to allow the user to set the values of the impacts
			// add, delete: allow the user to add/delete rows
			reducedImpactsPropTask.setObjectModel(new GJaxbMetaModelPropertyType.ObjectModel());
			reducedImpactsPropTask.getObjectModel().setAdd(true);
			reducedImpactsPropTask.getObjectModel().setDelete(true);
			reducedImpactsPropTask.getObjectModel().setEditable(true);
			reducedImpactsPropTask.getObjectModel().setFiltering(false);
			reducedImpactsPropTask.getObjectModel().setPagination("");
			reducedImpactsPropTask.setType(GJaxbFormtypeType.TABLE);
			//1- add task property
			GJaxbMetaModelPropertyType reducedTask = new GJaxbMetaModelPropertyType();
			reducedTask.setName("task");
			reducedTask.setVisible(false);
			reducedTask.setRequired(true);
			reducedTask.setReadonly(false);
			reducedTask.setCategory("Reduced Impacts");
			reducedTask.setType(GJaxbFormtypeType.TABLE);
			// object model selecting a task node
			reducedTask.setObjectModel(new GJaxbMetaModelPropertyType.ObjectModel());
			reducedTask.getObjectModel().setAdd(false);
			reducedTask.getObjectModel().setDelete(true);
			reducedTask.getObjectModel().setEditable(false);
			reducedTask.getObjectModel().setFiltering(false);
			reducedTask.getObjectModel().setPagination("");
			reducedTask.getObjectModel()
					.setFind("generic.findNodesByRoles([ 'task' ], [], 'ACTIVE', 'SINGLE_CHOICE', [ { name: 'name', type: 'text' }, { name: 'id', type: 'text' } ])");
			// set properties of the object model
			reducedTask.getObjectModel().getProperty().add(MetaModelHelper.createProperty("name", GJaxbFormtypeType.TEXT, null));
			reducedTask.getObjectModel().getProperty().add(MetaModelHelper.createProperty("id", GJaxbFormtypeType.TEXT, null));
			reducedImpactsPropTask.getObjectModel().getProperty().add(reducedTask);
			// Each reduced-impact table holds a single-choice node picker column; only the task
			// table later receives impedance columns.
			strategyMM.get().getProperty().add(reducedImpactsPropTask);

			// objective
			reducedImpactsPropObj = new GJaxbMetaModelPropertyType();
			reducedImpactsPropObj.setName("reduced impacts on objectives");
			reducedImpactsPropObj.setDescription("Reduced impacts => NI represents: New Impact");
			reducedImpactsPropObj.setVisible(false);
			reducedImpactsPropObj.setRequired(false);
			reducedImpactsPropObj.setCategory("Reduced Impacts");
			reducedImpactsPropObj.setReadonly(true);
			// insert an ObjectModel to allow the user to set the values of the impacts
			// add, delete: allow the user to add/delete rows
			reducedImpactsPropObj.setObjectModel(new GJaxbMetaModelPropertyType.ObjectModel());
			reducedImpactsPropObj.getObjectModel().setAdd(true);
			reducedImpactsPropObj.getObjectModel().setDelete(true);
			reducedImpactsPropObj.getObjectModel().setEditable(true);
			reducedImpactsPropObj.getObjectModel().setFiltering(false);
			reducedImpactsPropObj.getObjectModel().setPagination("");
			reducedImpactsPropObj.setType(GJaxbFormtypeType.TABLE);
			//1- add objective property
			GJaxbMetaModelPropertyType reducedObjective = new GJaxbMetaModelPropertyType();
			reducedObjective.setName("objective");
			reducedObjective.setVisible(false);
			reducedObjective.setRequired(true);
			reducedObjective.setReadonly(false);
			reducedObjective.setCategory("Reduced Impacts");
			reducedObjective.setType(GJaxbFormtypeType.TABLE);
			// object model selecting an objective node
			reducedObjective.setObjectModel(new GJaxbMetaModelPropertyType.ObjectModel());
			reducedObjective.getObjectModel().setAdd(false);
			reducedObjective.getObjectModel().setDelete(true);
			reducedObjective.getObjectModel().setEditable(false);
			reducedObjective.getObjectModel().setFiltering(false);
			reducedObjective.getObjectModel().setPagination("");
			reducedObjective.getObjectModel()
					.setFind("generic.findNodesByRoles([ 'objective' ], [], 'ACTIVE', 'SINGLE_CHOICE', [ { name: 'name', type: 'text' }, { name: 'id', type: 'text' } ])");
			// set properties of the object model
			reducedObjective.getObjectModel().getProperty().add(MetaModelHelper.createProperty("name", GJaxbFormtypeType.TEXT, null));
			reducedObjective.getObjectModel().getProperty().add(MetaModelHelper.createProperty("id", GJaxbFormtypeType.TEXT, null));
			reducedImpactsPropObj.getObjectModel().getProperty().add(reducedObjective);
			// Added next to the task table on the same strategy node, as an objective picker
			// without impedance columns.
			strategyMM.get().getProperty().add(reducedImpactsPropObj);
			// resource
			reducedImpactsPropRes = new GJaxbMetaModelPropertyType();
			reducedImpactsPropRes.setName("reduced impacts on resources");
			reducedImpactsPropRes.setDescription("Reduced impacts => NI represents: New Impact");
			reducedImpactsPropRes.setVisible(false);
			reducedImpactsPropRes.setRequired(false);
			reducedImpactsPropRes.setCategory("Reduced Impacts");
			reducedImpactsPropRes.setReadonly(true);
			// insert an ObjectModel to allow the user to set the values of the impacts
			// add, delete: allow the user to add/delete rows
			reducedImpactsPropRes.setObjectModel(new GJaxbMetaModelPropertyType.ObjectModel());
			reducedImpactsPropRes.getObjectModel().setAdd(true);
			reducedImpactsPropRes.getObjectModel().setDelete(true);
			reducedImpactsPropRes.getObjectModel().setEditable(true);
			reducedImpactsPropRes.getObjectModel().setFiltering(false);
			reducedImpactsPropRes.getObjectModel().setPagination("");
			reducedImpactsPropRes.setType(GJaxbFormtypeType.TABLE);
			// 1- add resource property
			GJaxbMetaModelPropertyType reducedResource = new GJaxbMetaModelPropertyType();
			reducedResource.setName("environment component");
			reducedResource.setVisible(false);
			reducedResource.setRequired(true);
			reducedResource.setReadonly(false);
			reducedResource.setCategory("Reduced Impacts");
			reducedResource.setType(GJaxbFormtypeType.TABLE);
			// object model selecting a resource node
			reducedResource.setObjectModel(new GJaxbMetaModelPropertyType.ObjectModel());
			reducedResource.getObjectModel().setAdd(false);
			reducedResource.getObjectModel().setDelete(true);
			reducedResource.getObjectModel().setEditable(false);
			reducedResource.getObjectModel().setFiltering(false);
			reducedResource.getObjectModel().setPagination("");
			reducedResource.getObjectModel()
					.setFind("generic.findNodesByRoles([ 'resource', 'resource_category' ], [], 'ACTIVE', 'SINGLE_CHOICE', [ { name: 'name', type: 'text' }, { name: 'id', type: 'text' } ])");
			// set properties of the object model
			reducedResource.getObjectModel().getProperty().add(MetaModelHelper.createProperty("name", GJaxbFormtypeType.TEXT, null));
			reducedResource.getObjectModel().getProperty().add(MetaModelHelper.createProperty("id", GJaxbFormtypeType.TEXT, null));
			reducedImpactsPropRes.getObjectModel().getProperty().add(reducedResource);
			// The picker's find expression accepts both resource and resource_category nodes.
			strategyMM.get().getProperty().add(reducedImpactsPropRes);
			// commitment
			reducedImpactsPropComm = new GJaxbMetaModelPropertyType();
			reducedImpactsPropComm.setName("reduced impacts on commitments");
			reducedImpactsPropComm.setDescription("Reduced impacts => NI represents: New Impact");
			reducedImpactsPropComm.setVisible(false);
			reducedImpactsPropComm.setRequired(false);
			reducedImpactsPropComm.setCategory("Reduced Impacts");
			reducedImpactsPropComm.setReadonly(true);
			// insert an ObjectModel to allow the user to set the values of the impacts
			// add, delete: allow the user to add/delete rows
			reducedImpactsPropComm.setObjectModel(new GJaxbMetaModelPropertyType.ObjectModel());
			reducedImpactsPropComm.getObjectModel().setAdd(true);
			reducedImpactsPropComm.getObjectModel().setDelete(true);
			reducedImpactsPropComm.getObjectModel().setEditable(true);
			reducedImpactsPropComm.getObjectModel().setFiltering(false);
			reducedImpactsPropComm.getObjectModel().setPagination("");
			reducedImpactsPropComm.setType(GJaxbFormtypeType.TABLE);
			// 1- add commitment property
			GJaxbMetaModelPropertyType reducedCommitment = new GJaxbMetaModelPropertyType();
			reducedCommitment.setName("commitment");
			reducedCommitment.setVisible(false);
			reducedCommitment.setRequired(true);
			reducedCommitment.setReadonly(false);
			reducedCommitment.setCategory("Reduced Impacts");
			reducedCommitment.setType(GJaxbFormtypeType.TABLE);
			// object model selecting a commitment node
			reducedCommitment.setObjectModel(new GJaxbMetaModelPropertyType.ObjectModel());
			reducedCommitment.getObjectModel().setAdd(false);
			reducedCommitment.getObjectModel().setDelete(true);
			reducedCommitment.getObjectModel().setEditable(false);
			reducedCommitment.getObjectModel().setFiltering(false);
			reducedCommitment.getObjectModel().setPagination("");
			reducedCommitment.getObjectModel()
					.setFind("generic.findNodesByRoles([ 'commitment' ], [], 'ACTIVE', 'SINGLE_CHOICE', [ { name: 'name', type: 'text' }, { name: 'id', type: 'text' } ])");
			// set properties of the object model
			reducedCommitment.getObjectModel().getProperty().add(MetaModelHelper.createProperty("name", GJaxbFormtypeType.TEXT, null));
			reducedCommitment.getObjectModel().getProperty().add(MetaModelHelper.createProperty("id", GJaxbFormtypeType.TEXT, null));
			reducedImpactsPropComm.getObjectModel().getProperty().add(reducedCommitment);
			// The commitment table gets a picker only; no impedance columns are added to it below.
			strategyMM.get().getProperty().add(reducedImpactsPropComm);
		}

		// add the selected impedances as impacts on risks and reduced impacts in strategy
		for (GJaxbMetaImpedance metaImpSelected : metaImpedancesSelected.values()) {
			// Both flags must be true; an impedance marked for only one of the two uses gets no
			// impact columns anywhere.
			if (metaImpSelected.isIsAnImpactForRisk() && metaImpSelected.isIsAnReducedImpactForStrategy()) {
				// A selected impedance with no definition of the same name would make the helper
				// below throw NullPointerException.
				GJaxbImpedanceDefinition impDef = impedancesDefSelected.get(metaImpSelected.getName());
				JSONArray defaultValueArray = new JSONArray();
				JSONArray defaultImpedanceValue = new JSONArray();
				defaultValueArray.put(defaultImpedanceValue);
				GJaxbMetaModelPropertyType impactImp = new GJaxbMetaModelPropertyType();
				impactImp.setName(metaImpSelected.getName());
				impactImp.setVisible(false);
				impactImp.setRequired(true);
				impactImp.setReadonly(false);
				impactImp.setCategory("Impacts");
				impactImp.setType(GJaxbFormtypeType.TABLE);
				// insert an ObjectModel to allow the user to set the values of the
				// impacts
				impactImp.setObjectModel(new GJaxbMetaModelPropertyType.ObjectModel());
				impactImp.getObjectModel().setAdd(false);
				impactImp.getObjectModel().setDelete(false);
				impactImp.getObjectModel().setEditable(true);
				impactImp.getObjectModel().setFiltering(false);
				impactImp.getObjectModel().setPagination("");
				// Unlike the node tables, the category is "Impacts". The definition is still
				// passed, so the table conditions look up the form value named after the
				// impedance.
				addOpValueRangeAndUnitPropertiesToProperty(metaImpSelected, impDef, impactImp, defaultImpedanceValue, "Impacts", project);
				impactImp.setDefaultValue(defaultValueArray.toString());
				if (metaImpSelected.isIsAnImpactForRisk()) {
					// For each risk, the table at index 0 (functions) receives this same impactImp
					// object, shared across all risks. Index 1 (tasks) gets a separate clone per
					// risk. The objective, environment, resource and commitment tables get no
					// columns here.
					mapsRisk.values().stream().forEach(l -> {
						l.get(0).getObjectModel().getProperty().add(impactImp);// function
						l.get(1).getObjectModel().getProperty().add((GJaxbMetaModelPropertyType) impactImp.clone());// task
					});
				}
				if (metaImpSelected.isIsAnReducedImpactForStrategy() && reducedImpactsPropTask != null) {
					// Works on a clone so the category change does not touch the impact column
					// already placed in the risk function tables.
					GJaxbMetaModelPropertyType reducedImpacs = (GJaxbMetaModelPropertyType) impactImp.clone();
					reducedImpacs.setCategory("Reduced Impacts");
					reducedImpacs.getObjectModel().getProperty().stream().forEach(prop -> prop.setCategory("Reduced Impacts"));
					reducedImpactsPropTask.getObjectModel().getProperty().add(reducedImpacs);

				}

			}
		}

	}

	/**
	 * add impacts on risks/opportunities
	 */
	private void addImpactsOnRisks(fr.belmerix.gind.modeler.genericmodel.GJaxbNode project, List<GJaxbNode> risksMM, Map<GJaxbNode, List<GJaxbMetaModelPropertyType>> mapsRisk,
			GJaxbMetaImpedance metaImp) {

		// Runs once per risk node; each call builds its own new tables and records them in
		// mapsRisk.
		for (GJaxbNode riskMM : risksMM) {
			addImpactsOnRisk(project, mapsRisk, metaImp, riskMM);
		}
	}

	private void addImpactsOnRisk(fr.belmerix.gind.modeler.genericmodel.GJaxbNode project, Map<GJaxbNode, List<GJaxbMetaModelPropertyType>> mapsRisk, GJaxbMetaImpedance metaImp,
			GJaxbNode riskMM) {
		// Builds six impact tables for one risk node, each holding a single-choice picker for one
		// node kind. The objective, environment component, resource and commitment pickers each
		// get their own nested impactable-properties table; the function and task pickers do not.
		GJaxbMetaModelPropertyType impactsPropFunction = null;
		GJaxbMetaModelPropertyType impactsPropTask = null;
		GJaxbMetaModelPropertyType impactsPropObj = null;
		GJaxbMetaModelPropertyType impactsPropEnvComp = null;
		GJaxbMetaModelPropertyType impactsPropResources = null;
		GJaxbMetaModelPropertyType impactsPropComm = null;
		// function
		impactsPropFunction = new GJaxbMetaModelPropertyType();
		impactsPropFunction.setName("Impacts on functions");
		impactsPropFunction.setVisible(false);
		impactsPropFunction.setRequired(false);
		impactsPropFunction.setCategory("Impacts");
		impactsPropFunction.setReadonly(true);
		// insert an ObjectModel to allow the user to set the values of the impacts
		// add, delete: allow the user to add/delete rows
		impactsPropFunction.setObjectModel(new GJaxbMetaModelPropertyType.ObjectModel());
		impactsPropFunction.getObjectModel().setAdd(true);
		impactsPropFunction.getObjectModel().setDelete(true);
		impactsPropFunction.getObjectModel().setEditable(true);
		impactsPropFunction.getObjectModel().setFiltering(false);
		impactsPropFunction.getObjectModel().setPagination("");
		impactsPropFunction.setType(GJaxbFormtypeType.TABLE);
		//add function property
		GJaxbMetaModelPropertyType _function = new GJaxbMetaModelPropertyType();
		_function.setName("function");
		_function.setVisible(false);
		_function.setRequired(true);
		_function.setReadonly(false);
		_function.setCategory("Impacts");
		_function.setType(GJaxbFormtypeType.TABLE);
		// object model selecting a function node
		_function.setObjectModel(new GJaxbMetaModelPropertyType.ObjectModel());
		_function.getObjectModel().setAdd(false);
		_function.getObjectModel().setDelete(true);
		_function.getObjectModel().setEditable(false);
		_function.getObjectModel().setFiltering(false);
		_function.getObjectModel().setPagination("");
		_function.getObjectModel()
				.setFind("generic.findNodesByRoles([ 'function' ], [], 'ACTIVE', 'SINGLE_CHOICE', [ { name: 'name', type: 'text' }, { name: 'id', type: 'text' } ])");
		// set properties of the object model
		_function.getObjectModel().getProperty().add(MetaModelHelper.createProperty("name", GJaxbFormtypeType.TEXT, null));
		_function.getObjectModel().getProperty().add(MetaModelHelper.createProperty("id", GJaxbFormtypeType.TEXT, null));
		impactsPropFunction.getObjectModel().getProperty().add(_function);
		riskMM.getProperty().add(impactsPropFunction);

		// task
		impactsPropTask = new GJaxbMetaModelPropertyType();
		impactsPropTask.setName("Impacts on tasks");
		impactsPropTask.setVisible(false);
		impactsPropTask.setRequired(false);
		impactsPropTask.setCategory("Impacts");
		impactsPropTask.setReadonly(true);
		// insert an ObjectModel to allow the user to set the values of the impacts
		// add, delete: allow the user to add/delete rows
		impactsPropTask.setObjectModel(new GJaxbMetaModelPropertyType.ObjectModel());
		impactsPropTask.getObjectModel().setAdd(true);
		impactsPropTask.getObjectModel().setDelete(true);
		impactsPropTask.getObjectModel().setEditable(true);
		impactsPropTask.getObjectModel().setFiltering(false);
		impactsPropTask.getObjectModel().setPagination("");
		impactsPropTask.setType(GJaxbFormtypeType.TABLE);
		//add task property
		GJaxbMetaModelPropertyType task = new GJaxbMetaModelPropertyType();
		task.setName("task");
		task.setVisible(false);
		task.setRequired(true);
		task.setReadonly(false);
		task.setCategory("Impacts");
		task.setType(GJaxbFormtypeType.TABLE);
		// object model selecting a task node
		task.setObjectModel(new GJaxbMetaModelPropertyType.ObjectModel());
		task.getObjectModel().setAdd(false);
		task.getObjectModel().setDelete(true);
		task.getObjectModel().setEditable(false);
		task.getObjectModel().setFiltering(false);
		task.getObjectModel().setPagination("");
		task.getObjectModel()
				.setFind("generic.findNodesByRoles([ 'task' ], [], 'ACTIVE', 'SINGLE_CHOICE', [ { name: 'name', type: 'text' }, { name: 'id', type: 'text' } ])");
		// set properties of the object model
		task.getObjectModel().getProperty().add(MetaModelHelper.createProperty("name", GJaxbFormtypeType.TEXT, null));
		task.getObjectModel().getProperty().add(MetaModelHelper.createProperty("id", GJaxbFormtypeType.TEXT, null));
		impactsPropTask.getObjectModel().getProperty().add(task);
		riskMM.getProperty().add(impactsPropTask);

		// objective
		impactsPropObj = new GJaxbMetaModelPropertyType();
		impactsPropObj.setName("Impacts on objectives");
		impactsPropObj.setVisible(false);
		impactsPropObj.setRequired(false);
		impactsPropObj.setCategory("Impacts");
		impactsPropObj.setReadonly(true);
		// insert an ObjectModel to allow the user to set the values of the impacts
		// add, delete: allow the user to add/delete rows
		impactsPropObj.setObjectModel(new GJaxbMetaModelPropertyType.ObjectModel());
		impactsPropObj.getObjectModel().setAdd(true);
		impactsPropObj.getObjectModel().setDelete(true);
		impactsPropObj.getObjectModel().setEditable(true);
		impactsPropObj.getObjectModel().setFiltering(false);
		impactsPropObj.getObjectModel().setPagination("");
		impactsPropObj.setType(GJaxbFormtypeType.TABLE);
		//add objective property
		GJaxbMetaModelPropertyType objective = new GJaxbMetaModelPropertyType();
		objective.setName("objective");
		objective.setVisible(false);
		objective.setRequired(true);
		objective.setReadonly(false);
		objective.setCategory("Impacts");
		objective.setType(GJaxbFormtypeType.TABLE);
		// object model selecting an objective node
		objective.setObjectModel(new GJaxbMetaModelPropertyType.ObjectModel());
		objective.getObjectModel().setAdd(false);
		objective.getObjectModel().setDelete(true);
		objective.getObjectModel().setEditable(false);
		objective.getObjectModel().setFiltering(false);
		objective.getObjectModel().setPagination("");
		objective.getObjectModel()
				.setFind("generic.findNodesByRoles([ 'objective' ], [], 'ACTIVE', 'SINGLE_CHOICE', [ { name: 'name', type: 'text' }, { name: 'id', type: 'text' } ])");
		// set properties of the object model
		objective.getObjectModel().getProperty().add(MetaModelHelper.createProperty("name", GJaxbFormtypeType.TEXT, null));
		objective.getObjectModel().getProperty().add(MetaModelHelper.createProperty("id", GJaxbFormtypeType.TEXT, null));
		// A new impactable-properties table is built per picker, so editing one does not change
		// the others.
		GJaxbMetaModelPropertyType impactablePropertiesForObj = this.createDefaultImpactableProperties(metaImp, project);
		objective.getObjectModel().getProperty().add(impactablePropertiesForObj);
		impactsPropObj.getObjectModel().getProperty().add(objective);
		riskMM.getProperty().add(impactsPropObj);

		// envComp
		impactsPropEnvComp = new GJaxbMetaModelPropertyType();
		impactsPropEnvComp.setName("Impacts on environment components");
		impactsPropEnvComp.setVisible(false);
		impactsPropEnvComp.setRequired(false);
		impactsPropEnvComp.setCategory("Impacts");
		impactsPropEnvComp.setReadonly(true);
		// insert an ObjectModel to allow the user to set the values of the impacts
		// add, delete: allow the user to add/delete rows
		impactsPropEnvComp.setObjectModel(new GJaxbMetaModelPropertyType.ObjectModel());
		impactsPropEnvComp.getObjectModel().setAdd(true);
		impactsPropEnvComp.getObjectModel().setDelete(true);
		impactsPropEnvComp.getObjectModel().setEditable(true);
		impactsPropEnvComp.getObjectModel().setFiltering(false);
		impactsPropEnvComp.getObjectModel().setPagination("");
		impactsPropEnvComp.setType(GJaxbFormtypeType.TABLE);
		//add environment components property
		GJaxbMetaModelPropertyType envComp = new GJaxbMetaModelPropertyType();
		envComp.setName("environment components");
		envComp.setVisible(false);
		envComp.setRequired(true);
		envComp.setReadonly(false);
		envComp.setCategory("Impacts");
		envComp.setType(GJaxbFormtypeType.TABLE);
		// object model selecting an environment component node
		envComp.setObjectModel(new GJaxbMetaModelPropertyType.ObjectModel());
		envComp.getObjectModel().setAdd(false);
		envComp.getObjectModel().setDelete(true);
		envComp.getObjectModel().setEditable(false);
		envComp.getObjectModel().setFiltering(false);
		envComp.getObjectModel().setPagination("");
		envComp.getObjectModel().setFind(
				"generic.findNodesByRoles([ 'environment_component'  ], [], 'ACTIVE', 'SINGLE_CHOICE', [ { name: 'name', type: 'text' }, { name: 'id', type: 'text' } ])");
		// set properties of the object model
		envComp.getObjectModel().getProperty().add(MetaModelHelper.createProperty("name", GJaxbFormtypeType.TEXT, null));
		envComp.getObjectModel().getProperty().add(MetaModelHelper.createProperty("id", GJaxbFormtypeType.TEXT, null));
		GJaxbMetaModelPropertyType impactablePropertiesForEnvComp = this.createDefaultImpactableProperties(metaImp, project);
		envComp.getObjectModel().getProperty().add(impactablePropertiesForEnvComp);
		impactsPropEnvComp.getObjectModel().getProperty().add(envComp);
		riskMM.getProperty().add(impactsPropEnvComp);

		// resource
		impactsPropResources = new GJaxbMetaModelPropertyType();
		impactsPropResources.setName("Impacts on resources");
		impactsPropResources.setVisible(false);
		impactsPropResources.setRequired(false);
		impactsPropResources.setCategory("Impacts");
		impactsPropResources.setReadonly(true);
		// insert an ObjectModel to allow the user to set the values of the impacts
		// add, delete: allow the user to add/delete rows
		impactsPropResources.setObjectModel(new GJaxbMetaModelPropertyType.ObjectModel());
		impactsPropResources.getObjectModel().setAdd(true);
		impactsPropResources.getObjectModel().setDelete(true);
		impactsPropResources.getObjectModel().setEditable(true);
		impactsPropResources.getObjectModel().setFiltering(false);
		impactsPropResources.getObjectModel().setPagination("");
		impactsPropResources.setType(GJaxbFormtypeType.TABLE);
		//add resources property
		GJaxbMetaModelPropertyType rscs = new GJaxbMetaModelPropertyType();
		rscs.setName("resources");
		rscs.setVisible(false);
		rscs.setRequired(true);
		rscs.setReadonly(false);
		rscs.setCategory("Impacts");
		rscs.setType(GJaxbFormtypeType.TABLE);
		// object model selecting a resource node
		rscs.setObjectModel(new GJaxbMetaModelPropertyType.ObjectModel());
		rscs.getObjectModel().setAdd(false);
		rscs.getObjectModel().setDelete(true);
		rscs.getObjectModel().setEditable(false);
		rscs.getObjectModel().setFiltering(false);
		rscs.getObjectModel().setPagination("");
		rscs.getObjectModel().setFind(
				"generic.findNodesByRoles([ 'resource', 'resource_category'  ], [], 'ACTIVE', 'SINGLE_CHOICE', [ { name: 'name', type: 'text' }, { name: 'id', type: 'text' } ])");
		// set properties of the object model
		rscs.getObjectModel().getProperty().add(MetaModelHelper.createProperty("name", GJaxbFormtypeType.TEXT, null));
		rscs.getObjectModel().getProperty().add(MetaModelHelper.createProperty("id", GJaxbFormtypeType.TEXT, null));
		GJaxbMetaModelPropertyType impactablePropertiesForResources = this.createDefaultImpactableProperties(metaImp, project);
		rscs.getObjectModel().getProperty().add(impactablePropertiesForResources);
		impactsPropResources.getObjectModel().getProperty().add(rscs);
		riskMM.getProperty().add(impactsPropResources);
		// commitment
		impactsPropComm = new GJaxbMetaModelPropertyType();
		impactsPropComm.setName("Impacts on commitments");
		impactsPropComm.setVisible(false);
		impactsPropComm.setRequired(false);
		impactsPropComm.setCategory("Impacts");
		impactsPropComm.setReadonly(true);
		// insert an ObjectModel to allow the user to set the values of the impacts
		// add, delete: allow the user to add/delete rows
		impactsPropComm.setObjectModel(new GJaxbMetaModelPropertyType.ObjectModel());
		impactsPropComm.getObjectModel().setAdd(true);
		impactsPropComm.getObjectModel().setDelete(true);
		impactsPropComm.getObjectModel().setEditable(true);
		impactsPropComm.getObjectModel().setFiltering(false);
		impactsPropComm.getObjectModel().setPagination("");
		impactsPropComm.setType(GJaxbFormtypeType.TABLE);
		//add commitments property
		GJaxbMetaModelPropertyType commitment = new GJaxbMetaModelPropertyType();
		commitment.setName("commitments");
		commitment.setVisible(false);
		commitment.setRequired(true);
		commitment.setReadonly(false);
		commitment.setCategory("Impacts");
		commitment.setType(GJaxbFormtypeType.TABLE);
		// object model selecting a commitment node
		commitment.setObjectModel(new GJaxbMetaModelPropertyType.ObjectModel());
		commitment.getObjectModel().setAdd(false);
		commitment.getObjectModel().setDelete(true);
		commitment.getObjectModel().setEditable(false);
		commitment.getObjectModel().setFiltering(false);
		commitment.getObjectModel().setPagination("");
		commitment.getObjectModel()
				.setFind("generic.findNodesByRoles([ 'commitment' ], [], 'ACTIVE', 'SINGLE_CHOICE', [ { name: 'name', type: 'text' }, { name: 'id', type: 'text' } ])");
		// set properties of the object model
		commitment.getObjectModel().getProperty().add(MetaModelHelper.createProperty("name", GJaxbFormtypeType.TEXT, null));
		commitment.getObjectModel().getProperty().add(MetaModelHelper.createProperty("id", GJaxbFormtypeType.TEXT, null));
		GJaxbMetaModelPropertyType impactablePropertiesForCommitment = this.createDefaultImpactableProperties(metaImp, project);
		commitment.getObjectModel().getProperty().add(impactablePropertiesForCommitment);
		impactsPropComm.getObjectModel().getProperty().add(commitment);
		riskMM.getProperty().add(impactsPropComm);
		// The list order sets the indexes the last loop reads: 0 is functions and 1 is tasks.
		// Reordering this list moves impact columns to other tables.
		mapsRisk.put(riskMM, Arrays.asList(impactsPropFunction, impactsPropTask, impactsPropObj, impactsPropEnvComp, impactsPropResources, impactsPropComm));
	}

	/**
	 * Builds the nested "impactable properties" table used under risk impact pickers. The rows are
	 * added by the user, starting from an empty list. It uses a local definition with ranges from
	 * 0 to unbounded, PRECISE mode and RANGES method. Because the definition name is "impactable
	 * properties", the column conditions read that table's own form value.
	 */
	private GJaxbMetaModelPropertyType createDefaultImpactableProperties(GJaxbMetaImpedance metaImp, fr.belmerix.gind.modeler.genericmodel.GJaxbNode project) {
		GJaxbMetaModelPropertyType impactableProperties = new GJaxbMetaModelPropertyType();
		impactableProperties.setName("impactable properties");
		impactableProperties.setType(GJaxbFormtypeType.TABLE);
		impactableProperties.setDefaultValue("[]");
		impactableProperties.setObjectModel(new GJaxbMetaModelPropertyType.ObjectModel());
		impactableProperties.getObjectModel().setEditable(true);
		impactableProperties.getObjectModel().setDelete(true);
		impactableProperties.getObjectModel().setAdd(true);
		impactableProperties.getObjectModel().setFiltering(false);
		impactableProperties.getObjectModel().setPagination("");
		impactableProperties.getObjectModel().getProperty().add(MetaModelHelper.createProperty("name", GJaxbFormtypeType.TEXT, "Impact", true));
		GJaxbImpedanceDefinition impDef = new GJaxbImpedanceDefinition();
		impDef.setName("impactable properties");
		impDef.setRangesMethodConfiguration(new GJaxbRangesMethodConfigurationType());
		impDef.getRangesMethodConfiguration().setMinBound("0");
		// At the ranges step, "0" becomes a min of 0 on the range min column, while "unbounded"
		// leaves the range max column without a max.
		impDef.getRangesMethodConfiguration().setMaxBound("unbounded");
		impDef.setDefaultUncertainlyMethod(GJaxbUncertainlyMethod.RANGES);
		impDef.setDefaultUncertainlyMode(GJaxbUncertainlyMode.PRECISE);
		JSONArray defaultValueArray = new JSONArray();
		JSONArray defaultImpedanceValue = new JSONArray();
		defaultValueArray.put(defaultImpedanceValue);
		JSONObject operatorJson = new JSONObject();
		operatorJson.put("name", "operator");
		operatorJson.put("value", "+");
		// The operator cell is written into the row before the helper runs, and the helper appends
		// its own cells after it.
		defaultImpedanceValue.put(operatorJson);
		addOpValueRangeAndUnitPropertiesToProperty(metaImp, impDef, impactableProperties, defaultImpedanceValue, "Impact", project);
		// Overwrites the "[]" set above with the filled single-row default.
		impactableProperties.setDefaultValue(defaultValueArray.toString());
		return impactableProperties;
	}

	/**
	 * add operatorValue, range and unit to the prop objectModel
	 *
	 * @param category     category set on the created properties
	 */
	private void addOpValueRangeAndUnitPropertiesToProperty(GJaxbMetaImpedance metaImp, GJaxbImpedanceDefinition impDef, GJaxbMetaModelPropertyType prop, JSONArray defaultValue,
			String category, fr.belmerix.gind.modeler.genericmodel.GJaxbNode project) {
		// Operator
		GJaxbMetaModelPropertyType op = new GJaxbMetaModelPropertyType();
		// Appends operator, value, Dynamic Function Name, ranges, uncertainlyMode,
		// uncertainlyMethod, measure and unit columns to prop, and appends the matching default
		// cells in the same order to defaultValue. The uncertainlyMode cell is always written, but
		// its column exists only when the definition has a default mode. The uncertainlyMethod
		// column and cell exist only when the definition has a default method.
		op.setName("operator");
		op.setCategory(category);
		op.setVisible(false);
		op.setRequired(false);
		op.setReadonly(true);
		op.setType(GJaxbFormtypeType.COMBOBOX);
		op.setDefaultValue("+");
		op.setValues(new GJaxbValues());
		op.getValues().setFixedValues(new GJaxbFixedValues());
		GJaxbFixedValues.Value valOp = new GJaxbFixedValues.Value();
		valOp.setContent("+");
		op.getValues().getFixedValues().getValue().add(valOp);
		valOp = new GJaxbFixedValues.Value();
		valOp.setContent("-");
		op.getValues().getFixedValues().getValue().add(valOp);
		valOp = new GJaxbFixedValues.Value();
		valOp.setContent("*");
		op.getValues().getFixedValues().getValue().add(valOp);
		valOp = new GJaxbFixedValues.Value();
		valOp.setContent("/");
		op.getValues().getFixedValues().getValue().add(valOp);
		op.setConditionInForm(new GJaxbMetaModelPropertyType.ConditionInForm());
		// The form condition reads sibling fields by name inside one row's form. The table
		// condition below reads the first row of the whole table, found by the definition name.
		op.getConditionInForm().setVisibleIf("this.getFormValue('uncertainlyMode') == 'PRECISE' || this.getFormValue('uncertainlyMethod') == 'UNCERTAINLY'");
		op.setConditionInObjectModelTable(new GJaxbMetaModelPropertyType.ConditionInObjectModelTable());
		// The table condition checks that the table has a row, then reads uncertainlyMode from row
		// 0, so display in the table follows the first row only.
		op.getConditionInObjectModelTable().setVisibleIf(("this.getFormValue('" + impDef.getName() + "').data.length > 0"
				+ " && this.findPropertyTypeByName('uncertainlyMode', this.getFormValue('" + impDef.getName()
				+ "').data[0]).value == 'PRECISE' || this.findPropertyTypeByName('uncertainlyMode', this.getFormValue('" + impDef.getName()
				+ "').data[0]).value == 'UNCERTAINLY'"));
		prop.getObjectModel().getProperty().add(op);

		JSONObject operatorJson = new JSONObject();
		operatorJson.put("name", "operator");
		operatorJson.put("value", "+");
		defaultValue.put(operatorJson);
		// Value
		GJaxbMetaModelPropertyType value = new GJaxbMetaModelPropertyType();
		value.setName("value");
		value.setCategory(category);
		value.setRequired(false);
		value.setReadonly(false);
		// Numeric impedances get a number field bounded by the model's min and max when those are
		// set. STRING impedances get a text field. Any other type leaves the field type unset.
		if (metaImp.getType().equals(GJaxbImpedanceType.INTEGER) || metaImp.getType().equals(GJaxbImpedanceType.DOUBLE)) {
			value.setType(GJaxbFormtypeType.NUMBER);
			if (metaImp.isSetMin()) {
				value.setMin((float) metaImp.getMin());
			}
			if (metaImp.isSetMax()) {
				value.setMax((float) metaImp.getMax());
			}
			if (metaImp.isSetDecimal()) {
				if (metaImp.getName() != null) {
					// Needs a project property named after the impedance whose value is a JSON
					// array with a row at index 0, as createPropertiesInProject writes. The
					// precision cell there overrides the model's decimal.
					GJaxbProperty impPropProj = GenericModelHelper.findProperty(metaImp.getName(), project.getProperty());
					JSONArray array1 = new JSONArray(impPropProj.getValue()).getJSONArray(0);
					List<GJaxbProperty> props = GenericModelHelper.convertJSONArrayToPropertyList(array1);
					if (GenericModelHelper.findProperty("precision", props) != null) {
						// The project's precision string sets the step of both the value column
						// and the enclosing table. For example, "0.001" gives a decimal of 0.001
						// instead of the model's own value.
						value.setDecimal((float) Double.parseDouble(GenericModelHelper.findProperty("precision", props).getValue()));
						prop.setDecimal(value.getDecimal());
					} else {
						value.setDecimal((float) metaImp.getDecimal());
						prop.setDecimal(value.getDecimal());
					}
				} else {
					value.setDecimal((float) metaImp.getDecimal());
					prop.setDecimal(value.getDecimal());
				}
			}
		} else if (metaImp.getType().equals(GJaxbImpedanceType.STRING)) {
			value.setType(GJaxbFormtypeType.TEXT);
		}
		JSONObject valueJson = new JSONObject();
		valueJson.put("name", value.getName());
		// The default cell value depends on type: "" for STRING, "0" for INTEGER, "0.0" for
		// DOUBLE. Any other type writes a cell with only its name.
		if (metaImp.getType().equals(GJaxbImpedanceType.STRING)) {
			valueJson.put("value", "");
		} else if (metaImp.getType().equals(GJaxbImpedanceType.INTEGER)) {
			valueJson.put("value", "0");
		} else if (metaImp.getType().equals(GJaxbImpedanceType.DOUBLE)) {
			valueJson.put("value", "0.0");
		}
		defaultValue.put(valueJson);
		value.setConditionInForm(new GJaxbMetaModelPropertyType.ConditionInForm());
		// The value is entered directly only in PRECISE mode; DYNAMIC_FUNCTION and UNCERTAINLY
		// modes show other columns instead.
		value.getConditionInForm().setVisibleIf("this.getFormValue('uncertainlyMode') == 'PRECISE'");
		value.setConditionInObjectModelTable(new GJaxbMetaModelPropertyType.ConditionInObjectModelTable());
		value.getConditionInObjectModelTable().setVisibleIf(("this.getFormValue('" + impDef.getName() + "').data.length > 0"
				+ " && this.findPropertyTypeByName('uncertainlyMode', this.getFormValue('" + impDef.getName() + "').data[0]).value == 'PRECISE'"));
		prop.getObjectModel().getProperty().add(value);

		// DynamicFunctionName
		GJaxbMetaModelPropertyType dynamicFunction = new GJaxbMetaModelPropertyType();
		dynamicFunction.setName("Dynamic Function Name");
		dynamicFunction.setCategory(category);
		dynamicFunction.setRequired(false);
		dynamicFunction.setReadonly(false);
		dynamicFunction.setType(GJaxbFormtypeType.TEXT);
		JSONObject dynamicFunctionNameJson = new JSONObject();
		dynamicFunctionNameJson.put("name", dynamicFunction.getName());
		dynamicFunctionNameJson.put("value", "");
		defaultValue.put(dynamicFunctionNameJson);
		dynamicFunction.setConditionInForm(new GJaxbMetaModelPropertyType.ConditionInForm());
		// The function name field appears only when the mode is DYNAMIC_FUNCTION.
		dynamicFunction.getConditionInForm().setVisibleIf("this.getFormValue('uncertainlyMode') == 'DYNAMIC_FUNCTION'");
		dynamicFunction.setConditionInObjectModelTable(new GJaxbMetaModelPropertyType.ConditionInObjectModelTable());
		dynamicFunction.getConditionInObjectModelTable().setVisibleIf(("this.getFormValue('" + impDef.getName() + "').data.length > 0"
				+ " && this.findPropertyTypeByName('uncertainlyMode', this.getFormValue('" + impDef.getName() + "').data[0]).value == 'DYNAMIC_FUNCTION'"));
		prop.getObjectModel().getProperty().add(dynamicFunction);

		// Ranges
		GJaxbMetaModelPropertyType ranges = new GJaxbMetaModelPropertyType();
		ranges.setName("ranges");
		ranges.setCategory(category);
		ranges.setRequired(false);
		ranges.setReadonly(false);
		ranges.setType(GJaxbFormtypeType.TABLE);
		ranges.setObjectModel(new GJaxbMetaModelPropertyType.ObjectModel());
		ranges.getObjectModel().setEditable(true);
		ranges.getObjectModel().setDelete(true);
		ranges.getObjectModel().setAdd(true);
		ranges.getObjectModel().setFiltering(false);
		ranges.getObjectModel().setPagination("");
		ranges.setConditionInForm(new GJaxbMetaModelPropertyType.ConditionInForm());
		// Both mode UNCERTAINLY and method RANGES must hold for the ranges sub-table to show.
		ranges.getConditionInForm().setVisibleIf("this.getFormValue('uncertainlyMode') == 'UNCERTAINLY' && this.getFormValue('uncertainlyMethod') == 'RANGES'");
		ranges.setConditionInObjectModelTable(new GJaxbMetaModelPropertyType.ConditionInObjectModelTable());
		ranges.getConditionInObjectModelTable().setVisibleIf(("this.getFormValue('" + impDef.getName() + "').data.length > 0"
				+ " && this.findPropertyTypeByName('uncertainlyMode', this.getFormValue('" + impDef.getName() + "').data[0]).value == 'UNCERTAINLY'"
				+ " && this.findPropertyTypeByName('uncertainlyMethod', this.getFormValue('" + impDef.getName() + "').data[0]).value == 'RANGES'"));
		// min
		JSONArray rangesArray = new JSONArray();
		JSONArray rangeArray = new JSONArray();
		GJaxbMetaModelPropertyType min = new GJaxbMetaModelPropertyType();
		min.setName("min");
		// The min and max columns are grouped under the definition name, not under the category
		// argument the other columns use.
		min.setCategory(impDef.getName());
		min.setType(GJaxbFormtypeType.NUMBER);
		if (metaImp.isSetDecimal()) {
			min.setDecimal((float) metaImp.getDecimal());
		}
		// Any bound other than "unbounded" must parse as a float. For example, "0" gives a min of
		// 0, while "abc" throws NumberFormatException and aborts the whole build.
		if (impDef.getRangesMethodConfiguration() != null && impDef.getRangesMethodConfiguration().getMinBound() != null
				&& !impDef.getRangesMethodConfiguration().getMinBound().trim().equals("unbounded")) {
			min.setMin(Float.parseFloat(impDef.getRangesMethodConfiguration().getMinBound()));
		}
		ranges.getObjectModel().getProperty().add(min);
		JSONObject minJson = new JSONObject();
		minJson.put("name", min.getName());
		minJson.put("value", "");
		rangeArray.put(minJson);
		// max
		GJaxbMetaModelPropertyType max = new GJaxbMetaModelPropertyType();
		max.setName("max");
		max.setCategory(impDef.getName());
		max.setType(GJaxbFormtypeType.NUMBER);
		if (metaImp.isSetDecimal()) {
			max.setDecimal((float) metaImp.getDecimal());
		}
		if (impDef.getRangesMethodConfiguration() != null && impDef.getRangesMethodConfiguration().getMaxBound() != null
				&& !impDef.getRangesMethodConfiguration().getMaxBound().trim().equals("unbounded")) {
			max.setMax(Float.parseFloat(impDef.getRangesMethodConfiguration().getMaxBound()));
		}
		ranges.getObjectModel().getProperty().add(max);
		JSONObject maxJson = new JSONObject();
		maxJson.put("name", max.getName());
		maxJson.put("value", "");
		rangeArray.put(maxJson);
		rangesArray.put(rangeArray);
		prop.getObjectModel().getProperty().add(ranges);
		JSONObject rangesJson = new JSONObject();
		rangesJson.put("name", ranges.getName());
		// The ranges cell holds a nested one-row table as a string:
		// [[{"name":"min","value":""},{"name":"max","value":""}]].
		rangesJson.put("value", rangesArray.toString());
		defaultValue.put(rangesJson);

		if (impDef.getDefaultUncertainlyMode() != null) {
			// UncertainlyMode
			GJaxbMetaModelPropertyType uncertainlyMode = new GJaxbMetaModelPropertyType();
			uncertainlyMode.setName("uncertainlyMode");
			uncertainlyMode.setCategory(category);
			uncertainlyMode.setRequired(true);
			uncertainlyMode.setReadonly(false);
			uncertainlyMode.setType(GJaxbFormtypeType.COMBOBOX);
			uncertainlyMode.setDefaultValue(impDef.getDefaultUncertainlyMode().toString());
			uncertainlyMode.setValues(new GJaxbValues());
			uncertainlyMode.getValues().setFixedValues(new GJaxbFixedValues());
			uncertainlyMode.getValues().getFixedValues().getValue().addAll(Arrays.asList(GJaxbUncertainlyMode.values()).stream().map(mode -> {
				GJaxbFixedValues.Value val = new GJaxbFixedValues.Value();
				val.setContent(mode.toString());
				return val;
			}).collect(Collectors.toList()));
			uncertainlyMode.setConditionInObjectModelTable(new GJaxbMetaModelPropertyType.ConditionInObjectModelTable());
			// "false" always hides the mode column in table view; it is edited only through the
			// row form.
			uncertainlyMode.getConditionInObjectModelTable().setVisibleIf("false");
			prop.getObjectModel().getProperty().add(uncertainlyMode);
			JSONObject uncertainlyModeJson = new JSONObject();
			uncertainlyModeJson.put("name", uncertainlyMode.getName());
			uncertainlyModeJson.put("value", impDef.getDefaultUncertainlyMode().toString());
			defaultValue.put(uncertainlyModeJson);
		} else {
			// With no default mode, no column is created but the row still gets uncertainlyMode
			// set to PRECISE, so the table conditions that read it still find a value.
			JSONObject uncertainlyModeJson = new JSONObject();
			uncertainlyModeJson.put("name", "uncertainlyMode");
			uncertainlyModeJson.put("value", GJaxbUncertainlyMode.PRECISE);
			defaultValue.put(uncertainlyModeJson);
		}

		if (impDef.getDefaultUncertainlyMethod() != null) {
			// UncertainlyMethod
			GJaxbMetaModelPropertyType uncertainlyMethod = new GJaxbMetaModelPropertyType();
			uncertainlyMethod.setName("uncertainlyMethod");
			uncertainlyMethod.setCategory(category);
			uncertainlyMethod.setRequired(true);
			uncertainlyMethod.setReadonly(false);
			uncertainlyMethod.setType(GJaxbFormtypeType.COMBOBOX);
			uncertainlyMethod.setDefaultValue(impDef.getDefaultUncertainlyMethod().toString());
			uncertainlyMethod.setValues(new GJaxbValues());
			uncertainlyMethod.getValues().setFixedValues(new GJaxbFixedValues());
			uncertainlyMethod.getValues().getFixedValues().getValue().addAll(Arrays.asList(GJaxbUncertainlyMethod.values()).stream().map(mode -> {
				GJaxbFixedValues.Value val = new GJaxbFixedValues.Value();
				val.setContent(mode.toString());
				return val;
			}).collect(Collectors.toList()));
			uncertainlyMethod.setConditionInForm(new GJaxbMetaModelPropertyType.ConditionInForm());
			// The method choice shows in the form only while the mode is UNCERTAINLY.
			uncertainlyMethod.getConditionInForm().setVisibleIf("this.getFormValue('uncertainlyMode') == 'UNCERTAINLY' ");
			uncertainlyMethod.setConditionInObjectModelTable(new GJaxbMetaModelPropertyType.ConditionInObjectModelTable());
			uncertainlyMethod.getConditionInObjectModelTable().setVisibleIf("false");
			prop.getObjectModel().getProperty().add(uncertainlyMethod);
			JSONObject uncertainlyMethodJson = new JSONObject();
			uncertainlyMethodJson.put("name", uncertainlyMethod.getName());
			uncertainlyMethodJson.put("value", impDef.getDefaultUncertainlyMethod().toString());
			defaultValue.put(uncertainlyMethodJson);
		}
		// Measure
		GJaxbMetaModelPropertyType measure = new GJaxbMetaModelPropertyType();
		measure.setName("measure");
		measure.setType(GJaxbFormtypeType.COMBOBOX);
		measure.setVisible(false);
		measure.setRequired(true);
		measure.setCategory(category);
		measure.setReadonly(true);
		measure.setValues(new GJaxbValues());
		measure.getValues().setFixedValues(new GJaxbFixedValues());
		for (GJaxbMetaImpedance.PossibleMeasure possMeasure : metaImp.getPossibleMeasure()) {
			GJaxbFixedValues.Value val = new GJaxbFixedValues.Value();
			val.setContent(possMeasure.getName());
			measure.getValues().getFixedValues().getValue().add(val);
		}
		// The default measure and unit come from the definition. For the impactable-properties
		// definition neither is set, so those combos start without a choice.
		measure.setDefaultValue(impDef.getMeasure());
		JSONObject measureJson = new JSONObject();
		measureJson.put("name", measure.getName());
		measureJson.put("value", impDef.getMeasure());
		defaultValue.put(measureJson);
		// set it in the objectModel
		prop.getObjectModel().getProperty().add(measure);
		// Unit

		GJaxbMetaModelPropertyType unit = new GJaxbMetaModelPropertyType();
		unit.setName("unit");
		unit.setType(GJaxbFormtypeType.COMBOBOX);
		unit.setVisible(false);
		unit.setCategory(category);
		unit.setRequired(true);
		unit.setReadonly(true);
		unit.setValues(new GJaxbValues());
		unit.getValues().setConditionalFixedValues(new GJaxbConditionalFixedValues());
		for (GJaxbMetaImpedance.PossibleMeasure possMeasure : metaImp.getPossibleMeasure()) {
			GJaxbConditionalFixedValues.PossibleValues possValue = new GJaxbConditionalFixedValues.PossibleValues();
			// No null check, unlike the project table condition. For measure "MONEY" the condition
			// reads this.getFormValue('measure') == "MONEY" and offers only that measure's units.
			possValue.setCondition("this.getFormValue('measure') == \"" + possMeasure.getName() + "\"");
			unit.getValues().getConditionalFixedValues().getPossibleValues().add(possValue);
			for (String possUnit : possMeasure.getPossibleUnit()) {
				GJaxbConditionalFixedValues.PossibleValues.Value pvalue = new GJaxbConditionalFixedValues.PossibleValues.Value();
				pvalue.setContent(possUnit);
				possValue.getValue().add(pvalue);
			}
		}
		unit.setDefaultValue(impDef.getUnit());

		JSONObject unitJson = new JSONObject();
		unitJson.put("name", unit.getName());
		unitJson.put("value", impDef.getUnit());
		defaultValue.put(unitJson);
		// Unit is the last column added, matching the last cell added to defaultValue, so columns
		// and cells stay in the same order.
		prop.getObjectModel().getProperty().add(unit);
	}

}
