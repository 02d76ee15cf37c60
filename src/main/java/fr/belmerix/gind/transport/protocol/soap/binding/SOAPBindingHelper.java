package fr.belmerix.gind.transport.protocol.soap.binding;

import gind.org.xmlsoap.schemas.wsdl.GJaxbTBinding;
import gind.org.xmlsoap.schemas.wsdl.GJaxbTBindingOperation;
import gind.org.xmlsoap.schemas.wsdl.GJaxbTExtensibilityElement;
import gind.org.xmlsoap.schemas.wsdl.GJaxbTPort;
import gind.org.xmlsoap.schemas.wsdl.soap.GJaxbTAddress;
import gind.org.xmlsoap.schemas.wsdl.soap.GJaxbTStyleChoice;

import jakarta.xml.bind.JAXBElement;

import java.util.List;

/**
 * Reads the SOAP 1.1 extension elements of WSDL 1.1 bindings, binding operations and ports. Each
 * getter returns null when the element or its attribute is absent: a binding operation without a
 * style takes the binding's, which callers read on their own.
 */
public class SOAPBindingHelper {

	public enum Style {
		RPC, DOCUMENT
	}

	/**
	 * The style of a soap:binding or soap:operation, or null for another element or no style.
	 */
	public static Style getStyle(GJaxbTExtensibilityElement elmt) {
		GJaxbTStyleChoice style = null;
		if (elmt instanceof gind.org.xmlsoap.schemas.wsdl.soap.GJaxbTBinding) {
			style = ((gind.org.xmlsoap.schemas.wsdl.soap.GJaxbTBinding) elmt).getStyle();
		} else if (elmt instanceof gind.org.xmlsoap.schemas.wsdl.soap.GJaxbTOperation) {
			style = ((gind.org.xmlsoap.schemas.wsdl.soap.GJaxbTOperation) elmt).getStyle();
		}
		return style == null ? null : Style.valueOf(style.name());
	}

	public static Style getBindingStyle(GJaxbTBinding binding) {
		return getStyle(getExtensibilityElement(binding.getAny(), gind.org.xmlsoap.schemas.wsdl.soap.GJaxbTBinding.class));
	}

	public static Style getBindingOperationStyle(GJaxbTBindingOperation bOp) {
		return getStyle(getExtensibilityElement(bOp.getAny(), gind.org.xmlsoap.schemas.wsdl.soap.GJaxbTOperation.class));
	}

	public static String getSOAPAction(GJaxbTBindingOperation bOp) {
		gind.org.xmlsoap.schemas.wsdl.soap.GJaxbTOperation op = getExtensibilityElement(bOp.getAny(), gind.org.xmlsoap.schemas.wsdl.soap.GJaxbTOperation.class);
		return op == null ? null : op.getSoapAction();
	}

	public static String getSOAPAddress(GJaxbTPort port) {
		GJaxbTAddress address = getExtensibilityElement(port.getAny(), GJaxbTAddress.class);
		return address == null ? null : address.getLocation();
	}

	private static <T extends GJaxbTExtensibilityElement> T getExtensibilityElement(List<Object> any, Class<T> clazz) {
		for (Object elmt : any) {
			Object value = elmt instanceof JAXBElement ? ((JAXBElement<?>) elmt).getValue() : elmt;
			if (clazz.isInstance(value)) {
				return clazz.cast(value);
			}
		}
		return null;
	}
}
