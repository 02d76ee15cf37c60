/*
 * Extends the shared XML JAXB context so that each Binder it creates unmarshals with an
 * UnmarshallCompilerListener. That listener is built from the process factory, the evaluators, the
 * message adapter classes and the current WSDL. The JAXB Binder interface has no accessor for its
 * unmarshaller, so newBinder reaches the implementation's getUnmarshaller method by reflection.
 */
package fr.belmerix.gind.workflow.engine.prio.compiler;

import fr.belmerix.gind.commons.utils.lang.UncheckedException;
import fr.belmerix.gind.commons.utils.lang.reflect.ReflectionHelper;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.workflow.engine.ProcessFactory;
import fr.belmerix.gind.workflow.engine.expression.ExpressionEvaluator;
import fr.belmerix.gind.workflow.engine.message.BindingInputMessageAdapter;
import fr.belmerix.gind.workflow.engine.message.BindingOutputMessageAdapter;
import fr.belmerix.gind.workflow.engine.partners.PartnerEvaluator;

import gind.org.xmlsoap.schemas.wsdl.GJaxbTDefinitions;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import jakarta.xml.bind.Binder;
import jakarta.xml.bind.Unmarshaller;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Node;

public class PRIOJAXBContext extends XMLJAXBContext {

	@SuppressWarnings("unused")
	private static Logger LOG = LoggerFactory.getLogger(PRIOJAXBContext.class.getName());

	private ProcessFactory processFactory = null;
	private ExpressionEvaluator expressionEvaluator = null;
	private PartnerEvaluator partnerEvaluator = null;
	private Class<? extends BindingInputMessageAdapter> inputMessageAdapterClass = null;
	private Class<? extends BindingOutputMessageAdapter> outputMessageAdapterClass = null;
	/**
	 * Set by the compiler before each unmarshal; each binder's listener keeps the value this field
	 * had when the binder was made.
	 */
	private GJaxbTDefinitions wsdl = null;

	@SuppressWarnings("restriction")
	public PRIOJAXBContext(ProcessFactory processFactory, ExpressionEvaluator expressionEvaluator, PartnerEvaluator partnerEvaluator,
			Class<? extends BindingInputMessageAdapter> inputMessageAdapterClass, Class<? extends BindingOutputMessageAdapter> outputMessageAdapterClass) {
		super();
		this.processFactory = processFactory;
		this.expressionEvaluator = expressionEvaluator;
		this.partnerEvaluator = partnerEvaluator;
		this.inputMessageAdapterClass = inputMessageAdapterClass;
		this.outputMessageAdapterClass = outputMessageAdapterClass;
	}

	public void setWsdl(GJaxbTDefinitions wsdl) {
		this.wsdl = wsdl;
	}

	@Override
	protected Binder<Node> newBinder() {
		Binder<Node> binder = jaxbContext.createBinder();
		Method getUnmarshallerMethod = ReflectionHelper.getDeclaredMethod(binder.getClass(), "getUnmarshaller", new Class[] {});
		getUnmarshallerMethod.setAccessible(true);
		try {
			Unmarshaller unmarshaller = (Unmarshaller) ReflectionHelper.invokeMethod(binder, getUnmarshallerMethod, new Object[] {});
			// Each binder gets its own listener, which receives the binder itself and the current
			// field values, including the WSDL.
			unmarshaller.setListener(new UnmarshallCompilerListener(this.processFactory, binder, this.expressionEvaluator, this.partnerEvaluator, this.inputMessageAdapterClass,
					this.outputMessageAdapterClass, this.wsdl));
			return binder;
		} catch (InvocationTargetException ite) {
			throw new UncheckedException("Cannot invoke 'getUnmarshaller' method on Binder class.", ite);
		}
	}
}
