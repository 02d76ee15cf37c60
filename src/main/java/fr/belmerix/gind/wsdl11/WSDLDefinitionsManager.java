package fr.belmerix.gind.wsdl11;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.marshaller.AbstractManager;
import fr.belmerix.gind.marshaller.query.NS;
import fr.belmerix.gind.marshaller.query.QueryNamespaceContext;
import fr.belmerix.gind.schema10.XSDSchemaManager;

import gind.org.w3._2001.xmlschema.GJaxbSchema;
import gind.org.xmlsoap.schemas.wsdl.GJaxbTBinding;
import gind.org.xmlsoap.schemas.wsdl.GJaxbTBindingOperation;
import gind.org.xmlsoap.schemas.wsdl.GJaxbTDefinitions;
import gind.org.xmlsoap.schemas.wsdl.GJaxbTDocumented;
import gind.org.xmlsoap.schemas.wsdl.GJaxbTExtensibilityElement;
import gind.org.xmlsoap.schemas.wsdl.GJaxbTExtensibleDocumented;
import gind.org.xmlsoap.schemas.wsdl.GJaxbTImport;
import gind.org.xmlsoap.schemas.wsdl.GJaxbTMessage;
import gind.org.xmlsoap.schemas.wsdl.GJaxbTOperation;
import gind.org.xmlsoap.schemas.wsdl.GJaxbTParam;
import gind.org.xmlsoap.schemas.wsdl.GJaxbTPort;
import gind.org.xmlsoap.schemas.wsdl.GJaxbTPortType;
import gind.org.xmlsoap.schemas.wsdl.GJaxbTService;
import gind.org.xmlsoap.schemas.wsdl.GJaxbTTypes;

import jakarta.xml.bind.JAXBElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.Function;

import javax.xml.namespace.QName;

/**
 * Manages WSDL 1.1 definitions together with the definitions adopted through their wsdl:import.
 * A component's qualified name is the target namespace of the definitions holding it plus its
 * name; lookups search the managed definitions first, then the imported ones, and return the
 * first match.
 */
public class WSDLDefinitionsManager extends AbstractManager<GJaxbTDefinitions> {

	private static final String WSDL11_NS = "http://schemas.xmlsoap.org/wsdl/";

	private XSDSchemaManager xsdSchemaManager = null;

	public WSDLDefinitionsManager(GJaxbTDefinitions... definitions) throws Exception {
		super(definitions);
	}

	@Override
	public void init() throws Exception {
		addExternalChilds(
				new HashMap<String, Class<? extends AbstractJaxbObject>>() {
					{
						put("//wsdl:import", GJaxbTImport.class);
					}
				}, "getNamespace", "getLocation",
				new QueryNamespaceContext(new NS[] { new NS("wsdl", WSDL11_NS) }),
				GJaxbTDefinitions.class);
	}

	/**
	 * The managed definitions, then the imported ones. A managed definitions with a base URI is
	 * also in the adopted children, so it is kept once.
	 */
	private List<GJaxbTDefinitions> getDefinitions() {
		List<GJaxbTDefinitions> res = new ArrayList<GJaxbTDefinitions>(models);
		for (AbstractJaxbObject child : getAdoptedChildren()) {
			if (child instanceof GJaxbTDefinitions && !res.contains(child)) {
				res.add((GJaxbTDefinitions) child);
			}
		}
		return res;
	}

	private <T extends GJaxbTDocumented> List<T> getComponents(Class<T> clazz) {
		List<T> res = new ArrayList<T>();
		for (GJaxbTDefinitions def : getDefinitions()) {
			for (GJaxbTDocumented component : def.getAnyTopLevelOptionalElement()) {
				if (clazz.isInstance(component)) {
					res.add(clazz.cast(component));
				}
			}
		}
		return res;
	}

	private <T extends GJaxbTDocumented> T getComponent(Class<T> clazz, QName name, Function<T, String> nameOf) {
		for (GJaxbTDefinitions def : getDefinitions()) {
			for (GJaxbTDocumented component : def.getAnyTopLevelOptionalElement()) {
				if (clazz.isInstance(component) && name.equals(new QName(def.getTargetNamespace(), nameOf.apply(clazz.cast(component))))) {
					return clazz.cast(component);
				}
			}
		}
		return null;
	}

	/**
	 * The qualified name of a top-level component held by one of the definitions, or null.
	 */
	private QName getQName(GJaxbTDocumented component, String name) {
		for (GJaxbTDefinitions def : getDefinitions()) {
			if (def.getAnyTopLevelOptionalElement().contains(component)) {
				return new QName(def.getTargetNamespace(), name);
			}
		}
		return null;
	}

	public GJaxbTService[] getServices() {
		return getComponents(GJaxbTService.class).toArray(new GJaxbTService[0]);
	}

	public GJaxbTService getService(QName name) {
		return getComponent(GJaxbTService.class, name, GJaxbTService::getName);
	}

	public GJaxbTBinding[] getBindings() {
		return getComponents(GJaxbTBinding.class).toArray(new GJaxbTBinding[0]);
	}

