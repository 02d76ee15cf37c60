/*
 * A JAXB context whose binders unmarshal process documents with an UnmarshallCompilerListener
 * attached, so engine objects are built as each element is read. It stores the factory,
 * evaluators, adapter classes and WSDL from its constructor and passes them to a new listener
 * created for each binder. PROCCompiler creates one per compile call and unmarshals the process
 * document through it.
 */
package fr.belmerix.gind.workflow.engine.proc.compiler;

import fr.belmerix.gind.commons.utils.lang.UncheckedException;
import fr.belmerix.gind.commons.utils.lang.reflect.ReflectionHelper;
import fr.belmerix.gind.marshaller.SOAJAXBContext;
import fr.belmerix.gind.workflow.engine.ProcessFactory;
import fr.belmerix.gind.workflow.engine.expression.ExpressionEvaluator;
import fr.belmerix.gind.workflow.engine.message.BindingInputMessageAdapter;
import fr.belmerix.gind.workflow.engine.message.BindingOutputMessageAdapter;
import fr.belmerix.gind.workflow.engine.partners.PartnerEvaluator;

import gind.org.xmlsoap.schemas.wsdl.GJaxbTDefinitions;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.logging.Logger;

import jakarta.xml.bind.Binder;
import jakarta.xml.bind.Unmarshaller;

import org.w3c.dom.Node;

/**
 * JaxB Context that registers a compiler listener on the unmarshaller of its
 * binders.
 */
public class PROCJAXBContext extends SOAJAXBContext {

	private static Logger LOG = Logger.getLogger(PROCJAXBContext.class.getName());

	/**
	 * These fields are kept only so that each new listener can be built with the same compile
	 * settings.
	 */
	private ProcessFactory processFactory = null;
	private ExpressionEvaluator expressionEvaluator = null;
	private PartnerEvaluator partnerEvaluator = null;
	private Class<? extends BindingInputMessageAdapter> inputMessageAdapterClass = null;
	private Class<? extends BindingOutputMessageAdapter> outputMessageAdapterClass = null;
	private GJaxbTDefinitions wsdl = null;

	/**
	 * The constructor, base constructor and entry point to this context.
	 */
	public PROCJAXBContext(ProcessFactory processFactory, ExpressionEvaluator expressionEvaluator, PartnerEvaluator partnerEvaluator,
			Class<? extends BindingInputMessageAdapter> inputMessageAdapterClass,
			Class<? extends BindingOutputMessageAdapter> outputMessageAdapterClass, GJaxbTDefinitions wsdl) {
		this.processFactory = processFactory;
		this.expressionEvaluator = expressionEvaluator;
		this.partnerEvaluator = partnerEvaluator;
		this.inputMessageAdapterClass = inputMessageAdapterClass;
		this.outputMessageAdapterClass = outputMessageAdapterClass;
		this.wsdl = wsdl;
	}

	/**
	 * This method returns for the current JaxbContext the JAXBBinder.
	 */
	@Override
	protected Binder<Node> newBinder() {
		// The Binder interface offers no way to set an unmarshaller listener, so the
		// implementation's declared getUnmarshaller method is looked up on the runtime class and
		// made accessible.
		Binder<Node> binder = jaxbContext.createBinder();
		Method getUnmarshallerMethod = ReflectionHelper.getDeclaredMethod(binder.getClass(), "getUnmarshaller", new Class[0]);
		getUnmarshallerMethod.setAccessible(true);
		try {
			Unmarshaller unmarshaller = (Unmarshaller) ReflectionHelper.invokeMethod(binder, getUnmarshallerMethod, new Object[0]);
			// Each binder gets its own listener, which also receives the binder itself.
			unmarshaller.setListener(new UnmarshallCompilerListener(processFactory, binder, expressionEvaluator, partnerEvaluator,
					inputMessageAdapterClass, outputMessageAdapterClass, wsdl));
		} catch (InvocationTargetException ite) {
			// The reflective failure is rethrown unchecked because newBinder declares no checked
			// exceptions.
			throw new UncheckedException("Cannot invoke 'getUnmarshaller' method on Binder class.", ite);
		}
		return binder;
	}

}
