/*
 * Discovers impedance plugins through ServiceLoader, keeps them keyed by their meta-impedance
 * name, and turns their models into modeler form properties. The project builders add one
 * "impedances selected" checkbox plus one configuration table per impedance, and the two
 * FromProperty parsers read those tables back into GJaxbImpedanceDefinition objects, so each
 * builder and its parser must agree on cell names and nesting. The effective-model builders attach
 * a value/ranges/uncertainty/measure/unit table to every node whose roles match an impedance's
 * concerned roles. They also add impact tables to nodes with the opportunity_threat role and
 * reduced-impact tables to the first Strategy node, filling columns through a private helper.
 */
package fr.belmerix.gind.impedances.plugin;

import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.impedances.GJaxbConcernedRole;
import fr.belmerix.gind.impedances.GJaxbImpedanceDefinition;
import fr.belmerix.gind.impedances.GJaxbImpedanceType;
import fr.belmerix.gind.impedances.GJaxbMetaImpedance;
import fr.belmerix.gind.impedances.GJaxbMetaImpedance.PossibleMeasure;
import fr.belmerix.gind.impedances.GJaxbRangesMethodConfigurationType;
import fr.belmerix.gind.impedances.GJaxbUncertainlyMethod;
import fr.belmerix.gind.impedances.GJaxbUncertainlyMode;
import fr.belmerix.gind.impedances.GJaxbVisibleOnModeler;
import fr.belmerix.gind.impedances.ObjectFactory;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.modeler.metamodel.GJaxbConditionalFixedValues;
import fr.belmerix.gind.modeler.metamodel.GJaxbDynamicValues;
import fr.belmerix.gind.modeler.metamodel.GJaxbEffectiveMetaModel;
import fr.belmerix.gind.modeler.metamodel.GJaxbFixedValues;
import fr.belmerix.gind.modeler.metamodel.GJaxbFormtypeType;
import fr.belmerix.gind.modeler.metamodel.GJaxbMetaModelPropertyType;
import fr.belmerix.gind.modeler.metamodel.GJaxbNode;
import fr.belmerix.gind.modeler.metamodel.GJaxbValues;
import fr.belmerix.gind.models.generic.modeler.EffectiveMetaModelManager;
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

import jakarta.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * An instance holds no state beyond its plugin map, so it reflects the providers that
 * ServiceLoader could see when it was constructed. Except for the older project builder, which
 * returns a new list, the builder methods do not return results; they append properties to the
 * JAXB node or model objects the caller passes in. Calling a builder twice on the same object
 * therefore adds its properties twice.
 */
public class ImpedancesPluginManager {

    /**
     * Plugins keyed by the name of their meta-impedance model as read right after each plugin's
     * initialize call. Because this is a HashMap, its iteration order is unspecified, and that
     * order is the order in which the project builders emit per-impedance properties. A later
     * provider reporting the same name replaces the earlier one.
     */
    private Map<String, AbstractImpedancePlugin> metaImpedances = new HashMap<>();