	private GJaxbTBinding getBinding(QName name) {
		return getComponent(GJaxbTBinding.class, name, GJaxbTBinding::getName);
	}

	public GJaxbTPortType getPortType(QName name) {
		return getComponent(GJaxbTPortType.class, name, GJaxbTPortType::getName);
	}

	public GJaxbTMessage getMessage(QName name) {
		return getComponent(GJaxbTMessage.class, name, GJaxbTMessage::getName);
	}

	/**
	 * Returns null when the interface or the operation is unknown.
	 */
	public GJaxbTOperation getOperationOfInterface(String operationName, QName interfaceName) {
		GJaxbTPortType itf = getPortType(interfaceName);
		if (itf != null) {
			for (GJaxbTOperation op : itf.getOperation()) {
				if (op.getName().equals(operationName)) {
					return op;
				}
			}
		}
		return null;
	}

	public GJaxbTParam getInputOfOperation(GJaxbTOperation operation) {
		return getParamOfOperation(operation, "input");
	}

	public GJaxbTParam getOutputOfOperation(GJaxbTOperation operation) {
		return getParamOfOperation(operation, "output");
	}

	private GJaxbTParam getParamOfOperation(GJaxbTOperation operation, String localName) {
		for (JAXBElement<?> elmt : operation.getRest()) {
			if (elmt.getName().equals(new QName(WSDL11_NS, localName))) {
				return (GJaxbTParam) elmt.getValue();
			}
		}
		return null;
	}

	/**
	 * The bindings whose type is the qualified name of the given port type.
	 */
	public GJaxbTBinding[] getBindingsImplementingInterface(GJaxbTPortType itf) {
		QName itfName = getQName(itf, itf.getName());
		List<GJaxbTBinding> res = new ArrayList<GJaxbTBinding>();
		for (GJaxbTBinding binding : getBindings()) {
			if (binding.getType() != null && binding.getType().equals(itfName)) {
				res.add(binding);
			}
		}
		return res.toArray(new GJaxbTBinding[0]);
	}

	/**
	 * The ports, in every service, whose binding is the qualified name of the given binding.
	 */
	public GJaxbTPort[] getPortsUsingBinding(GJaxbTBinding binding) {
		QName bindingName = getQName(binding, binding.getName());
		List<GJaxbTPort> res = new ArrayList<GJaxbTPort>();
		for (GJaxbTService service : getServices()) {
			for (GJaxbTPort port : service.getPort()) {
				if (port.getBinding() != null && port.getBinding().equals(bindingName)) {
					res.add(port);
				}
			}
		}
		return res.toArray(new GJaxbTPort[0]);
	}

	/**
	 * Returns null when the binding or the operation is unknown.
	 */
	public GJaxbTBindingOperation getOperationOfBinding(String operationName, QName bindingName) {
		GJaxbTBinding binding = getBinding(bindingName);
		if (binding != null) {
			for (GJaxbTBindingOperation bOp : binding.getOperation()) {
				if (bOp.getName().equals(operationName)) {
					return bOp;
				}
			}
		}
		return null;
	}

	/**
	 * The protocol binding of a binding (soap:binding for SOAP), or null when it has none.
	 */
	public GJaxbTExtensibilityElement getProtocolBinding(QName bindingName) {
		GJaxbTBinding binding = getBinding(bindingName);
		return binding == null ? null : getProtocolBinding(binding);
	}

	/**
	 * The protocol binding of a binding operation (soap:operation for SOAP), or null when it has
	 * none.
	 */
	public GJaxbTExtensibilityElement getProtocolBinding(GJaxbTBindingOperation bOp) {
		return getProtocolBinding((GJaxbTExtensibleDocumented) bOp);
	}

	private GJaxbTExtensibilityElement getProtocolBinding(GJaxbTExtensibleDocumented component) {
		for (Object any : component.getAny()) {
			Object value = any instanceof JAXBElement ? ((JAXBElement<?>) any).getValue() : any;
			if (value instanceof GJaxbTExtensibilityElement) {
				return (GJaxbTExtensibilityElement) value;
			}
		}
		return null;
	}

	/**
	 * A manager of the schemas held by the wsdl:types of the definitions (the imported
	 * definitions' too) and of the schemas these import; built at the first call.
	 */
	public XSDSchemaManager getXSDSchemaManager() throws Exception {
		if (xsdSchemaManager == null) {
			List<GJaxbSchema> schemas = new ArrayList<GJaxbSchema>();
			for (GJaxbTTypes types : getComponents(GJaxbTTypes.class)) {
				for (Object any : types.getAny()) {
					Object value = any instanceof JAXBElement ? ((JAXBElement<?>) any).getValue() : any;
					if (value instanceof GJaxbSchema) {
						schemas.add((GJaxbSchema) value);
					}
				}
			}
			xsdSchemaManager = new XSDSchemaManager(schemas.toArray(new GJaxbSchema[0]));
		}
		return xsdSchemaManager;
	}
}
