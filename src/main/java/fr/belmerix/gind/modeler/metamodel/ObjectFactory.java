package fr.belmerix.gind.modeler.metamodel;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlElementDecl;
import jakarta.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;


/**
 * This object contains factory methods for each Java content interface and Java element
 * interface generated in the fr.belmerix.gind.modeler.metamodel package.
 */
@XmlRegistry
public class ObjectFactory extends AbstractJaxbObjectFactory {

    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link GJaxbMetaModel }
     */
    public GJaxbMetaModel createGJaxbMetaModel() {
        return new GJaxbMetaModel();
    }

    /**
     * Create an instance of {@link GJaxbEffectiveMetaModel }
     */
    public GJaxbEffectiveMetaModel createGJaxbEffectiveMetaModel() {
        return new GJaxbEffectiveMetaModel();
    }

    /**
     * Create an instance of {@link GJaxbEffectiveMetaModel.Extensions }
     */
    public GJaxbEffectiveMetaModel.Extensions createGJaxbEffectiveMetaModelExtensions() {
        return new GJaxbEffectiveMetaModel.Extensions();
    }

    /**
     * Create an instance of {@link GJaxbEffectiveDomain }
     */
    public GJaxbEffectiveDomain createGJaxbEffectiveDomain() {
        return new GJaxbEffectiveDomain();
    }

    /**
     * Create an instance of {@link GJaxbEffectiveDomain.GlobalEffectiveMetaModel }
     */
    public GJaxbEffectiveDomain.GlobalEffectiveMetaModel createGJaxbEffectiveDomainGlobalEffectiveMetaModel() {
        return new GJaxbEffectiveDomain.GlobalEffectiveMetaModel();
    }

    /**
     * Create an instance of {@link GJaxbContainerView }
     */
    public GJaxbContainerView createGJaxbContainerView() {
        return new GJaxbContainerView();
    }

    /**
     * Create an instance of {@link GJaxbImport }
     */
    public GJaxbImport createGJaxbImport() {
        return new GJaxbImport();
    }

    /**
     * Create an instance of {@link GJaxbImportedNode }
     */
    public GJaxbImportedNode createGJaxbImportedNode() {
        return new GJaxbImportedNode();
    }

    /**
     * Create an instance of {@link GJaxbEdge }
     */
    public GJaxbEdge createGJaxbEdge() {
        return new GJaxbEdge();
    }

    /**
     * Create an instance of {@link GJaxbRules }
     */
    public GJaxbRules createGJaxbRules() {
        return new GJaxbRules();
    }

    /**
     * Create an instance of {@link GJaxbContainmentRule }
     */
    public GJaxbContainmentRule createGJaxbContainmentRule() {
        return new GJaxbContainmentRule();
    }

    /**
     * Create an instance of {@link GJaxbConnectionRule }
     */
    public GJaxbConnectionRule createGJaxbConnectionRule() {
        return new GJaxbConnectionRule();
    }

    /**
     * Create an instance of {@link GJaxbConnect }
     */
    public GJaxbConnect createGJaxbConnect() {
        return new GJaxbConnect();
    }

    /**
     * Create an instance of {@link GJaxbMetaModelPropertyType }
     */
    public GJaxbMetaModelPropertyType createGJaxbMetaModelPropertyType() {
        return new GJaxbMetaModelPropertyType();
    }

    /**
     * Create an instance of {@link GJaxbMetaModelPropertyType.ObjectModel }
     */
    public GJaxbMetaModelPropertyType.ObjectModel createGJaxbMetaModelPropertyTypeObjectModel() {
        return new GJaxbMetaModelPropertyType.ObjectModel();
    }

    /**
     * Create an instance of {@link GJaxbMetaModelPropertyType.ConditionInForm }
     */
    public GJaxbMetaModelPropertyType.ConditionInForm createGJaxbMetaModelPropertyTypeConditionInForm() {
        return new GJaxbMetaModelPropertyType.ConditionInForm();
    }

    /**
     * Create an instance of {@link GJaxbMetaModelPropertyType.ConditionInObjectModelTable }
     */
    public GJaxbMetaModelPropertyType.ConditionInObjectModelTable createGJaxbMetaModelPropertyTypeConditionInObjectModelTable() {
        return new GJaxbMetaModelPropertyType.ConditionInObjectModelTable();
    }

    /**
     * Create an instance of {@link GJaxbValues }
     */
    public GJaxbValues createGJaxbValues() {
        return new GJaxbValues();
    }

    /**
     * Create an instance of {@link GJaxbFixedValues }
     */
    public GJaxbFixedValues createGJaxbFixedValues() {
        return new GJaxbFixedValues();
    }

    /**
     * Create an instance of {@link GJaxbFixedValues.Value }
     */
    public GJaxbFixedValues.Value createGJaxbFixedValuesValue() {
        return new GJaxbFixedValues.Value();
    }

    /**
     * Create an instance of {@link GJaxbDynamicValues }
     */
    public GJaxbDynamicValues createGJaxbDynamicValues() {
        return new GJaxbDynamicValues();
    }

    /**
     * Create an instance of {@link GJaxbConditionalFixedValues }
     */
    public GJaxbConditionalFixedValues createGJaxbConditionalFixedValues() {
        return new GJaxbConditionalFixedValues();
    }

    /**
     * Create an instance of {@link GJaxbConditionalFixedValues.PossibleValues }
     */
    public GJaxbConditionalFixedValues.PossibleValues createGJaxbConditionalFixedValuesPossibleValues() {
        return new GJaxbConditionalFixedValues.PossibleValues();
    }

    /**
     * Create an instance of {@link GJaxbConditionalFixedValues.PossibleValues.Value }
     */
    public GJaxbConditionalFixedValues.PossibleValues.Value createGJaxbConditionalFixedValuesPossibleValuesValue() {
        return new GJaxbConditionalFixedValues.PossibleValues.Value();
    }

    /**
     * Create an instance of {@link GJaxbMetaProperty }
     */
    public GJaxbMetaProperty createGJaxbMetaProperty() {
        return new GJaxbMetaProperty();
    }

    /**
     * Create an instance of {@link GJaxbMetaProperty.ObjectModel }
     */
    public GJaxbMetaProperty.ObjectModel createGJaxbMetaPropertyObjectModel() {
        return new GJaxbMetaProperty.ObjectModel();
    }

    /**
     * Create an instance of {@link GJaxbMetaProperty.ConditionInObjectModelTable }
     */
    public GJaxbMetaProperty.ConditionInObjectModelTable createGJaxbMetaPropertyConditionInObjectModelTable() {
        return new GJaxbMetaProperty.ConditionInObjectModelTable();
    }

    /**
     * Create an instance of {@link GJaxbConceptType }
     */
    public GJaxbConceptType createGJaxbConceptType() {
        return new GJaxbConceptType();
    }

    /**
     * Create an instance of {@link GJaxbConceptType.NodeMetaModeling }
     */
    public GJaxbConceptType.NodeMetaModeling createGJaxbConceptTypeNodeMetaModeling() {
        return new GJaxbConceptType.NodeMetaModeling();
    }

    /**
     * Create an instance of {@link GJaxbConceptType.NodeMetaModeling.ModelingViewDefinition }
     */
    public GJaxbConceptType.NodeMetaModeling.ModelingViewDefinition createGJaxbConceptTypeNodeMetaModelingModelingViewDefinition() {
        return new GJaxbConceptType.NodeMetaModeling.ModelingViewDefinition();
    }

    /**
     * Create an instance of {@link GJaxbConceptType.NodeMetaModeling.ModelingViewDefinition.View }
     */
    public GJaxbConceptType.NodeMetaModeling.ModelingViewDefinition.View createGJaxbConceptTypeNodeMetaModelingModelingViewDefinitionView() {
        return new GJaxbConceptType.NodeMetaModeling.ModelingViewDefinition.View();
    }

    /**
     * Create an instance of {@link GJaxbConceptType.Modeling }
     */
    public GJaxbConceptType.Modeling createGJaxbConceptTypeModeling() {
        return new GJaxbConceptType.Modeling();
    }

    /**
     * Create an instance of {@link GJaxbConceptType.Modeling.Global }
     */
    public GJaxbConceptType.Modeling.Global createGJaxbConceptTypeModelingGlobal() {
        return new GJaxbConceptType.Modeling.Global();
    }

    /**
     * Create an instance of {@link GJaxbConceptType.Modeling.Global.DefaultView }
     */
    public GJaxbConceptType.Modeling.Global.DefaultView createGJaxbConceptTypeModelingGlobalDefaultView() {
        return new GJaxbConceptType.Modeling.Global.DefaultView();
    }

    /**
     * Create an instance of {@link GJaxbConceptType.Geolocation }
     */
    public GJaxbConceptType.Geolocation createGJaxbConceptTypeGeolocation() {
        return new GJaxbConceptType.Geolocation();
    }

    /**
     * Create an instance of {@link GJaxbConceptType.Geolocation.Point }
     */
    public GJaxbConceptType.Geolocation.Point createGJaxbConceptTypeGeolocationPoint() {
        return new GJaxbConceptType.Geolocation.Point();
    }

    /**
     * Create an instance of {@link GJaxbConceptType.Events }
     */
    public GJaxbConceptType.Events createGJaxbConceptTypeEvents() {
        return new GJaxbConceptType.Events();
    }

    /**
     * Create an instance of {@link GJaxbEffectiveConceptType }
     */
    public GJaxbEffectiveConceptType createGJaxbEffectiveConceptType() {
        return new GJaxbEffectiveConceptType();
    }

    /**
     * Create an instance of {@link GJaxbRelation }
     */
    public GJaxbRelation createGJaxbRelation() {
        return new GJaxbRelation();
    }

    /**
     * Create an instance of {@link GJaxbProperty }
     */
    public GJaxbProperty createGJaxbProperty() {
        return new GJaxbProperty();
    }

    /**
     * Create an instance of {@link GJaxbHtmlExtensions }
     */
    public GJaxbHtmlExtensions createGJaxbHtmlExtensions() {
        return new GJaxbHtmlExtensions();
    }

    /**
     * Create an instance of {@link GJaxbCanvasProperties }
     */
    public GJaxbCanvasProperties createGJaxbCanvasProperties() {
        return new GJaxbCanvasProperties();
    }

    /**
     * Create an instance of {@link GJaxbMagnets }
     */
    public GJaxbMagnets createGJaxbMagnets() {
        return new GJaxbMagnets();
    }

    /**
     * Create an instance of {@link GJaxbTooltip }
     */
    public GJaxbTooltip createGJaxbTooltip() {
        return new GJaxbTooltip();
    }

    /**
     * Create an instance of {@link GJaxbNode }
     */
    public GJaxbNode createGJaxbNode() {
        return new GJaxbNode();
    }

    /**
     * Create an instance of {@link GJaxbMergedContainerView }
     */
    public GJaxbMergedContainerView createGJaxbMergedContainerView() {
        return new GJaxbMergedContainerView();
    }

    /**
     * Create an instance of {@link GJaxbExtension }
     */
    public GJaxbExtension createGJaxbExtension() {
        return new GJaxbExtension();
    }

    /**
     * Create an instance of {@link GJaxbLayout }
     */
    public GJaxbLayout createGJaxbLayout() {
        return new GJaxbLayout();
    }

    /**
     * Create an instance of {@link GJaxbCircleDefinition }
     */
    public GJaxbCircleDefinition createGJaxbCircleDefinition() {
        return new GJaxbCircleDefinition();
    }

    /**
     * Create an instance of {@link GJaxbLineDefinition }
     */
    public GJaxbLineDefinition createGJaxbLineDefinition() {
        return new GJaxbLineDefinition();
    }

    /**
     * Create an instance of {@link GJaxbPointDefinition }
     */
    public GJaxbPointDefinition createGJaxbPointDefinition() {
        return new GJaxbPointDefinition();
    }

    /**
     * Create an instance of {@link GJaxbPolygonDefinition }
     */
    public GJaxbPolygonDefinition createGJaxbPolygonDefinition() {
        return new GJaxbPolygonDefinition();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link GJaxbMetaModelPropertyType }{@code >}
     */
    @XmlElementDecl(namespace = "http://www.gind.belmerix.fr/modeler/metaModel", name = "property")
    public JAXBElement<GJaxbMetaModelPropertyType> createProperty(GJaxbMetaModelPropertyType value) {
        return new JAXBElement<GJaxbMetaModelPropertyType>(new QName("http://www.gind.belmerix.fr/modeler/metaModel", "property"), GJaxbMetaModelPropertyType.class, null, value);
    }

}