    static {
        // Runs once when the class is initialized and registers the impedance ObjectFactory with
        // the shared JSONJAXBContext. The marshalling in getMetaImpdeanceIntoJSON and the
        // unmarshalling in createImpedanceDefinitionFromProperty depend on this registration. A
        // failure is rethrown unchecked, so the JVM reports it as ExceptionInInitializerError, and
        // any later use of the class fails with NoClassDefFoundError.
        try {
            JSONJAXBContext.getInstance().addOtherObjectFactory(new Class[] { ObjectFactory.class });
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Plugin discovery runs eagerly in the constructor. An exception thrown by any plugin's
     * initialize propagates out of the constructor, and no manager is produced.
     */
    public ImpedancesPluginManager() throws Exception {
        this.initialize();
    }

    /**
     * Fills the plugin map from every AbstractImpedancePlugin provider declared on the class path.
     * Each provider is instantiated lazily by the iterator, initialized, and then registered under
     * its model's name.
     */
    private void initialize() throws Exception {
        ServiceLoader<AbstractImpedancePlugin> impedancesLoader = ServiceLoader.load(AbstractImpedancePlugin.class);
        // Clearing first means the map holds exactly the providers found in this pass and none
        // left over from earlier content.
        this.metaImpedances.clear();
        // Clears the loader's provider cache so that the iterator below locates and instantiates
        // providers again instead of reusing cached instances.
        impedancesLoader.reload();
        Iterator<AbstractImpedancePlugin> impedancesIterator = impedancesLoader.iterator();
        while (impedancesIterator.hasNext()) {
            AbstractImpedancePlugin impedance = impedancesIterator.next();
            // The model's name is read only after initialize returns, so a plugin can build or
            // complete its meta-impedance model inside initialize. Reversing these two lines would
            // read the model before the plugin had set it up.
            impedance.initialize();
            // If two providers report the same model name, put keeps only the one iterated last.
            // The project builders later look plugins up by this same name.
            this.metaImpedances.put(impedance.getMetaImpedanceModel().getName(), impedance);
        }
    }

    /**
     * Returns the live map, not a snapshot. Changes a caller makes to it are visible to every
     * later builder call on this manager, because all of them read this map.
     */
    public Map<String, AbstractImpedancePlugin> getMetaImpedances() {
        return metaImpedances;
    }

    /**
     * Serializes every plugin's meta-impedance model into a JSON array, one object per plugin. The
     * array follows the map's unspecified iteration order. An empty map yields an empty array.
     */
    public JSONArray getMetaImpdeanceIntoJSON() {

        List<JSONObject> jsons = this.metaImpedances.values().stream().map(metaImp -> {
            try {
                // Marshals the model to a JSON string through the shared JSONJAXBContext, which
                // relies on the ObjectFactory registered in the static block, and then parses that
                // string into a JSONObject.
                return new JSONObject(JSONJAXBContext.getInstance().marshallAnyElement(metaImp.getMetaImpedanceModel()));
            } catch (Exception e) {
                // Wraps the checked failure so that it can leave the lambda. The plugin's name is
                // prefixed to the message, so a single bad model can be identified, for example
                // "cost : <cause>". The first failure stops the whole conversion.
                throw new RuntimeException(metaImp.getMetaImpedanceModel().getName() + " : " + e.getMessage(), e);
            }
        }).collect(Collectors.toList());
        // Copies the collected objects into a JSONArray in stream order. That order is the order
        // of the map's values.
        JSONArray res = new JSONArray();
        for (JSONObject obj : jsons) {
            res.put(obj);
        }
        return res;
    }

    /**
     * Appends the newer-format impedance properties to the project's meta-model node. First comes
     * a hidden "impedances selected" checkbox listing every impedance name. Then comes one hidden
     * one-row table per impedance, shown only when that impedance is checked. Each table's default
     * value is a single row of {name, value} cells, which is exactly the shape
     * createImpedanceDefinitionFromPropertyType parses back.
     */
    public void createPropertiesInProject(GJaxbNode projectMetaModel) throws Exception {
        List<GJaxbMetaModelPropertyType> properties = new ArrayList<>();
        GJaxbMetaModelPropertyType propSelection = new GJaxbMetaModelPropertyType();
        // The visibleIf expression on each configuration table reads this property by this exact
        // name. The name must change in both places together, or the tables never show.
        propSelection.setName("impedances selected");
        propSelection.setVisible(false);
        propSelection.setRequired(true);
        propSelection.setReadonly(true);
        propSelection.setType(GJaxbFormtypeType.CHECKBOX);
        propSelection.setCategory("Impedances");
        // Collects the checkbox default as an object keyed by impedance name. With impedances
        // "cost" (always selected) and "delay" (not always selected), it becomes
        // {"cost":{"checked":true,"disabled":true},"delay":{"checked":false,"disabled":false}}.
        JSONObject value = new JSONObject();
        propSelection.setValues(new GJaxbValues());
        propSelection.getValues().setFixedValues(new GJaxbFixedValues());
        // The default definitions are used here only for their names. The lookup back into
        // metaImpedances succeeds because both maps are keyed by the same model name.
        for (GJaxbImpedanceDefinition def : this.createAllDefaultImpedanceDefinitions().values()) {
            GJaxbMetaImpedance metaImp = this.metaImpedances.get(def.getName()).getMetaImpedanceModel();
            GJaxbFixedValues.Value im = new GJaxbFixedValues.Value();
            im.setContent(metaImp.getName());
            propSelection.getValues().getFixedValues().getValue().add(im);
            value.put(metaImp.getName(), new JSONObject());
            // An always-selected impedance is both pre-checked and disabled, so the user cannot
            // uncheck it. Every other impedance starts unchecked and editable.
            value.getJSONObject(metaImp.getName()).put("checked", metaImp.isAlwaysSelected());
            value.getJSONObject(metaImp.getName()).put("disabled", metaImp.isAlwaysSelected());
        }
        // The checkbox state is stored as a JSON string, not as an object. The form reads it
        // through getFormValue in the tables' visibleIf expressions.
        propSelection.setDefaultValue(value.toString());
        properties.add(propSelection);
        // Builds a second set of fresh default definitions and emits one configuration table per
        // impedance, named after the impedance.
        for (GJaxbImpedanceDefinition def : this.createAllDefaultImpedanceDefinitions().values()) {
            GJaxbMetaImpedance metaImp = this.metaImpedances.get(def.getName()).getMetaImpedanceModel();
            GJaxbMetaModelPropertyType propConfiguration = new GJaxbMetaModelPropertyType();
            // The default value is an array holding one row. The row itself is an array that is
            // filled with {name, value} cells as each column below is built, and it is serialized
            // only once all cells are in place.
            JSONArray defaultValueArray = new JSONArray();
            JSONArray row = new JSONArray();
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
            // The table is capped at one row with no add or delete, so each impedance has exactly
            // one configuration. The parser relies on this by reading only row 0.
            propConfiguration.getObjectModel().setMaxRows(1);
            propConfiguration.getObjectModel().setFiltering(false);
            propConfiguration.setConditionInForm(new GJaxbMetaModelPropertyType.ConditionInForm());
            // The impedance name is spliced in as-is inside single quotes. For "cost", the table
            // shows only when the form value of "impedances selected" exists and its "cost" entry
            // has checked == true.
            propConfiguration.getConditionInForm().setVisibleIf("this.getFormValue('impedances selected') != null && this.getFormValue('impedances selected')['" + def.getName() + "'].checked == true");
            properties.add(propConfiguration);
            GJaxbMetaModelPropertyType measure = new GJaxbMetaModelPropertyType();
            measure.setName("measure");
            measure.setType(GJaxbFormtypeType.COMBOBOX);
            measure.setVisible(false);
            measure.setRequired(true);
            measure.setReadonly(true);
            measure.setValues(new GJaxbValues());
            measure.getValues().setFixedValues(new GJaxbFixedValues());
            // The measure choices are the names of the impedance's possible measures, in model
            // order.
            for (PossibleMeasure possMeasure : metaImp.getPossibleMeasure()) {
                GJaxbFixedValues.Value val = new GJaxbFixedValues.Value();
                val.setContent(possMeasure.getName());
                measure.getValues().getFixedValues().getValue().add(val);
            }
            // The default measure is the model's own default. This can differ from
            // createDefaultImpedanceDefinition, which always takes the first possible measure.
            measure.setDefaultValue(metaImp.getDefaultMeasure());
            // Each cell is {"name": column, "value": text}.
            // createImpedanceDefinitionFromPropertyType dispatches on the "name" key, so these
            // names must match its string literals.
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
            // The unit column offers a different list for each selected measure. One conditional
            // group is added per possible measure, and a group applies when the form's current
            // measure equals that measure's name.
            unit.getValues().setConditionalFixedValues(new GJaxbConditionalFixedValues());
            for (PossibleMeasure possMeasure : metaImp.getPossibleMeasure()) {
                GJaxbConditionalFixedValues.PossibleValues possValue = new GJaxbConditionalFixedValues.PossibleValues();
                // The measure name is embedded inside double quotes. For measure TIME with units
                // Days and Hours, the group reads "this.getFormValue('measure') != null &&
                // this.getFormValue('measure') == "TIME"" and offers Days and Hours.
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
            GJaxbMetaModelPropertyType viewOnModeler = new GJaxbMetaModelPropertyType();
            viewOnModeler.setName("visibleOnModeler");
            viewOnModeler.setType(GJaxbFormtypeType.CHECKBOX);
            viewOnModeler.setVisible(false);
            viewOnModeler.setRequired(true);
            viewOnModeler.setReadonly(true);
            viewOnModeler.setValues(new GJaxbValues());
            viewOnModeler.getValues().setFixedValues(new GJaxbFixedValues());
            // Builds the checkbox default as an object keyed by modeler name, for example
            // {"bpmn":{"checked":true}}. The parser reads these keys and their "checked" flags,
            // and it keeps only the modelers that are checked.
            JSONObject checkBoxs = new JSONObject();
            for (GJaxbVisibleOnModeler possMod : metaImp.getVisibleOnModeler()) {
                JSONObject checkbox = new JSONObject();
                checkbox.put("checked", possMod.isSelected());
                GJaxbFixedValues.Value val = new GJaxbFixedValues.Value();
                val.setContent(possMod.getName());
                viewOnModeler.getValues().getFixedValues().getValue().add(val);
                // If two visibleOnModeler entries have the same name, the later one overwrites the
                // earlier in this object. Both names still appear in the fixed-values list.
                checkBoxs.put(possMod.getName(), checkbox);
            }
            viewOnModeler.setDefaultValue(checkBoxs.toString());
            JSONObject visibleOnModelerCell = new JSONObject();
            visibleOnModelerCell.put("name", "visibleOnModeler");
            visibleOnModelerCell.put("value", viewOnModeler.getDefaultValue());
            row.put(visibleOnModelerCell);
            propConfiguration.getObjectModel().getProperty().add(viewOnModeler);
            // The three uncertainty columns and their cells appear only for impedances whose
            // uncertainty is not disabled. Without these cells, the parsed definition leaves its
            // uncertainty mode, method and ranges null.
            if (!metaImp.isDisabledUncertainly()) {
                GJaxbMetaModelPropertyType defaultUncertainlyMode = new GJaxbMetaModelPropertyType();
                defaultUncertainlyMode.setName("defaultUncertainlyMode");
                defaultUncertainlyMode.setType(GJaxbFormtypeType.COMBOBOX);
                defaultUncertainlyMode.setVisible(false);
                defaultUncertainlyMode.setRequired(true);
                defaultUncertainlyMode.setReadonly(true);
                defaultUncertainlyMode.setValues(new GJaxbValues());
                defaultUncertainlyMode.getValues().setFixedValues(new GJaxbFixedValues());
                // Offers every constant of the enum, by its name, in declaration order.
                for (GJaxbUncertainlyMode mode : GJaxbUncertainlyMode.values()) {
                    GJaxbFixedValues.Value val = new GJaxbFixedValues.Value();
                    val.setContent(mode.name());
                    defaultUncertainlyMode.getValues().getFixedValues().getValue().add(val);
                }
                // When the model has no default mode, the column is still added but no cell goes
                // into the row. The parser then leaves the definition's defaultUncertainlyMode
                // null.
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
                if (metaImp.getDefaultUncertainlyMethod() != null) {
                    defaultUncertainlyMethod.setDefaultValue(metaImp.getDefaultUncertainlyMethod().toString());
                    JSONObject defaultUncertainlyMethodCell = new JSONObject();
                    defaultUncertainlyMethodCell.put("name", "defaultUncertainlyMethod");
                    defaultUncertainlyMethodCell.put("value", defaultUncertainlyMethod.getDefaultValue());
                    row.put(defaultUncertainlyMethodCell);
                }
                propConfiguration.getObjectModel().getProperty().add(defaultUncertainlyMethod);
                // A nested table holds the range bounds. Its single default row is serialized into
                // the value string of one outer cell, so the parser has to parse that string a
                // second time.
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
                rangesMethodConfiguration.getObjectModel().setMaxRows(1);
                GJaxbMetaModelPropertyType minBound = new GJaxbMetaModelPropertyType();
                minBound.setName("min_bound");
                minBound.setType(GJaxbFormtypeType.TEXT);
                JSONObject minUnderCell = new JSONObject();
                minUnderCell.put("name", "min_bound");
                // The bound cell starts as an empty string so that the nested row always has both
                // bounds when there is no ranges configuration. If a configuration exists but its
                // min bound is null, the put at 267 removes the "value" key, because org.json
                // drops keys on null, and the parser's getString on that cell then throws.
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
                // The max bound follows the same rule as the min bound: it defaults to an empty
                // string and is overwritten only when the model has a ranges configuration.
                maxUnderCell.put("value", "");
                if (metaImp.getDefaultRangesMethodConfiguration() != null) {
                    maxBound.setDefaultValue(metaImp.getDefaultRangesMethodConfiguration().getMaxBound());
                    maxUnderCell.put("value", maxBound.getDefaultValue());
                }
                rangesMethodConfiguration.getObjectModel().getProperty().add(maxBound);
                // The outer cell's value is the nested table's rows serialized as text. With
                // bounds "0" and "unbounded", the value is
                // "[[{"name":"min_bound","value":"0"},{"name":"max_bound","value":"unbounded"}]]".
                JSONObject rangesMethodConfigurationCell = new JSONObject();
                rangesMethodConfigurationCell.put("name", "rangesMethodConfiguration");
                JSONArray ranges = new JSONArray();
                JSONArray range = new JSONArray();
                range.put(minUnderCell);
                range.put(maxUnderCell);
                ranges.put(range);
                rangesMethodConfigurationCell.put("value", ranges.toString());
                row.put(rangesMethodConfigurationCell);
                propConfiguration.getObjectModel().getProperty().add(rangesMethodConfiguration);
            }
            // Serialized only after every optional cell has been appended. Moving this line above
            // the uncertainty block would drop those cells from the default value.
            propConfiguration.setDefaultValue(defaultValueArray.toString());
        }

        // Appends the properties and keeps whatever the node already holds. Running this twice on
        // the same node therefore duplicates every impedance property.
        projectMetaModel.getProperty().addAll(properties);
    }

    @Deprecated(since = "ng6")
    public List<GJaxbMetaModelPropertyType> createPropertiesInProject() throws Exception {
        List<GJaxbMetaModelPropertyType> properties = new ArrayList<>();
        GJaxbMetaModelPropertyType propSelection = new GJaxbMetaModelPropertyType();
        propSelection.setName("impedances selected");
        propSelection.setVisible(false);
        propSelection.setRequired(true);
        propSelection.setReadonly(true);
        // In this format the selection is a table of rows carrying a "name" column. The
        // configuration tables' visibleIf expressions search those rows for the impedance's name.
        propSelection.setType(GJaxbFormtypeType.TABLE);
        propSelection.setCategory("Impedances");
        propSelection.setObjectModel(new GJaxbMetaModelPropertyType.ObjectModel());
        propSelection.getObjectModel().setAdd(false);
        propSelection.getObjectModel().setEditable(false);
        propSelection.getObjectModel().setDelete(false);
        propSelection.setValues(new GJaxbValues());
        propSelection.getValues().setDynamicValues(new GJaxbDynamicValues());
        propSelection.getValues().getDynamicValues().setButtonName("Choose");
        // The button runs a client-side action string that fills the selection table. This class
        // only stores the string.
        propSelection.getValues().getDynamicValues().setAction("project.chooseImpedances()");
        GJaxbMetaModelPropertyType name = new GJaxbMetaModelPropertyType();
        name.setName("name");
        name.setType(GJaxbFormtypeType.TEXT);
        name.setVisible(false);
        name.setRequired(false);
        name.setReadonly(true);
        propSelection.getObjectModel().getProperty().add(name);
        properties.add(propSelection);
        // Same per-impedance loop as the newer builder. The difference is that defaults are
        // collected in one object per impedance instead of an array of cells.
        for (GJaxbImpedanceDefinition def : this.createAllDefaultImpedanceDefinitions().values()) {
            GJaxbMetaImpedance metaImp = this.metaImpedances.get(def.getName()).getMetaImpedanceModel();
            GJaxbMetaModelPropertyType propConfiguration = new GJaxbMetaModelPropertyType();
            JSONArray defaultValueArray = new JSONArray();
            // Holds one key per column. Example:
            // {"measure":"TIME","unit":"Days","visibleOnModeler":"[...]","defaultUncertainlyMode":"PRECISE"}.
            // The array that wraps it becomes the property's single default row.
            JSONObject defaultValue = new JSONObject();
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
            propConfiguration.setConditionInForm(new GJaxbMetaModelPropertyType.ConditionInForm());
            // Shows the table when the selection property has a value and some row in it has name
            // equal to this impedance's name. The name is spliced in unescaped inside single
            // quotes.
            propConfiguration.getConditionInForm().setVisibleIf("PropertyUtil.findProperty('impedances selected', $scope.properties).value != null && util.testIfKeyAsValueInJSONObject('name', '" + def.getName() + "', PropertyUtil.findProperty('impedances selected', $scope.properties).value)");
            properties.add(propConfiguration);
            GJaxbMetaModelPropertyType measure = new GJaxbMetaModelPropertyType();
            measure.setName("measure");
            measure.setType(GJaxbFormtypeType.TEXT);
            measure.setVisible(false);
            measure.setRequired(true);
            measure.setReadonly(true);
            measure.setValues(new GJaxbValues());
            measure.getValues().setFixedValues(new GJaxbFixedValues());
            for (PossibleMeasure possMeasure : metaImp.getPossibleMeasure()) {
                GJaxbFixedValues.Value val = new GJaxbFixedValues.Value();
                val.setContent(possMeasure.getName());
                measure.getValues().getFixedValues().getValue().add(val);
            }
            measure.setDefaultValue(metaImp.getDefaultMeasure());
            defaultValue.put("measure", metaImp.getDefaultMeasure());
            propConfiguration.getObjectModel().getProperty().add(measure);

            GJaxbMetaModelPropertyType unit = new GJaxbMetaModelPropertyType();
            unit.setName("unit");
            unit.setType(GJaxbFormtypeType.TEXT);
            unit.setVisible(false);
            unit.setRequired(true);
            unit.setReadonly(true);
            unit.setValues(new GJaxbValues());
            unit.getValues().setConditionalFixedValues(new GJaxbConditionalFixedValues());
            for (PossibleMeasure possMeasure : metaImp.getPossibleMeasure()) {
                GJaxbConditionalFixedValues.PossibleValues possValue = new GJaxbConditionalFixedValues.PossibleValues();
                // The same per-measure unit grouping as the newer builder, but each condition
                // reads the measure through PropertyUtil over $scope.properties instead of
                // getFormValue.
                possValue.setCondition("PropertyUtil.findProperty('measure', $scope.properties).value == \"" + possMeasure.getName() + "\"");
                unit.getValues().getConditionalFixedValues().getPossibleValues().add(possValue);
                for (String possUnit : possMeasure.getPossibleUnit()) {
                    GJaxbConditionalFixedValues.PossibleValues.Value pvalue = new GJaxbConditionalFixedValues.PossibleValues.Value();
                    pvalue.setContent(possUnit);
                    possValue.getValue().add(pvalue);
                }
            }
            unit.setDefaultValue(metaImp.getDefaultUnit());
            defaultValue.put("unit", metaImp.getDefaultUnit());
            propConfiguration.getObjectModel().getProperty().add(unit);
            GJaxbMetaModelPropertyType viewOnModeler = new GJaxbMetaModelPropertyType();
            viewOnModeler.setName("visibleOnModeler");
            viewOnModeler.setType(GJaxbFormtypeType.CHECKBOX);
            viewOnModeler.setVisible(false);
            viewOnModeler.setRequired(true);
            viewOnModeler.setReadonly(true);
            viewOnModeler.setValues(new GJaxbValues());
            viewOnModeler.getValues().setFixedValues(new GJaxbFixedValues());
            // In this format visibleOnModeler is an array of {name, selected} objects, not an
            // object keyed by name. It is stored as a string inside the default object, which is
            // why the older parser converts it back with a second JSON parse.
            JSONArray checkBoxs = new JSONArray();
            for (GJaxbVisibleOnModeler possMod : metaImp.getVisibleOnModeler()) {
                JSONObject checkbox = new JSONObject();
                checkbox.put("name", possMod.getName());
                checkbox.put("selected", possMod.isSelected());
                GJaxbFixedValues.Value val = new GJaxbFixedValues.Value();
                val.setContent(possMod.getName());
                viewOnModeler.getValues().getFixedValues().getValue().add(val);
                checkBoxs.put(checkbox);
            }
            // The older form renders this column through the named client formatter, as it does
            // the ranges table at 445.
            viewOnModeler.setFormatter("project.formatViewOnModeler()");
            viewOnModeler.setDefaultValue(checkBoxs.toString());
            defaultValue.put("visibleOnModeler", checkBoxs.toString());
            propConfiguration.getObjectModel().getProperty().add(viewOnModeler);
            if (!metaImp.isDisabledUncertainly()) {
                GJaxbMetaModelPropertyType defaultUncertainlyMode = new GJaxbMetaModelPropertyType();
                defaultUncertainlyMode.setName("defaultUncertainlyMode");
                defaultUncertainlyMode.setType(GJaxbFormtypeType.TEXT);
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
                // As in the newer builder, a missing model default leaves the column present with
                // no default key, so unmarshalling leaves the definition's mode unset.
                if (metaImp.getDefaultUncertainlyMode() != null) {
                    defaultUncertainlyMode.setDefaultValue(metaImp.getDefaultUncertainlyMode().toString());
                    defaultValue.put("defaultUncertainlyMode", metaImp.getDefaultUncertainlyMode().toString());
                }
                propConfiguration.getObjectModel().getProperty().add(defaultUncertainlyMode);
                GJaxbMetaModelPropertyType defaultUncertainlyMethod = new GJaxbMetaModelPropertyType();
                defaultUncertainlyMethod.setName("defaultUncertainlyMethod");
                defaultUncertainlyMethod.setType(GJaxbFormtypeType.TEXT);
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
                if (metaImp.getDefaultUncertainlyMethod() != null) {
                    defaultUncertainlyMethod.setDefaultValue(metaImp.getDefaultUncertainlyMethod().toString());
                    defaultValue.put("defaultUncertainlyMethod", metaImp.getDefaultUncertainlyMethod().toString());
                }
                propConfiguration.getObjectModel().getProperty().add(defaultUncertainlyMethod);
                GJaxbMetaModelPropertyType rangesMethodConfiguration = new GJaxbMetaModelPropertyType();
                rangesMethodConfiguration.setName("rangesMethodConfiguration");
                rangesMethodConfiguration.setType(GJaxbFormtypeType.TABLE);
                rangesMethodConfiguration.setVisible(false);
                rangesMethodConfiguration.setRequired(true);
                rangesMethodConfiguration.setReadonly(true);
                rangesMethodConfiguration.setFormatter("project.formatRangesMethodConfiguration()");
                rangesMethodConfiguration.setObjectModel(new GJaxbMetaModelPropertyType.ObjectModel());
                rangesMethodConfiguration.getObjectModel().setAdd(true);
                rangesMethodConfiguration.getObjectModel().setEditable(true);
                rangesMethodConfiguration.getObjectModel().setDelete(false);
                // Holds the ranges default as an array of one object keyed by bound name, for
                // example [{"min_bound":"0","max_bound":"unbounded"}]. Without a ranges
                // configuration, the object stays empty, which gives [{}].
                JSONArray defaultRangesMethodConfiguration = new JSONArray();
                JSONObject minMAx = new JSONObject();
                defaultRangesMethodConfiguration.put(minMAx);
                GJaxbMetaModelPropertyType minBound = new GJaxbMetaModelPropertyType();
                minBound.setName("min_bound");
                minBound.setType(GJaxbFormtypeType.TEXT);
                if (metaImp.getDefaultRangesMethodConfiguration() != null) {
                    minBound.setDefaultValue(metaImp.getDefaultRangesMethodConfiguration().getMinBound());
                    minMAx.put("min_bound", metaImp.getDefaultRangesMethodConfiguration().getMinBound());
                }
                rangesMethodConfiguration.getObjectModel().getProperty().add(minBound);
                GJaxbMetaModelPropertyType maxBound = new GJaxbMetaModelPropertyType();
                maxBound.setName("max_bound");
                maxBound.setType(GJaxbFormtypeType.TEXT);
                if (metaImp.getDefaultRangesMethodConfiguration() != null) {
                    maxBound.setDefaultValue(metaImp.getDefaultRangesMethodConfiguration().getMaxBound());
                    minMAx.put("max_bound", metaImp.getDefaultRangesMethodConfiguration().getMaxBound());
                }
                rangesMethodConfiguration.getObjectModel().getProperty().add(maxBound);
                rangesMethodConfiguration.setDefaultValue(defaultRangesMethodConfiguration.toString());
                // The ranges array is nested as a string inside the impedance's default object, so
                // it is serialized twice on the way to the final default value.
                defaultValue.put("rangesMethodConfiguration", defaultRangesMethodConfiguration.toString());
                propConfiguration.getObjectModel().getProperty().add(rangesMethodConfiguration);
            }
            // Wraps the single default object in an array, which gives the table exactly one
            // default row. The older parser reads only element 0.
            defaultValueArray.put(defaultValue);
            propConfiguration.setDefaultValue(defaultValueArray.toString());

        }
        return properties;
    }

    /**
     * Builds a fresh default definition from each registered plugin model and keys it by name.
     * Keys cannot collide because the source map is already keyed by these names. The parallel
     * stream only changes how the work is scheduled, since toMap gathers the results into one map
     * whose order is unspecified.
     */
    public Map<String, GJaxbImpedanceDefinition> createAllDefaultImpedanceDefinitions() {
        Map<String, GJaxbImpedanceDefinition> impDef = this.metaImpedances.values().parallelStream().map(metaImp -> createDefaultImpedanceDefinition(metaImp.getMetaImpedanceModel())).collect(Collectors.toMap(GJaxbImpedanceDefinition::getName, Function.identity()));
        return impDef;
    }

    /**
     * Creates an impedance definition from a model's own defaults, with the first measure and unit
     * and fixed uncertainty settings. It requires at least one possible measure with at least one
     * unit; otherwise the get(0) calls throw IndexOutOfBoundsException.
     */
    public GJaxbImpedanceDefinition createDefaultImpedanceDefinition(GJaxbMetaImpedance metaImp) {
        GJaxbImpedanceDefinition def = new GJaxbImpedanceDefinition();
        def.setName(metaImp.getName());
        def.setDescription(metaImp.getDefaultDescription());
        def.setType(metaImp.getType());
        // Takes the first listed measure, not the model's defaultMeasure. With measures [TIME:
        // Days, Hours] and [MONEY: Euros], the definition gets measure TIME and unit Days.
        def.setMeasure(metaImp.getPossibleMeasure().get(0).getName());
        def.setUnit(metaImp.getPossibleMeasure().get(0).getPossibleUnit().get(0));
        // Appends the model's modeler visibility entries and, at 495, its impedance dependencies
        // to the definition's own lists. The unmodifiable wrapper is only read here, so it changes
        // nothing in what is added.
        def.getVisibleOnModeler().addAll(Collections.unmodifiableList(metaImp.getVisibleOnModeler()));
        // Every default definition starts PRECISE with the RANGES method, whatever default mode or
        // method the model declares. The project builders take their form defaults from the model
        // instead.
        def.setDefaultUncertainlyMode(GJaxbUncertainlyMode.PRECISE);
        def.setDefaultUncertainlyMethod(GJaxbUncertainlyMethod.RANGES);
        def.getImpedanceDependency().addAll(Collections.unmodifiableList(metaImp.getImpedanceDependency()));
        return def;
    }

    @Deprecated(since = "ng6")
    public GJaxbImpedanceDefinition createImpedanceDefinitionFromProperty(GJaxbProperty impDefProp) throws Exception {
        JSONArray array = new JSONArray(impDefProp.getValue());
        // Wraps the row object under an "impedanceDefinition" root so that the JSON-JAXB context
        // maps it to GJaxbImpedanceDefinition. Row keys that match no definition field follow that
        // context's rules.
        GJaxbImpedanceDefinition def = JSONJAXBContext.getInstance().unmarshall("{ \"impedanceDefinition\" : " + array.getJSONObject(0).toString() + " }", GJaxbImpedanceDefinition.class);
        // The property name overrides any name unmarshalled from the row, so the table's own name
        // identifies the impedance.
        def.setName(impDefProp.getName());
        // visibleOnModeler is stored in the row as a string holding an array. Calling toString
        // before parsing accepts both that string and a value that is already an array.
        if (array.getJSONObject(0).has("visibleOnModeler")) {
            JSONArray arrayVisibleOnModelers = new JSONArray(array.getJSONObject(0).get("visibleOnModeler").toString());
            // Clearing the list first leaves only the entries parsed here, whatever the
            // unmarshalling step put into it.
            def.getVisibleOnModeler().clear();
            for (int i = 0; i < arrayVisibleOnModelers.length(); i++) {
                // Each {name, selected} object is wrapped under a "visibleOnModeler" root and
                // unmarshalled one at a time. An element that is not an object makes getJSONObject
                // throw.
                GJaxbVisibleOnModeler view = JSONJAXBContext.getInstance().unmarshall("{ \"visibleOnModeler\" : " + arrayVisibleOnModelers.getJSONObject(i) + " }", GJaxbVisibleOnModeler.class);
                def.getVisibleOnModeler().add(view);
            }
        }
        return def;
    }

    /**
     * Parses a newer-format impedance table back into a definition. This is the inverse of
     * createPropertiesInProject(GJaxbNode): the value is an array of rows, and only row 0 is read.
     * Each cell is matched on its "name", and cells with unknown names are ignored.
     */
    public GJaxbImpedanceDefinition createImpedanceDefinitionFromPropertyType(GJaxbProperty impDefProp) throws Exception {
        // Throws JSONException when the value is not an array whose first element is itself an
        // array. An empty outer array also throws, so the parser needs at least the one row the
        // builder always writes.
        JSONArray array = new JSONArray(impDefProp.getValue()).getJSONArray(0);
        GJaxbImpedanceDefinition def = new GJaxbImpedanceDefinition();
        def.setName(impDefProp.getName());

        // Cells are processed in order, so if a name repeats, the later cell overwrites the
        // earlier one. Every cell must carry a string "name", or getString throws.
        for (int i = 0; i < array.length(); i++) {
            JSONObject prop = array.getJSONObject(i);
            if ("measure".equals(prop.getString("name"))) {
                def.setMeasure(prop.get("value").toString());
            } else if ("unit".equals(prop.getString("name"))) {
                def.setUnit(prop.get("value").toString());
            } else if ("visibleOnModeler".equals(prop.getString("name"))) {
                // The cell value is a string holding an object keyed by modeler name. For
                // {"bpmn":{"checked":true},"ioda":{"checked":false}}, only "bpmn" is added, with
                // selected set to true.
                JSONObject arrayVisibleOnModelers = new JSONObject(prop.get("value").toString());
                Iterator<String> keys = arrayVisibleOnModelers.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // getBoolean requires each entry to have a "checked" key holding true/false or
                    // the strings "true"/"false"; anything else throws JSONException.
                    if (arrayVisibleOnModelers.getJSONObject(key).getBoolean("checked")) {
                        GJaxbVisibleOnModeler view = new GJaxbVisibleOnModeler();
                        view.setName(key);
                        view.setSelected(true);
                        def.getVisibleOnModeler().add(view);
                    }
                }

            } else if ("defaultUncertainlyMethod".equals(prop.getString("name"))) {
                // valueOf needs the exact enum constant name, such as RANGES. Any other text,
                // including an empty string, throws IllegalArgumentException.
                def.setDefaultUncertainlyMethod(GJaxbUncertainlyMethod.valueOf(prop.get("value").toString()));
            } else if ("defaultUncertainlyMode".equals(prop.getString("name"))) {
                def.setDefaultUncertainlyMode(GJaxbUncertainlyMode.valueOf(prop.get("value").toString()));
            } else if ("rangesMethodConfiguration".equals(prop.getString("name"))) {
                // The ranges value is itself the serialized rows of the nested table. Only its
                // first row is read, and that row must hold min_bound and max_bound cells.
                JSONArray arrayRanges = new JSONArray(prop.get("value").toString()).getJSONArray(0);
                GJaxbRangesMethodConfigurationType ranges = new GJaxbRangesMethodConfigurationType();
                for (int j = 0; j < arrayRanges.length(); j++) {
                    JSONObject bound = arrayRanges.getJSONObject(j);
                    if ("min_bound".equals(bound.getString("name"))) {
                        // getString requires the bound to be a JSON string such as "0" or
                        // "unbounded". A missing key or a number makes it throw, so the builder's
                        // string defaults matter.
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

    @Deprecated(since = "ng6")
    public void addImpedancePropertiesToEffectiveModel(GJaxbEffectiveMetaModel effMModel, Map<String, GJaxbMetaImpedance> metaImpedancesSelected, Map<String, GJaxbImpedanceDefinition> impedancesDefSelected) throws Exception {
        int posY = 0;
        for (GJaxbNode node : effMModel.getNode()) {
            // The vertical offset restarts for each node, so every node stacks its visible
            // impedance labels from the same base: the first at +10, the next at +25, and so on.
            posY = 10;
            for (GJaxbMetaImpedance metaImp : metaImpedancesSelected.values()) {
                // A node qualifies if any of its roles equals a concerned role name. With
                // concerned roles [task, event] and node roles [task, gateway], the match is
                // [task] and the property is added.
                List<String> concernedRoleNames = metaImp.getConcernedRole().stream().map(imp -> imp.getName()).collect(Collectors.toList());
                List<String> concernedRolesSelected = node.getRole().parallelStream().filter(role -> concernedRoleNames.contains(role)).collect(Collectors.toList());
                if (concernedRolesSelected.size() > 0) {
                    List<GJaxbConcernedRole> concernedRoles = metaImp.getConcernedRole().stream().filter(role -> concernedRolesSelected.contains(role.getName())).collect(Collectors.toList());
                    GJaxbImpedanceDefinition impDef = impedancesDefSelected.get(metaImp.getName());
                    GJaxbMetaModelPropertyType prop = new GJaxbMetaModelPropertyType();
                    prop.setName(metaImp.getName());
                    prop.setCategory("Impedances");
                    prop.setDescription(metaImp.getDefaultDescription());
                    prop.setOnSaveInForm("process.saveImpedanceValue()");
                    // Keeps the definition's selected modeler entries whose name equals this
                    // model's category, for example "bpmn". Only then can the property be drawn on
                    // the diagram.
                    List<String> visibleOnModelers = impDef.getVisibleOnModeler().parallelStream().filter(view -> view.isSelected() && view.getName().equals(effMModel.getCategory())).map(vis -> vis.getName()).collect(Collectors.toList());
                    if (visibleOnModelers.size() > 0) {
                        // Gathers the excluded roles of the model's visibility entries for those
                        // modelers. If the node has any of them, the drawing settings are skipped,
                        // but the property is still added to the node for the form.
                        List<String> excludeRoles = metaImp.getVisibleOnModeler().stream().filter(vis -> visibleOnModelers.contains(vis.getName())).map(vis -> vis.getExcludeRole()).flatMap(x -> x.stream()).collect(Collectors.toList());
                        long hasExcludeRoles = node.getRole().stream().filter(role -> excludeRoles.contains(role)).count();
                        if (excludeRoles.isEmpty() || hasExcludeRoles == 0) {
                            prop.setVisible(true);
                            prop.setFontSize(BigInteger.valueOf(14L));
                            prop.setShowName(true);
                            prop.setPosXFromParentCenter("0");
                            // "probability" always sits at a fixed +30 offset. It still advances
                            // posY at 591, so the next label lands one step further down.
                            if (prop.getName().equals("probability")) {
                                prop.setPosYFromParentCenter("(parent.height/2 + 30)");
                            } else {
                                prop.setPosYFromParentCenter("(parent.height/2 + " + posY + ")");
                            }
                            posY += 15;
                        }
                    }
                    // When several matched roles carry a condition, each one replaces the previous
                    // condition, so the last matched role in the model's order decides visibility.
                    for (GJaxbConcernedRole concernedRole : concernedRoles) {
                        if (concernedRole.isSetVisibleIf()) {
                            prop.setConditionInForm(new GJaxbMetaModelPropertyType.ConditionInForm());
                            prop.getConditionInForm().setVisibleIf(concernedRole.getVisibleIf());
                        }
                    }
                    prop.setType(GJaxbFormtypeType.TABLE);
                    prop.setObjectModel(new GJaxbMetaModelPropertyType.ObjectModel());
                    prop.getObjectModel().setEditable(true);
                    prop.getObjectModel().setDelete(false);
                    prop.getObjectModel().setAdd(false);
                    prop.setFormatter("process.formatImpedance()");
                    JSONArray defaultValueArray = new JSONArray();
                    JSONObject defaultValue = new JSONObject();
                    defaultValueArray.put(defaultValue);
                    // Adds the value, ranges, uncertainty, measure and unit columns to the table
                    // and fills defaultValue. The impedance name is the column category, which the
                    // table-visibility expressions also use.
                    this.addValueRangeAndUnitPropertes(metaImp, impDef, prop, defaultValue, impDef.getName());
                    // The model's extra columns are taken from its any-content. Each element must
                    // be a JAXBElement; otherwise the ClassCastException is wrapped unchecked and
                    // aborts the whole build.
                    if (metaImp.getAdditionalMetaProperties() != null && !metaImp.getAdditionalMetaProperties().getAny().isEmpty()) {
                        List<GJaxbMetaModelPropertyType> newProps = metaImp.getAdditionalMetaProperties().getAny().stream().map(ap -> {
                            try {
                                return ((JAXBElement<GJaxbMetaModelPropertyType>) ap).getValue();
                            } catch (Exception e) {
                                throw new RuntimeException(e);
                            }
                        }).collect(Collectors.toList());
                        prop.getObjectModel().getProperty().addAll(newProps);
                        for (GJaxbMetaModelPropertyType nP : newProps) {
                            // Each extra column's own default goes under its name in the single
                            // default object. A name that matches a built-in column overwrites
                            // that column's default.
                            defaultValue.put(nP.getName(), nP.getDefaultValue());
                        }
                    }
                    prop.setDefaultValue(defaultValueArray.toString());
                    node.getProperty().add(prop);
                }
            }
        }
        // After the per-node pass, nodes with the opportunity_threat role receive four impact
        // tables: tasks, objectives, environment components and commitments. Only the tasks table
        // gets impedance columns later, through mapsRisk.
        EffectiveMetaModelManager man = new EffectiveMetaModelManager(effMModel);
        List<GJaxbNode> risksMM = man.getNodesByRoles("opportunity_threat");
        Map<GJaxbNode, List<GJaxbMetaModelPropertyType>> mapsRisk = new HashMap<>();
        for (GJaxbNode riskMM : risksMM) {
            GJaxbMetaModelPropertyType impactsPropTask = null;
            GJaxbMetaModelPropertyType impactsPropObj = null;
            GJaxbMetaModelPropertyType impactsPropRes = null;
            GJaxbMetaModelPropertyType impactsPropComm = null;

            impactsPropTask = new GJaxbMetaModelPropertyType();
            impactsPropTask.setName("Impacts on tasks");
            impactsPropTask.setVisible(false);
            impactsPropTask.setRequired(false);
            impactsPropTask.setCategory("Impacts");
            impactsPropTask.setReadonly(true);
            impactsPropTask.setObjectModel(new GJaxbMetaModelPropertyType.ObjectModel());
            impactsPropTask.getObjectModel().setAdd(true);
            impactsPropTask.getObjectModel().setDelete(true);
            impactsPropTask.getObjectModel().setEditable(true);
            impactsPropTask.setType(GJaxbFormtypeType.TABLE);
            GJaxbMetaModelPropertyType task = new GJaxbMetaModelPropertyType();
            task.setName("task");
            task.setVisible(false);
            task.setRequired(true);
            task.setReadonly(false);
            task.setCategory("Impacts");
            task.setType(GJaxbFormtypeType.TEXT);
            task.setValues(new GJaxbValues());
            task.getValues().setDynamicValues(new GJaxbDynamicValues());
            task.getValues().getDynamicValues().setButtonName("choose");
            // The task is picked through a client action string. This older format stores the pick
            // in a text cell, while the newer builder uses a nested table with a node finder.
            task.getValues().getDynamicValues().setAction("ioda.selectTask()");
            task.setFormatter("process.formatTaskInImpactTable()");
            impactsPropTask.getObjectModel().getProperty().add(task);
            riskMM.getProperty().add(impactsPropTask);

            impactsPropObj = new GJaxbMetaModelPropertyType();
            impactsPropObj.setName("Impacts on objectives");
            impactsPropObj.setVisible(false);
            impactsPropObj.setRequired(false);
            impactsPropObj.setCategory("Impacts");
            impactsPropObj.setReadonly(true);
            impactsPropObj.setObjectModel(new GJaxbMetaModelPropertyType.ObjectModel());
            impactsPropObj.getObjectModel().setAdd(true);
            impactsPropObj.getObjectModel().setDelete(true);
            impactsPropObj.getObjectModel().setEditable(true);
            impactsPropObj.setType(GJaxbFormtypeType.TABLE);
            GJaxbMetaModelPropertyType objective = new GJaxbMetaModelPropertyType();
            objective.setName("objective");
            objective.setVisible(false);
            objective.setRequired(true);
            objective.setReadonly(false);
            objective.setCategory("Impacts");
            objective.setType(GJaxbFormtypeType.TABLE);
            objective.setValues(new GJaxbValues());
            objective.getValues().setDynamicValues(new GJaxbDynamicValues());
            objective.getValues().getDynamicValues().setButtonName("choose");
            objective.getValues().getDynamicValues().setAction("ioda.selectObjective()");
            objective.setFormatter("ioda.formatObjectiveInImpactTable()");
            objective.setObjectModel(new GJaxbMetaModelPropertyType.ObjectModel());
            objective.getObjectModel().setEditable(true);
            objective.getObjectModel().setDelete(true);
            objective.getObjectModel().setAdd(false);
            objective.getObjectModel().getProperty().add(MetaModelHelper.createProperty("name", GJaxbFormtypeType.TEXT, null, true));
            objective.getObjectModel().getProperty().add(MetaModelHelper.createProperty("id", GJaxbFormtypeType.TEXT, null, true));
            GJaxbMetaModelPropertyType impactableProperties = new GJaxbMetaModelPropertyType();
            impactableProperties.setName("impactable properties");
            impactableProperties.setType(GJaxbFormtypeType.TABLE);
            impactableProperties.setObjectModel(new GJaxbMetaModelPropertyType.ObjectModel());
            impactableProperties.getObjectModel().setEditable(true);
            impactableProperties.getObjectModel().setDelete(true);
            impactableProperties.getObjectModel().setAdd(false);
            impactableProperties.getObjectModel().getProperty().add(MetaModelHelper.createProperty("name", GJaxbFormtypeType.TEXT, "Impact", true));
            // The operator column offers +, -, * and / with "+" as default. Each impact table
            // builds its own operator instance.
            GJaxbMetaModelPropertyType op = new GJaxbMetaModelPropertyType();
            op.setName("operator");
            op.setCategory("Impact");
            op.setVisible(false);
            op.setRequired(true);
            op.setReadonly(true);
            op.setType(GJaxbFormtypeType.TEXT);
            op.setDefaultValue("+");
            op.setValues(new GJaxbValues());
            op.getValues().setFixedValues(new GJaxbFixedValues());
            GJaxbFixedValues.Value val = new GJaxbFixedValues.Value();
            val.setContent("+");
            op.getValues().getFixedValues().getValue().add(val);
            val = new GJaxbFixedValues.Value();
            val.setContent("-");
            op.getValues().getFixedValues().getValue().add(val);
            val = new GJaxbFixedValues.Value();
            val.setContent("*");
            op.getValues().getFixedValues().getValue().add(val);
            val = new GJaxbFixedValues.Value();
            val.setContent("/");
            op.getValues().getFixedValues().getValue().add(val);
            impactableProperties.getObjectModel().getProperty().add(op);

            // A synthetic DOUBLE impedance describes the impact value: minimum 0, step 0.01, and a
            // fixed list of measures and units. It is not taken from any plugin, and one instance
            // is reused for all three impact tables of this risk node.
            GJaxbMetaImpedance metaImp = new GJaxbMetaImpedance();
            metaImp.setType(GJaxbImpedanceType.DOUBLE);
            metaImp.setMin(0D);
            metaImp.setDecimal(0.01D);
            PossibleMeasure TIME = new PossibleMeasure();
            TIME.setName("TIME");
            TIME.getPossibleUnit().addAll(Arrays.asList("Days", "Hours", "Minutes", "Seconds"));
            metaImp.getPossibleMeasure().add(TIME);
            PossibleMeasure MONEY = new PossibleMeasure();
            MONEY.setName("MONEY");
            MONEY.getPossibleUnit().addAll(Arrays.asList("Euros"));
            metaImp.getPossibleMeasure().add(MONEY);
            PossibleMeasure MASS = new PossibleMeasure();
            MASS.setName("MASS");
            MASS.getPossibleUnit().addAll(Arrays.asList("mg", "g", "kg"));
            metaImp.getPossibleMeasure().add(MASS);
            PossibleMeasure VOLUME = new PossibleMeasure();
            VOLUME.setName("VOLUME");
            VOLUME.getPossibleUnit().addAll(Arrays.asList("mm3", "m3", "km3"));
            metaImp.getPossibleMeasure().add(VOLUME);
            PossibleMeasure LIQUID_VOLUME = new PossibleMeasure();
            LIQUID_VOLUME.setName("LIQUID VOLUME");
            LIQUID_VOLUME.getPossibleUnit().addAll(Arrays.asList("ml", "l", "kl"));
            metaImp.getPossibleMeasure().add(LIQUID_VOLUME);
            PossibleMeasure UNIT = new PossibleMeasure();
            UNIT.setName("UNIT");
            UNIT.getPossibleUnit().addAll(Arrays.asList("quantity", "0-1", "percentage"));
            metaImp.getPossibleMeasure().add(UNIT);

            // The synthetic definition bounds ranges at min 0 with no maximum. Through the helper,
            // this gives min a floor of 0.0 and leaves max unbounded, since "unbounded" is
            // skipped.
            GJaxbImpedanceDefinition impDef = new GJaxbImpedanceDefinition();
            impDef.setName("impactable properties");
            impDef.setRangesMethodConfiguration(new GJaxbRangesMethodConfigurationType());
            impDef.getRangesMethodConfiguration().setMinBound("0");
            impDef.getRangesMethodConfiguration().setMaxBound("unbounded");
            impDef.setDefaultUncertainlyMethod(GJaxbUncertainlyMethod.RANGES);
            impDef.setDefaultUncertainlyMode(GJaxbUncertainlyMode.PRECISE);
            // The helper's column defaults are written into a throwaway JSONObject here, so the
            // impactable properties table gets columns but no default row.
            this.addValueRangeAndUnitPropertes(metaImp, impDef, impactableProperties, new JSONObject(), "Impact");

            objective.getObjectModel().getProperty().add(impactableProperties);
            impactsPropObj.getObjectModel().getProperty().add(objective);
            riskMM.getProperty().add(impactsPropObj);

            impactsPropRes = new GJaxbMetaModelPropertyType();
            impactsPropRes.setName("Impacts on environment components");
            impactsPropRes.setVisible(false);
            impactsPropRes.setRequired(false);
            impactsPropRes.setCategory("Impacts");
            impactsPropRes.setReadonly(true);
            impactsPropRes.setObjectModel(new GJaxbMetaModelPropertyType.ObjectModel());
            impactsPropRes.getObjectModel().setAdd(true);
            impactsPropRes.getObjectModel().setDelete(true);
            impactsPropRes.getObjectModel().setEditable(true);
            impactsPropRes.setType(GJaxbFormtypeType.TABLE);
            GJaxbMetaModelPropertyType resource = new GJaxbMetaModelPropertyType();
            resource.setName("environment components");
            resource.setVisible(false);
            resource.setRequired(true);
            resource.setReadonly(false);
            resource.setCategory("Impacts");
            resource.setType(GJaxbFormtypeType.TABLE);
            resource.setValues(new GJaxbValues());
            resource.getValues().setDynamicValues(new GJaxbDynamicValues());
            resource.getValues().getDynamicValues().setButtonName("choose");
            resource.getValues().getDynamicValues().setAction("ioda.selectEnvironmentComponent()");
            resource.setFormatter("ioda.formatEnvironmentComponentInImpactTable()");
            resource.setObjectModel(new GJaxbMetaModelPropertyType.ObjectModel());
            resource.getObjectModel().setEditable(true);
            resource.getObjectModel().setDelete(true);
            resource.getObjectModel().setAdd(false);
            resource.getObjectModel().getProperty().add(MetaModelHelper.createProperty("name", GJaxbFormtypeType.TEXT, null, true));
            resource.getObjectModel().getProperty().add(MetaModelHelper.createProperty("id", GJaxbFormtypeType.TEXT, null, true));
            // A fresh "impactable properties" table is built for the environment table, but it
            // shares the same synthetic model and definition created at 724 and 753.
            impactableProperties = new GJaxbMetaModelPropertyType();
            impactableProperties.setName("impactable properties");
            impactableProperties.setType(GJaxbFormtypeType.TABLE);
            impactableProperties.setObjectModel(new GJaxbMetaModelPropertyType.ObjectModel());
            impactableProperties.getObjectModel().setEditable(true);
            impactableProperties.getObjectModel().setDelete(true);
            impactableProperties.getObjectModel().setAdd(false);
            impactableProperties.getObjectModel().getProperty().add(MetaModelHelper.createProperty("name", GJaxbFormtypeType.TEXT, "Impact", true));
            op = new GJaxbMetaModelPropertyType();
            op.setName("operator");
            op.setCategory("Impact");
            op.setVisible(false);
            op.setRequired(true);
            op.setReadonly(false);
            op.setType(GJaxbFormtypeType.TEXT);
            op.setDefaultValue("+");
            op.setValues(new GJaxbValues());
            op.getValues().setFixedValues(new GJaxbFixedValues());
            val = new GJaxbFixedValues.Value();
            val.setContent("+");
            op.getValues().getFixedValues().getValue().add(val);
            val = new GJaxbFixedValues.Value();
            val.setContent("-");
            op.getValues().getFixedValues().getValue().add(val);
            val = new GJaxbFixedValues.Value();
            val.setContent("*");
            op.getValues().getFixedValues().getValue().add(val);
            val = new GJaxbFixedValues.Value();
            val.setContent("/");
            op.getValues().getFixedValues().getValue().add(val);
            impactableProperties.getObjectModel().getProperty().add(op);
            this.addValueRangeAndUnitPropertes(metaImp, impDef, impactableProperties, new JSONObject(), "Impact");
            resource.getObjectModel().getProperty().add(impactableProperties);
            impactsPropRes.getObjectModel().getProperty().add(resource);
            riskMM.getProperty().add(impactsPropRes);

            impactsPropComm = new GJaxbMetaModelPropertyType();
            impactsPropComm.setName("Impacts on commitments");
            impactsPropComm.setVisible(false);
            impactsPropComm.setRequired(false);
            impactsPropComm.setCategory("Impacts");
            impactsPropComm.setReadonly(true);
            impactsPropComm.setObjectModel(new GJaxbMetaModelPropertyType.ObjectModel());
            impactsPropComm.getObjectModel().setAdd(true);
            impactsPropComm.getObjectModel().setDelete(true);
            impactsPropComm.getObjectModel().setEditable(true);
            impactsPropComm.setType(GJaxbFormtypeType.TABLE);
            GJaxbMetaModelPropertyType resourceCommitment = new GJaxbMetaModelPropertyType();
            resourceCommitment.setName("Commitment");
            resourceCommitment.setVisible(false);
            resourceCommitment.setRequired(true);
            resourceCommitment.setReadonly(false);
            resourceCommitment.setCategory("Impacts");
            resourceCommitment.setType(GJaxbFormtypeType.TABLE);
            resourceCommitment.setValues(new GJaxbValues());
            resourceCommitment.getValues().setDynamicValues(new GJaxbDynamicValues());
            resourceCommitment.getValues().getDynamicValues().setButtonName("choose");
            resourceCommitment.getValues().getDynamicValues().setAction("ioda.selectCommitment()");
            resourceCommitment.setFormatter("ioda.formatCommitmentInImpactTable()");
            resourceCommitment.setObjectModel(new GJaxbMetaModelPropertyType.ObjectModel());
            resourceCommitment.getObjectModel().setEditable(true);
            resourceCommitment.getObjectModel().setDelete(true);
            resourceCommitment.getObjectModel().setAdd(false);
            resourceCommitment.getObjectModel().getProperty().add(MetaModelHelper.createProperty("name", GJaxbFormtypeType.TEXT, null, true));
            resourceCommitment.getObjectModel().getProperty().add(MetaModelHelper.createProperty("id", GJaxbFormtypeType.TEXT, null, true));
            impactableProperties = new GJaxbMetaModelPropertyType();
            impactableProperties.setName("impactable properties");
            impactableProperties.setType(GJaxbFormtypeType.TABLE);
            impactableProperties.setObjectModel(new GJaxbMetaModelPropertyType.ObjectModel());
            impactableProperties.getObjectModel().setEditable(true);
            impactableProperties.getObjectModel().setDelete(true);
            impactableProperties.getObjectModel().setAdd(false);
            impactableProperties.getObjectModel().getProperty().add(MetaModelHelper.createProperty("name", GJaxbFormtypeType.TEXT, "Impact", true));
            op = new GJaxbMetaModelPropertyType();
            op.setName("operator");
            op.setCategory("Impact");
            op.setVisible(false);
            op.setRequired(true);
            op.setReadonly(false);
            op.setType(GJaxbFormtypeType.TEXT);
            op.setDefaultValue("+");
            op.setValues(new GJaxbValues());
            op.getValues().setFixedValues(new GJaxbFixedValues());
            val = new GJaxbFixedValues.Value();
            val.setContent("+");
            op.getValues().getFixedValues().getValue().add(val);
            val = new GJaxbFixedValues.Value();
            val.setContent("-");
            op.getValues().getFixedValues().getValue().add(val);
            val = new GJaxbFixedValues.Value();
            val.setContent("*");
            op.getValues().getFixedValues().getValue().add(val);
            val = new GJaxbFixedValues.Value();
            val.setContent("/");
            op.getValues().getFixedValues().getValue().add(val);
            impactableProperties.getObjectModel().getProperty().add(op);
            this.addValueRangeAndUnitPropertes(metaImp, impDef, impactableProperties, new JSONObject(), "Impact");
            resourceCommitment.getObjectModel().getProperty().add(impactableProperties);
            impactsPropComm.getObjectModel().getProperty().add(resourceCommitment);
            riskMM.getProperty().add(impactsPropComm);

            // The list order fixes the index used at 1042, where get(0) must be the "Impacts on
            // tasks" table. Reordering this list would attach impedances to another table.
            mapsRisk.put(riskMM, Arrays.asList(impactsPropTask, impactsPropObj, impactsPropRes, impactsPropComm));
        }
        // Only the first node of the core-model Strategy type is used. When no such node exists,
        // the reduced-impact tables are never built, and the reduced variables stay null.
        Optional<GJaxbNode> strategyMM = man.getNodesByType(new QName("http://fr.belmerix.gind/core-model", "Strategy")).stream().findFirst();
        GJaxbMetaModelPropertyType reducedImpactsPropTask = null;
        GJaxbMetaModelPropertyType reducedImpactsPropObj = null;
        GJaxbMetaModelPropertyType reducedImpactsPropRes = null;
        if (strategyMM.isPresent()) {
            reducedImpactsPropTask = new GJaxbMetaModelPropertyType();
            reducedImpactsPropTask.setName("reduced impacts on tasks");
            reducedImpactsPropTask.setDescription("Reduced impacts => NI represents: New Impact");
            reducedImpactsPropTask.setVisible(false);
            reducedImpactsPropTask.setRequired(false);
            reducedImpactsPropTask.setCategory("Reduced Impacts");

            reducedImpactsPropTask.setReadonly(true);
            reducedImpactsPropTask.setObjectModel(new GJaxbMetaModelPropertyType.ObjectModel());
            reducedImpactsPropTask.getObjectModel().setAdd(true);
            reducedImpactsPropTask.getObjectModel().setDelete(true);
            reducedImpactsPropTask.getObjectModel().setEditable(true);
            reducedImpactsPropTask.setType(GJaxbFormtypeType.TABLE);

            GJaxbMetaModelPropertyType reducedTask = new GJaxbMetaModelPropertyType();
            reducedTask.setName("task");
            reducedTask.setVisible(false);
            reducedTask.setRequired(true);
            reducedTask.setReadonly(false);
            reducedTask.setCategory("Reduced Impacts");
            reducedTask.setType(GJaxbFormtypeType.TEXT);
            reducedTask.setValues(new GJaxbValues());
            reducedTask.getValues().setDynamicValues(new GJaxbDynamicValues());
            reducedTask.getValues().getDynamicValues().setButtonName("choose");
            reducedTask.getValues().getDynamicValues().setAction("ioda.selectTaskOnRisk()");
            reducedTask.setFormatter("process.formatTaskInImpactTable()");
            reducedImpactsPropTask.getObjectModel().getProperty().add(reducedTask);
            strategyMM.get().getProperty().add(reducedImpactsPropTask);

            reducedImpactsPropObj = new GJaxbMetaModelPropertyType();
            reducedImpactsPropObj.setName("reduced impacts on objectives");
            reducedImpactsPropObj.setDescription("Reduced impacts => NI represents: New Impact");
            reducedImpactsPropObj.setVisible(false);
            reducedImpactsPropObj.setRequired(false);
            reducedImpactsPropObj.setCategory("Reduced Impacts");
            reducedImpactsPropObj.setReadonly(true);
            reducedImpactsPropObj.setObjectModel(new GJaxbMetaModelPropertyType.ObjectModel());
            reducedImpactsPropObj.getObjectModel().setAdd(true);
            reducedImpactsPropObj.getObjectModel().setDelete(true);
            reducedImpactsPropObj.getObjectModel().setEditable(true);
            reducedImpactsPropObj.setType(GJaxbFormtypeType.TABLE);

            GJaxbMetaModelPropertyType reducedObjective = new GJaxbMetaModelPropertyType();
            reducedObjective.setName("objective");
            reducedObjective.setVisible(false);
            reducedObjective.setRequired(true);
            reducedObjective.setReadonly(false);
            reducedObjective.setCategory("Reduced Impacts");
            reducedObjective.setType(GJaxbFormtypeType.TEXT);
            reducedObjective.setValues(new GJaxbValues());
            reducedObjective.getValues().setDynamicValues(new GJaxbDynamicValues());
            reducedObjective.getValues().getDynamicValues().setButtonName("choose");
            reducedObjective.getValues().getDynamicValues().setAction("ioda.selectObjectiveOnRisk()");
            reducedObjective.setFormatter("ioda.formatObjectiveInImpactTable()");
            reducedImpactsPropObj.getObjectModel().getProperty().add(reducedObjective);
            strategyMM.get().getProperty().add(reducedImpactsPropObj);

            reducedImpactsPropRes = new GJaxbMetaModelPropertyType();
            reducedImpactsPropRes.setName("reduced impacts on resources");
            reducedImpactsPropRes.setDescription("Reduced impacts => NI represents: New Impact");
            reducedImpactsPropRes.setVisible(false);
            reducedImpactsPropRes.setRequired(false);
            reducedImpactsPropRes.setCategory("Reduced Impacts");
            reducedImpactsPropRes.setReadonly(true);
            reducedImpactsPropRes.setObjectModel(new GJaxbMetaModelPropertyType.ObjectModel());
            reducedImpactsPropRes.getObjectModel().setAdd(true);
            reducedImpactsPropRes.getObjectModel().setDelete(true);
            reducedImpactsPropRes.getObjectModel().setEditable(true);
            reducedImpactsPropRes.setType(GJaxbFormtypeType.TABLE);

            GJaxbMetaModelPropertyType reducedResource = new GJaxbMetaModelPropertyType();
            reducedResource.setName("environment component");
            reducedResource.setVisible(false);
            reducedResource.setRequired(true);
            reducedResource.setReadonly(false);
            reducedResource.setCategory("Reduced Impacts");
            reducedResource.setType(GJaxbFormtypeType.TEXT);
            reducedResource.setValues(new GJaxbValues());
            reducedResource.getValues().setDynamicValues(new GJaxbDynamicValues());
            reducedResource.getValues().getDynamicValues().setButtonName("choose");
            reducedResource.getValues().getDynamicValues().setAction("ioda.selectEnvironmentComponentOnRisk()");
            reducedResource.setFormatter("ioda.formatEnvironmentComponentInImpactTable()");
            reducedImpactsPropRes.getObjectModel().getProperty().add(reducedResource);
            strategyMM.get().getProperty().add(reducedImpactsPropRes);
        }

        // Second pass over the selected impedances. Only impedances flagged both as an impact for
        // risk and as a reduced impact for strategy become columns of the task impact tables.
        for (GJaxbMetaImpedance metaImp : metaImpedancesSelected.values()) {
            if (metaImp.isIsAnImpactForRisk() && metaImp.isIsAnReducedImpactForStrategy()) {
                GJaxbImpedanceDefinition impDef = impedancesDefSelected.get(metaImp.getName());

                JSONArray defaultValueArray = new JSONArray();
                JSONObject defaultValue = new JSONObject();

                GJaxbMetaModelPropertyType impactImp = new GJaxbMetaModelPropertyType();
                impactImp.setName(metaImp.getName());

                impactImp.setVisible(false);
                impactImp.setRequired(true);
                impactImp.setReadonly(false);
                impactImp.setCategory("Impacts");
                impactImp.setType(GJaxbFormtypeType.TABLE);
                impactImp.setObjectModel(new GJaxbMetaModelPropertyType.ObjectModel());
                impactImp.getObjectModel().setAdd(false);
                impactImp.getObjectModel().setDelete(false);
                impactImp.getObjectModel().setEditable(true);

                GJaxbMetaModelPropertyType op = new GJaxbMetaModelPropertyType();
                op.setName("operator");
                op.setCategory("Impacts");
                op.setVisible(false);
                op.setRequired(true);
                op.setReadonly(false);
                op.setType(GJaxbFormtypeType.TEXT);
                op.setDefaultValue("+");
                op.setValues(new GJaxbValues());
                op.getValues().setFixedValues(new GJaxbFixedValues());
                GJaxbFixedValues.Value val = new GJaxbFixedValues.Value();
                val.setContent("+");
                op.getValues().getFixedValues().getValue().add(val);
                val = new GJaxbFixedValues.Value();
                val.setContent("-");
                op.getValues().getFixedValues().getValue().add(val);
                val = new GJaxbFixedValues.Value();
                val.setContent("*");
                op.getValues().getFixedValues().getValue().add(val);
                val = new GJaxbFixedValues.Value();
                val.setContent("/");
                op.getValues().getFixedValues().getValue().add(val);

                impactImp.getObjectModel().getProperty().add(op);

                // The helper fills the value, range, uncertainty, measure and unit defaults first.
                // The operator default is added afterward, which is harmless here because this
                // format keys defaults by name.
                this.addValueRangeAndUnitPropertes(metaImp, impDef, impactImp, defaultValue, "Impacts");

                defaultValue.put("operator", op.getDefaultValue());
                defaultValueArray.put(defaultValue);
                impactImp.setDefaultValue(defaultValueArray.toString());

                if (metaImp.isIsAnImpactForRisk()) {
                    impactImp.setFormatter("process.formatImpedanceInImpactTable()");
                    // The same impactImp instance is added to the task table of every risk node,
                    // so editing one of them later changes all of them.
                    mapsRisk.values().stream().forEach(l -> l.get(0).getObjectModel().getProperty().add(impactImp));
                }
                if (metaImp.isIsAnReducedImpactForStrategy() && reducedImpactsPropTask != null) {
                    // Cloning gives the strategy table its own top-level property, so the category
                    // and formatter set below do not change the instance shared with the risk
                    // tables.
                    GJaxbMetaModelPropertyType reducedImpacs = (GJaxbMetaModelPropertyType) impactImp.clone();
                    reducedImpacs.setFormatter("process.formatImpedanceInReducedImpactTable()");
                    reducedImpacs.setCategory("Reduced Impacts");
                    reducedImpacs.getObjectModel().getProperty().stream().forEach(prop -> prop.setCategory("Reduced Impacts"));
                    reducedImpactsPropTask.getObjectModel().getProperty().add(reducedImpacs);
                }
            }
        }
    }

    @Deprecated(since = "ng6")
    private void addValueRangeAndUnitPropertes(GJaxbMetaImpedance metaImp, GJaxbImpedanceDefinition impDef, GJaxbMetaModelPropertyType prop, JSONObject defaultValue, String category) {
        GJaxbMetaModelPropertyType value = new GJaxbMetaModelPropertyType();
        value.setName("value");
        value.setCategory(category);
        value.setRequired(false);
        value.setReadonly(false);
        // INTEGER and DOUBLE become NUMBER inputs and STRING becomes TEXT. Any other impedance
        // type leaves the value column's type unset.
        if (metaImp.getType().equals(GJaxbImpedanceType.INTEGER) || metaImp.getType().equals(GJaxbImpedanceType.DOUBLE)) {
            value.setType(GJaxbFormtypeType.NUMBER);
            if (metaImp.isSetMin()) {
                // Bounds and step are narrowed from double to float. A step of 0.01 becomes the
                // nearest float, about 0.0099999998.
                value.setMin((float) metaImp.getMin());
            }
            if (metaImp.isSetMax()) {
                value.setMax((float) metaImp.getMax());
            }
            if (metaImp.isSetDecimal()) {
                value.setDecimal((float) metaImp.getDecimal());
            }
        } else if (metaImp.getType().equals(GJaxbImpedanceType.STRING)) {
            value.setType(GJaxbFormtypeType.TEXT);
        }
        // The value default follows the type: "" for STRING, "0" for INTEGER and "0.0" for DOUBLE.
        // It is stored as a string in all three cases.
        if (metaImp.getType().equals(GJaxbImpedanceType.STRING)) {
            defaultValue.put("value", "");
        } else if (metaImp.getType().equals(GJaxbImpedanceType.INTEGER)) {
            defaultValue.put("value", "0");
        } else if (metaImp.getType().equals(GJaxbImpedanceType.DOUBLE)) {
            defaultValue.put("value", "0.0");
        }
        value.setConditionInForm(new GJaxbMetaModelPropertyType.ConditionInForm());
        // In the edit form, the value shows when there is no uncertaintyMode property or when its
        // value is PRECISE. This keeps it visible for definitions without an uncertainty mode.
        value.getConditionInForm().setVisibleIf("PropertyUtil.findProperty('uncertainlyMode', $scope.properties) == null || PropertyUtil.findProperty('uncertainlyMode', $scope.properties).value == 'PRECISE'");
        value.setConditionInObjectModelTable(new GJaxbMetaModelPropertyType.ConditionInObjectModelTable());
        // In the table view, visibility reads uncertainlyMode from the first row of the property
        // named after the definition. This is why callers pass a definition whose name matches the
        // table's name.
        value.getConditionInObjectModelTable().setVisibleIf("PropertyUtil.findProperty('" + impDef.getName() + "', $scope.properties).value[0].uncertainlyMode == undefined || PropertyUtil.findProperty('" + impDef.getName() + "', $scope.properties).value[0].uncertainlyMode == 'PRECISE'");

        prop.getObjectModel().getProperty().add(value);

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
        ranges.setConditionInForm(new GJaxbMetaModelPropertyType.ConditionInForm());
        // The ranges sub-table is the input used only for UNCERTAINLY mode with the RANGES method,
        // and it shows only in that combination.
        ranges.getConditionInForm().setVisibleIf("PropertyUtil.findProperty('uncertainlyMode', $scope.properties) != null && PropertyUtil.findProperty('uncertainlyMode', $scope.properties).value == 'UNCERTAINLY' && PropertyUtil.findProperty('uncertainlyMethod', $scope.properties).value == 'RANGES'");
        ranges.setConditionInObjectModelTable(new GJaxbMetaModelPropertyType.ConditionInObjectModelTable());
        ranges.getConditionInObjectModelTable().setVisibleIf("PropertyUtil.findProperty('" + impDef.getName() + "', $scope.properties).value[0].uncertainlyMode == 'UNCERTAINLY' && PropertyUtil.findProperty('" + impDef.getName() + "', $scope.properties).value[0].uncertainlyMethod == 'RANGES'");
        GJaxbMetaModelPropertyType min = new GJaxbMetaModelPropertyType();
        min.setName("min");
        // min and max take the definition's name as their category, while the other columns use
        // the caller's category argument.
        min.setCategory(impDef.getName());
        min.setType(GJaxbFormtypeType.NUMBER);
        if (metaImp.isSetDecimal()) {
            min.setDecimal((float) metaImp.getDecimal());
        }
        // Either a missing configuration, a null bound or the literal "unbounded" (after trimming)
        // means no limit. Any other text must parse as a float: "0" gives 0.0, and "none" throws
        // NumberFormatException.
        if (impDef.getRangesMethodConfiguration() != null && impDef.getRangesMethodConfiguration().getMinBound() != null && !impDef.getRangesMethodConfiguration().getMinBound().trim().equals("unbounded")) {
            min.setMin(Float.parseFloat(impDef.getRangesMethodConfiguration().getMinBound()));
        }
        ranges.getObjectModel().getProperty().add(min);

        GJaxbMetaModelPropertyType max = new GJaxbMetaModelPropertyType();
        max.setName("max");
        max.setCategory(impDef.getName());
        max.setType(GJaxbFormtypeType.NUMBER);
        if (metaImp.isSetDecimal()) {
            max.setDecimal((float) metaImp.getDecimal());
        }
        if (impDef.getRangesMethodConfiguration() != null && impDef.getRangesMethodConfiguration().getMaxBound() != null && !impDef.getRangesMethodConfiguration().getMaxBound().trim().equals("unbounded")) {
            max.setMax(Float.parseFloat(impDef.getRangesMethodConfiguration().getMaxBound()));
        }
        ranges.getObjectModel().getProperty().add(max);
        prop.getObjectModel().getProperty().add(ranges);

        // The mode column and its default exist only when the definition has a default mode. The
        // method column at 1151 follows the same rule.
        if (impDef.getDefaultUncertainlyMode() != null) {
            GJaxbMetaModelPropertyType uncertainlyMode = new GJaxbMetaModelPropertyType();
            uncertainlyMode.setName("uncertainlyMode");
            uncertainlyMode.setCategory(category);
            uncertainlyMode.setRequired(true);
            uncertainlyMode.setReadonly(false);
            uncertainlyMode.setType(GJaxbFormtypeType.TEXT);
            uncertainlyMode.setDefaultValue(impDef.getDefaultUncertainlyMode().toString());
            uncertainlyMode.setValues(new GJaxbValues());
            uncertainlyMode.getValues().setFixedValues(new GJaxbFixedValues());

            uncertainlyMode.getValues().getFixedValues().getValue().addAll(Arrays.asList(GJaxbUncertainlyMode.values()).stream().map(mode -> {
                GJaxbFixedValues.Value val1 = new GJaxbFixedValues.Value();
                val1.setContent(mode.toString());
                return val1;
            }).collect(Collectors.toList()));
            uncertainlyMode.setConditionInObjectModelTable(new GJaxbMetaModelPropertyType.ConditionInObjectModelTable());
            // Hidden as a table column but editable in the form. Saving it runs the named client
            // action, while the table shows value or ranges according to its current setting.
            uncertainlyMode.getConditionInObjectModelTable().setVisibleIf("false");
            uncertainlyMode.setOnSaveInForm("process.resetValueOnSaveOfUncertainlyMode()");
            prop.getObjectModel().getProperty().add(uncertainlyMode);
            defaultValue.put("uncertainlyMode", impDef.getDefaultUncertainlyMode().toString());
        }
        if (impDef.getDefaultUncertainlyMethod() != null) {
            GJaxbMetaModelPropertyType uncertainlyMethod = new GJaxbMetaModelPropertyType();
            uncertainlyMethod.setName("uncertainlyMethod");
            uncertainlyMethod.setCategory(category);
            uncertainlyMethod.setRequired(true);
            uncertainlyMethod.setReadonly(false);
            uncertainlyMethod.setType(GJaxbFormtypeType.TEXT);
            uncertainlyMethod.setDefaultValue(impDef.getDefaultUncertainlyMethod().toString());
            uncertainlyMethod.setValues(new GJaxbValues());
            uncertainlyMethod.getValues().setFixedValues(new GJaxbFixedValues());

            uncertainlyMethod.getValues().getFixedValues().getValue().addAll(Arrays.asList(GJaxbUncertainlyMethod.values()).stream().map(mode -> {
                GJaxbFixedValues.Value val1 = new GJaxbFixedValues.Value();
                val1.setContent(mode.toString());
                return val1;
            }).collect(Collectors.toList()));
            uncertainlyMethod.setConditionInForm(new GJaxbMetaModelPropertyType.ConditionInForm());
            // The method choice appears in the form only once the mode is UNCERTAINLY.
            uncertainlyMethod.getConditionInForm().setVisibleIf("PropertyUtil.findProperty('uncertainlyMode', $scope.properties).value == 'UNCERTAINLY' ");
            uncertainlyMethod.setConditionInObjectModelTable(new GJaxbMetaModelPropertyType.ConditionInObjectModelTable());
            uncertainlyMethod.getConditionInObjectModelTable().setVisibleIf("false");
            prop.getObjectModel().getProperty().add(uncertainlyMethod);
            defaultValue.put("uncertainlyMethod", impDef.getDefaultUncertainlyMethod().toString());
        }

        GJaxbMetaModelPropertyType measure = new GJaxbMetaModelPropertyType();
        measure.setName("measure");
        measure.setType(GJaxbFormtypeType.COMBOBOX);
        measure.setVisible(false);
        measure.setRequired(true);
        measure.setCategory(category);
        measure.setReadonly(true);
        measure.setValues(new GJaxbValues());
        measure.getValues().setFixedValues(new GJaxbFixedValues());
        for (PossibleMeasure possMeasure : metaImp.getPossibleMeasure()) {
            GJaxbFixedValues.Value val = new GJaxbFixedValues.Value();
            val.setContent(possMeasure.getName());
            measure.getValues().getFixedValues().getValue().add(val);
        }
        // Measure and unit defaults come from the definition. When the definition has no measure
        // or unit, as with the synthetic impact definition, no default is stored.
        measure.setDefaultValue(impDef.getMeasure());
        defaultValue.put("measure", impDef.getMeasure());
        prop.getObjectModel().getProperty().add(measure);

        GJaxbMetaModelPropertyType unit = new GJaxbMetaModelPropertyType();
        unit.setName("unit");
        unit.setType(GJaxbFormtypeType.TEXT);
        unit.setVisible(false);
        unit.setCategory(category);
        unit.setRequired(true);
        unit.setReadonly(true);
        unit.setValues(new GJaxbValues());
        unit.getValues().setConditionalFixedValues(new GJaxbConditionalFixedValues());
        for (PossibleMeasure possMeasure : metaImp.getPossibleMeasure()) {
            GJaxbConditionalFixedValues.PossibleValues possValue = new GJaxbConditionalFixedValues.PossibleValues();
            // The same per-measure unit grouping as in the project builder, evaluated against the
            // form's measure field.
            possValue.setCondition("PropertyUtil.findProperty('measure', $scope.properties).value == \"" + possMeasure.getName() + "\"");
            unit.getValues().getConditionalFixedValues().getPossibleValues().add(possValue);
            for (String possUnit : possMeasure.getPossibleUnit()) {
                GJaxbConditionalFixedValues.PossibleValues.Value pvalue = new GJaxbConditionalFixedValues.PossibleValues.Value();
                pvalue.setContent(possUnit);
                possValue.getValue().add(pvalue);
            }
        }
        unit.setDefaultValue(impDef.getUnit());
        defaultValue.put("unit", impDef.getUnit());
        prop.getObjectModel().getProperty().add(unit);

    }


    /**
     * Newer effective-model builder with the same flow as the older one. Each impedance table is
     * capped at one row, filtering and pagination are turned off, labels start at +30 in a
     * ${parentHeight}-based expression, and defaults are written as rows of {name, value} cells
     * through addValueRangeAndUnitPropertiesToProperty. Every selected impedance needs a matching
     * definition in impedancesDefSelected.
     */
    public void addImpedancePropertiesToCorrespondingEffectiveModel(GJaxbEffectiveMetaModel effMModel, Map<String, GJaxbMetaImpedance> metaImpedancesSelected, Map<String, GJaxbImpedanceDefinition> impedancesDefSelected) throws Exception {
        int posY = 0;
        for (GJaxbNode node : effMModel.getNode()) {
            // Labels on each node start 30 below the parent's center and move down 15 for each one
            // drawn. Three drawn impedances sit at +30, +45 and +60; if the second is
            // "probability", it sits at +30 and the third still lands at +60.
            posY = 30;
            for (GJaxbMetaImpedance metaImp : metaImpedancesSelected.values()) {
                List<String> concernedRoleNames = metaImp.getConcernedRole().stream().map(imp -> imp.getName()).collect(Collectors.toList());
                List<String> concernedRolesSelected = node.getRole().parallelStream().filter(role -> concernedRoleNames.contains(role)).collect(Collectors.toList());
                if (concernedRolesSelected.size() > 0) {
                    List<GJaxbConcernedRole> concernedRoles = metaImp.getConcernedRole().stream().filter(role -> concernedRolesSelected.contains(role.getName())).collect(Collectors.toList());
                    GJaxbImpedanceDefinition impDef = impedancesDefSelected.get(metaImp.getName());
                    GJaxbMetaModelPropertyType prop = new GJaxbMetaModelPropertyType();
                    prop.setName(metaImp.getName());
                    prop.setCategory("Impedances");
                    prop.setDescription(metaImp.getDefaultDescription());
                    List<String> visibleOnModelers = impDef.getVisibleOnModeler().parallelStream().filter(view -> view.isSelected() && view.getName().equals(effMModel.getCategory())).map(vis -> vis.getName()).collect(Collectors.toList());
                    if (visibleOnModelers.size() > 0) {
                        List<String> excludeRoles = metaImp.getVisibleOnModeler().stream().filter(vis -> visibleOnModelers.contains(vis.getName())).map(vis -> vis.getExcludeRole()).flatMap(x -> x.stream()).collect(Collectors.toList());
                        long hasExcludeRoles = node.getRole().stream().filter(role -> excludeRoles.contains(role)).count();
                        if (excludeRoles.isEmpty() || hasExcludeRoles == 0) {
                            prop.setVisible(true);
                            // Unlike the older builder, these offsets are written with a
                            // ${parentHeight} placeholder rather than parent.height.
                            prop.setFontSize(BigInteger.valueOf(10L));
                            prop.setShowName(true);
                            prop.setPosXFromParentCenter("0");
                            if (prop.getName().equals("probability")) {
                                prop.setPosYFromParentCenter("(${parentHeight}/2 + 30)");
                            } else {
                                prop.setPosYFromParentCenter("(${parentHeight}/2 + " + posY + ")");
                            }
                            posY += 15;
                        }
                    }
                    for (GJaxbConcernedRole concernedRole : concernedRoles) {
                        if (concernedRole.isSetVisibleIf()) {
                            prop.setConditionInForm(new GJaxbMetaModelPropertyType.ConditionInForm());
                            prop.getConditionInForm().setVisibleIf(concernedRole.getVisibleIf());
                        }
                    }
                    prop.setType(GJaxbFormtypeType.TABLE);
                    prop.setObjectModel(new GJaxbMetaModelPropertyType.ObjectModel());
                    prop.getObjectModel().setEditable(true);
                    prop.getObjectModel().setDelete(false);
                    prop.getObjectModel().setAdd(false);
                    prop.getObjectModel().setFiltering(false);
                    prop.getObjectModel().setPagination("");
                    // One row only, matching the single default row built below and the row-0
                    // reads in the visibility expressions.
                    prop.getObjectModel().setMaxRows(1);
                    // The default is one row whose cells the helper appends in column order:
                    // value, ranges, uncertainlyMode, optional uncertainlyMethod, measure, unit.
                    // The model's extra columns follow them.
                    JSONArray defaultValueArray = new JSONArray();
                    JSONArray defaultImpedanceValue = new JSONArray();
                    defaultValueArray.put(defaultImpedanceValue);
                    // The definition's name is used as the column category and inside the
                    // table-visibility expressions, so it must equal this table's name, which is
                    // the model's name.
                    this.addValueRangeAndUnitPropertiesToProperty(metaImp, impDef, prop, defaultImpedanceValue, impDef.getName());
                    if (metaImp.getAdditionalMetaProperties() != null && !metaImp.getAdditionalMetaProperties().getAny().isEmpty()) {
                        List<GJaxbMetaModelPropertyType> newProps = metaImp.getAdditionalMetaProperties().getAny().stream().map(ap -> {
                            try {
                                return ((JAXBElement<GJaxbMetaModelPropertyType>) ap).getValue();
                            } catch (Exception e) {
                                throw new RuntimeException(e);
                            }
                        }).collect(Collectors.toList());
                        prop.getObjectModel().getProperty().addAll(newProps);
                        // Each extra column adds a {name, value} cell after the helper's cells. A
                        // null default omits the value key, because org.json drops null values.
                        for (GJaxbMetaModelPropertyType nP : newProps) {
                            JSONObject objJson = new JSONObject();
                            objJson.put("name", nP.getName());
                            objJson.put("value", nP.getDefaultValue());
                            defaultImpedanceValue.put(objJson);
                        }
                    }
                    prop.setDefaultValue(defaultValueArray.toString());
                    node.getProperty().add(prop);
                }
            }
        }
        // Same risk-node pass as the older builder. Here each entity column is a nested table with
        // a node finder instead of a text field with a button action.
        EffectiveMetaModelManager man = new EffectiveMetaModelManager(effMModel);
        List<GJaxbNode> risksMM = man.getNodesByRoles("opportunity_threat");
        Map<GJaxbNode, List<GJaxbMetaModelPropertyType>> mapsRisk = new HashMap<>();
        for (GJaxbNode riskMM : risksMM) {
            GJaxbMetaModelPropertyType impactsPropTask = null;
            GJaxbMetaModelPropertyType impactsPropObj = null;
            GJaxbMetaModelPropertyType impactsPropRes = null;
            GJaxbMetaModelPropertyType impactsPropComm = null;

            impactsPropTask = new GJaxbMetaModelPropertyType();
            impactsPropTask.setName("Impacts on tasks");
            impactsPropTask.setVisible(false);
            impactsPropTask.setRequired(false);
            impactsPropTask.setCategory("Impacts");
            impactsPropTask.setReadonly(true);
            impactsPropTask.setObjectModel(new GJaxbMetaModelPropertyType.ObjectModel());
            impactsPropTask.getObjectModel().setAdd(true);
            impactsPropTask.getObjectModel().setDelete(true);
            impactsPropTask.getObjectModel().setEditable(true);
            impactsPropTask.getObjectModel().setFiltering(false);
            impactsPropTask.getObjectModel().setPagination("");
            impactsPropTask.setType(GJaxbFormtypeType.TABLE);
            GJaxbMetaModelPropertyType task = new GJaxbMetaModelPropertyType();
            task.setName("task");
            task.setVisible(false);
            task.setRequired(true);
            task.setReadonly(false);
            task.setCategory("Impacts");
            task.setType(GJaxbFormtypeType.TABLE);
            task.setObjectModel(new GJaxbMetaModelPropertyType.ObjectModel());
            task.getObjectModel().setAdd(false);
            task.getObjectModel().setDelete(true);
            task.getObjectModel().setEditable(false);
            task.getObjectModel().setFiltering(false);
            task.getObjectModel().setPagination("");
            // Find expression stored for the client: single-choice selection of active nodes with
            // role task, showing name and id. The nested table accepts deletion but no manual
            // additions.
            task.getObjectModel().setFind("generic.findNodesByRoles([ 'task' ], [], 'ACTIF', 'SINGLE_CHOICE', [ { name: 'name', type: 'text' }, { name: 'id', type: 'text' } ])");
            task.getObjectModel().getProperty().add(MetaModelHelper.createProperty("name", GJaxbFormtypeType.TEXT, null));
            task.getObjectModel().getProperty().add(MetaModelHelper.createProperty("id", GJaxbFormtypeType.TEXT, null));
            impactsPropTask.getObjectModel().getProperty().add(task);
            riskMM.getProperty().add(impactsPropTask);

            impactsPropObj = new GJaxbMetaModelPropertyType();
            impactsPropObj.setName("Impacts on objectives");
            impactsPropObj.setVisible(false);
            impactsPropObj.setRequired(false);
            impactsPropObj.setCategory("Impacts");
            impactsPropObj.setReadonly(true);
            impactsPropObj.setObjectModel(new GJaxbMetaModelPropertyType.ObjectModel());
            impactsPropObj.getObjectModel().setAdd(true);
            impactsPropObj.getObjectModel().setDelete(true);
            impactsPropObj.getObjectModel().setEditable(true);
            impactsPropObj.getObjectModel().setFiltering(false);
            impactsPropObj.getObjectModel().setPagination("");
            impactsPropObj.setType(GJaxbFormtypeType.TABLE);
            GJaxbMetaModelPropertyType objective = new GJaxbMetaModelPropertyType();
            objective.setName("objective");
            objective.setVisible(false);
            objective.setRequired(true);
            objective.setReadonly(false);
            objective.setCategory("Impacts");
            objective.setType(GJaxbFormtypeType.TABLE);
            objective.setObjectModel(new GJaxbMetaModelPropertyType.ObjectModel());
            objective.getObjectModel().setAdd(false);
            objective.getObjectModel().setDelete(true);
            objective.getObjectModel().setEditable(false);
            objective.getObjectModel().setFiltering(false);
            objective.getObjectModel().setPagination("");
            objective.getObjectModel().setFind("generic.findNodesByRoles([ 'objective' ], [], 'ACTIF', 'SINGLE_CHOICE', [ { name: 'name', type: 'text' }, { name: 'id', type: 'text' } ])");
            objective.getObjectModel().getProperty().add(MetaModelHelper.createProperty("name", GJaxbFormtypeType.TEXT, null));
            objective.getObjectModel().getProperty().add(MetaModelHelper.createProperty("id", GJaxbFormtypeType.TEXT, null));
            GJaxbMetaModelPropertyType impactableProperties = new GJaxbMetaModelPropertyType();
            impactableProperties.setName("impactable properties");
            impactableProperties.setType(GJaxbFormtypeType.TABLE);
            impactableProperties.setObjectModel(new GJaxbMetaModelPropertyType.ObjectModel());
            impactableProperties.getObjectModel().setEditable(true);
            impactableProperties.getObjectModel().setDelete(true);
            impactableProperties.getObjectModel().setAdd(false);
            impactableProperties.getObjectModel().setFiltering(false);
            impactableProperties.getObjectModel().setPagination("");
            impactableProperties.getObjectModel().getProperty().add(MetaModelHelper.createProperty("name", GJaxbFormtypeType.TEXT, "Impact", true));
            GJaxbMetaModelPropertyType op = new GJaxbMetaModelPropertyType();
            op.setName("operator");
            op.setCategory("Impact");
            op.setVisible(false);
            op.setRequired(true);
            op.setReadonly(true);
            op.setType(GJaxbFormtypeType.COMBOBOX);
            op.setDefaultValue("+");
            op.setValues(new GJaxbValues());
            op.getValues().setFixedValues(new GJaxbFixedValues());
            GJaxbFixedValues.Value val = new GJaxbFixedValues.Value();
            val.setContent("+");
            op.getValues().getFixedValues().getValue().add(val);
            val = new GJaxbFixedValues.Value();
            val.setContent("-");
            op.getValues().getFixedValues().getValue().add(val);
            val = new GJaxbFixedValues.Value();
            val.setContent("*");
            op.getValues().getFixedValues().getValue().add(val);
            val = new GJaxbFixedValues.Value();
            val.setContent("/");
            op.getValues().getFixedValues().getValue().add(val);
            impactableProperties.getObjectModel().getProperty().add(op);

            // The same synthetic DOUBLE impact model as in the older builder: minimum 0, step
            // 0.01, and the fixed measure and unit lists, shared by the three impact tables of
            // this risk node.
            GJaxbMetaImpedance metaImp = new GJaxbMetaImpedance();
            metaImp.setType(GJaxbImpedanceType.DOUBLE);
            metaImp.setMin(0D);
            metaImp.setDecimal(0.01D);
            PossibleMeasure TIME = new PossibleMeasure();
            TIME.setName("TIME");
            TIME.getPossibleUnit().addAll(Arrays.asList("Days", "Hours", "Minutes", "Seconds"));
            metaImp.getPossibleMeasure().add(TIME);
            PossibleMeasure MONEY = new PossibleMeasure();
            MONEY.setName("MONEY");
            MONEY.getPossibleUnit().addAll(Arrays.asList("Euros"));
            metaImp.getPossibleMeasure().add(MONEY);
            PossibleMeasure MASS = new PossibleMeasure();
            MASS.setName("MASS");
            MASS.getPossibleUnit().addAll(Arrays.asList("mg", "g", "kg"));
            metaImp.getPossibleMeasure().add(MASS);
            PossibleMeasure VOLUME = new PossibleMeasure();
            VOLUME.setName("VOLUME");
            VOLUME.getPossibleUnit().addAll(Arrays.asList("mm3", "m3", "km3"));
            metaImp.getPossibleMeasure().add(VOLUME);
            PossibleMeasure LIQUID_VOLUME = new PossibleMeasure();
            LIQUID_VOLUME.setName("LIQUID VOLUME");
            LIQUID_VOLUME.getPossibleUnit().addAll(Arrays.asList("ml", "l", "kl"));
            metaImp.getPossibleMeasure().add(LIQUID_VOLUME);
            PossibleMeasure UNIT = new PossibleMeasure();
            UNIT.setName("UNIT");
            UNIT.getPossibleUnit().addAll(Arrays.asList("quantity", "0-1", "percentage"));
            metaImp.getPossibleMeasure().add(UNIT);

            GJaxbImpedanceDefinition impDef = new GJaxbImpedanceDefinition();
            impDef.setName("impactable properties");
            impDef.setRangesMethodConfiguration(new GJaxbRangesMethodConfigurationType());
            impDef.getRangesMethodConfiguration().setMinBound("0");
            impDef.getRangesMethodConfiguration().setMaxBound("unbounded");
            impDef.setDefaultUncertainlyMethod(GJaxbUncertainlyMethod.RANGES);
            impDef.setDefaultUncertainlyMode(GJaxbUncertainlyMode.PRECISE);
            // This default row starts with the operator cell set to "+", and the helper appends
            // its cells after it. The row is built but never assigned as a default of the table.
            JSONArray defaultValueArray = new JSONArray();
            JSONArray defaultImpedanceValue = new JSONArray();
            defaultValueArray.put(defaultImpedanceValue);
            JSONObject operatorJson = new JSONObject();
            operatorJson.put("name", "operator");
            operatorJson.put("value", "+");
            defaultImpedanceValue.put(operatorJson);
            this.addValueRangeAndUnitPropertiesToProperty(metaImp, impDef, impactableProperties, defaultImpedanceValue, "Impact");

            objective.getObjectModel().getProperty().add(impactableProperties);
            impactsPropObj.getObjectModel().getProperty().add(objective);
            riskMM.getProperty().add(impactsPropObj);

            impactsPropRes = new GJaxbMetaModelPropertyType();
            impactsPropRes.setName("Impacts on environment components");
            impactsPropRes.setVisible(false);
            impactsPropRes.setRequired(false);
            impactsPropRes.setCategory("Impacts");
            impactsPropRes.setReadonly(true);
            impactsPropRes.setObjectModel(new GJaxbMetaModelPropertyType.ObjectModel());
            impactsPropRes.getObjectModel().setAdd(true);
            impactsPropRes.getObjectModel().setDelete(true);
            impactsPropRes.getObjectModel().setEditable(true);
            impactsPropRes.getObjectModel().setFiltering(false);
            impactsPropRes.getObjectModel().setPagination("");
            impactsPropRes.setType(GJaxbFormtypeType.TABLE);
            GJaxbMetaModelPropertyType resource = new GJaxbMetaModelPropertyType();
            resource.setName("environment components");
            resource.setVisible(false);
            resource.setRequired(true);
            resource.setReadonly(false);
            resource.setCategory("Impacts");
            resource.setType(GJaxbFormtypeType.TABLE);
            resource.setObjectModel(new GJaxbMetaModelPropertyType.ObjectModel());
            resource.getObjectModel().setAdd(false);
            resource.getObjectModel().setDelete(true);
            resource.getObjectModel().setEditable(false);
            resource.getObjectModel().setFiltering(false);
            resource.getObjectModel().setPagination("");
            resource.getObjectModel().setFind("generic.findNodesByRoles([ 'environment' ], [], 'ACTIF', 'SINGLE_CHOICE', [ { name: 'name', type: 'text' }, { name: 'id', type: 'text' } ])");
            resource.getObjectModel().getProperty().add(MetaModelHelper.createProperty("name", GJaxbFormtypeType.TEXT, null));
            resource.getObjectModel().getProperty().add(MetaModelHelper.createProperty("id", GJaxbFormtypeType.TEXT, null));
            impactableProperties = new GJaxbMetaModelPropertyType();
            impactableProperties.setName("impactable properties");
            impactableProperties.setType(GJaxbFormtypeType.TABLE);
            impactableProperties.setObjectModel(new GJaxbMetaModelPropertyType.ObjectModel());
            impactableProperties.getObjectModel().setEditable(true);
            impactableProperties.getObjectModel().setDelete(true);
            impactableProperties.getObjectModel().setAdd(false);
            impactableProperties.getObjectModel().getProperty().add(MetaModelHelper.createProperty("name", GJaxbFormtypeType.TEXT, "Impact", true));
            op = new GJaxbMetaModelPropertyType();
            op.setName("operator");
            op.setCategory("Impact");
            op.setVisible(false);
            op.setRequired(true);
            op.setReadonly(false);
            op.setType(GJaxbFormtypeType.COMBOBOX);
            op.setDefaultValue("+");
            op.setValues(new GJaxbValues());
            op.getValues().setFixedValues(new GJaxbFixedValues());
            val = new GJaxbFixedValues.Value();
            val.setContent("+");
            op.getValues().getFixedValues().getValue().add(val);
            val = new GJaxbFixedValues.Value();
            val.setContent("-");
            op.getValues().getFixedValues().getValue().add(val);
            val = new GJaxbFixedValues.Value();
            val.setContent("*");
            op.getValues().getFixedValues().getValue().add(val);
            val = new GJaxbFixedValues.Value();
            val.setContent("/");
            op.getValues().getFixedValues().getValue().add(val);
            impactableProperties.getObjectModel().getProperty().add(op);
            // The environment and commitment tables each build their own default row, so their
            // cells are not appended to the objectives row.
            JSONArray defaultValueArray2 = new JSONArray();
            JSONArray defaultImpedanceValue2 = new JSONArray();
            defaultValueArray2.put(defaultImpedanceValue2);
            JSONObject operatorJson2 = new JSONObject();
            operatorJson2.put("name", "operator");
            operatorJson2.put("value", "+");
            defaultImpedanceValue2.put(operatorJson2);
            this.addValueRangeAndUnitPropertiesToProperty(metaImp, impDef, impactableProperties, defaultImpedanceValue2, "Impact");
            resource.getObjectModel().getProperty().add(impactableProperties);
            impactsPropRes.getObjectModel().getProperty().add(resource);
            riskMM.getProperty().add(impactsPropRes);

            impactsPropComm = new GJaxbMetaModelPropertyType();
            impactsPropComm.setName("Impacts on commitments");
            impactsPropComm.setVisible(false);
            impactsPropComm.setRequired(false);
            impactsPropComm.setCategory("Impacts");
            impactsPropComm.setReadonly(true);
            impactsPropComm.setObjectModel(new GJaxbMetaModelPropertyType.ObjectModel());
            impactsPropComm.getObjectModel().setAdd(true);
            impactsPropComm.getObjectModel().setDelete(true);
            impactsPropComm.getObjectModel().setEditable(true);
            impactsPropComm.getObjectModel().setFiltering(false);
            impactsPropComm.getObjectModel().setPagination("");
            impactsPropComm.setType(GJaxbFormtypeType.TABLE);
            GJaxbMetaModelPropertyType resourceComm = new GJaxbMetaModelPropertyType();
            // The commitments table's inner column uses the name "environment components" while
            // its finder searches commitment nodes. Code reading rows by column name sees the same
            // name in both the environment and commitment tables.
            resourceComm.setName("environment components");
            resourceComm.setVisible(false);
            resourceComm.setRequired(true);
            resourceComm.setReadonly(false);
            resourceComm.setCategory("Impacts");
            resourceComm.setType(GJaxbFormtypeType.TABLE);
            resourceComm.setObjectModel(new GJaxbMetaModelPropertyType.ObjectModel());
            resourceComm.getObjectModel().setAdd(false);
            resourceComm.getObjectModel().setDelete(true);
            resourceComm.getObjectModel().setEditable(false);
            resourceComm.getObjectModel().setFiltering(false);
            resourceComm.getObjectModel().setPagination("");
            resourceComm.getObjectModel().setFind("generic.findNodesByRoles([ 'commitment' ], [], 'ACTIF', 'SINGLE_CHOICE', [ { name: 'name', type: 'text' }, { name: 'id', type: 'text' } ])");
            resourceComm.getObjectModel().getProperty().add(MetaModelHelper.createProperty("name", GJaxbFormtypeType.TEXT, null));
            resourceComm.getObjectModel().getProperty().add(MetaModelHelper.createProperty("id", GJaxbFormtypeType.TEXT, null));
            impactableProperties = new GJaxbMetaModelPropertyType();
            impactableProperties.setName("impactable properties");
            impactableProperties.setType(GJaxbFormtypeType.TABLE);
            impactableProperties.setObjectModel(new GJaxbMetaModelPropertyType.ObjectModel());
            impactableProperties.getObjectModel().setEditable(true);
            impactableProperties.getObjectModel().setDelete(true);
            impactableProperties.getObjectModel().setAdd(false);
            impactableProperties.getObjectModel().getProperty().add(MetaModelHelper.createProperty("name", GJaxbFormtypeType.TEXT, "Impact", true));
            op = new GJaxbMetaModelPropertyType();
            op.setName("operator");
            op.setCategory("Impact");
            op.setVisible(false);
            op.setRequired(true);
            op.setReadonly(false);
            op.setType(GJaxbFormtypeType.COMBOBOX);
            op.setDefaultValue("+");
            op.setValues(new GJaxbValues());
            op.getValues().setFixedValues(new GJaxbFixedValues());
            val = new GJaxbFixedValues.Value();
            val.setContent("+");
            op.getValues().getFixedValues().getValue().add(val);
            val = new GJaxbFixedValues.Value();
            val.setContent("-");
            op.getValues().getFixedValues().getValue().add(val);
            val = new GJaxbFixedValues.Value();
            val.setContent("*");
            op.getValues().getFixedValues().getValue().add(val);
            val = new GJaxbFixedValues.Value();
            val.setContent("/");
            op.getValues().getFixedValues().getValue().add(val);
            impactableProperties.getObjectModel().getProperty().add(op);
            JSONArray defaultValueArray3 = new JSONArray();
            JSONArray defaultImpedanceValue3 = new JSONArray();
            defaultValueArray3.put(defaultImpedanceValue3);
            JSONObject operatorJson3 = new JSONObject();
            operatorJson3.put("name", "operator");
            operatorJson3.put("value", "+");
            defaultImpedanceValue3.put(operatorJson3);
            this.addValueRangeAndUnitPropertiesToProperty(metaImp, impDef, impactableProperties, defaultImpedanceValue3, "Impact");
            resourceComm.getObjectModel().getProperty().add(impactableProperties);
            impactsPropComm.getObjectModel().getProperty().add(resourceComm);
            riskMM.getProperty().add(impactsPropComm);

            mapsRisk.put(riskMM, Arrays.asList(impactsPropTask, impactsPropObj, impactsPropRes, impactsPropComm));
        }
        // As in the older builder, only the first Strategy node gets the reduced-impact tables,
        // and a model without one leaves all four reduced variables null.
        Optional<GJaxbNode> strategyMM = man.getNodesByType(new QName("http://fr.belmerix.gind/core-model", "Strategy")).stream().findFirst();
        GJaxbMetaModelPropertyType reducedImpactsPropTask = null;
        GJaxbMetaModelPropertyType reducedImpactsPropObj = null;
        GJaxbMetaModelPropertyType reducedImpactsPropRes = null;
        GJaxbMetaModelPropertyType reducedImpactsPropComm = null;
        if (strategyMM.isPresent()) {
            reducedImpactsPropTask = new GJaxbMetaModelPropertyType();
            reducedImpactsPropTask.setName("reduced impacts on tasks");
            reducedImpactsPropTask.setDescription("Reduced impacts => NI represents: New Impact");
            reducedImpactsPropTask.setVisible(false);
            reducedImpactsPropTask.setRequired(false);
            reducedImpactsPropTask.setCategory("Reduced Impacts");
            reducedImpactsPropTask.setReadonly(true);
            reducedImpactsPropTask.setObjectModel(new GJaxbMetaModelPropertyType.ObjectModel());
            reducedImpactsPropTask.getObjectModel().setAdd(true);
            reducedImpactsPropTask.getObjectModel().setDelete(true);
            reducedImpactsPropTask.getObjectModel().setEditable(true);
            reducedImpactsPropTask.getObjectModel().setFiltering(false);
            reducedImpactsPropTask.getObjectModel().setPagination("");
            reducedImpactsPropTask.setType(GJaxbFormtypeType.TABLE);

            GJaxbMetaModelPropertyType reducedTask = new GJaxbMetaModelPropertyType();
            reducedTask.setName("task");
            reducedTask.setVisible(false);
            reducedTask.setRequired(true);
            reducedTask.setReadonly(false);
            reducedTask.setCategory("Reduced Impacts");
            reducedTask.setType(GJaxbFormtypeType.TABLE);
            reducedTask.setObjectModel(new GJaxbMetaModelPropertyType.ObjectModel());
            reducedTask.getObjectModel().setAdd(false);
            reducedTask.getObjectModel().setDelete(true);
            reducedTask.getObjectModel().setEditable(false);
            reducedTask.getObjectModel().setFiltering(false);
            reducedTask.getObjectModel().setPagination("");
            reducedTask.getObjectModel().setFind("generic.findNodesByRoles([ 'task' ], [], 'ACTIF', 'SINGLE_CHOICE', [ { name: 'name', type: 'text' }, { name: 'id', type: 'text' } ])");
            reducedTask.getObjectModel().getProperty().add(MetaModelHelper.createProperty("name", GJaxbFormtypeType.TEXT, null));
            reducedTask.getObjectModel().getProperty().add(MetaModelHelper.createProperty("id", GJaxbFormtypeType.TEXT, null));
            reducedImpactsPropTask.getObjectModel().getProperty().add(reducedTask);
            strategyMM.get().getProperty().add(reducedImpactsPropTask);

            reducedImpactsPropObj = new GJaxbMetaModelPropertyType();
            reducedImpactsPropObj.setName("reduced impacts on objectives");
            reducedImpactsPropObj.setDescription("Reduced impacts => NI represents: New Impact");
            reducedImpactsPropObj.setVisible(false);
            reducedImpactsPropObj.setRequired(false);
            reducedImpactsPropObj.setCategory("Reduced Impacts");
            reducedImpactsPropObj.setReadonly(true);
            reducedImpactsPropObj.setObjectModel(new GJaxbMetaModelPropertyType.ObjectModel());
            reducedImpactsPropObj.getObjectModel().setAdd(true);
            reducedImpactsPropObj.getObjectModel().setDelete(true);
            reducedImpactsPropObj.getObjectModel().setEditable(true);
            reducedImpactsPropObj.getObjectModel().setFiltering(false);
            reducedImpactsPropObj.getObjectModel().setPagination("");
            reducedImpactsPropObj.setType(GJaxbFormtypeType.TABLE);

            GJaxbMetaModelPropertyType reducedObjective = new GJaxbMetaModelPropertyType();
            reducedObjective.setName("objective");
            reducedObjective.setVisible(false);
            reducedObjective.setRequired(true);
            reducedObjective.setReadonly(false);
            reducedObjective.setCategory("Reduced Impacts");
            reducedObjective.setType(GJaxbFormtypeType.TABLE);
            reducedObjective.setObjectModel(new GJaxbMetaModelPropertyType.ObjectModel());
            reducedObjective.getObjectModel().setAdd(false);
            reducedObjective.getObjectModel().setDelete(true);
            reducedObjective.getObjectModel().setEditable(false);
            reducedObjective.getObjectModel().setFiltering(false);
            reducedObjective.getObjectModel().setPagination("");
            reducedObjective.getObjectModel().setFind("generic.findNodesByRoles([ 'objective' ], [], 'ACTIF', 'SINGLE_CHOICE', [ { name: 'name', type: 'text' }, { name: 'id', type: 'text' } ])");
            reducedObjective.getObjectModel().getProperty().add(MetaModelHelper.createProperty("name", GJaxbFormtypeType.TEXT, null));
            reducedObjective.getObjectModel().getProperty().add(MetaModelHelper.createProperty("id", GJaxbFormtypeType.TEXT, null));
            reducedImpactsPropObj.getObjectModel().getProperty().add(reducedObjective);
            strategyMM.get().getProperty().add(reducedImpactsPropObj);

            reducedImpactsPropRes = new GJaxbMetaModelPropertyType();
            reducedImpactsPropRes.setName("reduced impacts on resources");
            reducedImpactsPropRes.setDescription("Reduced impacts => NI represents: New Impact");
            reducedImpactsPropRes.setVisible(false);
            reducedImpactsPropRes.setRequired(false);
            reducedImpactsPropRes.setCategory("Reduced Impacts");
            reducedImpactsPropRes.setReadonly(true);
            reducedImpactsPropRes.setObjectModel(new GJaxbMetaModelPropertyType.ObjectModel());
            reducedImpactsPropRes.getObjectModel().setAdd(true);
            reducedImpactsPropRes.getObjectModel().setDelete(true);
            reducedImpactsPropRes.getObjectModel().setEditable(true);
            reducedImpactsPropRes.getObjectModel().setFiltering(false);
            reducedImpactsPropRes.getObjectModel().setPagination("");
            reducedImpactsPropRes.setType(GJaxbFormtypeType.TABLE);

            GJaxbMetaModelPropertyType reducedResource = new GJaxbMetaModelPropertyType();
            reducedResource.setName("environment component");
            reducedResource.setVisible(false);
            reducedResource.setRequired(true);
            reducedResource.setReadonly(false);
            reducedResource.setCategory("Reduced Impacts");
            reducedResource.setType(GJaxbFormtypeType.TABLE);
            reducedResource.setObjectModel(new GJaxbMetaModelPropertyType.ObjectModel());
            reducedResource.getObjectModel().setAdd(false);
            reducedResource.getObjectModel().setDelete(true);
            reducedResource.getObjectModel().setEditable(false);
            reducedResource.getObjectModel().setFiltering(false);
            reducedResource.getObjectModel().setPagination("");
            reducedResource.getObjectModel().setFind("generic.findNodesByRoles([ 'environment' ], [], 'ACTIF', 'SINGLE_CHOICE', [ { name: 'name', type: 'text' }, { name: 'id', type: 'text' } ])");
            reducedResource.getObjectModel().getProperty().add(MetaModelHelper.createProperty("name", GJaxbFormtypeType.TEXT, null));
            reducedResource.getObjectModel().getProperty().add(MetaModelHelper.createProperty("id", GJaxbFormtypeType.TEXT, null));
            reducedImpactsPropRes.getObjectModel().getProperty().add(reducedResource);
            strategyMM.get().getProperty().add(reducedImpactsPropRes);

            // This builder also adds a reduced-impacts table for commitments. The final loop does
            // not attach impedance columns to it.
            reducedImpactsPropComm = new GJaxbMetaModelPropertyType();
            reducedImpactsPropComm.setName("reduced impacts on commitments");
            reducedImpactsPropComm.setDescription("Reduced impacts => NI represents: New Impact");
            reducedImpactsPropComm.setVisible(false);
            reducedImpactsPropComm.setRequired(false);
            reducedImpactsPropComm.setCategory("Reduced Impacts");
            reducedImpactsPropComm.setReadonly(true);
            reducedImpactsPropComm.setObjectModel(new GJaxbMetaModelPropertyType.ObjectModel());
            reducedImpactsPropComm.getObjectModel().setAdd(true);
            reducedImpactsPropComm.getObjectModel().setDelete(true);
            reducedImpactsPropComm.getObjectModel().setEditable(true);
            reducedImpactsPropComm.getObjectModel().setFiltering(false);
            reducedImpactsPropComm.getObjectModel().setPagination("");
            reducedImpactsPropComm.setType(GJaxbFormtypeType.TABLE);

            GJaxbMetaModelPropertyType reducedCommitment = new GJaxbMetaModelPropertyType();
            reducedCommitment.setName("commitment");
            reducedCommitment.setVisible(false);
            reducedCommitment.setRequired(true);
            reducedCommitment.setReadonly(false);
            reducedCommitment.setCategory("Reduced Impacts");
            reducedCommitment.setType(GJaxbFormtypeType.TABLE);
            reducedCommitment.setObjectModel(new GJaxbMetaModelPropertyType.ObjectModel());
            reducedCommitment.getObjectModel().setAdd(false);
            reducedCommitment.getObjectModel().setDelete(true);
            reducedCommitment.getObjectModel().setEditable(false);
            reducedCommitment.getObjectModel().setFiltering(false);
            reducedCommitment.getObjectModel().setPagination("");
            reducedCommitment.getObjectModel().setFind("generic.findNodesByRoles([ 'commitment' ], [], 'ACTIF', 'SINGLE_CHOICE', [ { name: 'name', type: 'text' }, { name: 'id', type: 'text' } ])");
            reducedCommitment.getObjectModel().getProperty().add(MetaModelHelper.createProperty("name", GJaxbFormtypeType.TEXT, null));
            reducedCommitment.getObjectModel().getProperty().add(MetaModelHelper.createProperty("id", GJaxbFormtypeType.TEXT, null));
            reducedImpactsPropComm.getObjectModel().getProperty().add(reducedCommitment);
            strategyMM.get().getProperty().add(reducedImpactsPropComm);
        }

        // Only impedances flagged for both risk impact and strategy reduction become columns. They
        // are added to every risk node's task table and, when a Strategy node exists, to its
        // reduced task table.
        for (GJaxbMetaImpedance metaImp : metaImpedancesSelected.values()) {
            if (metaImp.isIsAnImpactForRisk() && metaImp.isIsAnReducedImpactForStrategy()) {
                GJaxbImpedanceDefinition impDef = impedancesDefSelected.get(metaImp.getName());

                JSONArray defaultValueArray = new JSONArray();
                JSONArray defaultImpedanceValue = new JSONArray();
                defaultValueArray.put(defaultImpedanceValue);
                GJaxbMetaModelPropertyType impactImp = new GJaxbMetaModelPropertyType();
                impactImp.setName(metaImp.getName());

                impactImp.setVisible(false);
                impactImp.setRequired(true);
                impactImp.setReadonly(false);
                impactImp.setCategory("Impacts");
                impactImp.setType(GJaxbFormtypeType.TABLE);
                impactImp.setObjectModel(new GJaxbMetaModelPropertyType.ObjectModel());
                impactImp.getObjectModel().setAdd(false);
                impactImp.getObjectModel().setDelete(false);
                impactImp.getObjectModel().setEditable(true);
                impactImp.getObjectModel().setFiltering(false);
                impactImp.getObjectModel().setPagination("");
                GJaxbMetaModelPropertyType op = new GJaxbMetaModelPropertyType();
                op.setName("operator");
                op.setCategory("Impacts");
                op.setVisible(false);
                op.setRequired(true);
                op.setReadonly(false);
                op.setType(GJaxbFormtypeType.COMBOBOX);
                op.setDefaultValue("+");
                op.setValues(new GJaxbValues());
                op.getValues().setFixedValues(new GJaxbFixedValues());
                GJaxbFixedValues.Value val = new GJaxbFixedValues.Value();
                val.setContent("+");
                op.getValues().getFixedValues().getValue().add(val);
                val = new GJaxbFixedValues.Value();
                val.setContent("-");
                op.getValues().getFixedValues().getValue().add(val);
                val = new GJaxbFixedValues.Value();
                val.setContent("*");
                op.getValues().getFixedValues().getValue().add(val);
                val = new GJaxbFixedValues.Value();
                val.setContent("/");
                op.getValues().getFixedValues().getValue().add(val);

                impactImp.getObjectModel().getProperty().add(op);
                // The operator cell comes first so the default row follows the column order:
                // operator, then the helper's columns.
                JSONObject operatorJson = new JSONObject();
                operatorJson.put("name", "operator");
                operatorJson.put("value", "+");
                defaultImpedanceValue.put(operatorJson);
                this.addValueRangeAndUnitPropertiesToProperty(metaImp, impDef, impactImp, defaultImpedanceValue, "Impacts");
                // Serialized only after the helper has appended its cells; moving this line above
                // the helper would leave only the operator in the default.
                impactImp.setDefaultValue(defaultValueArray.toString());

                if (metaImp.isIsAnImpactForRisk()) {
                    // Index 0 of each list is the "Impacts on tasks" table, by the order at 1586,
                    // and every risk node shares this one impactImp instance.
                    mapsRisk.values().stream().forEach(l -> l.get(0).getObjectModel().getProperty().add(impactImp));
                }
                if (metaImp.isIsAnReducedImpactForStrategy() && reducedImpactsPropTask != null) {
                    // Unlike the older builder, the clone keeps impactImp's formatter, since none
                    // is set on either one here, and only its category is changed.
                    GJaxbMetaModelPropertyType reducedImpacs = (GJaxbMetaModelPropertyType) impactImp.clone();
                    reducedImpacs.setCategory("Reduced Impacts");
                    reducedImpacs.getObjectModel().getProperty().stream().forEach(prop -> prop.setCategory("Reduced Impacts"));
                    reducedImpactsPropTask.getObjectModel().getProperty().add(reducedImpacs);
                }
            }
        }
    }

    /**
     * Appends the newer-format impedance columns to prop and one {name, value} cell per column to
     * the defaultValue row, in column order. The definition's name must be the name of the table
     * that holds these columns, because the table-visibility expressions look that table up by
     * name.
     */
    private void addValueRangeAndUnitPropertiesToProperty(GJaxbMetaImpedance metaImp, GJaxbImpedanceDefinition impDef, GJaxbMetaModelPropertyType prop, JSONArray defaultValue, String category) {
        GJaxbMetaModelPropertyType value = new GJaxbMetaModelPropertyType();
        value.setName("value");
        value.setCategory(category);
        value.setRequired(false);
        value.setReadonly(false);
        if (metaImp.getType().equals(GJaxbImpedanceType.INTEGER) || metaImp.getType().equals(GJaxbImpedanceType.DOUBLE)) {
            value.setType(GJaxbFormtypeType.NUMBER);
            if (metaImp.isSetMin()) {
                value.setMin((float) metaImp.getMin());
            }
            if (metaImp.isSetMax()) {
                value.setMax((float) metaImp.getMax());
            }
            if (metaImp.isSetDecimal()) {
                value.setDecimal((float) metaImp.getDecimal());
            }
        } else if (metaImp.getType().equals(GJaxbImpedanceType.STRING)) {
            value.setType(GJaxbFormtypeType.TEXT);
        }
        // The value cell default depends on the type: "" for STRING, "0" for INTEGER, "0.0" for
        // DOUBLE. For any other type the cell carries only its name.
        JSONObject valueJson = new JSONObject();
        valueJson.put("name", value.getName());
        if (metaImp.getType().equals(GJaxbImpedanceType.STRING)) {
            valueJson.put("value", "");
        } else if (metaImp.getType().equals(GJaxbImpedanceType.INTEGER)) {
            valueJson.put("value", "0");
        } else if (metaImp.getType().equals(GJaxbImpedanceType.DOUBLE)) {
            valueJson.put("value", "0.0");
        }
        defaultValue.put(valueJson);
        value.setConditionInForm(new GJaxbMetaModelPropertyType.ConditionInForm());
        // The form shows the single value only when the form's uncertainlyMode is PRECISE. The
        // else branch at 1916 therefore still writes a PRECISE cell when there is no mode column.
        value.getConditionInForm().setVisibleIf("this.getFormValue('uncertainlyMode') == 'PRECISE'");
        value.setConditionInObjectModelTable(new GJaxbMetaModelPropertyType.ConditionInObjectModelTable());
        // Guards against an empty table with data.length > 0 before reading row 0. The value
        // column appears in the table only when row 0's uncertainlyMode cell is PRECISE.
        value.getConditionInObjectModelTable().setVisibleIf("this.getFormValue('" + impDef.getName() + "').data.length > 0 && this.findPropertyTypeByName('uncertainlyMode', this.getFormValue('" + impDef.getName() + "').data[0]).value == 'PRECISE'");

        prop.getObjectModel().getProperty().add(value);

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
        // The ranges sub-table shows in the form only for UNCERTAINLY mode with the RANGES method.
        // In the table view the same test is applied to row 0's cells.
        ranges.getConditionInForm().setVisibleIf("this.getFormValue('uncertainlyMode') == 'UNCERTAINLY' && this.getFormValue('uncertainlyMethod') == 'RANGES'");
        ranges.setConditionInObjectModelTable(new GJaxbMetaModelPropertyType.ConditionInObjectModelTable());
        ranges.getConditionInObjectModelTable().setVisibleIf("this.getFormValue('" + impDef.getName() + "').data.length > 0 && this.findPropertyTypeByName('uncertainlyMode', this.getFormValue('" + impDef.getName() + "').data[0]).value == 'UNCERTAINLY' && this.findPropertyTypeByName('uncertainlyMethod', this.getFormValue('" + impDef.getName() + "').data[0]).value == 'RANGES'");

        // The ranges default is one row with empty min and max cells. It is serialized into the
        // outer cell as "[[{"name":"min","value":""},{"name":"max","value":""}]]".
        JSONArray rangesArray = new JSONArray();
        JSONArray rangeArray = new JSONArray();

        GJaxbMetaModelPropertyType min = new GJaxbMetaModelPropertyType();
        min.setName("min");
        min.setCategory(impDef.getName());
        min.setType(GJaxbFormtypeType.NUMBER);
        if (metaImp.isSetDecimal()) {
            min.setDecimal((float) metaImp.getDecimal());
        }
        // The same bound rule as the older helper. With min bound "0", the min column gets a floor
        // of 0.0; with "unbounded", null or no configuration, it gets no floor.
        if (impDef.getRangesMethodConfiguration() != null && impDef.getRangesMethodConfiguration().getMinBound() != null && !impDef.getRangesMethodConfiguration().getMinBound().trim().equals("unbounded")) {
            min.setMin(Float.parseFloat(impDef.getRangesMethodConfiguration().getMinBound()));
        }
        ranges.getObjectModel().getProperty().add(min);
        JSONObject minJson = new JSONObject();
        minJson.put("name", min.getName());
        minJson.put("value", "");
        rangeArray.put(minJson);

        GJaxbMetaModelPropertyType max = new GJaxbMetaModelPropertyType();
        max.setName("max");
        max.setCategory(impDef.getName());
        max.setType(GJaxbFormtypeType.NUMBER);
        if (metaImp.isSetDecimal()) {
            max.setDecimal((float) metaImp.getDecimal());
        }
        if (impDef.getRangesMethodConfiguration() != null && impDef.getRangesMethodConfiguration().getMaxBound() != null && !impDef.getRangesMethodConfiguration().getMaxBound().trim().equals("unbounded")) {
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
        rangesJson.put("value", rangesArray.toString());
        defaultValue.put(rangesJson);

        // With a default mode, both the mode column and its cell are added. Otherwise only the
        // cell is written, so the value visibility at 1827 still finds PRECISE.
        if (impDef.getDefaultUncertainlyMode() != null) {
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
                GJaxbFixedValues.Value val1 = new GJaxbFixedValues.Value();
                val1.setContent(mode.toString());
                return val1;
            }).collect(Collectors.toList()));
            uncertainlyMode.setConditionInObjectModelTable(new GJaxbMetaModelPropertyType.ConditionInObjectModelTable());
            uncertainlyMode.getConditionInObjectModelTable().setVisibleIf("false");
            prop.getObjectModel().getProperty().add(uncertainlyMode);

            JSONObject uncertainlyModeJson = new JSONObject();
            uncertainlyModeJson.put("name", uncertainlyMode.getName());
            uncertainlyModeJson.put("value", impDef.getDefaultUncertainlyMode().toString());
            defaultValue.put(uncertainlyModeJson);
        } else {
            JSONObject uncertainlyModeJson = new JSONObject();
            uncertainlyModeJson.put("name", "uncertainlyMode");
            // This cell holds the enum constant itself, whereas the other branch stores the
            // constant's string form.
            uncertainlyModeJson.put("value", GJaxbUncertainlyMode.PRECISE);
            defaultValue.put(uncertainlyModeJson);
        }

        // The method column and its cell are written only when the definition has a default
        // method. Without one, the ranges visibility test never finds RANGES in the form.
        if (impDef.getDefaultUncertainlyMethod() != null) {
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
                GJaxbFixedValues.Value val1 = new GJaxbFixedValues.Value();
                val1.setContent(mode.toString());
                return val1;
            }).collect(Collectors.toList()));
            uncertainlyMethod.setConditionInForm(new GJaxbMetaModelPropertyType.ConditionInForm());
            uncertainlyMethod.getConditionInForm().setVisibleIf("this.getFormValue('uncertainlyMode') == 'UNCERTAINLY' ");
            uncertainlyMethod.setConditionInObjectModelTable(new GJaxbMetaModelPropertyType.ConditionInObjectModelTable());
            uncertainlyMethod.getConditionInObjectModelTable().setVisibleIf("false");
            prop.getObjectModel().getProperty().add(uncertainlyMethod);
            JSONObject uncertainlyMethodJson = new JSONObject();
            uncertainlyMethodJson.put("name", uncertainlyMethod.getName());
            uncertainlyMethodJson.put("value", impDef.getDefaultUncertainlyMethod().toString());
            defaultValue.put(uncertainlyMethodJson);
        }

        GJaxbMetaModelPropertyType measure = new GJaxbMetaModelPropertyType();
        measure.setName("measure");
        measure.setType(GJaxbFormtypeType.COMBOBOX);
        measure.setVisible(false);
        measure.setRequired(true);
        measure.setCategory(category);
        measure.setReadonly(true);
        measure.setValues(new GJaxbValues());
        measure.getValues().setFixedValues(new GJaxbFixedValues());
        for (PossibleMeasure possMeasure : metaImp.getPossibleMeasure()) {
            GJaxbFixedValues.Value val = new GJaxbFixedValues.Value();
            val.setContent(possMeasure.getName());
            measure.getValues().getFixedValues().getValue().add(val);
        }
        // The measure cell carries the definition's measure. For a default definition this is the
        // model's first possible measure, such as TIME.
        measure.setDefaultValue(impDef.getMeasure());
        JSONObject measureJson = new JSONObject();
        measureJson.put("name", measure.getName());
        measureJson.put("value", impDef.getMeasure());
        defaultValue.put(measureJson);
        prop.getObjectModel().getProperty().add(measure);

        GJaxbMetaModelPropertyType unit = new GJaxbMetaModelPropertyType();
        unit.setName("unit");
        unit.setType(GJaxbFormtypeType.COMBOBOX);
        unit.setVisible(false);
        unit.setCategory(category);
        unit.setRequired(true);
        unit.setReadonly(true);
        unit.setValues(new GJaxbValues());
        unit.getValues().setConditionalFixedValues(new GJaxbConditionalFixedValues());
        for (PossibleMeasure possMeasure : metaImp.getPossibleMeasure()) {
            GJaxbConditionalFixedValues.PossibleValues possValue = new GJaxbConditionalFixedValues.PossibleValues();
            // The unit choices switch with the form's measure. Each possible measure adds a group
            // whose condition compares the form's measure with that measure's name in double
            // quotes.
            possValue.setCondition("this.getFormValue('measure') == \"" + possMeasure.getName() + "\"");
            unit.getValues().getConditionalFixedValues().getPossibleValues().add(possValue);
            for (String possUnit : possMeasure.getPossibleUnit()) {
                GJaxbConditionalFixedValues.PossibleValues.Value pvalue = new GJaxbConditionalFixedValues.PossibleValues.Value();
                pvalue.setContent(possUnit);
                possValue.getValue().add(pvalue);
            }
        }
        // The unit cell closes the default row, so for a default definition the row ends with
        // measure TIME and unit Days when those come first in the model.
        unit.setDefaultValue(impDef.getUnit());
        JSONObject unitJson = new JSONObject();
        unitJson.put("name", unit.getName());
        unitJson.put("value", impDef.getUnit());
        defaultValue.put(unitJson);
        prop.getObjectModel().getProperty().add(unit);
    }


}
